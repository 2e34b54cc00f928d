/*
 * Resizes the activity's content view on every global layout. While the keyboard covers part of
 * the screen, the view ends at the bottom of the visible window frame; otherwise it fills its
 * parent again.
 */
package com.game.module.libs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Makes a full-screen activity's content shrink to the visible frame while the soft keyboard shows. */
public class AndroidBug5497Workaround {
	private final View content;

	public static void assistActivity(Activity activity) {
		// The listener registered by the constructor keeps the instance reachable, so the result
		// need not be stored.
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout frame = activity.findViewById(android.R.id.content);
		// Needs setContentView to have run, since the first child of the content frame is the view
		// that gets resized.
		content = frame.getChildAt(0);
		content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
	}

	private void resize() {
		Rect visible = new Rect();
		content.getWindowVisibleDisplayFrame(visible);
		int full = content.getRootView().getHeight();
		// the keyboard takes more than a quarter of the screen while it shows
		int height = full - visible.bottom > full / 4 ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
		// Only a changed height requests layout, so the layout pass this triggers does not loop.
		if (content.getLayoutParams().height != height) {
			content.getLayoutParams().height = height;
			content.requestLayout();
		}
	}
}
