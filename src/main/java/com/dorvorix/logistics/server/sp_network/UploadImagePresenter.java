/*
 * Uploads a list of chosen images one at a time and reports progress to an
 * IUploadImageResultListener. uploadImage starts a chain: startUploadImage finds the first image
 * not yet uploaded, and uploadImageToServer compresses it, Base64-encodes it and posts it through
 * mAPIComponent. Each server success marks that GridImageDO as uploaded and calls startUploadImage
 * again, so the list is rescanned until nothing is left and onAllImageUploadSuccess fires. A
 * failure stops the chain. Because the uploaded flags stay on the list items, calling uploadImage
 * again with the same list resends only the images still pending.
 */
package com.dorvorix.logistics.server.sp_network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.nanchen.compresshelper.CompressHelper;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageRequestDO;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.List;

/**
 * The subclass must assign mAPIComponent before uploadImage or destroy is called, because both use
 * it without a null check.
 */
public abstract class UploadImagePresenter<View extends IBaseView, ApiComponent extends BaseAPIComponent> {

    protected View mView;
    private Activity mActivity;
    protected ApiComponent mAPIComponent;

    public UploadImagePresenter(View mView, Activity mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;
    }

    /**
     * 上传图片
     * @param list 需要上传的照片列表
     * @param bizId 业务id
     * @param bizType 业务类型
     * @param minImageNum 最小上传图片张数
     * @param listener 上传监听事件
     */
    public void uploadImage(List<GridImageDO> list, long bizId, int bizType, int minImageNum, IUploadImageResultListener listener) {
        // Validation runs on every step of the chain, but the list size does not change, so it
        // gives the same answer each time.
        startUploadImage(list, bizId, bizType, minImageNum, listener);
    }

    /**
     * 全部图片上传完成后由页面调用，子类按需覆盖
     */
    public void onAllImageUploadDone() {
    }

    /**
     * 页面销毁时取消该Presenter发出的请求
     */
    public void destroy() {
        mAPIComponent.destroy();
    }

    // 逐张上传尚未上传的图片，全部上传完成后回调 onAllImageUploadSuccess
    private void startUploadImage(List<GridImageDO> list, long bizId, int bizType, int minImageNum, IUploadImageResultListener listener) {
        // A null or empty list counts as finished. The loading dialog is hidden and the listener
        // receives the same list, which may be null.
        if(list==null || list.size()<=0) {
            mView.hideLoadingDialog();
            if(listener!=null) {
                listener.onAllImageUploadSuccess(list);
            }
            return;
        }else if(list.size()<minImageNum) {
            listener.onSingleImageUploadFail("上传的图片须大于"+minImageNum+"张");
            return;
        }
        // Only the first item that is non-null and not yet uploaded is sent, then the method
        // returns. The next item is handled from the success callback, so requests never overlap.
        // Null items are skipped.
        for (GridImageDO gido : list) {
            mView.showLoadingDialog();
            if(gido!=null && !gido.isHasUpload()) {
                uploadImageToServer(list, gido, bizId, bizType, minImageNum, listener);
                return;
            }
        }
        // This is reached when every non-null item already has its uploaded flag set.
        mView.hideLoadingDialog();
        if(listener!=null) {
            listener.onAllImageUploadSuccess(list);
        }
    }

    private void uploadImageToServer(List<GridImageDO> uploadImageList, GridImageDO gridImageDO, long bizId, int bizType, int minImageNum, IUploadImageResultListener uploadImageResultListener) {
        // A null bitmap, which can come from an unreadable path, takes the else branch and reports
        // the image-processing failure instead of sending a request.
        Bitmap albumBitmap = CompressHelper.getDefault(mActivity).compressToBitmap(gridImageDO.getPath());
        if (albumBitmap != null) {
            mView.showLoadingDialog();
            byte[] bytes = BitmapUtil.bitmapToBytes(albumBitmap);
            if (bytes == null) {
                mView.hideLoadingDialog();
                if(uploadImageResultListener!=null) {
                    uploadImageResultListener.onSingleImageUploadFail("图片处理失败");
                }
                return;
            }
            CommonUploadImageRequestDO cuirdo = new CommonUploadImageRequestDO();
            // Base64.DEFAULT is Android's mode that wraps lines. The server receives the encoded
            // text in the file field, together with the business id and type.
            String file = Base64.encodeToString(bytes, Base64.DEFAULT);
            cuirdo.setFile(file);
            cuirdo.setBizId(bizId);
            cuirdo.setBizType(bizType);

            mAPIComponent.doRequestUploadImage(cuirdo, new RequestListener<CommonUploadImageResultDO>() {
                @Override
                protected void onSuccess2(CommonUploadImageResultDO resultDO) {
                    // The image is marked uploaded before the response data is checked. When data
                    // is null, the item still counts as done but keeps no upload id or URL.
                    gridImageDO.setHasUpload(true);
                    if(resultDO.getData()!=null) {
                        gridImageDO.setUploadId(resultDO.getData().getId());
                        gridImageDO.setUploadUrl(resultDO.getData().getUrl());
                    }
                    if(uploadImageResultListener!=null) {
                        uploadImageResultListener.onSingleImageUploadSuccess(gridImageDO, resultDO.getData());
                    }
                    // Re-entering the scan here is what moves the chain to the next pending image.
                    startUploadImage(uploadImageList, bizId, bizType, minImageNum, uploadImageResultListener);
                }

                @Override
                protected void onFail(int errorCode, String errorTips) {
                    if(uploadImageResultListener!=null) {
                        uploadImageResultListener.onSingleImageUploadFail(errorTips);
                    }
                }
            });

        } else {
            mView.hideLoadingDialog();
            if(uploadImageResultListener!=null) {
                uploadImageResultListener.onSingleImageUploadFail("图片处理失败");
            }
        }
    }
}
