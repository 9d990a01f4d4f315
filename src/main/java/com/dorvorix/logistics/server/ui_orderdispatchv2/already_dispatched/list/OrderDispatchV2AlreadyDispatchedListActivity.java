/*
 * Shows a paged, pull-to-refresh list of already-dispatched delivery batches, filtered by a search
 * keyword and a look-back window in days. The activity passes its search text and day count to the
 * contract's Presenter. The Presenter answers with onGetSupplierListSuccess or
 * onGetSupplierListFail, which reset or append to dataList, and the adapter draws that same list.
 * A refresh requests page 0, and load-more requests pageIndex, which counts the pages received
 * since the last reset. Adapter rows call back into go2Detail and print, and print results come
 * back through the OrderDispatchV2PrintResultListener methods.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail.OrderDispatchV2AlreadyDispatchedDetailActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.result_do.AlreadyDispatchedSupplierResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDispatchV2AlreadyDispatchedListActivity extends SPBaseActivity implements OrderDispatchV2AlreadyDispatchedListContract.View, SpringView.OnFreshListener, OrderDispatchV2PrintResultListener {
    /**
     * Created in initData with this activity as the context, the view and the print listener.
     */
    private OrderDispatchV2AlreadyDispatchedListContract.Presenter mPresenter;

    @BindView(R.id.action_bar)
    TextView actionBar;

    @BindView(R.id.find_et)
    DeleteEditText findEt;

    @BindView(R.id.sv_regoods)
    SpringView svRegoods;

    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;

    @BindView(R.id.btn_query_days)
    Button btnQueryDays;

    /**
     * The adapter is given this list by reference in initView, so it is changed in place with
     * clear and addAll rather than replaced, followed by notifyDataSetChanged.
     */
    private List<AlreadyDispatchedSupplierResultDO.Model> dataList;


    private OrderDispatchV2AlreadyDispatchedListAdapter mAdapter;

    /**
     * Upper bound on the look-back window, checked by the dialog's plus button and by its confirm
     * check.
     */
    private int QUERY_MAX_DAYS = 30;
    /**
     * Look-back window in days that is sent with every list request; it stays at 2 until the user
     * confirms another value.
     */
    private int searchDays = 2;

    /**
     * Page to request on load-more. After a successful refresh it is 1 (reset to 0, then
     * incremented), so the first load-more asks for page 1.
     */
    private int pageIndex = 0;

    @Override
    protected void initData() {
        mPresenter = new OrderDispatchV2AlreadyDispatchedListContract.Presenter(this, this, this);

        this.dataList = new ArrayList<>();
    }

    @OnClick(R.id.btn_query_days)
    public void onQueryDaysBtnClicked() {

        // A dialog with a day field and minus/plus buttons; only a confirmed valid value changes
        // searchDays.
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);

        View inputNumView = getLayoutInflater().inflate(R.layout.dialog_select_days, null);
        final EditText edInputMinusDay = inputNumView.findViewById(R.id.et_input_days);
        // The field is prefilled with the current window and the cursor is placed at the end of
        // the text.
        edInputMinusDay.setText(searchDays + "");
        edInputMinusDay.setSelection(edInputMinusDay.getText().length());

        View btnMinus = inputNumView.findViewById(R.id.btn_minus);
        View btnAdd = inputNumView.findViewById(R.id.btn_plus);
        btnMinus.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.VISIBLE);


        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements the value but never lets it reach 0: from 1, the result is 0, so a
                // toast is shown and the field keeps 1.
                int temInput = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString()) - 1;
                if (temInput <= 0) {
                    ToastUtils.show("输入的天数必须大于0");
                } else {

                    edInputMinusDay.setText(temInput + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Increments the value but stops at QUERY_MAX_DAYS: from 30, the result is 31,
                // which is rejected with a toast.
                int temInput = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString()) + 1;
                if (temInput > QUERY_MAX_DAYS) {
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                } else {

                    edInputMinusDay.setText(temInput + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });

        // Button one only closes the dialog. Button two checks the typed value again, because text
        // typed straight into the field never goes through the plus/minus checks.
        twoBtnDialog.showDialogWithCustomView(inputNumView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {

                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {

                int temInput = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                // An out-of-range entry is clamped and written back while the dialog stays open.
                // For example, typing 45 resets the field to 30, and the user must confirm again.
                if (temInput <= 0) {
                    edInputMinusDay.setText("1");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("输入的天数必须大于0");
                } else if (temInput > QUERY_MAX_DAYS) {
                    edInputMinusDay.setText(QUERY_MAX_DAYS + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                } else {
                    // Only a value between 1 and QUERY_MAX_DAYS is stored, and it triggers a new
                    // page-0 query.
                    setQueryDaysView(temInput);

                    twoBtnDialog.dismiss();
                    onFindBtnClicked();
                }
            }
        });


    }

    /**
     * Keeps searchDays and the button label in step; for example, 7 is shown as "7天".
     */
    private void setQueryDaysView(int days) {
        this.searchDays = days;
        btnQueryDays.setText(searchDays + "天");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_already_dispatched_list);

    }

    @Override
    protected void initView() {
        actionBar.setText("已配送");

        findEt.showDeleteIcon(true);

        setQueryDaysView(searchDays);

        mAdapter = new OrderDispatchV2AlreadyDispatchedListAdapter(this);
        mAdapter.setData(dataList);

        svRegoods.setHeader(new DefaultHeader(mActivity));
        svRegoods.setFooter(new DefaultFooter(mActivity));
        svRegoods.setListener(this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvRegoods.setLayoutManager(layoutManager);
        rvRegoods.setAdapter(mAdapter);

        // A keyword passed in the "data" extra fills the search box before the first refresh, so
        // the first query is already filtered.
        findEt.setText(DataValidator.emptyStringConverter(getIntent().getStringExtra("data")));


        onRefresh();
    }

    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Runs without a loading dialog, with isRefresh set and page 0, so the callbacks replace
        // the list instead of appending to it.
        mPresenter.getSupplierList(false, true, 0, DataValidator.emptyStringConverter(findEt.getText().toString()), searchDays);
    }

    @Override
    public void onLoadmore() {
        // Requests the next page with the same keyword and window; isRefresh is false, so the
        // result is appended.
        mPresenter.getSupplierList(false, false, pageIndex, DataValidator.emptyStringConverter(findEt.getText().toString()), searchDays);
    }

    @Override
    public void onGetSupplierListSuccess(boolean isRefresh, List<AlreadyDispatchedSupplierResultDO.Model> supplierList) {

        // Stops the spring header/footer animation whatever the outcome.
        svRegoods.onFinishFreshAndLoad();
        if (isRefresh) {
            pageIndex = 0;
            this.dataList.clear();
        }

        // For example, a refresh leaves pageIndex at 1, and two load-mores after it leave it at 3.
        pageIndex++;

        dataList.addAll(supplierList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSupplierListFail(boolean isRefresh, String errorStr) {

        svRegoods.onFinishFreshAndLoad();
        // A failed refresh empties the list. A failed load-more keeps the rows and leaves
        // pageIndex unchanged, so the next pull asks for the same page again. An empty page also
        // ends up here, carrying the presenter's empty-result or no-more-data message.
        if (isRefresh) {
            pageIndex = 0;
            this.dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(errorStr));
    }

    public void go2Detail(AlreadyDispatchedSupplierResultDO.Model item) {

        Intent intent = new Intent(mActivity, OrderDispatchV2AlreadyDispatchedDetailActivity.class);
        // The detail screen receives the batch id under the "id" extra.
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    public void print(AlreadyDispatchedSupplierResultDO.Model item) {
        // The result comes back through onRequestPrintDataSuccess or onRequestPrintDataFail below.
        mPresenter.requestPrint(item.getId());
    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("打印交接清单成功");
    }

    @Override
    public void onRequestPrintDataFail(String str) {
        ToastUtils.show(DataValidator.emptyStringConverter(str));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
