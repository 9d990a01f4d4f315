/*
 * Pairs a Presenter, which requests organisation pages through OrderDispatchAPIComponent, with the
 * View callbacks the activity implements. getOrgList loads a first page and reports it through
 * initPage. getOrgListNextPage appends pages through onLoadMoreSuccess or reports onLoadMoreFail.
 * Both share the stopLoadMore flag: each first-page request clears it, a reply showing no further
 * pages sets it, and once it is set, next-page calls send nothing.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderDispatchAPIComponent;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;

public interface OrderDispatchOrgListContract {
    class Presenter {
        private View mView;
        private Activity mActivity;

        private OrderDispatchAPIComponent mAPIComponent;

        private boolean stopLoadMore = false;//没有更多需要加载的

        public Presenter(Activity activity, View view) {
            mView = view;
            mActivity = activity;
            mAPIComponent = new OrderDispatchAPIComponent(activity);
        }

        public void getOrgList(int pageIndex, final int pageSize, int pageMode, String orgName, int minusDays) {
            stopLoadMore = false;
            mView.showLoadingDialog();
            mView.onStartLoadMore();
            mAPIComponent.doRequestOrgList(pageIndex, pageSize, pageMode, orgName, minusDays, new RequestListener<OrderDispatchOrgListResultDO>() {
                @Override
                protected void onSuccess2(OrderDispatchOrgListResultDO result) {
                    // Fewer models than requested means this is the last page: with pageSize 10, a
                    // reply of 7 stops load-more, while exactly 10 leaves it on. A null result is
                    // still passed to initPage, which empties the list.
                    if(result==null||result.getModels() == null || result.getModels().size() < pageSize) {
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    mView.hideLoadingDialog();
                    mView.initPage(result);
                }

                @Override
                protected void onFail(int code, String errorMsg) {
                    // A failed first-page load keeps the current list and leaves stopLoadMore
                    // false; only the spinners end.
                    mView.hideLoadingDialog();
                    mView.onStopLoadMore();
                }
            });


        }

        public void getOrgListNextPage(int pageIndex, final int pageSize, int pageMode, String orgName, int minusDays) {
            // Once stopLoadMore is set, the call does nothing, so none of the View callbacks fires
            // for it.
            if (!stopLoadMore) {
                mView.onStartLoadMore();
                mAPIComponent.doRequestOrgList(pageIndex, pageSize, pageMode, orgName, minusDays, new RequestListener<OrderDispatchOrgListResultDO>() {
                    @Override
                    protected void onSuccess2(OrderDispatchOrgListResultDO result) {
                        // Here only an empty or missing page stops paging, unlike the size check
                        // on the first page. With pageSize 10, a page of 3 keeps load-more on
                        // until a later request returns none.
                        if(result==null||result.getModels() == null || result.getModels().size() <= 0) {
                            stopLoadMore = true;
                            mView.onStopLoadMore();
                        }
                        mView.hideLoadingDialog();
                        mView.onLoadMoreSuccess(result);
                    }

                    @Override
                    protected void onFail(int code, String errorMsg) {
                        mView.hideLoadingDialog();
                        mView.onLoadMoreFail();
                    }
                });
            }
        }

        public void destory() {

        }
    }

    interface View extends IBaseView {
        void initPage(OrderDispatchOrgListResultDO result);

        void onLoadMoreSuccess(OrderDispatchOrgListResultDO result);

        void onLoadMoreFail();

        void onStartLoadMore();

        void onStopLoadMore();

        void comfirmDispatch(OrderDispatchOrgListResultDO.Model item);
    }
}
