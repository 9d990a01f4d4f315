/*
 * Shows a 151dp-high dialog with camera, gallery and cancel buttons and forwards camera and
 * gallery taps to the listener given at construction. Cancel and touches outside the dialog close
 * it. Camera and gallery taps do not close it here, so the caller must dismiss it. maxNumThisTime
 * is passed unchanged to the gallery callback.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_grid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.lib_dialog.base_dialog_hai.CommonPageDialog;
import com.dorvorix.ui_image_chooser_card_2.R;
import com.dorvorix.lib_dialog.utils.DisplayUtil;

/**
 * 展示一个图库，拍照，取消的弹框
 */
public class AddImageDialog extends CommonPageDialog {

    private AddImageDialogListener mAddImageDialogListener;
    private TextView tvBtnImageChooserCamera;
    private TextView tvBtnImageChooserGallery;
    private TextView tvBtnCancle;
    /**
     * How many more images may be picked this time, as worked out by the caller.
     */
    private int maxNumThisTime;

    public AddImageDialog(Activity activity, int maxNumThisTime, AddImageDialogListener mAddImageDialogListener) {
        super(activity);
        this.maxNumThisTime = maxNumThisTime;//本次允许添加的图片数量，有数量限制的时候做判断
        this.mAddImageDialogListener = mAddImageDialogListener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getHeight() {
        // The base dialog asks for its height in pixels, so 151dp is converted for the current
        // screen density.
        return DisplayUtil.dip2px(activity, 151);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_image_chooser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBtnImageChooserCamera = findViewById(R.id.tv_btn_image_chooser_camera);
        tvBtnImageChooserGallery = findViewById(R.id.tv_btn_image_chooser_gallery);
        tvBtnCancle = findViewById(R.id.tv_btn_cancle);
        tvBtnImageChooserCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, camera and gallery taps do nothing.
                if (mAddImageDialogListener != null) {
                    mAddImageDialogListener.onClickCamera();
                }
            }
        });
        tvBtnImageChooserGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAddImageDialogListener != null) {
                    // Passes the constructor's remaining count with a fixed mode of 10 and token
                    // of 273; the adapter passes the token on to the gallery opener.
                    mAddImageDialogListener.onClickGallery(maxNumThisTime,10,273);
                }
            }
        });
        tvBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 添加图片组件的自定义事件，包括点击拍照和从图库添加图片
     */
    public interface AddImageDialogListener {
        void onClickCamera();

        /**
         * mode and galleryToken come from the fixed values passed by the gallery button.
         */
        void onClickGallery(int maxNumThisTime, int mode, int galleryToken);
    }

}
