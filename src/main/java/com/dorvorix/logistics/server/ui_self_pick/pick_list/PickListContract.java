/*
 * Ties the shop list screen to the self-pick API: View is what the activity implements, and
 * Presenter issues the requests and calls back into it. getShopList loads a first or refreshed
 * page and resets the end-of-list flag; getShopListNextPage appends pages until a response has no
 * models; getPackageCount fetches the pending total on its own. The stopLoadMore flag is shared
 * between the two list calls, so getShopList must run again before paging can resume after an
 * empty page.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_self_pick.api.FixBeanUtil;
import com.dorvorix.logistics.server.ui_self_pick.api.SelfPickAPIComponent;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.DistributionNeedPickPackageResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.PendingPickPackageNumResultDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 【自提包裹列表】
 */


public interface PickListContract {

    /**
     * Besides these callbacks, the presenter also uses showLoadingDialog and hideLoadingDialog,
     * which the activity implements.
     */
    interface View extends IBaseView {
        /**
         * 初始化页面
         */
        void initPage(List<PickListClientItemVo> list);


        /**
         * 加载更多成功
         */
        void onLoadMoreSuccess(List<PickListClientItemVo> list);

        /**
         * 加载更多失败
         */
        void onLoadMoreFail();

        /**
         * 更新包裹数量
         *
         * @param pickPackageCount
         */
        void updatePackageCount(int pickPackageCount);

        /**
         * 前往店铺待提货页面
         *
         * @param orgId
         */
        void go2ShopPickList(long orgId);

        /**
         * 开始加载更多
         */
        void onStartLoadMore();

        /**
         * 停止加载更多
         */
        void onStopLoadMore();

    }

    /**
     * Holds no list data itself; page numbers come from the caller and results go straight to the
     * view.
     */
    class Presenter {

        //api构造
        private SelfPickAPIComponent mAPIComponent;

        private View mView;
        private Activity mActivity;

        //标志位，停止加载更多
        private boolean stopLoadMore = false;

        /**
         * The Activity goes to SelfPickAPIComponent, which issues the requests.
         */
        public Presenter(Activity activity, View view) {
            mView = view;
            this.mActivity = activity;
            mAPIComponent = new SelfPickAPIComponent(activity);
        }


        /**
         * 获取店铺列表（待提货包裹）
         */
        public void getShopList(int currentPage, int pageSize) {

            // Resets the end-of-list flag so paging works again after a refresh.
            stopLoadMore = false;
            mView.showLoadingDialog();

            // Shows the load-more indicator during the first load too; the success path stops it
            // only when the response is empty.
            mView.onStartLoadMore();

            //请求，and处理数据
            mAPIComponent.queryDistributionNeedPickPackage(currentPage, pageSize, new RequestListener<DistributionNeedPickPackageResultDO>() {
                @Override
                protected void onSuccess2(DistributionNeedPickPackageResultDO result) {

                    //请求成功，则隐藏提示diaolog
                    if (result == null || result.getModels() == null || result.getModels().size() <= 0) {
                        // Empty or null responses mark the list as finished, so later next-page
                        // calls return early.
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    // Both outcomes hide the dialog, whether or not the page had data.
                    mView.hideLoadingDialog();


                    // Converts the response, with no null check here, and replaces the whole list
                    // rather than appending.
                    List<PickListClientItemVo> list = FixBeanUtil.convertShopList(result);
                    mView.initPage(list);

                }

                @Override
                protected void onFail(int errCode, String description) {
                    // On failure the dialog is hidden and the load-more indicator is stopped. The
                    // flag and the shown list stay as they were.
                    mView.hideLoadingDialog();
                    mView.onStopLoadMore();
                }
            });

        }


        /**
         * 加载下一页
         */
        public void getShopListNextPage(int currentPage, int pageSize) {

            // No request and no view callback once an empty page was seen; the activity's index
            // has still been incremented.
            if (stopLoadMore) {
                return;
            }
            // Unlike getShopList, no loading dialog is shown for later pages, only the inline
            // indicator.
            mView.onStartLoadMore();

            //请求，and处理数据
            mAPIComponent.queryDistributionNeedPickPackage(currentPage, pageSize, new RequestListener<DistributionNeedPickPackageResultDO>() {
                @Override
                protected void onSuccess2(DistributionNeedPickPackageResultDO result) {

                    //请求成功，则隐藏提示diaolog
                    if (result == null || result.getModels() == null || result.getModels().size() <= 0) {
                        // Only an empty page sets the flag: with pageSize 10, a short page of 4
                        // leaves paging on, so the next scroll asks for one more page that comes
                        // back empty.
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    mView.hideLoadingDialog();


                    // Built directly from the models rather than through FixBeanUtil, and stays
                    // empty for a null result, so the view receives an empty list.
                    List<PickListClientItemVo> list = new ArrayList<>();
                    if (result != null && result.getModels() != null) {
                        for (DistributionNeedPickPackageResultDO.Model model : result.getModels()) {
                            // Each model's org data fills one row; the count comes from the model
                            // itself, not the org object.
                            list.add(new PickListClientItemVo(model.getOrgDTO().getOrgName(), model.getOrgDTO().getContactPerson(), model.getOrgDTO().getContactMobile(), model.getPendingPickNum(), model.getOrgDTO().getOrgID()));
                        }
                    }
                    // Called even for an empty list, so the view is told the load finished.
                    mView.onLoadMoreSuccess(list);
                }

                @Override
                protected void onFail(int errCode, String description) {
                    mView.hideLoadingDialog();
                    // Lets the activity roll back its page index and hide the indicator.
                    mView.onLoadMoreFail();
                }
            });

        }

        /**
         * 获取包裹数量
         */
        public void getPackageCount() {

            // Independent of the list requests; onFail does nothing, so the shown count keeps its
            // old value.
            mAPIComponent.queryPendingPickPackageNum(new RequestListener<PendingPickPackageNumResultDO>() {
                @Override
                protected void onSuccess2(PendingPickPackageNumResultDO result) {

                    //更新包裹数量
                    mView.updatePackageCount(result.getModel());
                }

                @Override
                protected void onFail(int errCode, String description) {

                }
            });
        }


        /**
         * Empty; the activity's destroyPresenter calls it, and it releases nothing.
         */
        public void destory() {

        }
    }

}
