/*
 * Wraps the reverse-order HTTP endpoints. Each method builds a parameter map or request body and
 * hands it, with the caller's listener, to the inherited mCommonHttpUtil. Lookups use GET; address
 * creation, the bank list and order confirmation use POST. Region lookups come in two families: a
 * separate endpoint per level, and one typed endpoint driven by getAddressWithType. The class
 * keeps no request state of its own, so one instance serves any number of calls.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_order;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateAddressRequestDO;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateOrderRequestDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderAPIComponent extends BaseAPIComponent {

    /**
     * Level codes sent as the type parameter of getAddressWithType. Province is the root level and
     * the only one sent without a parentId.
     */
    private static final int RECEIVE_ADDRESS_TYPE_PROVINCE = 1;
    private static final int RECEIVE_ADDRESS_TYPE_CITY = 2;
    private static final int RECEIVE_ADDRESS_TYPE_COUNTRY = 3;
    private static final int RECEIVE_ADDRESS_TYPE_TOWN = 4;

    public CreateOrderAPIComponent(Activity activity) {
        super(activity);
    }

    /**
     * The only caller here of the restful-style GET; its single parameter is the pre-order id.
     */
    public void doRequestGetPreOrderDetail(long id, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("id", id);

        mCommonHttpUtil.doGetRequestWithRestfulStyle(SpApiInfo.PO_GET_DETAIL, params, commonRequestListener);
    }

    /**
     * An empty or null reservationNo is left out of the map, so the query is not filtered by it.
     * state, size and current are always sent, even when zero.
     */
    public void doRequestGetPreOrderList(String reservationNo, int state, int size, int current, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(reservationNo)) {
            params.put("reservationNo", reservationNo);
        }
        params.put("state", state);
        params.put("size", size);
        params.put("current", current);
        mCommonHttpUtil.doGetRequest(SpApiInfo.PO_GET_LIST, params, commonRequestListener);
    }

    /**
     * phone is optional in the same way, while type, size and current are always included.
     */
    public void doRequestGetHistoryAddress(int type, String phone, int size, int current, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("type", type);
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        params.put("size", size);
        params.put("current", current);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_HISTORY_ADDRESS, params, commonRequestListener);
    }

    /**
     * Always sends the fixed type value 3; callers cannot choose another.
     */
    public void doRequestGetAllReceiveAddress(CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("type", 3);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_ALL_RECEIVE_LIST, params, commonRequestListener);
    }

    /**
     * Takes no parameters, so null is passed in place of a map.
     */
    public void doRequestGetProvinceList(CommonRequestListener commonRequestListener) {
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_PROVINCE_LIST, null, commonRequestListener);
    }
    public void doRequestGetCityList(long provinceId, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("provinceId", provinceId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_CITY_LIST, params, commonRequestListener);
    }

    public void doRequestGetAreaList(long cityId, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("cityId", cityId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_AREA_LIST, params, commonRequestListener);
    }

    /**
     * The id goes out under the key countyId; CreateAddressContract passes its area id here.
     */
    public void doRequestGetTownList(long countyId, CommonRequestListener commonRequestListener) {
        Map<String, Object> params = new HashMap();
        params.put("countyId", countyId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_TOWN_LIST, params, commonRequestListener);
    }

    /**
     * The request object is posted as the body just as the caller built it; nothing is checked in
     * this layer.
     */
    public void doRequestCreateAddress(CreateAddressRequestDO createAddressRequestDO, CommonRequestListener commonRequestListener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.CO_CREATE_ADDRESS, createAddressRequestDO, commonRequestListener);
    }

    /**
     * The body is a raw List with one fixed element, 2, not a parameter map like the GET calls.
     */
    public void doRequestGetBankList(CommonRequestListener commonRequestListener) {
        List list = new ArrayList();
        list.add(2);
        mCommonHttpUtil.doPostRequest(SpApiInfo.CO_GET_BANK_LIST, list, commonRequestListener);
    }

    public void doRequestConfirmCreateOrder(CreateOrderRequestDO createOrderRequestDO, CommonRequestListener commonRequestListener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.CO_CONFIRM_CREATE_ORDER, createOrderRequestDO, commonRequestListener);
    }

    /**
     * With type 2 and id 5, the map holds parentId 5 and type 2. With type 1, the id is ignored
     * and only type 1 is sent, which is why getReceiveProvinceList can pass 0.
     */
    public void getAddressWithType(int type, int id, CommonRequestListener commonRequestListener) {
        Map<String, Object> param = new HashMap();
        if (type != RECEIVE_ADDRESS_TYPE_PROVINCE) {
            param.put("parentId", id);
        }
        param.put("type", type);
        mCommonHttpUtil.doGetRequest(SpApiInfo.CO_GET_RECEIVE_ADDRESS, param, commonRequestListener);
    }

    /**
     * These four wrappers each fix one level constant and forward the parent id unchanged.
     */
    public void getReceiveProvinceList(CommonRequestListener commonRequestListener) {
        getAddressWithType(RECEIVE_ADDRESS_TYPE_PROVINCE, 0, commonRequestListener);
    }

    public void getReceiveCityList(int proviceId, CommonRequestListener commonRequestListener) {
        getAddressWithType(RECEIVE_ADDRESS_TYPE_CITY, proviceId, commonRequestListener);
    }

    public void getReceiveCountryList(int cityId, CommonRequestListener commonRequestListener) {
        getAddressWithType(RECEIVE_ADDRESS_TYPE_COUNTRY, cityId, commonRequestListener);
    }

    public void getReceiveTownList(int countryId, CommonRequestListener commonRequestListener) {
        getAddressWithType(RECEIVE_ADDRESS_TYPE_TOWN, countryId, commonRequestListener);
    }

}
