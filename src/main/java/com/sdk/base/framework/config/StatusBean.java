/*
 * Holds a status payload: a message plus three lists (items, tags, codes), each with get/set
 * accessors, and an Environment enum that maps each deployment constant to a fixed base address.
 */
package com.sdk.base.framework.config;

import java.util.ArrayList;
import java.util.List;

public final class StatusBean {

    /**
     * The three lists start empty, so the getters return a non-null list until a setter stores
     * null. Setters keep the caller's list reference rather than copying it, so later changes made
     * by either side are shared.
     */
    private List<StatusItem> items = new ArrayList<StatusItem>();
    private List<String> tags = new ArrayList<String>();
    private List<String> codes = new ArrayList<String>();
    /**
     * Public, and also reachable through getMessage/setMessage; both paths read and write the same
     * field, which starts as the empty string.
     */
    public String message = "";

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setItems(List<StatusItem> items) {
        this.items = items;
    }

    public final List<StatusItem> getItems() {
        return items;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public final List<String> getCodes() {
        return codes;
    }

    @Override
    public final String toString() {
        // The labels are not the field names. They follow field order: items, tags, codes,
        // message.
        return "StatusBean{"
                + "_$101005=" + items
                + ", _$302001=" + tags
                + ", _$302002=" + codes
                + ", _$302003='" + message + '\''
                + '}';
    }

    /**
     * Each constant overrides the abstract getUrl with a constant base address, so callers pick a
     * constant and call getUrl instead of switching on the enum.
     */
    public enum Environment {

        PRODUCTE_MS {
            @Override
            public String getUrl() {
                return "https://ms.vendor.example";
            }
        },
        PRODUCTE_APP {
            @Override
            public String getUrl() {
                return "http://app.vendor.example";
            }
        },
        PRODUCTE_SDK2 {
            @Override
            public String getUrl() {
                return "http://sdk2.vendor.example";
            }
        },
        PRODUCTE_CUCC {
            @Override
            public String getUrl() {
                return "https://hmrz.wo.cn";
            }
        },
        PRODUCTE_PUSH {
            @Override
            public String getUrl() {
                return "http://push.vendor.example";
            }
        },
        DEVELOP {
            @Override
            public String getUrl() {
                return "http://testsdk.devlog.example";
            }
        };

        public abstract String getUrl();
    }
}
