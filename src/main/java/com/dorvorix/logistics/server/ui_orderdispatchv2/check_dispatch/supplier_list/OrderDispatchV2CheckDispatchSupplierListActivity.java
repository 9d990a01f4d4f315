/*
 * Lists the suppliers with orders waiting for dispatch, filtered by the search text and a day
 * range, and loads them through the contract's presenter. The search text and day range first come
 * from intent extras. Both can then be changed with the find button or the day-range dialog, and
 * each change reloads the list. Results replace the contents of dataList in place and then notify
 * the adapter. Tapping a supplier opens its package list for a result, and a RESULT_OK return
 * reloads this list with the current filters.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list;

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

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.OrderDispatchV2AlreadyDispatchedListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.OrderDispatchV2CheckDispatchPackageListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.result_do.SupplierListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDispatchV2CheckDispatchSupplierListActivity extends SPBaseActivity implements
        OrderDispatchV2CheckDispatchSupplierListContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;

    @BindView(R.id.find_et)
    DeleteEditText findEt;

    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;

    @BindView(R.id.btn_query_days)
    Button btnQueryDays;//查询时间范围

    private OrderDispatchV2CheckDispatchSupplierListAdapter mAdapter;
    private OrderDispatchV2CheckDispatchSupplierListContract.Presenter mPresenter;

    /**
     * The same list instance is handed to the adapter. The presenter callbacks clear and refill
     * it, then call notifyDataSetChanged.
     */
    private List<SupplierListResultDO.Model> dataList;

    /**
     * Upper bound on the day range, checked by both the plus button and the dialog's confirm
     * button.
     */
    private int QUERY_MAX_DAYS = 30; //查询时间范围的最大值（天）

    /**
     * Current day range. It is sent with every supplier query and passed on to the package-list
     * screen.
     */
    private int searchDays = 2; //查询时间范围（天）


    @Override
    protected void initData() {
        // The starting range comes from the "id" extra, defaulting to 2, and is not checked
        // against the 1 to QUERY_MAX_DAYS bounds here.
        searchDays = getIntent().getIntExtra("id", 2);

        mPresenter = new OrderDispatchV2CheckDispatchSupplierListContract.Presenter(this,this);
        dataList = new ArrayList<>();
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_check_dispatch_supplier_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("待配送");

        findEt.showDeleteIcon(true);

        actionBarRightBtn.setText("已配送");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        // Stores the range and puts it on the button label, for example "2天".
        setQueryDaysView(searchDays);

        //rv
        mAdapter = new OrderDispatchV2CheckDispatchSupplierListAdapter(this);
        // A one-column vertical staggered grid, which lays the items out as a plain vertical list.
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);
        mAdapter.setData(dataList);

        // Any search text passed in the "data" extra is put into the search box before the first
        // query, so the first load is already filtered.
        findEt.setText(DataValidator.emptyStringConverter(getIntent().getStringExtra("data")));

        mPresenter.getSupplierList(DataValidator.emptyStringConverter
                (findEt.getText().toString()), searchDays);
    }



    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked(){
        startActivity(new Intent(mActivity, OrderDispatchV2AlreadyDispatchedListActivity.class));
    }



    /*--------------------------------------- 查询时间范围 ----------------------------------------*/
    @OnClick(R.id.btn_query_days)
    public void onQueryDaysBtnClicked(){
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);
        View rootView = getLayoutInflater().inflate(R.layout.dialog_select_days, null);
        final EditText edInputMinusDay = rootView.findViewById(R.id.et_input_days);
        // The dialog starts at the current range with the cursor at the end. The range itself
        // changes only when the confirm button is pressed.
        edInputMinusDay.setText(searchDays + "");
        edInputMinusDay.setSelection(edInputMinusDay.getText().length());
        View btnMinus = rootView.findViewById(R.id.btn_minus);
        View btnPlus = rootView.findViewById(R.id.btn_plus);

        btnMinus.setVisibility(View.VISIBLE);
        btnPlus.setVisibility(View.VISIBLE);

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus will not go below 1. With "1" in the field, num becomes 0, a toast is
                // shown and the field keeps "1".
                int num = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                num--;

                if(num <= 0){
                    ToastUtils.show("输入的天数必须大于0");
                }else{
                    edInputMinusDay.setText(num + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                num++;

                // Plus will not go above the maximum. With "30" in the field, num becomes 31, a
                // toast is shown and the field keeps "30".
                if(num > QUERY_MAX_DAYS){
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                }else{
                    edInputMinusDay.setText(num + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });

        twoBtnDialog.showDialogWithCustomView(rootView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                // The first button closes the dialog without changing the range.
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // On confirm, an out-of-range value is replaced with the nearest bound and the
                // dialog stays open. For example, 45 becomes "30" and must be confirmed again.
                // Only a value from 1 to 30 is applied, closes the dialog and triggers a reload.
                int num = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());

                if(num <= 0){
                    edInputMinusDay.setText("1");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("输入的天数必须大于0");
                } else if(num > QUERY_MAX_DAYS){
                    edInputMinusDay.setText(QUERY_MAX_DAYS + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                } else{
                    setQueryDaysView(num);
                    twoBtnDialog.dismiss();

                    onFindBtnClicked();
                }
            }
        });
    }

    /**
     * 设置查询时间范围
     */
    private void setQueryDaysView(int days){
        searchDays = days;
        btnQueryDays.setText(searchDays + "天");
    }



    @OnClick(R.id.find_btn)
    public void onFindBtnClicked(){
        // Reloads with the current search text and day range.
        mPresenter.getSupplierList(DataValidator.emptyStringConverter
                (findEt.getText().toString()),searchDays);
    }


    /****************************** view opts ****************************/
    @Override
    public void onGetSupplierListSuccess(List<SupplierListResultDO.Model> list) {
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSupplierListFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));

        // On failure the old suppliers are removed, so the list never shows results from an
        // earlier query.
        dataList.clear();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 转到详情中去
     * @param model
     */
    public void go2Detail(SupplierListResultDO.Model model){
        // Passes the supplier name as "string", its id as "id" and the day range as "data". The
        // package-list screen receives these under those keys.
        Intent intent = new Intent(mActivity, OrderDispatchV2CheckDispatchPackageListActivity.class);
        intent.putExtra("string", model.getSupplierName());
        intent.putExtra("id", model.getSupplierId());
        intent.putExtra("data", searchDays);

        // Request code 259 is the one onActivityResult checks before it reloads.
        startActivityForResult(intent, 259);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the package list reloads. Any other result leaves the
        // current list as it is.
        if(requestCode == 259 && resultCode == RESULT_OK){
            mPresenter.getSupplierList(DataValidator.emptyStringConverter
                    (findEt.getText().toString()),searchDays);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound only after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
