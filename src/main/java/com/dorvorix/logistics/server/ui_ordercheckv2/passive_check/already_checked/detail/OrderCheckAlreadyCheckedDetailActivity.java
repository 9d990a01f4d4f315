/*
 * Shows the parts list of one accepted package. The package number arrives as the intent extra
 * "string", the presenter fetches the details, and the adapter renders one row per part. initData
 * must run before initView, because initView uses both packageNo and the presenter.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.result_do.OrderCheckAlreadyCheckedDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;

public class OrderCheckAlreadyCheckedDetailActivity extends SPBaseActivity implements OrderCheckAlreadyCheckedDetailContract.View {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;

    private OrderCheckAlreadyCheckedDetailContract.Presenter mPresenter;
    private String packageNo;
    private OrderCheckAlreadyCheckedDetailAdapter mAdapter;
    private OrderCheckAlreadyCheckedDetailResultDO.Model data;

    @Override
    protected void initData() {
        mPresenter = new OrderCheckAlreadyCheckedDetailContract.Presenter(this, this);
        // A missing extra leaves packageNo null, and that null is still passed to getDetail.
        this.packageNo = getIntent().getStringExtra("string");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_check_already_checked_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("已验收包裹详情");

        mAdapter = new OrderCheckAlreadyCheckedDetailAdapter(this);

        // A one-column vertical staggered grid lays the items out as a plain vertical list.
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);

        // The label's hint text is used as the prefix, so the layout supplies the wording and this
        // line appends the package number.
        tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(packageNo));

        mPresenter.getDetail(packageNo);
    }

    @Override
    public void onGetDetailSuccess(OrderCheckAlreadyCheckedDetailResultDO.Model model) {
        this.data = model;
        // When the model has no detail list, the adapter keeps whatever it already shows.
        if (data.getOrderPackageBTLDetailEntities() != null) {
            mAdapter.setData(data.getOrderPackageBTLDetailEntities());
        }
    }

    @Override
    public void onGetDetailFail(String errorMessage) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorMessage));
    }
}
