/*
 * Declares the Retrofit endpoints for loading packages onto vehicles. Each call returns an RxJava
 * Single that emits one parsed response or an error. Vehicles are searched by number, an order is
 * saved for a plateId and type, and most later calls take an entruckingId to count, add, remove,
 * confirm or cancel. The paths start with a slash, so Retrofit resolves them from the host root
 * and drops any path in the base URL.
 */
package com.dorvorix.logistics.server.mvvm.common.network.apiservice;

import com.dorvorix.logistics.server.mvvm.common.data.model.request.QueryPackageListRequset;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.CarInfo;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.ConfirmPackCarResponse;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPackageDetail;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPrintInfo;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackagePackingState;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarOrder;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarStateListResponse;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarTask;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingOrderTotalCount;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackingCarApiService {

    /**
     * 获取待装车任务列表
     */
    @GET("/entrucking/queryWaitEntrucking.do")
    Single<List<PackingCarTask>> queryWaitEntrucking();

    /**
     * The search keyword is sent as the number query parameter.
     */
    @GET("/entrucking/queryVehicle.do")
    Single<List<CarInfo>> queryVehicle(@Query("number") String queryKeyword);


    @GET("/entrucking/saveEntruckingOrder.do")
    Single<PackingCarOrder> saveEntruckingOrder(@Query("plateId") int plateId, @Query("type") int type);

    @GET("/entrucking/queryStatic.do")
    Single<PackingOrderTotalCount> queryTotalPackingCount(@Query("entruckingId") int entruckingId, @Query("queryDay") int queryDay);

    /**
     * The response is emitted as a plain String rather than a model object.
     */
    @GET("/entrucking/checkPackageBinding.do")
    Single<String> checkPackageBinding(@Query("packageNo") String packageNo);

    @GET("/entrucking/queryPackage.do")
    Single<PackCarPackageDetail> queryPackageDetail(@Query("packageNo") String packageNo);

    /**
     * The package number goes in the number parameter here, not packageNo as in the check and
     * detail queries.
     */
    @GET("/entrucking/addEntruckingDetails.do")
    Single<PackagePackingState> addPackageToPackingOrder(@Query("entruckingId") int entruckingId, @Query("number") String packageNo);

    /**
     * Takes the same parameters as addPackageToPackingOrder and returns the same state type, so
     * callers can handle both results alike.
     */
    @GET("/entrucking/cancelEntruckingDetails.do")
    Single<PackagePackingState> cancelEntruckingDetails(@Query("entruckingId") int entruckingId, @Query("number") String packageNo);

    /**
     * The only POST in this interface: the request object is serialized into the body by the
     * configured converter instead of being sent as query parameters.
     */
    @POST("/entrucking/queryPackageList.do")
    Single<PackingCarStateListResponse> queryPackageList(@Body QueryPackageListRequset requset);

    @GET("/entrucking/confirmEntruckingOrder.do")
    Single<ConfirmPackCarResponse> confirmEntruckingOrder(@Query("entruckingId") int entruckingId);

    @GET("/entrucking/cancelEntruckingOrder.do")
    Single<PackingCarTask> cancelEntruckingOrder(@Query("entruckingId") int entruckingId);

    /**
     * Takes queryDay like queryTotalPackingCount but no entruckingId, so the list is not limited
     * to one order.
     */
    @GET("/entrucking/queryPrintList.do")
    Single<List<PackCarPrintInfo>> queryPrintList(@Query("queryDay") int queryDay);
}
