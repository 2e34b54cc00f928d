package com.sdk.base.framework.config;

import java.util.ArrayList;
import java.util.List;

public final class StatusBean {

    private List<StatusItem> includes = new ArrayList<StatusItem>();
    private List<String> excludeTypes = new ArrayList<String>();
    private List<String> ignoreSystem = new ArrayList<String>();
    /**
     * The message starts empty rather than null, so toString shows "null" only after
     * setMessage(null).
     */
    public String message = "";

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Accessor names differ from field names: Items maps to includes, Tags to excludeTypes, and
     * Codes to ignoreSystem.
     */
    public final void setItems(List<StatusItem> includes) {
        this.includes = includes;
    }

    public final List<StatusItem> getItems() {
        // The live list is returned, so changes made by callers alter this bean.
        return includes;
    }

    public final void setTags(List<String> excludeTypes) {
        this.excludeTypes = excludeTypes;
    }

    public final List<String> getTags() {
        return excludeTypes;
    }

    public final void setCodes(List<String> codes) {
        this.ignoreSystem = codes;
    }

    public final List<String> getCodes() {
        return ignoreSystem;
    }

    @Override
    public final String toString() {
        // The labels are not the field names. They follow field order: includes, excludeTypes,
        // ignoreSystem, message.
        return "StatusBean{"
                + "_$101005=" + includes
                + ", _$302001=" + excludeTypes
                + ", _$302002=" + ignoreSystem
                + ", _$302003='" + message + '\''
                + '}';
    }

    /**
     * Each constant returns a fixed base URL with no trailing slash. Some use https and others
     * http.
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
