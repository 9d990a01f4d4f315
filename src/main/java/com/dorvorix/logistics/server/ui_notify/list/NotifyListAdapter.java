package com.dorvorix.logistics.server.ui_notify.list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_notify.list.result_do.NotifyListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

/**
 * Binds each notice record to one row of item_notify_list and sends row taps back to the owning
 * activity.
 */
public class NotifyListAdapter extends CommonRecyclerViewAdapter<NotifyListResultDO.Model.Records> {

    /**
     * Held as the concrete activity type so that a tap can call go2Detail.
     */
    private NotifyListActivity mActivity;

    public NotifyListAdapter(NotifyListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_notify_list;
    }

    @Override
    protected void convert(CommonViewHolder holder, final NotifyListResultDO.Model.Records item) {

        // An appRead of 1 hides the unread marker. Any other value shows it.
        holder.setViewVisiblity(R.id.tv_unread_icon, item.getAppRead() == 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, DataValidator.emptyStringConverter(item.getTitle()));
        // An isTop of 0 hides the pinned marker. Any other value shows it.
        holder.setViewVisiblity(R.id.tv_top_icon, item.getIsTop() == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_read_num, "阅读量：" + DataValidator.nagetiveIntConverter(item.getReadingAmount()));
        // The listener is attached to the whole row container. Because item is final, each
        // listener keeps the record of its own row.
        holder.setOnClickListener(R.id.rl_notify_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.go2Detail(item);
            }
        });

    }
}
