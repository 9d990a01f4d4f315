/*
 * Exercises the photo grid on each part of the first self-pick package: camera capture, gallery
 * picks, the full-screen viewer, the per-part limit and upload on confirm. DeviceMediaStore is
 * registered under the media authority before each test and serves the paths in its static list.
 * devicePicture must therefore run before the gallery opens for a picture to appear there. A
 * capture is simulated by writing a JPEG to the output uri from the capture intent and answering
 * RESULT_OK. The gallery activity is built from the intent the detail started, and its result is
 * handed back by hand.
 */
package com.dorvorix.logistics.server.photos;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.self_pick.SelfPickTestSupport;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.v2.GridImageView;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos on the self-pick package detail: taking one with the camera, picking from the gallery,
 * viewing them full screen and uploading them to the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PhotosTest extends SelfPickTestSupport {

    /** A stand-in for the device's media provider: lists the pictures the test put on the device. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * This static list is the only data query reads. setUpDevice clears it, so pictures do not
         * carry over between tests.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns all listed paths as JPEG rows, whatever the selection or sort.
            // Only the DATA and MIME_TYPE columns exist.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (String path : pictures) {
                cursor.addRow(new Object[]{path, "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes do nothing here: insert gives null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpDevice() throws Exception {
        installCamera();
        // The list is cleared before the provider is registered, so its first query sees only this
        // test's pictures.
        DeviceMediaStore.pictures.clear();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    private static Bitmap picture(int color) {
        // At 1200x900 the picture is far larger than a grid cell, which lets the thumbnail test
        // check that it was scaled down.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A picture already on the device, known to its media store. */
    private String devicePicture(String name, int color) throws Exception {
        // Saved under the public Pictures directory, and the path is added to the provider's list.
        // The returned path is what a grid item should hold after a pick.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceMediaStore.pictures.add(file.getPath());
        return file.getPath();
    }

    /** Taps the part's "#add" cell and chooses in the dialog. */
    private ShadowActivity.IntentForResult addPhoto(Activity detail, int part, int choice) {
        GridView grid = photoGrid(detail, part);
        // The last child is the add cell while the part is below its limit, because shown pictures
        // come before it.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Depending on the choice and on camera permission, the activity started for result is the
        // capture, the gallery or a permission request.
        return shadowOf(detail).getNextStartedActivityForResult();
    }

    /** Takes a photo: the camera app writes the picture to the uri it was given and answers OK. */
    private void takePhoto(Activity detail, int part, int color) throws Exception {
        ShadowActivity.IntentForResult capture = addPhoto(detail, part, R.id.tv_btn_image_chooser_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to EXTRA_OUTPUT before RESULT_OK, so the file exists when the
        // detail handles the result.
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(detail).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
    }

    /** Picks pictures (by their place in the list) in the gallery and returns its answer to the detail. */
    private Activity pickFromGallery(Activity detail, int part, int... picks) {
        ShadowActivity.IntentForResult open = addPhoto(detail, part, R.id.tv_btn_image_chooser_gallery);
        // The gallery is built with the exact intent the detail started, so any extras the detail
        // put there reach it.
        Activity gallery = Robolectric.buildActivity(com.tangxiaolv.telegramgallery.GalleryActivity.class, open.intent).setup().get();
        ListView list = find(gallery.getWindow().getDecorView(), ListView.class);
        for (int pick : picks) {
            // Rows are clicked by their position, which is also passed as the id.
            list.performItemClick(list.getChildAt(pick), pick, pick);
        }
        // The first Button found in the gallery's view tree is pressed as its confirm.
        find(gallery.getWindow().getDecorView(), Button.class).performClick();
        // The gallery's own result code and intent go to the detail as if it had finished
        // normally.
        shadowOf(detail).receiveResult(open.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(getMainLooper()).idle();
        return gallery;
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GridImageView cell(Activity detail, int part, int index) {
        return (GridImageView) photoGrid(detail, part).getChildAt(index);
    }

    /**
     * Unlike cell, which is the shown view, this is the adapter item behind it, carrying the path
     * and the upload flag.
     */
    private static GridImageDO photo(Activity detail, int part, int index) {
        return (GridImageDO) photoGrid(detail, part).getAdapter().getItem(index);
    }

    /**
     * A fresh part grid has only the add cell. After one photo, the picture takes index 0 and the
     * add cell moves to index 1.
     */
    @Test
    public void takePhotoShowsItInThePartsGridAndDeleteRemovesIt() throws Exception {
        Activity detail = openFirstPackage();
        assertEquals(1, photoGrid(detail, 0).getChildCount());
        assertEquals(GridImageView.STATUS_ADD_IMAGE, cell(detail, 0, 0).getStatus());

        takePhoto(detail, 0, Color.RED);

        assertEquals(2, photoGrid(detail, 0).getChildCount());
        assertEquals(GridImageView.STATUS_SHOW_IMAGE, cell(detail, 0, 0).getStatus());
        ImageView shown = cell(detail, 0, 0).findViewById(R.id.iv_image_grid);
        // The grid shows a 60-pixel-wide thumbnail, not the 1200-pixel original.
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertTrue(new File(photo(detail, 0, 0).getPath()).length() > 0);
        // The taken photo is a non-empty file under DCIM/Camera, and the chooser dialog has
        // closed.
        assertTrue(photo(detail, 0, 0).getPath().contains("/DCIM/Camera/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Deleting returns the grid to its single add cell, whose item path is #add.
        cell(detail, 0, 0).findViewById(R.id.iv_image_grid_del).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, photoGrid(detail, 0).getChildCount());
        assertEquals("#add", photo(detail, 0, 0).getPath());
    }

    /**
     * Part 1's grid receives the one picked picture and keeps its device path.
     */
    @Test
    public void pickFromGalleryShowsThePickedPicture() throws Exception {
        String path = devicePicture("shelf.jpg", Color.BLUE);
        Activity detail = openFirstPackage();

        Activity gallery = pickFromGallery(detail, 1, 0);

        assertTrue(screenText(gallery.getWindow().getDecorView()).contains("shelf.jpg"));
        assertEquals(2, photoGrid(detail, 1).getChildCount());
        assertEquals(path, photo(detail, 1, 0).getPath());
        assertEquals(GridImageView.STATUS_SHOW_IMAGE, cell(detail, 1, 0).getStatus());
    }

    /**
     * Part 0 holds a photo and a pick. Tapping index 1 starts the viewer with both images, opened
     * on the second: the index reads 2/2 and pager item 1 is current.
     */
    @Test
    public void tappingAPhotoOpensTheViewerAtThatPhoto() throws Exception {
        devicePicture("box.jpg", Color.GREEN);
        Activity detail = openFirstPackage();
        takePhoto(detail, 0, Color.RED);
        pickFromGallery(detail, 0, 0);

        cell(detail, 0, 1).performClick();

        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), view.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(GalleryActivity.class, view).setup().get();
        assertEquals("2/2", text(viewer, R.id.tv_image_gallery_index));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_image_gallery)).getCurrentItem());
        // The images travel to the viewer in the imageList extra.
        assertEquals(2, ((List<?>) view.getSerializableExtra("imageList")).size());
    }

    /**
     * Parts 0 and 1 get one photo each. Pick-all and confirm upload them, and the detail finishes
     * with RESULT_OK.
     */
    @Test
    public void confirmUploadsEachPartsPhotosAndTheServerServesThem() throws Exception {
        devicePicture("label.jpg", Color.YELLOW);
        Activity detail = openFirstPackage();
        takePhoto(detail, 0, Color.RED);
        pickFromGallery(detail, 1, 0);

        detail.findViewById(R.id.pick_all_ib).performClick();
        detail.findViewById(R.id.confirm_btn).performClick();
        waitFor(detail::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        List<JsonObject> pictures = server.getStore().all("uploadPictures");
        assertEquals(2, pictures.size());
        // Upload records follow part order: bizId 7001 then 7002, with bizType 250. The uploaded
        // item is then flagged isHasUpload.
        assertEquals(7001, pictures.get(0).get("bizId").getAsInt());
        assertEquals(7002, pictures.get(1).get("bizId").getAsInt());
        assertEquals(250, pictures.get(1).get("bizType").getAsInt());
        assertTrue(photo(detail, 0, 0).isHasUpload());

        // Fetching the stored url over HTTP returns 200 and a JPEG that decodes, so the server
        // keeps the uploaded bytes and serves them.
        HttpURLConnection served = (HttpURLConnection) new URL(pictures.get(1).get("url").getAsString()).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("image/jpeg", served.getContentType());
        try (InputStream in = served.getInputStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void aRefusedUploadLeavesThePhotoAndShowsReupload() throws Exception {
        // The part already has the most pictures a business item can hold.
        for (int i = 0; i < 10; i++) {
            // Ten records for bizId 7001 and bizType 250 are seeded, so the next upload for part 0
            // is refused with the limit toast.
            JsonObject earlier = new JsonObject();
            earlier.addProperty("id", i + 1);
            earlier.addProperty("bizId", 7001);
            earlier.addProperty("bizType", 250);
            server.getStore().add("uploadPictures", earlier);
        }
        Activity detail = openFirstPackage();
        takePhoto(detail, 0, Color.RED);

        detail.findViewById(R.id.pick_all_ib).performClick();
        detail.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "图片数量已达上限".equals(latestToast()));

        // After the refusal, the detail stays open and swaps confirm for reupload. The photo stays
        // unflagged, no record is added and package 501 keeps status 300.
        assertFalse(detail.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reupload_image_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_btn).getVisibility());
        assertFalse(photo(detail, 0, 0).isHasUpload());
        assertEquals(10, server.getStore().all("uploadPictures").size());
        assertEquals(300, record("selfPickPackages", "pickPackageId", 501).get("status").getAsInt());
    }

    /**
     * Two taken photos leave one place in part 2. Of two gallery ticks only the first is kept, the
     * grid fills with three pictures and the add cell is gone.
     */
    @Test
    public void aPartHoldsAtMostThreePhotos() throws Exception {
        devicePicture("a.jpg", Color.CYAN);
        devicePicture("b.jpg", Color.MAGENTA);
        Activity detail = openFirstPackage();
        takePhoto(detail, 2, Color.RED);
        takePhoto(detail, 2, Color.BLACK);

        // One place is left, so the gallery takes back a second tick and says so.
        Activity gallery = pickFromGallery(detail, 2, 0, 1);

        assertEquals("已选中 1 张图片", latestToast());
        assertTrue(screenText(gallery.getWindow().getDecorView()).contains("确定(1/1)"));
        assertEquals(3, photoGrid(detail, 2).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(GridImageView.STATUS_SHOW_IMAGE, cell(detail, 2, i).getStatus());
        }
    }

    /**
     * With the camera permission denied, choosing the camera requests that permission instead of
     * starting a capture. After it is granted, a cancelled capture leaves only the add cell and
     * closes the chooser.
     */
    @Test
    public void cameraWithoutPermissionAsksForItAndACancelledPhotoAddsNothing() throws Exception {
        shadowOf((Application) context).denyPermissions(Manifest.permission.CAMERA);
        Activity detail = openFirstPackage();

        ShadowActivity.IntentForResult asked = addPhoto(detail, 0, R.id.tv_btn_image_chooser_camera);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult capture = addPhoto(detail, 0, R.id.tv_btn_image_chooser_camera);
        shadowOf(detail).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, photoGrid(detail, 0).getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
