/*
 * Drives the reverse-logistics order search screen, which has a status radio group, a day-range
 * button, a search field filled by typing or scanning, and a pull-to-refresh list. A status
 * change, the search button, a scan, a new day count and an OK result from a started screen all
 * end in onRefresh, which asks for page 1. Pulling up calls onLoadmore with the next page. The
 * presenter answers through onGetListSuccess or onGetListFail, which replace or extend dataList
 * and move pageIndex. viewType, days and the search text together form each query.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_reverse_order.order_detail.OrderDetailActivity;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderSearchResultDO;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.MutilLineRadioGroup;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆向物流运单查询页面
 */
public class ReverseOrderSearchActivity extends SPBaseActivity implements OrderSearchContract.View, SpringView.OnFreshListener {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;
    @BindView(R.id.btn_scan_code)
    Button btnScanCode;
    @BindView(R.id.rg_status)
    MutilLineRadioGroup rgStatus;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_created_order)
    RadioButton rbCreatedOrder;
    @BindView(R.id.rb_dispatching)
    RadioButton rbDispatching;
    @BindView(R.id.rb_checked)
    RadioButton rbChecked;
    @BindView(R.id.rb_dispatched)
    RadioButton rbDispatched;
    @BindView(R.id.rb_unpay)
    RadioButton rbUnPay;

    private OrderSearchContract.Presenter mPresenter;

    /**
     * The next page to request on load-more. A refresh reply resets it to 1, and each successful
     * page then increments it.
     */
    private int pageIndex = 1;
    /**
     * Passed to the adapter through setData, so edits to this list followed by
     * notifyDataSetChanged are what the list shows.
     */
    private List<OrderSearchResultDO.Model.TransportOrderDTO> dataList;
    private OrderSearchAdapter mAdapter;
    private int days = 1; // 在几天内查询订单
    /**
     * The status filter sent with each query. It starts at all (99) and is updated by the radio
     * group.
     */
    private int viewType = Const.PRE_ORDER_TYPE_ALL;


    @Override
    protected void initData() {
        mPresenter = new OrderSearchContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new OrderSearchAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_search);
    }

    @Override
    protected void initView() {
        actionBar.setText("运单查询");

        actionBarRightBtn.setVisibility(View.VISIBLE);
        actionBarRightBtn.setText(days + "天");

        etSearch.showDeleteIcon(true);

        // A result from the scan field takes the same path as a camera scan: it fills the search
        // box and refreshes.
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String no) {
                onScanSuccess(no);
            }
        });

        //多状态列表
        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        mAdapter.setData(dataList);

        rgStatus.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all:
                        viewType = Const.PRE_ORDER_TYPE_ALL;
                        break;
                    case R.id.rb_created_order:
                        viewType = Const.PRE_ORDER_TYPE_CREATED_ORDER;
                        break;
                    case R.id.rb_dispatching:
                        viewType = Const.PRE_ORDER_TYPE_DISPATCHING;
                        break;
                    case R.id.rb_checked:
                        viewType = Const.PRE_ORDER_TYPE_CHECKED;
                        break;
                    case R.id.rb_unpay:
                        viewType = Const.PRE_ORDER_TYPE_UNPAY;
                        break;
                    case R.id.rb_dispatched:
                        viewType = Const.PRE_ORDER_TYPE_DISPATCHED;
                        break;
                    default:
                }
                // The old rows are cleared at once so results for the previous status are not
                // shown while the new page loads.
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });

        // initView makes no list request directly. The first load relies on this check reaching
        // the radio group listener registered above, so that listener must be set first.
        rbAll.setChecked(true);
    }

    @Override
    public void onRefresh() {
        View rootView = getWindow().getDecorView();
        String no = DataValidator.emptyStringConverter(etSearch.getText().toString());
        // A refresh always asks for page 1 and leaves pageIndex alone; the reply handler resets
        // it.
        mPresenter.getList(false, true, no, 1, viewType, days);
    }

    @Override
    public void onLoadmore() {
        String no = DataValidator.emptyStringConverter(etSearch.getText().toString());
        // Load-more sends pageIndex without changing it. Only a successful reply advances it, so a
        // failed load-more asks for the same page next time.
        mPresenter.getList(false, false, no, pageIndex, viewType, days);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, OrderSearchResultDO.Model model) {
        actionBarRightBtn.setText(days + "天");

        // Both the pull-down and pull-up animations are stopped, whichever kind of request this
        // reply answers.
        svList.onFinishFreshAndLoad();

        // For example, a refresh reply sets pageIndex to 1 and then to 2, so the next load-more
        // asks for page 2. A successful load-more then moves it to 3.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
        }
        pageIndex++;

        dataList.addAll(model.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean isRefresh, String errorMsg) {
        svList.onFinishFreshAndLoad();

        // A failed or empty refresh empties the list so results from an earlier query are not left
        // on screen. A failed load-more keeps the rows already loaded.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        CommonUtil.hideInputMethod();
        onRefresh();
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        final View daySelect = getLayoutInflater().inflate(R.layout.dialog_select_days, null);
        final EditText edInputMinusDay = (EditText) daySelect.findViewById(R.id.et_input_days);
        edInputMinusDay.setText(days + "");
        twoBtnDialog.showDialogWithCustomView(daySelect, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                String minusStr = edInputMinusDay.getText().toString();
                int minusVal = DataValidator.convertStringToInteger(minusStr);
                // A value of zero or below, such as 0 or -3, keeps the dialog open with a toast
                // and leaves days unchanged.
                if (minusVal <= 0) {
                    ToastUtils.show("输入的天数必须大于0");
                    return;
                }
                CommonUtil.hideInputMethod();
                // days is set before onRefresh so the new range goes into the request. The button
                // label only follows when the reply succeeds.
                days = minusVal;
                onRefresh();
                twoBtnDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String value) {
                onScanSuccess(value);
            }
        });
    }

    /**
     * 扫描成功
     */
    public void onScanSuccess(String code) {
        // Called from both the scan field and the camera scanner. The new text becomes the
        // order-number filter for the refresh.
        etSearch.setText(code);
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen started for result that returns RESULT_OK
        // reloads page 1, including the detail screen started with request code 19.
        switch (resultCode) {
            case RESULT_OK:
                onRefresh();
                break;
            default:
        }
    }


    /**
     * 跳转到详情
     */
    public void go2Detail(OrderSearchResultDO.Model.TransportOrderDTO data) {
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("no", data.getTransportOrderNo());
        startActivityForResult(intent, 19);
    }

}
