/*
 * Screen that builds a list of return/exchange items, either from scanned codes or from a typed
 * return number, and submits them as one collection package. initData reads the search type and
 * creates the presenter and the list. initView connects the scan field and the adapter, and when
 * the screen is opened with a "code" extra it starts a lookup at once. Presenter callbacks add
 * results to dataList, rejecting duplicate detail ids and any mix of trade mode 3 with other
 * modes. Confirming checks the modes again, asks the user, submits, then clears the list and
 * offers printing.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.REGoodsCollectPackageAlreadyCollctedActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ConfirmCollectPackageResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ScanCollectResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class REGoodsCollectPackageCollectActivity extends SPBaseActivity implements REGoodsCollectPackageCollectContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.find_et)
    DeleteEditText findEt;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_scan)
    Button btnScan;

    private REGoodsCollectPackageColletAdapter mAdapter;
    private REGoodsCollectPackageCollectContract.Presenter mPresenter;
    /**
     * The adapter is given this list in initView, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<ScanCollectResultDO.Model> dataList;

    /**
     * Taken from the "search_type" extra; it decides how a "code" extra given at launch is used.
     */
    private int searchType = SEARCH_TYPE_CODE;
    public static final int SEARCH_TYPE_CODE = 0;// 按扫码内容搜索
    public static final int SEARCH_TYPE_REGOODS_NO = 1;// 按退换货单号搜索

    @Override
    protected void initData() {
        // Falls back to SEARCH_TYPE_CODE when the extra is absent.
        searchType = getIntent().getIntExtra("search_type",SEARCH_TYPE_CODE);

        mPresenter = new REGoodsCollectPackageCollectContract.Presenter(this, this);
        // initView hands this list to the adapter, so it has to exist before initView runs.
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regoods_collect_package_collect);

    }

    @Override
    protected void initView() {
        actionBar.setText("退换货集包");
        actionBarRightBtn.setText("已集包");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String result) {
                onScanSuccess(result);
            }
        });

        mAdapter = new REGoodsCollectPackageColletAdapter(this);
        mAdapter.setData(dataList);
        // A one-column vertical staggered grid lays rows out like a plain vertical list.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvRegoods.setLayoutManager(mStaggeredGridLayoutManager);
        rvRegoods.setAdapter(mAdapter);

        // Without a "code" extra, nothing is looked up at start. If searchType matches neither
        // constant, the code is ignored.
        if (null!= getIntent().getStringExtra("code")) {
            if (searchType== SEARCH_TYPE_CODE) {
                onScanSuccess(getIntent().getStringExtra("code"));
            } else if (searchType== SEARCH_TYPE_REGOODS_NO) {
                // The text is put in the search field first because onFindBtnClicked reads it from
                // there.
                findEt.setText(getIntent().getStringExtra("code"));
                onFindBtnClicked();
            }
        }
    }

    public void onScanSuccess(String result) {
        // A null result means the text is not a valid return/exchange check code, so no request is
        // sent.
        ServerREGoodsCheckCodeDO checkCodeDO = BizUtils.parseServerREGoodsCheckCode(result.toString());
        if (null==checkCodeDO) {
            ToastUtils.show("请扫描正确的退换货码");
            return;
        }
        // 按码类型确定单号前缀
        String pre = checkCodeDO.getCodeType()== -1?"RE":
                checkCodeDO.getCodeType()== 1?"RG":
                        checkCodeDO.getCodeType()== 2?"E":"";
        // Example: code type 1 sends the raw content converted to a long with the prefix "RG". Any
        // type other than -1, 1 or 2 sends an empty prefix.
        mPresenter.getREGoodsInfoByScanCode(DataValidator.convertStringToLong(checkCodeDO.getRawContent()), pre);
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, REGoodsCollectPackageAlreadyCollctedActivity.class));
    }

    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {
        // The field's text goes through emptyStringConverter before the presenter request.
        mPresenter.getREGoodsInfoByREGoodsNo(DataValidator.emptyStringConverter(findEt.getText().toString()));
    }

    @Override
    public void onGetREGoodsInfoSuccess(List<ScanCollectResultDO.Model> list) {
        // Null means the list is still empty, so no trade-mode group has been fixed yet.
        Boolean isFirstTradeModeEnableCollect = null;
        if (dataList.size()>0) {
            isFirstTradeModeEnableCollect = dataList.get(0).getTradeMode()== 3;
        }
        String unableList = "";
        // Items are checked in order. A trade-mode mismatch returns at once: items already added
        // stay in the list, the rest are dropped, and the duplicates dialog is skipped.
        for (ScanCollectResultDO.Model model : list) {
            if (null==model) {
                continue;
            }
            if (isFirstTradeModeEnableCollect!=null) {
                if (isFirstTradeModeEnableCollect) {// 已扫描列表为前置仓货物
                    if (model.getTradeMode()!= 3) {
                        showDialog("非前置仓货物无法添加进已扫描列表");
                        return;
                    }
                } else {// 已扫描列表为非前置仓货物
                    if (model.getTradeMode()== 3) {
                        showDialog("前置仓货物无法添加进已扫描列表");
                        return;
                    }
                }
            }
            // Items whose detail id is already listed are not added. Their part names are gathered
            // for one summary dialog instead.
            if (validateWhileAddData(model)) {
                dataList.add(model);
                // When the list started empty, the first added item fixes the group for the rest
                // of the response. Example: modes 3 then 1 into an empty list adds the first item
                // and stops at the second.
                if (isFirstTradeModeEnableCollect==null) {
                    isFirstTradeModeEnableCollect = model.getTradeMode()== 3;
                }
                mAdapter.notifyDataSetChanged();
            } else {
                unableList+= DataValidator.emptyStringConverter(model.getPartsName())+"\n";
            }
        }

        // The duplicates dialog appears only when at least one part name was gathered.
        if (!DataValidator.emptyJsonStringValidate(unableList)) {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
            oneBtnDialog.showDialogWithCustomView("以下配件已存在列表中：\n" + unableList, false, new OneBtnDialog.OnBtnOneClickListener() {
                @Override
                public void btnOneClick(View view) {
                    oneBtnDialog.dismiss();
                }
            });
        }
    }

    private void showDialog(String s) {
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("提示", "返回", s, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * Returns false when an item with the same tmsReturnGoodsDetailId is already in dataList. A
     * null model counts as valid, though the caller skips nulls before it gets here.
     */
    private boolean validateWhileAddData(ScanCollectResultDO.Model model) {
        if (null==model) {
            return true;
        }
        for (ScanCollectResultDO.Model old : dataList) {
            if (null!=old && old.getTmsReturnGoodsDetailId()==model.getTmsReturnGoodsDetailId()) {
                return false;
            }
        }
        return true;
    }

    public void deleteItem(ScanCollectResultDO.Model item) {
        // The row's own item is removed from the list, and the list is then redrawn.
        dataList.remove(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetREGoodsInfoFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // An empty list is rejected before any dialog opens.
        if (dataList.size()<=0) {
            ToastUtils.show("没有数据可以集包");
            return;
        }
        Boolean isFirstTradeModeEnableCollect = null;
        // The first item sets the group, and every later item must match it. One mismatch stops
        // confirmation with a dialog.
        for (ScanCollectResultDO.Model model : dataList) {
            if (isFirstTradeModeEnableCollect==null) {
                isFirstTradeModeEnableCollect = model.getTradeMode()==3;
                continue;
            }
            if (isFirstTradeModeEnableCollect) {// 首个为前置仓包裹
                if (model.getTradeMode()!= 3) {
                    showDialog("前置仓包裹不能与非前置仓包裹集包");
                    return;
                }
            } else {// 首个为非前置仓包裹
                if (model.getTradeMode()== 3) {
                    showDialog("前置仓包裹不能与非前置仓包裹集包");
                    return;
                }
            }
        }
        showConfirmDialog();

    }

    private void showConfirmDialog() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        // The count is dataList.size() at the moment the dialog opens.
        twoBtnDialog.showDialogWithCustomView("此集包码包含"+dataList.size()+"张退换货单", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Hiding the button blocks a second submission until onConfirmSuccess or
                // onConfirmFail shows it again.
                btnConfirm.setVisibility(View.GONE);
                mPresenter.confirm(dataList);
            }
        });
    }

    @Override
    public void onConfirmSuccess(final ConfirmCollectPackageResultDO.Model obj) {
        btnConfirm.setVisibility(View.VISIBLE);
        // The list is cleared before the success dialog, so the next package starts empty.
        dataList.clear();
        mAdapter.notifyDataSetChanged();

        showCollectSuccessDialog(obj);
    }

    @Override
    public void onConfirmFail(String msg) {
        btnConfirm.setVisibility(View.VISIBLE);
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    private void showCollectSuccessDialog(final ConfirmCollectPackageResultDO.Model obj) {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        // A null result still shows the dialog, with an empty collection number.
        twoBtnDialog.showDialogWithCustomView("集包成功", "关闭", "打印集包码", "包裹码："+(obj==null?"":obj.getCollectionNo())+"集包成功！", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
                finish();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Printing needs the collection id, so nothing is requested when the result is
                // null.
                if (null!=obj) {
                    mPresenter.requestPrint(obj.getCollectionId());
                }
            }
        });
    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("请求打印成功");
    }

    @Override
    public void onRequestPrintDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                // The camera result is only written into scanEdit; this callback does not call
                // onScanSuccess itself.
                scanEdit.setText(result);
            }
        });
    }
}
