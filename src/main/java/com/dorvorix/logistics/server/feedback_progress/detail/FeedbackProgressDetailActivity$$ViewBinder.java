/*
 * Connects the five @Bind fields of FeedbackProgressDetailActivity to views found in a source, and
 * later clears them. bind looks up each id as a required view and casts it to the field's type,
 * passing the field name for error messages. unbind nulls every field that bind sets, so both
 * lists must stay in step with the annotated fields.
 */
package com.dorvorix.logistics.server.feedback_progress.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

/**
 * ButterKnife 自动生成的injector
 *
 * @param <T>
 */
public class FeedbackProgressDetailActivity$$ViewBinder<T extends FeedbackProgressDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused to hold each looked-up view until it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
        target.tvOrgName = finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_package_no, "field 'tvPackageNo'");
        target.tvPackageNo = finder.castView(view, R.id.tv_package_no, "field 'tvPackageNo'");
        view = finder.findRequiredView(source, R.id.rv_part_list, "field 'rvPartList'");
        target.rvPartList = finder.castView(view, R.id.rv_part_list, "field 'rvPartList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.actionBar = null;
        target.tvOrgName = null;
        target.tvOrderNo = null;
        target.tvPackageNo = null;
        target.rvPartList = null;
    }
}
