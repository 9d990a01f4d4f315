/*
 * Routes a search keyword and loads a paged organisation list for the returns goods check screen,
 * reporting every outcome through the nested View callbacks. Input that is digits only is treated
 * as an order number and sent to the order list. Any other input starts paged loading: getOrgList
 * fetches the first page and clears the shared stopLoadMore flag, and getOrgListNextPage adds
 * pages until that flag is set. refreshNum fetches the check count on its own, apart from the
 * paging state.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.REGoodsCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.ToastUtils;

public interface REGoodsCheckOrgListContract {

    /**
     * Callbacks the Presenter invokes from its request listeners, so each should be safe to call
     * after any request finishes.
     */
    interface View extends IBaseView {
        void initPage(REGoodsCheckOrgListResultDO resultDO);

        void onLoadMore(String keyword);

        void go2REGoodsOrderList(String keyword);

        void comfirmCheck(REGoodsCheckOrgListResultDO.Model model);

        void onGetCheckCalculateNumSuccess(ServerREGoodsCheckNum data);

        void onGetCheckCalculateNumFail(String message);

        void onStartLoadMore();

        void onStopLoadMore();

        void onLoadMoreSuccess(REGoodsCheckOrgListResultDO resultDO);

        void onLoadMoreFail();
    }

    class Presenter {
        private REGoodsCheckAPIComponent mAPIComponent;
        private View mView;
        private Activity mActivity;
        /**
         * Shared by both list loaders: a short or empty page sets it to end paging, and only
         * getOrgList resets it, so a new first-page load is the only way to resume paging.
         */
        private boolean stopLoadMore = false;

        public Presenter(Activity activity, View view) {
            this.mView = view;
            this.mActivity = activity;
            mAPIComponent = new REGoodsCheckAPIComponent(activity);
        }

        /**
         * For example, "20231" goes to go2REGoodsOrderList, while "Acme" or null goes to
         * onLoadMore.
         */
        public void handleOrgNameOrOrderNo(String keyword) {
            if(checkIsOrderNo(keyword)) {
                mView.go2REGoodsOrderList(keyword);
            }else {
                mView.onLoadMore(keyword);
            }
        }

        /**
         * The pattern must match the whole string and needs at least one digit, so "" and "12a"
         * both give false, and null gives false without calling matches.
         */
        public boolean checkIsOrderNo(String keyword) {
            return keyword != null ? keyword.matches("[0-9]+") : false;
        }

        /**
         * Does nothing for order-number keywords, because handleOrgNameOrOrderNo has already sent
         * those elsewhere.
         */
        public void getOrgList(int start, final int pageSize, int goodsMaterialType, String keyword) {
            if (checkIsOrderNo(keyword))
                return;
            stopLoadMore = false;
            mView.showLoadingDialog();
            mView.onStartLoadMore();
            mAPIComponent.doRequestOrgList(start, pageSize, goodsMaterialType, keyword, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    REGoodsCheckOrgListResultDO regcolrdo = (REGoodsCheckOrgListResultDO) CommonHttpUtil
                            .castResultDo(crdo);
                    // A first page with fewer items than requested means there is nothing more to
                    // fetch: with pageSize 20, 15 models stops paging and 20 models keeps it open.
                    if(regcolrdo == null || regcolrdo.getModels() == null || regcolrdo.getModels().size() < pageSize){
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    mView.hideLoadingDialog();
                    mView.initPage(regcolrdo);
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onStopLoadMore();
                    ToastUtils.show(message);
                }
            });
        }

        /**
         * Ignored once stopLoadMore is set, so repeated scroll triggers after the last page make
         * no requests.
         */
        public void getOrgListNextPage(int start, final int pageSize, int goodsMaterialType, String keyword) {
            if (checkIsOrderNo(keyword))
                return;
            if(stopLoadMore)
                return;
            mView.onStartLoadMore();
            mAPIComponent.doRequestOrgList(start, pageSize, goodsMaterialType, keyword, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    REGoodsCheckOrgListResultDO regcolrdo = (REGoodsCheckOrgListResultDO) CommonHttpUtil
                            .castResultDo(crdo);
                    // Here paging stops only on an empty page, so a full page followed by an empty
                    // one costs one extra request.
                    if(regcolrdo == null || regcolrdo.getModels() == null || regcolrdo.getModels().size() <= 0){
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    mView.hideLoadingDialog();
                    mView.onLoadMoreSuccess(regcolrdo);
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onLoadMoreFail();
                }
            });
        }

        /**
         * showDialog pairs the loading dialog's show and hide, so a background refresh can pass
         * false and leave the UI untouched.
         */
        public void refreshNum(final boolean showDialog) {
            if(showDialog)
                mView.showLoadingDialog();
            mAPIComponent.doRequestGetCheckNum(new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    if(showDialog)
                        mView.hideLoadingDialog();
                    ServerREGoodsCheckNum num = (ServerREGoodsCheckNum) CommonHttpUtil.castResultDo(crdo);
                    // A null result or model reports neither success nor failure, so the View gets
                    // no callback at all.
                    if (num == null || num.getModel() == null)
                        return;
                    mView.onGetCheckCalculateNumSuccess(num);
                }

                @Override
                protected void onFail(int code, String message) {
                    if(showDialog)
                        mView.hideLoadingDialog();
                    mView.onGetCheckCalculateNumFail(message);
                }
            });
        }

        public void destory() {

        }
    }

}
