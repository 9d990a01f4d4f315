/*
 * Bottom-sheet style dialog on top of the safe base dialog. onCreate sets the content from
 * getContentView. It then pins the window to the bottom of the screen, full width and getHeight()
 * tall. Subclasses override either the layout id or the whole view, and may change the height.
 */
package com.dorvorix.lib_dialog.base_dialog_hai;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从屏幕底部弹出、与屏幕同宽的页面式对话框。内容为 getContentView()（默认加载 getContentViewId() 的布局），
 * 高度为 getHeight()（默认包裹内容）；子类在 onCreate 调用 super 之后即可 findViewById。
 */
public abstract class CommonPageDialog extends CommonBaseSafeDialog {

    public CommonPageDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and before a subclass's code that follows its own super
        // call, so findViewById works there.
        setContentView(getContentView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeight());
        }
    }

    protected View getContentView() {
        // The layout is inflated with no parent, so its root layout_* attributes are not applied;
        // the window width and height set in onCreate apply instead.
        return LayoutInflater.from(activity).inflate(getContentViewId(), null);
    }

    /**
     * Subclasses that do not override getContentView name their layout here.
     */
    protected int getContentViewId() {
        // Inflating id 0 throws, so a subclass must override this or getContentView.
        return 0;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
