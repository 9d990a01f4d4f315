/*
 * Wraps each PackingCarApiService call used for packing cars. Every public method sends one
 * request, runs it on the networkIO scheduler, observes on the mainThread scheduler, and
 * subscribes the caller's HttpSingleResult after binding it with bind(this). Methods return
 * nothing, so callers get data only through that callback. Both collaborators come in through the
 * injected constructor and are shared by all calls.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar;

import com.dalberel.almin.data.Repository;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.scheduler.SchedulersProvider;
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
import com.dorvorix.logistics.server.mvvm.common.network.apiservice.PackingCarApiService;

import java.util.List;

import javax.inject.Inject;

public class PackingCarRepository extends Repository {

    private PackingCarApiService packingCarApiService;
    /**
     * Supplies the networkIO and mainThread schedulers, which every method applies in the same
     * order.
     */
    private SchedulersProvider schedulersProvider;


    @Inject
    public PackingCarRepository(PackingCarApiService packingCarApiService,
                               SchedulersProvider schedulersProvider) {
        this.packingCarApiService = packingCarApiService;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * The car number goes unchanged to queryVehicle, and the callback receives the list of CarInfo
     * it emits.
     */
    public void searchCar(String carNo, HttpSingleResult<List<CarInfo>> result) {
        packingCarApiService.queryVehicle(carNo)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 保存装车单容器。
     *
     * @param carriageId   车型id
     * @param result
     */
    public void createPackingCarOrder(int carriageId, HttpSingleResult<PackingCarOrder> result) {
        // Sends the vehicle type id with a second argument fixed at 2 for every order created
        // here, and delivers the resulting PackingCarOrder to the callback.
        packingCarApiService.saveEntruckingOrder(carriageId, 2)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 查询装车单的装车和未装车订单数量。
     *
     * @param entruckingId
     * @param queryDays
     */
    public void queryPackingTaskTotalInfo(int entruckingId, int queryDays, HttpSingleResult<PackingOrderTotalCount> result) {
        // Passes the order id and day range straight through; the callback gets both counts
        // together as one PackingOrderTotalCount.
        packingCarApiService.queryTotalPackingCount(entruckingId, queryDays)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 装车操作。
     *
     * @param entruckingId 装车单id
     * @param packageNo    包裹单号
     */
    public void addPackageToPackingOrder(int entruckingId, String packageNo, HttpSingleResult<PackagePackingState> result) {
        // Adds one package, by number, to one order, by id; the callback receives that package's
        // resulting PackagePackingState.
        packingCarApiService.addPackageToPackingOrder(entruckingId, packageNo)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 检查包裹是否已绑车单。
     *
     * @param packageNo
     * @param result
     */
    public void checkPackageBinding(String packageNo, HttpSingleResult result) {
        // The callback is a raw HttpSingleResult, so the type it receives is not checked at
        // compile time and callers must cast whatever checkPackageBinding emits.
        packingCarApiService.checkPackageBinding(packageNo)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 取消包裹装车操作。
     *
     * @param entruckingId 装车单id
     * @param packageNo    包裹单号
     */
    public void cancelPackagePacking(int entruckingId, String packageNo, HttpSingleResult<PackagePackingState> result) {
        // Takes the same arguments as addPackageToPackingOrder but calls cancelEntruckingDetails,
        // and returns the package's state after the request.
        packingCarApiService.cancelEntruckingDetails(entruckingId, packageNo)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 查询待装车的装车单列表
     */
    public void getPackingCarTaskList(HttpSingleResult<List<PackingCarTask>> result) {
        // Takes no filter, so the callback gets whatever list queryWaitEntrucking emits.
        packingCarApiService.queryWaitEntrucking()
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 取消装车单操作。
     *
     * @param orderId
     * @param result
     */
    public void cancelPackingCarOrder(int orderId, HttpSingleResult<PackingCarTask> result) {
        // Cancels by order id and hands back a PackingCarTask rather than a plain status.
        packingCarApiService.cancelEntruckingOrder(orderId)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 确认（交车）装车单操作。
     *
     * @param orderId 装车单id
     */
    public void confirmEntruckingOrder(int orderId, HttpSingleResult<ConfirmPackCarResponse> result) {
        // Confirms the order by id; the callback receives a ConfirmPackCarResponse.
        packingCarApiService.confirmEntruckingOrder(orderId)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 查看包裹详情
     *
     * @param packageNo
     * @param result
     */
    public void getPackageDetail(String packageNo, HttpSingleResult<PackCarPackageDetail> result) {
        // Looks up one package by its number and delivers its PackCarPackageDetail.
        packingCarApiService.queryPackageDetail(packageNo)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 装车单打印清单
     *
     * @param orderId   装车单id
     * @param result
     */
    public void getPrintList(int orderId ,HttpSingleResult<List<PackCarPrintInfo>> result) {
        // Fetches the print entries for one order as a list of PackCarPrintInfo.
        packingCarApiService.queryPrintList(orderId)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }

    /**
     * 分页查询打包完成或未打包完成的包裹列表。
     *
     * @param entruckingId
     * @param queryDays
     */
    public void queryPackageList(int entruckingId, int queryDays, int page, boolean isComplete, int limit, HttpSingleResult<List<PackingCarStateListResponse.PackageState>> result) {
        // Builds the request body. isComplete true maps to type 1 and false to type 2, and page
        // and limit become the page's current and size, so page 3 with limit 20 sends current 3
        // and size 20.
        QueryPackageListRequset requset = new QueryPackageListRequset();
        requset.setEntruckingId(entruckingId);//装车单id
        requset.setQueryDays(queryDays);
        requset.setType(isComplete ? 1 : 2);

        QueryPackageListRequset.Page pageInfo = new QueryPackageListRequset.Page();
        pageInfo.setCurrent(page);
        pageInfo.setSize(limit);
        requset.setPage(pageInfo);

        // The map to getRecords runs before observeOn, so it happens on the networkIO scheduler.
        // The callback receives only the record list, not the whole response object.
        packingCarApiService.queryPackageList(requset)
                .map(PackingCarStateListResponse::getRecords)
                .subscribeOn(schedulersProvider.networkIO())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(result.bind(this));
    }
}
