/*
 * Lists organisations with return/exchange orders, either awaiting check or already checked,
 * chosen by the "pageMode" intent extra, where 1 means checked. Requests go through
 * REGoodsCheckOrgListContract.Presenter, and results come back through the View callbacks, which
 * edit mOrgItemVos and refresh the adapter. mPageIndex tracks the next page for load-more and is
 * rolled back on failure. Tapping an item's button opens REGoodsCheckOrderListActivity for a
 * result. RESULT_OK prunes the checked order locally, and RESULT_FIRST_USER repeats the search.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class REGoodsCheckOrgListActivity extends BaseActionBarActivity implements REGoodsCheckOrgListContract.View {
    /**
     * Fields are package-visible so REGoodsCheckOrgListActivity_ViewBinding can assign them.
     */
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.et_regoods_check_org_name)
    EditText etOrgName;
    @BindView(R.id.tv_btn_regoods_check_org_check)
    TextView tvBtnOrgCheck;
    @BindView(R.id.rv_regoods_check_org_list)
    ExRecyclerView rvREGoodsCheckOrgList;
    @BindView(R.id.refresh_num_btn)
    ImageButton refreshNumBtn;
    @BindView(R.id.should_check_num_tv)
    TextView shouldCheckNumTv;
    @BindView(R.id.uncheck_num_tv)
    TextView unCheckNumTv;
    @BindView(R.id.refreshing_num_tv)
    TextView refreshingNumTv;
    private REGoodsCheckOrgListAdapter mOrgListAdapter;
    private REGoodsCheckOrgListContract.Presenter mPresenter;

    /**
     * The list handed to the adapter's setData; initPage and onActivityResult edit it in place and
     * then notify the adapter.
     */
    private List<REGoodsCheckOrgListResultDO.Model> mOrgItemVos;
    /**
     * Used for both the first request and every load-more request.
     */
    private static final int mPageSize = 10;
    /**
     * 1 selects the checked list; any other value, including the missing-extra default 0, selects
     * the pending list.
     */
    private int pageMode;
    /**
     * Zero-based page index; load-more increments it before requesting, failure decrements it, and
     * initPage resets it to 0.
     */
    private int mPageIndex=0;

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_regoods_check_org_list);
    }

    @Override
    protected void initData() {
        super.initData();
        pageMode= getIntent().getIntExtra("pageMode", 0);
        mOrgItemVos = new ArrayList<>();
        // The adapter uses pageMode to choose its button and count labels.
        mOrgListAdapter = new REGoodsCheckOrgListAdapter(mContext, this,pageMode);
        mOrgListAdapter.setData(mOrgItemVos);
        mPresenter = new REGoodsCheckOrgListContract.Presenter(mActivity,this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The checked list has no further screen to open, so the right button is hidden.
        if(1 ==  pageMode){
            actionBar.setText("已验收");
            actionBarRightBtn.setVisibility(View.GONE);
        }else{
            actionBar.setText("待验收");
            actionBarRightBtn.setText("已验收");
            actionBarRightBtn.setVisibility(View.VISIBLE);
            // Opens another instance of this activity in checked mode (pageMode 1).
            actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,REGoodsCheckOrgListActivity.class);
                    intent.putExtra("pageMode",1);
                    startActivity(intent);
                }
            });
        }
        tvBtnOrgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.handleOrgNameOrOrderNo(DataValidator.emptyStringConverter(etOrgName.getText().toString()));
            }
        });
        // When launched with an orderId, the search box is prefilled and searched at once; the
        // getOrgList call below then also sends this text.
        if(getIntent().getStringExtra("orderId")!=null){
            etOrgName.setText(getIntent().getStringExtra("orderId"));
            mPresenter.handleOrgNameOrOrderNo(DataValidator.emptyStringConverter(etOrgName.getText().toString()));
        }
        rvREGoodsCheckOrgList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvREGoodsCheckOrgList.setOnLoadingMoreListener(new ExRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Pre-increment, so after the first page (0) the first load-more asks for page 1;
                // onLoadMoreFail undoes the increment.
                mPresenter.getOrgListNextPage(++ mPageIndex, mPageSize,pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()));
            }
        });
        rvREGoodsCheckOrgList.setAdapter(mOrgListAdapter);
        // First list request, at page 0 with whatever text the search box holds at this point.
        mPresenter.getOrgList(mPageIndex, mPageSize,pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()));
        refreshNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh button passes true; the initial call below passes false.
                refreshNum(true);
            }
        });
        refreshNum(false);
    }

    @Override
    public void go2REGoodsOrderList(String orderId) {
        Intent intent = new Intent(mContext, ServerREGoodsCheckListActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
    }

    /**
     * Hides both counts and shows the refreshing label. The success and failure callbacks reverse
     * this; a failure also shows a toast.
     */
    private void refreshNum(boolean force){
        shouldCheckNumTv.setVisibility(View.GONE);
        unCheckNumTv.setVisibility(View.GONE);

        refreshingNumTv.setVisibility(View.VISIBLE);
        mPresenter.refreshNum(force);
    }

    @Override
    public void initPage(REGoodsCheckOrgListResultDO result) {
        // Replaces the list rather than appending, and resets mPageIndex so the next load-more
        // requests page 1.
        mOrgItemVos.clear();
        mPageIndex = 0;
        mOrgItemVos.addAll(result.getModels());
        mOrgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(String orgName) {
        // Requests page 0, not mPageIndex, so this restarts from the first page with the given
        // name.
        mPresenter.getOrgList(0,mPageSize,pageMode,orgName);
    }

    @Override
    public void onLoadMoreSuccess(REGoodsCheckOrgListResultDO result) {
        // Appends through the adapter; mPageIndex was already advanced when the request was made.
        mOrgListAdapter.addData(result.getModels());
    }

    @Override
    public void onLoadMoreFail() {
        // Keeps the index from going negative; a failed page 1 returns it to 0, so the next
        // load-more asks for page 1 again.
        if (mPageIndex > 0) {
            mPageIndex--;
        }
        rvREGoodsCheckOrgList.finishLoadingMore();
    }

    @Override
    public void onStartLoadMore() {
        rvREGoodsCheckOrgList.startLoadingMore();
    }

    @Override
    public void onStopLoadMore() {
        rvREGoodsCheckOrgList.finishLoadingMore();
    }

    @Override
    public void comfirmCheck(REGoodsCheckOrgListResultDO.Model itemVo) {
        Intent intent = new Intent(mContext, REGoodsCheckOrderListActivity.class);
        intent.putExtra("pageMode",pageMode);
        intent.putExtra("orgId",itemVo.getOrgId());
        intent.putExtra("orgName", itemVo.getOrgName());
        intent.putExtra("toCheckOrderNum", itemVo.getReturnGoods() == null ? 0 : itemVo.getReturnGoods().size());
        intent.putExtra("partsNum", itemVo.getPartsNum());
        intent.putExtra("orgAddress", itemVo.getAddress());
        intent.putExtra("mobile", itemVo.getPhone());
        // The whole model is passed as an extra, so Model must be Serializable or Parcelable for
        // this putExtra overload.
        intent.putExtra("returnGoodList", itemVo);
        // onActivityResult does not check this request code; it branches only on resultCode.
        startActivityForResult(intent, 513);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //RESULT_OK 更新列表数据，RESULT_FIRST_USER 刷新列表
        if(RESULT_OK == resultCode){
            // The child reports the organisation id, its new parts count, and the "id" of the
            // return good that was checked.
            int orgId = data.getIntExtra("orgId",0);
            Iterator<REGoodsCheckOrgListResultDO.Model> itemVoIterator = mOrgItemVos.iterator();
            while(itemVoIterator.hasNext()){
                REGoodsCheckOrgListResultDO.Model itemVo = itemVoIterator.next();
                if(itemVo != null){
                    // Only the first organisation with a matching id is updated, because every
                    // path out of this branch breaks the outer loop.
                    if(orgId == itemVo.getOrgId()){
                        //过滤掉该商户下的已验收退换货单
                        itemVo.setPartsNum(data.getIntExtra("partsNum", 0));
                        List<REGoodsCheckOrgListResultDO.Model.ReturnGood> returnGoodList = itemVo.getReturnGoods();
                        if(returnGoodList != null){
                            Iterator<REGoodsCheckOrgListResultDO.Model.ReturnGood> returnGoodIterator= returnGoodList.iterator();
                            while(returnGoodIterator.hasNext()){
                                REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood = returnGoodIterator.next();
                                if(returnGood != null){
                                    // Removes only the first return good whose id matches; the
                                    // iterator's remove avoids a ConcurrentModificationException.
                                    if(data.getIntExtra("id",0) == returnGood.getId()){
                                        returnGoodIterator.remove();
                                        break;
                                    }
                                }
                            }
                            //商户下已无待验收退换货单，则在列表中移除该商户
                            if(returnGoodList.size() <= 0){
                                // Drops the organisation row once its last pending return good is
                                // removed.
                                itemVoIterator.remove();
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // Runs even when no organisation matched, which is harmless.
            mOrgListAdapter.notifyDataSetChanged();
        }else if(RESULT_FIRST_USER == resultCode){
            // Repeats the current search so the list is reloaded from the server.
            mPresenter.handleOrgNameOrOrderNo(DataValidator.emptyStringConverter(etOrgName.getText().toString()));
        }
    }

    @Override
    public void onGetCheckCalculateNumSuccess(ServerREGoodsCheckNum result) {
        refreshingNumTv.setVisibility(View.GONE);
        // The view's hint is used as a label prefix; a hint "X" and a count of 5 display "X5".
        shouldCheckNumTv.setText(shouldCheckNumTv.getHint().toString() + result.getModel().getMustCheckNum());
        shouldCheckNumTv.setVisibility(View.VISIBLE);
        unCheckNumTv.setText(unCheckNumTv.getHint().toString() + result.getModel().getCheckStatusNum());
        unCheckNumTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetCheckCalculateNumFail(String errMsg) {
        // On failure both counts reappear with their previous text and the message is shown as a
        // toast.
        refreshingNumTv.setVisibility(View.GONE);
        shouldCheckNumTv.setVisibility(View.VISIBLE);
        unCheckNumTv.setVisibility(View.VISIBLE);
        ToastUtils.show(DataValidator.emptyStringConverter(errMsg));
    }

    @Override
    public void showLoadingDialog() {
        // Maps the contract's loading calls onto the base activity's progress display.
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {
        // Forwards teardown to the presenter.
        mPresenter.destory();
    }

}
