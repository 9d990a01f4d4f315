/*
 * Renders one card per order in the package-list screen: the order number, then one row per
 * package added by hand into a LinearLayout inside the card. For a package that is not yet
 * dispatched, tapping its checkbox or its row flips the `selected` flag on the shared PackageVO,
 * so the selection lives in the data rather than in the views. A dispatched package shows no
 * checkbox and gets no click handling.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class OrderDispatchV2CheckDispatchPackageListAdapter extends CommonRecyclerViewAdapter<PackageListVO> {

    /**
     * Kept as the concrete activity type so its layout inflater can build the per-package rows.
     */
    private OrderDispatchV2CheckDispatchPackageListActivity mActivity;

    public OrderDispatchV2CheckDispatchPackageListAdapter(OrderDispatchV2CheckDispatchPackageListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, PackageListVO item) {
        holder.setText(R.id.tv_order_no,"订单号：" + DataValidator.
                emptyStringConverter(item.getOrderNo()));
        LinearLayout llPackages = (LinearLayout) holder.getView(R.id.ll_packages);

        initPackageView(llPackages, item.getPackageList());
    }

    private void initPackageView(LinearLayout ll, final List<PackageListVO.PackageVO> list){
        // Rows are recycled, so package views from the previous binding are removed before the
        // new ones are added, also for an order without packages.
        ll.removeAllViews();
        if(list != null && list.size() > 0){
            for(final PackageListVO.PackageVO packageVO : list){
                if(packageVO != null){
                    // Inflated with no parent, so the root layout params in the XML are dropped
                    // and addView below gives the row LinearLayout's default params.
                    View view = mActivity.getLayoutInflater().inflate(R.layout.item_order_dispatchv2_check_dispatch_package_list_for_package,null);
                    TextView tvPackageNo = view.findViewById(R.id.tv_package_no);
                    final CheckBox cb = view.findViewById(R.id.cb);
                    RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
                    // The row label is the TextView's own hint text followed by the package
                    // number.
                    tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(packageVO.getPackageNo()));

                    // Each row is freshly inflated on every bind, so a dispatched row never keeps
                    // a listener or checked state from an earlier binding.
                    if(packageVO.isDispatched()){
                        cb.setVisibility(View.GONE);
                    }else {
                        cb.setChecked(packageVO.isSelected());
                        cb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The model is flipped first and the checkbox is then set from it,
                                // which keeps both in step whether the click came from the
                                // checkbox itself or from callOnClick on the row.
                                packageVO.setSelected(!packageVO.isSelected());

                                cb.setChecked(packageVO.isSelected());
                            }
                        });

                        rlRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // callOnClick runs only the checkbox's listener and does not
                                // toggle the box, so a row tap goes through the same model toggle
                                // as a direct checkbox tap.
                                cb.callOnClick();
                            }
                        });
                    }

                    ll.addView(view);
                }
            }
        }
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatchv2_check_dispatch_package_list_for_order;
    }
}
