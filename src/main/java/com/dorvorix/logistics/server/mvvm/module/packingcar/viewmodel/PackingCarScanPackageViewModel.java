/*
 * Drives the package-scanning step of a packing-car order. It adds scanned packages to the order,
 * optionally after a binding check, and it can cancel them. After each change it reloads the order
 * totals, and it can confirm the order, turning the returned print data into a
 * PackCarOrderDataHolder. Results reach the screen through four LiveData fields plus the inherited
 * toast. The id and days passed to add or cancel are reused to reload the totals.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.ConfirmPackCarResponse;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.EnturckingPrintDetailDTOSBean;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPrintInfo;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackagePackingState;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingOrderTotalCount;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PackingCarScanPackageViewModel extends AbstractBtlViewModel {

    /**
     * Business error code from the binding check that sends the error message to
     * mCheckPackageBinding instead of the toast.
     */
    private static final int NOT_BIND_DRIVER = 551;

    private PackingCarRepository mRepository;
    private MutableLiveData<PackingOrderTotalCount> mTotalCount = new MutableLiveData<>();
    /**
     * Carries the server message of a binding failure with code NOT_BIND_DRIVER, so the screen can
     * handle it apart from ordinary errors.
     */
    private MutableLiveData<String> mCheckPackageBinding = new MutableLiveData<>();
    /**
     * Written by both add and cancel, so it holds the state from whichever call finished last.
     */
    private MutableLiveData<PackagePackingState> mPakPackingState = new MutableLiveData<>();
    private MutableLiveData<PackCarOrderDataHolder> mConfirmPackCarResult = new MutableLiveData<>();

    @Inject
    public PackingCarScanPackageViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    public void getPackingTaskTotalInfo(int id, int days) {
        showSpinner();
        mRepository.queryPackingTaskTotalInfo(id, days, new HttpSingleResult<PackingOrderTotalCount>() {
            @Override
            public void onSuccess(PackingOrderTotalCount data, String msg) {
                mTotalCount.setValue(data);
            }

            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    public void addPackage(int id, String result, boolean checkBinding, int days) {
        // TextUtils.isEmpty also catches null. The method returns before showSpinner, so no
        // request is made and the spinner is never touched.
        if(TextUtils.isEmpty(result)) {
            mToast.setValue(new Event<>("不能为空"));
            return;
        }
        showSpinner();
        // With checkBinding set, the add runs only after the check succeeds. The spinner shown
        // above stays up across both requests and is hidden by the add's onFinal.
        if (checkBinding) {
            // This raw callback does not override onFinal, so the error path below must hide the
            // spinner itself.
            mRepository.checkPackageBinding(result, new HttpSingleResult() {
                @Override
                public void onSuccess(Object data, String msg) {
                    addPackageToPackingOrder(id, result, days);
                }

                @Override
                public void onError(RetrofitException e) {
                    hideSpinner();
                    // Only a business-kind error with code 551 goes to mCheckPackageBinding. Any
                    // other error, including business errors with other codes, goes to the toast.
                    if (e.isBusinessKind() &&
                            e.getCode() == NOT_BIND_DRIVER) {
                        mCheckPackageBinding.setValue(e.getLocalizedMessage());
                    } else {
                        mToast.setValue(new Event<>(e.getLocalizedMessage()));
                    }
                }
            });
        } else {
            addPackageToPackingOrder(id, result, days);
        }
    }

    /**
     * Second step of addPackage. It does not show the spinner because addPackage already has.
     */
    private void addPackageToPackingOrder(int id, String result, int days) {
        mRepository.addPackageToPackingOrder(id, result, new HttpSingleResult<PackagePackingState>() {
            @Override
            public void onSuccess(PackagePackingState data, String msg) {
                // On success the new state is published first, then the toast. Then the totals are
                // requested again, and that request shows the spinner once more.
                mPakPackingState.setValue(data);
                mToast.setValue(new Event<>("添加成功"));
                // 刷新统计数据
                getPackingTaskTotalInfo(id, days);
            }

            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    /**
     * Unlike addPackage, this has no empty-input guard and no binding check, so result goes to the
     * repository as is.
     */
    public void cancelPackagePacking(int id, String result, int days) {
        showSpinner();
        mRepository.cancelPackagePacking(id, result, new HttpSingleResult<PackagePackingState>() {
            @Override
            public void onSuccess(PackagePackingState data, String msg) {
                mPakPackingState.setValue(data);
                mToast.setValue(new Event<>("取消成功"));
                // 刷新统计数据
                getPackingTaskTotalInfo(id, days);
            }

            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    /**
     * On success, the order number, plate number and carrier name from the print DTO go into a new
     * holder, which is sent to mConfirmPackCarResult. The totals are not refreshed here.
     */
    public void confirmPackingCar(int id) {
        showSpinner();
        mRepository.confirmEntruckingOrder(id, new HttpSingleResult<ConfirmPackCarResponse>() {
            @Override
            public void onSuccess(ConfirmPackCarResponse data, String msg) {
                final PackCarPrintInfo dto = data.getEntruckingPrintDTO();
                PackCarOrderDataHolder holder = new PackCarOrderDataHolder();
                holder.setOrderId(dto.getEntruckingNo());
                holder.setCarNo(dto.getPlateNo());
                holder.setCarrier(dto.getCarrierName());
                // TODO: 还没有返回司机信息
                holder.setDriver("");
                // Parts are copied only when the detail list is non-null and non-empty. Otherwise
                // setParts is never called. Example: details (num 3, name A) and (num 1, name B)
                // give two parts in that order.
                if(dto.getEnturckingPrintDetailDTOS() != null
                    && dto.getEnturckingPrintDetailDTOS().size() > 0) {
                    final List<PackCarOrderDataHolder.Part> parts = new ArrayList<>(dto.getEnturckingPrintDetailDTOS().size());
                    for (EnturckingPrintDetailDTOSBean detailDTO : dto.getEnturckingPrintDetailDTOS()) {
                        PackCarOrderDataHolder.Part part = new PackCarOrderDataHolder.Part();
                        part.setCount(detailDTO.getNum());
                        part.setName(detailDTO.getName());
                        parts.add(part);
                    }
                    holder.setParts(parts);
                }
                mConfirmPackCarResult.setValue(holder);
            }

            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    /**
     * Each getter returns its holder as read-only LiveData, so values are set only inside this
     * class.
     */
    public LiveData<PackingOrderTotalCount> getTotalCount() {
        return mTotalCount;
    }

    public LiveData<String> getCheckPackageBinding() {
        return mCheckPackageBinding;
    }

    public LiveData<PackagePackingState> getPakPackingState() {
        return mPakPackingState;
    }

    public LiveData<PackCarOrderDataHolder> getConfirmPackCarResult() {
        return mConfirmPackCarResult;
    }
}
