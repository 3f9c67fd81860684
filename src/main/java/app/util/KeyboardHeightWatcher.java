/*
 * Shrinks an activity's root content view to the visible window area when the soft keyboard takes
 * up space, and restores full height when the keyboard goes away. attach registers a global layout
 * listener on the first child of the content frame. On each layout pass, the listener compares the
 * visible display height with the last height seen and resizes only when it has changed.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 用于解决键盘挡住内容的问题
 */
public class KeyboardHeightWatcher {
    private View contentView;
    private int visibleHeight;
    private FrameLayout.LayoutParams layoutParams;

    public static void attach(Activity activity) {
        new KeyboardHeightWatcher(activity);
    }

    private KeyboardHeightWatcher(Activity activity) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = frameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {

        int currentVisibleHeight = getVisibleHeight();
        // Skipping unchanged heights stops the requestLayout below from setting off an endless
        // chain of layout passes. visibleHeight starts at 0, so the first pass always adjusts.
        if (currentVisibleHeight == visibleHeight) {
            return;
        }

        int res = contentView.getRootView().getHeight();
        int diff = res - currentVisibleHeight;

        // A loss of more than a quarter of the root height counts as the keyboard being shown. For
        // example, root 1920 and visible 1100 give diff 820 > 480, so the height becomes 1100.
        if (diff > res / 4) {
            layoutParams.height = res - diff;
        } else {
            layoutParams.height = res;
        }
        contentView.requestLayout();
        visibleHeight = currentVisibleHeight;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
