/*
 * Lists one client's packages awaiting pickup, under a header with the shop's name, contact and
 * phone. The data comes either from extras passed by the main screen, holding a first page already
 * fetched by pick code, or, when those are absent, from a presenter request keyed by org ID.
 * Further pages arrive through the recycler's load-more callback, with mPage tracking the last
 * page requested. Tapping a package or scanning a ship code opens the detail screen for a result,
 * and any return from it resets paging and reloads the list.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.QueryPackageListByPickCodeRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.SelfPickPackageDetailActivity;
import com.dorvorix.logistics.server.ui_self_pick.pick_list.PickListClientItemVo;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PickListOfClientActivity extends SPBaseActivity implements PickListOfClientContract.View {

    @BindView(R.id.rv_package)
    ExRecyclerView rvPackage;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.action_bar_left_btn)
    Button actionBarLeftBtn;
    @BindView(R.id.action_bar)
    TextView actionBar;
    public static final int ACTIVITY_REQUEST_CODE = 6;

    private TextView tvshopphone;
    private TextView tvshopcontract;
    private TextView tvshopname;
    private PickListOfClientAdapter mAdapter;
    private PickListOfClientContract.Presenter mPresenter;
    private List<PickListClientItemVo> mPickListClientItemVos;
    //自提订单数据请求类
    private QueryPackageListByPickCodeRequestDO mQueryPackageListByPickCodeRequestDO;
    //自提订单数据
    private SelfPickPackageListResultDO mSelfPickPackageListResultDO;
    //自提商户列信息
    private PickListClientInfoVo mPickListClientInfoVo;

    /**
     * Index of the last page requested; page 0 is the one received through the intent or from the
     * first presenter load, so loadMore starts at 1.
     */
    private int mPage = 0;
    /**
     * Org of the client being shown, used to reload the list and, narrowed to int, in load-more
     * and detail requests.
     */
    private long mOrgId;


    @Override
    protected void initData() {
        super.initData();
        mAdapter = new PickListOfClientAdapter(mActivity, this);
        mPickListClientItemVos = new ArrayList<>();
        Intent intent = getIntent();
        mSelfPickPackageListResultDO = (SelfPickPackageListResultDO) intent.getSerializableExtra("self_pick_package_list_result_do");
        mQueryPackageListByPickCodeRequestDO = (QueryPackageListByPickCodeRequestDO) intent.getSerializableExtra("self_pick_package_list_request_do");
        // 提货商户 ID
        mOrgId = intent.getLongExtra("self_pick_org_id", 0);
        // 如果传递了包裹列表数据，需要从中获取商户 ID
        if (mOrgId == 0 && mQueryPackageListByPickCodeRequestDO != null &&
                mSelfPickPackageListResultDO.getModels() != null && mSelfPickPackageListResultDO.getModels().size() > 0) {
            // 0 is the default when the org extra is missing, and then the org is taken from the
            // passed models; the loop does not stop early, so the last model carrying an org wins,
            // e.g. models with orgs 5, none and 9 give 9.
            for (SelfPickPackageListResultDO.Model m : mSelfPickPackageListResultDO.getModels()) {
                if (m != null && m.getOrgDTO() != null) {
                    mOrgId = m.getOrgDTO().getOrgID();
                }
            }
        }
        mPresenter = new PickListOfClientContract.Presenter(mActivity, this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_self_pick_list_of_client);
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setText("汽修厂待提货列表");
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        rvPackage.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvPackage.setAdapter(mAdapter);
        // Inflated with no parent and added as a recycler header, so the shop info scrolls with
        // the list; the three text views are kept so updateShopInfo can fill them later, including
        // after a presenter load.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_pick_list_shop_info, null);
        tvshopphone = view.findViewById(R.id.tv_shop_phone);
        tvshopcontract = view.findViewById(R.id.tv_shop_contract);
        tvshopname = view.findViewById(R.id.tv_shop_name);
        rvPackage.addHeaderView(view);
        // When both extras are present, page 0 was already fetched by the main screen and is shown
        // without a network call; otherwise the presenter loads the list for mOrgId.
        if (mQueryPackageListByPickCodeRequestDO != null && mSelfPickPackageListResultDO != null) {
            if (mSelfPickPackageListResultDO.getModels() == null || mSelfPickPackageListResultDO.getModels().isEmpty()) {
                // With no models the header stays empty and no request is made.
                return;
            }
            // The shop details come from the first model only, and the org name fills both the
            // name line and the contact line.
            SelfPickPackageListResultDO.Model.OrgDTOBean orgDTOBean = mSelfPickPackageListResultDO.getModels().get(0).getOrgDTO();
            updateShopInfo(new PickListClientInfoVo(orgDTOBean.getOrgName(), orgDTOBean.getOrgName()
                    , orgDTOBean.getContactMobile(), orgDTOBean.getOrgID()));
            List<PickListPackageItemVo> vos = new ArrayList<>();
            for (SelfPickPackageListResultDO.Model item : mSelfPickPackageListResultDO.getModels()) {
                vos.add(new PickListPackageItemVo(item.getPackageDTO().getPackageNo(), item.getPartsKinds()
                        , item.getPackageDTO().getPickPackageId()));
            }
            initPackageListData(vos);
        } else {
            mPresenter.requestShopPickList(mOrgId);
        }
        rvPackage.setOnLoadingMoreListener(new ExRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                loadMore();
            }
        });
    }

    @Override
    public void updateShopInfo(PickListClientInfoVo info) {
        tvshopname.setText("汽修厂：" + info.getShopName());
        tvshopcontract.setText("联系人：" + info.getShopContractName());
        tvshopphone.setText("联系电话：" + info.getShopPhone());
        // Stored so that go2ShopDetailByClickDetail can tell the shop info has been loaded.
        this.mPickListClientInfoVo = info;
    }

    @Override
    public void initPackageListData(List<PickListPackageItemVo> items) {
        mPickListClientItemVos.clear();
        mAdapter.addData(items);
    }

    @Override
    public void scanPackageCode() {
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                onScanCodeSuccess(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the request code checkPackageDetail uses; resultCode is not checked, so leaving the
        // detail screen in any way triggers the reload.
        if (requestCode == 7) {
            // 详情页返回后，重新加载数据
            mPage = 0;
            // Emptying the adapter and resetting mPage makes the reloaded list start again from
            // the first page rather than mixing with the rows shown before.
            mAdapter.clearData();
            mPresenter.requestShopPickList(mOrgId);
        }
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the first call asks for page 1; onLoadMoreFail undoes
        // it so that a retry asks for the same page again.
        mPage++;
        // mOrgId is narrowed to int and passed as the first constructor argument, with the same
        // page size of 20 as the first page.
        QueryPackageListByPickCodeRequestDO requestDO = new QueryPackageListByPickCodeRequestDO(((int) mOrgId), mPage, 20);
        mPresenter.requestShopPickListNextPage(requestDO);
    }

    @Override
    public void go2ShopDetailByClickDetail(PickListPackageItemVo item) {
        // Taps are ignored until shop info exists; pageMode 0 marks a detail opened from a row,
        // while a scan opens it with 1.
        if (mPickListClientInfoVo != null) {
            checkPackageDetail(((int) mOrgId), (int) item.getPickPackageId(), 0);
        }
    }

    @Override
    public void go2ShopDetailByScanCode(int orgId, long bizId) {
        checkPackageDetail(orgId, bizId, 1);
    }

    @Override
    public void onScanCodeSuccess(String result) {
        // A null parse drops the scan without feedback; otherwise the ship code string is
        // converted to an int package code.
        ShipCodeDO shipCodeDO = BizUtils.parseShipCode(result);
        if (shipCodeDO == null) return;
        onScanPackageCodeSuccess(DataValidator.convertStringToInteger(shipCodeDO.getShipCode()));
    }

    @Override
    public void onScanPackageCodeSuccess(int packageCodeId) {
        go2ShopDetailByScanCode(((int) mOrgId), packageCodeId);
    }


    @Override
    public void onLoadMoreSuccess(List<PickListPackageItemVo> items) {
        mAdapter.addData(items);
    }

    @Override
    public void onLoadMoreFail() {
        // Example: after two good loads mPage is 2, a failed third load raised it to 3 and this
        // lowers it to 2, so the next load-more asks for page 3 again; the guard keeps mPage from
        // dropping below 0.
        if (mPage > 0) {
            mPage--;
        }
    }

    @Override
    public void checkPackageDetail(int orgId, long bizId, int pageMode) {
        // Started for a result with request code 7, so onActivityResult reloads the list when the
        // detail screen closes.
        Intent intent = new Intent(this, SelfPickPackageDetailActivity.class);
        intent.putExtra("pageMode", pageMode);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bizId", bizId);
        startActivityForResult(intent, 7);
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {

    }

    /**
     * The back button closes the screen and vg_scan starts the camera scan; vg_scan has no field
     * here and is reached only through this handler.
     */
    @OnClick({R.id.action_bar_left_btn, R.id.vg_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_left_btn:
                this.finish();
                break;
            case R.id.vg_scan:
                scanPackageCode();
                break;
        }
    }
}
