/*
 * Shows a dialog that lists pre-orders matching a reservation number, with pull-to-refresh and
 * load-more paging, and returns the chosen one's detail to CreateReverseOrderActivity.
 * searchPreOrder must be called first: it stores the query, builds the views and requests page 1.
 * List callbacks from the Presenter refill or extend dataList, which is handed to the adapter. A
 * row click asks the Presenter for detail, and a successful detail reply is passed to the activity
 * and closes the dialog.
 */
package com.dorvorix.logistics.server.ui_reverse_order.search_pre_order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.create_order.CreateReverseOrderActivity;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchPreOrderDialog implements SearchPreOrderContract.View, SpringView.OnFreshListener {
    /**
     * Next page number for load-more. A refresh success sets it to 1 and then increments it, so
     * after the first page it is 2. Each load-more success adds one, and a failed load-more leaves
     * it unchanged, so the same page is requested again.
     */
    private int pageIndex = 1;
    private SpringView svList;
    private String inputPreOrderNo;
    private CreateReverseOrderActivity mActivity;
    private OneBtnDialog oneBtnDialog;
    private RecyclerView rvList;
    /**
     * Backing list passed to the adapter's setData in initView. It is cleared and extended here,
     * each time followed by notifyDataSetChanged.
     */
    private List<PreOrderListResultDO.Model> dataList;
    private SearchPreOrderContract.Presenter mPresenter;
    private SearchPreOrderAdapter mAdapter;

    public SearchPreOrderDialog(CreateReverseOrderActivity activity) {
        this.mActivity = activity;
        dataList = new ArrayList<>();
        mPresenter = new SearchPreOrderContract.Presenter(mActivity, this);
        mAdapter = new SearchPreOrderAdapter(mActivity, this);
    }

    public void searchPreOrder(String reservationNo) {
        this.inputPreOrderNo = reservationNo;
        // initView must run before onRefresh: the list callbacks use svList, and onGetListSuccess
        // drops results unless the dialog is showing. Each call builds a new OneBtnDialog and new
        // views.
        initView();
        onRefresh();
    }

    private void initView() {
        oneBtnDialog = new OneBtnDialog(mActivity);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_search_pre_order, null);
        rvList = view.findViewById(R.id.rv_list);
        svList = view.findViewById(R.id.sv_list);
        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);

        // One span in vertical orientation lays the rows out as a single column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        mAdapter.setData(dataList);

        oneBtnDialog.showDialogWithCustomView("选择预约单", "关闭",view, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, whatever pageIndex holds. pageIndex itself is reset
        // only when the reply arrives.
        mPresenter.getList(true, inputPreOrderNo, 1);
    }

    @Override
    public void onLoadmore() {
        mPresenter.getList(false, inputPreOrderNo, pageIndex);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<PreOrderListResultDO.Model> list) {
        if (mActivity == null)
            return;

        // ignore results that arrive after the dialog was closed
        if (oneBtnDialog == null || !oneBtnDialog.isShowing())
            return;
        // Stops the header or footer animation before the list changes.
        svList.onFinishFreshAndLoad();
        if(isRefresh) {
            pageIndex = 1;
            dataList.clear();
        }

        pageIndex++;
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean isRefresh, String message) {
        // A failed refresh empties the list, while a failed load-more keeps the rows already
        // shown. In both cases the message is shown as a toast.
        svList.onFinishFreshAndLoad();
        if(isRefresh) {
            pageIndex = 1;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    public void choosenPreOrder(PreOrderListResultDO.Model item) {
        // Only the id is sent. The activity later receives the detail model from the reply, not
        // this list item.
        mPresenter.getDetail(item.getId());
    }

    @Override
    public void onGetDetailSuccess(PreOrderDetailResultDO.Model reservationItem) {
        // The activity gets the detail before the dialog is dismissed.
        mActivity.onGetDetailSuccess(reservationItem);
        oneBtnDialog.dismiss();
    }

    @Override
    public void onGetDetailFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void destroyPresenter() {

    }
}
