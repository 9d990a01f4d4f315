/*
 * Backs a grid of picked images whose list ends with a shared "#add" tile while fewer than
 * PHOTOS_MAX_NUM real images are held. Tapping that tile opens AddImageDialog, whose camera and
 * gallery choices go to a client ImageChooserLisenter if one is set, or else to CameraComponent
 * and GalleryChooserComponent. The host activity must route its activity results into onAddPhoto
 * or the two specific handlers. These append the new images, keep the add tile rule and dismiss
 * the dialog. Tapping an image opens GalleryActivity with the real images only.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_grid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nanchen.compresshelper.CompressHelper;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.utils.CameraComponent;
import com.dorvorix.lib_dialog.utils.DisplayUtil;
import com.dorvorix.ui_image_chooser_card_2.utils.GalleryChooserComponent;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.v2.GridImageView;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageChooserGridAdapter extends BaseAdapter {

    public static final String ADAPTER_TAG = "ADAPTER_TAG";
    /**
     * Maximum number of real images, not counting the add tile; the constructor replaces the
     * default of 10.
     */
    public int PHOTOS_MAX_NUM = 10;
    private AddImageDialog mAddImageDialog;
    /**
     * One shared add tile; the list code finds and removes it with equals, contains and
     * remove(Object), while getView recognises it by its "#add" path.
     */
    public static final GridImageDO ADD_IMAGE_ICON = new GridImageDO("#add",true);

    private Activity mActivity;
    private List<GridImageDO> photos;
    private View.OnClickListener mAddImageListener;
    private int screenView;
    private CameraComponent mCameraComponent;
    /**
     * Kept so the inner AddImageListener can hand the outer adapter to OnAdapterTouchListener.
     */
    private ImageChooserGridAdapter mImageChooserGridAdapter = this;
    private ImageChooserLisenter mImageChooserLisenter;//使用ImageChooer的客户端实现onClickCamera()和onClickGallery(),才会用到此接口
    private String mFileProviderAuthorities;

    public ImageChooserGridAdapter(Activity mActivity, List<GridImageDO> photos, int PHOTOS_MAX_NUM, String providerAuthorities) {
        this.PHOTOS_MAX_NUM = PHOTOS_MAX_NUM;
        this.mActivity = mActivity;
        initData();
        // Appends the add tile to the caller's own list, which the adapter keeps and changes
        // later, so the caller sees every change. The tile is appended even if the list is already
        // full; the first tap on it then removes it.
        if (photos.isEmpty() || !photos.get(photos.size() - 1).equals(ADD_IMAGE_ICON)) {
            photos.add(ADD_IMAGE_ICON);
        }
        this.photos = photos;
        mAddImageListener = new AddImageListener();
        mFileProviderAuthorities = providerAuthorities;
        mCameraComponent = new CameraComponent(mActivity, mFileProviderAuthorities);
    }

    public ImageChooserGridAdapter(Activity mActivity, List<GridImageDO> photos, String providerAuthorities) {
        this(mActivity, photos, 10,providerAuthorities);
    }

    private void initData() {
        screenView = (int) DisplayUtil.getScreenWidth(mActivity);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public GridImageDO getItem(int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GridImageView mGridImageView;

        // Thumbnails are decoded to fit a 60dp square.
        int imageSize = DisplayUtil.dip2px(mActivity, 60);

        if (convertView == null) {
            mGridImageView = new GridImageView(mActivity);
            mGridImageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mGridImageView = (GridImageView) convertView;
        }

        GridImageDO gridImageDO = getItem(position);
        String path = gridImageDO.getPath();
        // Tiles are matched by path rather than by identity, so any item whose path is "#add" is
        // drawn as the add tile.
        if (path.equals("#add")) {
            // Status 1 marks the add tile, 2 an image not yet uploaded and 3 an uploaded one.
            mGridImageView.setStatus(1);
            mGridImageView.setOnClickListener(mAddImageListener);
        } else {
            if (!gridImageDO.isHasUpload()) {
                mGridImageView.setStatus(2);
            } else {
                mGridImageView.setStatus(3);
            }
            File file = new File(path);
            // The file is decoded again each time the view is bound; this class keeps no bitmap
            // cache.
            Bitmap bitmap = CompressHelper.getDefault(mActivity).compressToBitmap(file, imageSize, imageSize);
            mGridImageView.setImageBitmap(bitmap);
            mGridImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoViewer(position);
                }
            });
        }
        // Every tile gets the delete callback, the add tile included, and it removes whatever sits
        // at the bound position.
        mGridImageView.setOnDelListener(new GridImageView.OnDelListener() {
            @Override
            public void onClick(GridImageView view) {
                removePhoto(position);
            }
        });
        return mGridImageView;
    }


    private void openPhotoViewer(int position) {

        if (photos.size() < 1) {
            return;
        }

        List<GridImageDO> imageList = new ArrayList<>();
        GridImageDO end = photos.get(photos.size() - 1);
        // If the list is full and its last item is not the add tile, every item is a real image
        // and all are sent. Otherwise the last item is dropped as the add tile. For example, 3
        // images plus the tile sends 3, and 10 images with max 10 sends all 10.
        if (photos.size() >= PHOTOS_MAX_NUM && (end == null || end.getPath() == null || !end.getPath().equals("#add"))) {
            imageList.addAll(photos);
        } else {
            imageList.addAll(photos.subList(0, photos.size() - 1));
        }

        Intent i = new Intent(mActivity, GalleryActivity.class);
        i.putExtra("position", position);
        i.putExtra("imageList", (Serializable) imageList);
        mActivity.startActivity(i);
    }

    public void updatePhotos(List<GridImageDO> photoPaths) {
        photos.clear();
        photos.addAll(photoPaths);
        // The add tile is restored only when fewer than max images remain. With max 10, passing 10
        // images leaves no add tile.
        if (photos.size() < PHOTOS_MAX_NUM) {
            photos.add(ADD_IMAGE_ICON);
        }
        notifyDataSetChanged();
    }

    private void addPhoto(GridImageDO photoPath) {
        // Inserts before the last slot, which holds the add tile. With max 10 and 9 images plus
        // the tile, the size becomes 11; 11 - 1 = 10 ≥ 10, so the tile is removed, leaving 10
        // images.
        photos.add(photos.size() - 1, photoPath);
        if (photos.size() -1 >= PHOTOS_MAX_NUM) {
            photos.remove(ADD_IMAGE_ICON);
        }
        notifyDataSetChanged();
    }

    public void addPhotos(List<GridImageDO> photoPaths) {
        // Free slots equal max + 1 - size, because the add tile counts in the size. With max 10
        // and 7 images plus the tile, 3 are free. Picking 5 keeps the first 3, drops the tile and
        // appends them, giving 10. Picking 2 inserts them before the tile, giving 9 images plus
        // the tile.
        int number = PHOTOS_MAX_NUM + 1 - photos.size();
        if (photoPaths.size() >= number) {
            List<GridImageDO> imagePaths = photoPaths.subList(0, number);
            photos.remove(ADD_IMAGE_ICON);
            photos.addAll(imagePaths);
        } else {
            photos.addAll(photos.size() - 1, photoPaths);
        }
        notifyDataSetChanged();
    }

    public void removePhoto(int position) {
        photos.remove(position);
        // Removing any item frees a slot, so the add tile goes back at the end if it was missing.
        // Removing the tile's own position also brings it straight back.
        if (!photos.contains(ADD_IMAGE_ICON)) {
            photos.add(ADD_IMAGE_ICON);
        }
        notifyDataSetChanged();
    }

    /**
     * The same result goes to both the gallery handler and the camera handler, and each of them
     * dismisses the chooser dialog.
     */
    public void onAddPhoto(int requestCode, int resultCode, Intent data) {
        onAddPhotosFromGallery(requestCode, resultCode, data);
        onAddPhotoFromCamera(requestCode, resultCode);
    }

    /**
     * 相机拍照添加图片
     */
    public void onAddPhotoFromCamera(int requestCode, int resultCode) {
        mCameraComponent.onResultPhotoFromCamera(requestCode, resultCode, new CameraComponent.TakePhotoListener() {
            @Override
            public void onSuccess(String photoPath) {
                // A new camera photo is marked as not uploaded.
                ImageChooserGridAdapter.this.addPhoto(new GridImageDO(photoPath,false));
                File photoFile = new File(photoPath);
                syncAlbum(photoFile);
            }
        });
        // The dialog is closed after every result, whether or not a photo came back.
        closeImageChooserDialog();
    }

    /**
     * 拍照后同步存入系统相册
     */
    private void syncAlbum(File photoFile) {
        // On API 19 and above only the new file is scanned. Older versions get a media-mounted
        // broadcast for the whole external storage root.
        if (Build.VERSION.SDK_INT >= 19) {//4.4以上
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photoFile.getAbsoluteFile());
            mediaScanIntent.setData(contentUri);
            mActivity.sendBroadcast(mediaScanIntent);
        } else {//4.4以下
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intentBc.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            mActivity.sendBroadcast(intentBc);
        }
    }



    /**
     * 从图库添加图片
     */
    public void onAddPhotosFromGallery(int requestCode, int resultCode, Intent data) {
        GalleryChooserComponent.onResult(requestCode, resultCode, data, new GalleryChooserComponent.GalleryListener() {
            @Override
            public void onChoosePhotos(List<String> photoPathList) {
                // Each chosen path becomes a not-uploaded item before addPhotos trims the list to
                // the free slots.
                List<GridImageDO> gridImageList = new ArrayList<GridImageDO>();
                for(String photoPath:photoPathList){
                    gridImageList.add(new GridImageDO(photoPath,false));
                }
                ImageChooserGridAdapter.this.addPhotos(gridImageList);
            }
        });
        closeImageChooserDialog();
    }

    /**
     * 关闭拍照和从图库添加图片的提示框
     */
    public void closeImageChooserDialog() {
        if (mAddImageDialog != null) {
            mAddImageDialog.dismiss();
        }
    }

    /**
     * 当申请相机的打开权限成功后，可以打开系统相机进行拍照
     */
    public void onOpenCameraWhenPermissionGranted(final Activity activity) {
        mCameraComponent.onOpenCameraWhenPermissionGranted(activity);
    }

    /**
     * 点击添加按钮后让用户选择拍照还是从图库添加图片
     */
    private class AddImageListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The touch listener is told first, even when the list turns out to be full.
            if(mOnAdapterTouchListener!=null){
                mOnAdapterTouchListener.onAdapterTouched(mImageChooserGridAdapter);
            }
            // A full list plus the add tile means no slot is free, so the tile is hidden and no
            // dialog opens.
            if (photos.size() >= PHOTOS_MAX_NUM + 1) {
                photos.remove(ADD_IMAGE_ICON);
                notifyDataSetChanged();
                return;
            }
            // Example: with max 10 and 4 images plus the tile, the size is 5, so 10 - 5 + 1 = 6
            // more images may be added.
            final int maxNumThisTime = PHOTOS_MAX_NUM - photos.size() + 1;//计算还可以添加多少个图片
            // The dialog is stored so that closeImageChooserDialog can dismiss it once a camera or
            // gallery result arrives.
            mAddImageDialog = new AddImageDialog(mActivity, maxNumThisTime, new AddImageDialog.AddImageDialogListener() {
                @Override
                public void onClickCamera() {
                    // A client listener replaces the built-in camera and gallery handling
                    // completely; it gets the adapter's CameraComponent to open the camera itself.
                    if(mImageChooserLisenter!=null){//说明用户实现了此接口
                        mImageChooserLisenter.onClickCamera(mCameraComponent);
                    }else{
                        mCameraComponent.toOpenCamera();
                    }
                }

                @Override
                public void onClickGallery(int maxNumThisTime, int mode, int galleryToken) {
                    if(mImageChooserLisenter!=null){//说明用户实现了此接口
                        mImageChooserLisenter.onClickGallery(mActivity,maxNumThisTime,mode,galleryToken);
                    }else{
                        // Without a client listener, the gallery opens directly with the remaining
                        // count and the dialog's token; mode is not used on this path.
                        GalleryChooserComponent.openImageChooserGallery(mActivity, maxNumThisTime, galleryToken);
                    }

                }
            });
            mAddImageDialog.show();
        }
    }

    /**
     * 使用ImageChooer的客户端实现onClickCamera()和onClickGallery(),才会用到此接口
     */
    public interface ImageChooserLisenter {

        /**
         * 拍照响应事件
         *
         * @param mCameraComponent 调用拍照的方法
         */
        public void onClickCamera(CameraComponent mCameraComponent);

        /**
         * 图库添加图片事件
         */
        public void onClickGallery(Activity activity, int maxNumThisTime, int mode, int galleryToken);
    }

    /**
     * Set this before the add tile is tapped to take over the camera and gallery actions.
     */
    public void setImageChooserLisenter(ImageChooserLisenter mImageChooserLisenter) {
        this.mImageChooserLisenter = mImageChooserLisenter;
    }

    /**
     * 接收点击添加按钮时的触摸事件
     */
    public interface OnAdapterTouchListener{

        public void onAdapterTouched(ImageChooserGridAdapter mImageChooserGridAdapter);

    }

    private OnAdapterTouchListener mOnAdapterTouchListener;

    public void setOnAdapterTouchListener(OnAdapterTouchListener mOnAdapterTouchListener) {
        this.mOnAdapterTouchListener = mOnAdapterTouchListener;
    }


}
