/*
 * Defines what the new-address screen and its Presenter expect of each other. The Presenter turns
 * each user step into one request on CreateOrderAPIComponent and reports the result through a
 * matching pair of View callbacks. Region lookups form a chain that the caller drives: the id
 * picked at one level is passed to the next call, going from province to city to area to town.
 * Only address creation shows and hides the loading dialog; the lookups run without it.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_address;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.create_order.CreateOrderAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateAddressRequestDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AllReceiveAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AreaResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CityResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CreateAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ProvinceResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.TownResultDO;

import java.util.List;

/**
 * 新增收件人的地址.
 *
 * @subtitle 新增地址页面契约.
 */
public interface CreateAddressContract {

    /**
     * The Presenter's listeners call one callback of the matching success/fail pair per response.
     * The city, area and town callbacks echo back the parent id of their request, so the screen
     * can match a response to the selection it belongs to.
     */
    public interface View extends IBaseView {
        void onGetAllReceiveAddressSuccess(List<AllReceiveAddressResultDO.Province> list);

        void onGetAllReceiveAddressFail(String errorMsg);

        void onGetProvinceSuccess(List<ProvinceResultDO.Model> list);

        void onGetProvinceFail(String errorMsg);

        void onGetCitySuccess(long provinceId, List<CityResultDO.Model> list);

        void onGetCityFail(long provinceId, String errorMsg);

        void onGetAreaSuccess(long cityId, List<AreaResultDO.Model> list);

        void onGetAreaFail(long cityId, String errorMsg);

        void onGetTownSuccess(long areaId, List<TownResultDO.Model> list);

        void onGetTownFail(long areaId, String errorMsg);

        void onCreateAddressSuccess(ChooseHistoryAddressResultDO.Record record);

        /**
         * The name is used as it stands. This runs both on a network failure and when the server
         * replies without a model.
         */
        void onCreateAddresslFail(String errorMsg);
    }

    /**
     * Keeps no per-request state. Each method builds a fresh anonymous listener, so calls may
     * overlap and each result is reported on its own.
     */
    class Presenter {
        private Activity mActivity;
        private CreateOrderAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            // Each Presenter builds its own API component bound to the given Activity;
            // CreateOrderContract.Presenter builds a separate one.
            mAPIComponent = new CreateOrderAPIComponent(activity);
            this.mView = view;
        }

        /**
         * Fetches all receive addresses in one request, with no parent id. The view gets a list of
         * AllReceiveAddressResultDO.Province entries.
         */
        public void getAllReceiveAddress() {
            mAPIComponent.doRequestGetAllReceiveAddress(new RequestListener<AllReceiveAddressResultDO>() {
                @Override
                protected void onSuccess2(AllReceiveAddressResultDO allReceiveAddressResultDO) {
                    // A null or empty model goes to the fail callback with a fixed no-more-data
                    // message instead of an empty success. This rule holds for every lookup in
                    // this class, so the success callbacks only ever receive non-empty lists.
                    if (allReceiveAddressResultDO.getModel() != null && allReceiveAddressResultDO.getModel().size() > 0) {
                        mView.onGetAllReceiveAddressSuccess(allReceiveAddressResultDO.getModel());
                    } else {
                        mView.onGetAllReceiveAddressFail("没有更多数据");
                    }
                }

                // The server's error code is dropped; only its message reaches the view. The other
                // lookups do the same.
                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetAllReceiveAddressFail(errorMsg);
                }
            });
        }

        /**
         * Takes no id because provinces are the top level; the API component sends no parameter
         * map.
         */
        public void getProvinceList() {
            mAPIComponent.doRequestGetProvinceList(new RequestListener<ProvinceResultDO>() {
                @Override
                protected void onSuccess2(ProvinceResultDO provinceResultDO) {
                    if (provinceResultDO.getModel() != null && provinceResultDO.getModel().size() > 0) {
                        mView.onGetProvinceSuccess(provinceResultDO.getModel());
                    } else {
                        mView.onGetProvinceFail("没有更多数据");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetProvinceFail(errorMsg);
                }
            });
        }

        /**
         * The listener captures provinceId and passes it back in both outcomes. For example, a
         * request for province 11 ends in either onGetCitySuccess(11, cities) or onGetCityFail(11,
         * message).
         */
        public void getCityList(long provinceId) {
            mAPIComponent.doRequestGetCityList(provinceId, new RequestListener<CityResultDO>() {
                @Override
                protected void onSuccess2(CityResultDO cityResultDO) {
                    if (cityResultDO.getModel() != null && cityResultDO.getModel().size() > 0) {
                        mView.onGetCitySuccess(provinceId, cityResultDO.getModel());
                    } else {
                        mView.onGetCityFail(provinceId, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetCityFail(provinceId, errorMsg);
                }
            });
        }

        /**
         * Sent to the server under the key cityId and echoed back in both callbacks.
         */
        public void getAreaList(long cityId) {
            mAPIComponent.doRequestGetAreaList(cityId, new RequestListener<AreaResultDO>() {
                @Override
                protected void onSuccess2(AreaResultDO areaResultDO) {
                    if (areaResultDO.getModel() != null && areaResultDO.getModel().size() > 0) {
                        mView.onGetAreaSuccess(cityId, areaResultDO.getModel());
                    } else {
                        mView.onGetAreaFail(cityId, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetAreaFail(cityId, errorMsg);
                }
            });
        }

        /**
         * The area id is sent under the key countyId by doRequestGetTownList, while the callbacks
         * report it back as areaId.
         */
        public void getTownList(long areaId) {
            mAPIComponent.doRequestGetTownList(areaId, new RequestListener<TownResultDO>() {
                @Override
                protected void onSuccess2(TownResultDO townResultDO) {
                    if (townResultDO.getModel() != null && townResultDO.getModel().size() > 0) {
                        mView.onGetTownSuccess(areaId, townResultDO.getModel());
                    } else {
                        mView.onGetTownFail(areaId, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetTownFail(areaId, errorMsg);
                }
            });
        }

        /**
         * Unlike the lookups, creation shows the loading dialog before the request. Both outcomes
         * must hide it, or the dialog would stay on screen.
         */
        public void createAddress(CreateAddressRequestDO createAddressRequestDO) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestCreateAddress(createAddressRequestDO, new RequestListener<CreateAddressResultDO>() {
                @Override
                protected void onSuccess2(CreateAddressResultDO createAddressResultDO) {
                    // Hidden first, so the dialog is already gone when the view handles the
                    // result.
                    mView.hideLoadingDialog();
                    // Only a null model counts as failure here. Any non-null model is passed on as
                    // the new record with no further checks.
                    if (createAddressResultDO.getModel() == null) {
                        mView.onCreateAddresslFail("新增地址失败");
                    } else {
                        mView.onCreateAddressSuccess(createAddressResultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onCreateAddresslFail(errorMsg);
                }
            });
        }
    }
}
