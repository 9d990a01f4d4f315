/*
 * ButterKnife binding for FeedbackProgressDetailActivity. It looks up the five annotated views by
 * id and assigns them to the activity's fields. unbind nulls those fields again. It keeps a
 * reference to the activity until unbind, which may be called only once.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class FeedbackProgressDetailActivity_ViewBinding implements Unbinder {
    private FeedbackProgressDetailActivity target;

    @UiThread
    public FeedbackProgressDetailActivity_ViewBinding(FeedbackProgressDetailActivity target) {
        // Uses the window's decor view as the root for the lookups, so the content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackProgressDetailActivity_ViewBinding(FeedbackProgressDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class. The quoted field name is used in that error message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
        target.rvPartList = Utils.findRequiredViewAsType(source, R.id.rv_part_list, "field 'rvPartList'", ExRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackProgressDetailActivity target = this.target;
        // A second unbind throws instead of silently passing, because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's view references once bindings are released.
        target.actionBar = null;
        target.tvOrgName = null;
        target.tvOrderNo = null;
        target.tvPackageNo = null;
        target.rvPartList = null;
    }
}
