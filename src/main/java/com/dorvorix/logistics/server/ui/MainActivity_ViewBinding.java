/*
 * The one-argument constructor uses the window's decor view as the search root, the two-argument
 * one finds the RadioGroup under any given root, and unbind() drops the activity reference.
 */
package com.dorvorix.logistics.server.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

/**
 * Copies the views of the MainActivity layout into the activity's fields and clears them again in
 * unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if main_radio is missing or is not a RadioGroup, so a layout mismatch fails at
        // bind time.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Since target is nulled below, a second unbind() call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
    }
}
