/*
 * Ties the client pick-list screen to the self-pick API: the View interface lists what the screen
 * must show and do, and Presenter sends package-list queries through SelfPickAPIComponent and
 * pushes the results back to that View. The first page goes through requestShopPickList, which
 * also fills in shop info and shows a loading dialog. Later pages go through
 * requestShopPickListNextPage with a request the caller builds. Each result is turned into view
 * objects by FixBeanUtil before the View sees it, and neither path passes a null or empty model
 * list to the View.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_self_pick.api.FixBeanUtil;
import com.dorvorix.logistics.server.ui_self_pick.api.SelfPickAPIComponent;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.QueryPackageListByPickCodeRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;

import java.util.List;

public interface PickListOfClientContract {

    interface View extends IBaseView {

        void updateShopInfo(PickListClientInfoVo selfPickOrgInfoVo);

        void initPackageListData(List<PickListPackageItemVo> packageItemVoList);

        void go2ShopDetailByClickDetail(PickListPackageItemVo packageItemVo);

        void loadMore();

        void onLoadMoreSuccess(List<PickListPackageItemVo> packageItemVoList);

        void onLoadMoreFail();

        void onScanPackageCodeSuccess(int packageCnt);

        /**
         * 扫描包裹条码/二维码
         */
        void scanPackageCode();

        /**
         * 根据包裹号的扫描结果，跳转至相应地页面
         * @param packageCount 包裹号次数，用于跳转至包裹明细页时替换后面地包裹明细内配件地种类数
         * @param packageId 包裹号ID
         */
        void go2ShopDetailByScanCode(int packageCount, long packageId);

        void checkPackageDetail(int packageCount, long packageId, int partCount);

        void onScanCodeSuccess(String code);
    }

    class Presenter {

        private View mView;
        private SelfPickAPIComponent mSelfPickAPIComponent;
        public Presenter(Activity activity, View view) {
            this.mSelfPickAPIComponent = new SelfPickAPIComponent(activity);
            this.mView = view;
        }

        /**
         * Builds the first request from the pick code and the fixed values 0 and 20; the cast
         * keeps only the low 32 bits of pickCode, so codes above the int range wrap around.
         */
        void requestShopPickList(long pickCode) {
            // 数据填充
            mView.showLoadingDialog();
            QueryPackageListByPickCodeRequestDO queryPackageListByPickCodeRequestDO
                    = new QueryPackageListByPickCodeRequestDO((int)pickCode,0,20);
            mSelfPickAPIComponent.queryPackageListByPickCode(queryPackageListByPickCodeRequestDO
                    , new RequestListener<SelfPickPackageListResultDO>() {
                @Override
                protected void onSuccess2(SelfPickPackageListResultDO selfPickPackageListResultDO) {
                    // The dialog is closed before the result is checked, so it closes even when
                    // the model list is null or empty; in that case the screen keeps its previous
                    // shop info and list.
                    mView.hideLoadingDialog();
                    if (selfPickPackageListResultDO.getModels() != null && ! selfPickPackageListResultDO.getModels().isEmpty()) {
                        // Shop info and the package list both come from this one response, and
                        // shop info is pushed to the View first.
                        PickListClientInfoVo selfPickOrgInfoVo = FixBeanUtil.convertSelfPickOrgInfo2Vo(selfPickPackageListResultDO);
                        mView.updateShopInfo(selfPickOrgInfoVo);

                        List<PickListPackageItemVo> packageItemVoList = FixBeanUtil.convertSelfPickPackageList2Vos(selfPickPackageListResultDO);
                        mView.initPackageListData(packageItemVoList);
                    }
                }

                @Override
                protected void onFail(int resultCode, String resultMsg) {
                    // On failure only the dialog is closed; resultCode and resultMsg go nowhere,
                    // so the View is not told.
                    mView.hideLoadingDialog();
                }
            });
        }

        /**
         * Loads a later page with a request the caller builds. No loading dialog is used. An empty
         * page never reaches the View, so the View gets no signal that paging has ended. A failure
         * does, so the page can be asked for again.
         */
        void requestShopPickListNextPage(QueryPackageListByPickCodeRequestDO queryPackageListByPickCodeRequestDO) {
            mSelfPickAPIComponent.queryPackageListByPickCode(queryPackageListByPickCodeRequestDO
                    , new RequestListener<SelfPickPackageListResultDO>() {
                        @Override
                        protected void onSuccess2(SelfPickPackageListResultDO selfPickPackageListResultDO) {
                            if (selfPickPackageListResultDO.getModels() != null && ! selfPickPackageListResultDO.getModels().isEmpty()) {
                                List<PickListPackageItemVo> packageItemVoList = FixBeanUtil.convertSelfPickPackageList2Vos(selfPickPackageListResultDO);
                                mView.onLoadMoreSuccess(packageItemVoList);
                            }
                        }

                        @Override
                        protected void onFail(int resultCode, String resultMsg) {
                            mView.onLoadMoreFail();
                        }
                    });
        }
    }
}
