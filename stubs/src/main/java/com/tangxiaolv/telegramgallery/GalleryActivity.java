/*
 * Builds a launch intent that carries the GalleryConfig. onCreate falls back to a default config
 * when none was passed, fills paths from MediaStore, and shows a checkable list of file names;
 * each list position indexes into paths. A done button counts the picked items against the limit.
 * In single mode a tap ends the screen at once. Finishing with nothing ticked sets RESULT_CANCELED
 * with no data.
 */
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the telegram gallery's picker (com.tangxiaolv.telegramgallery, not served): lists the
 * device's pictures from MediaStore, newest first, lets the user tick up to the configured number
 * and returns the picked file paths as an ArrayList of String in the "PHOTOS" extra with
 * RESULT_OK. Only the calls the app makes are here.
 */
public class GalleryActivity extends Activity {

    private static final String EXTRA_CONFIG = "GALLERY_CONFIG";
    private static final String EXTRA_PHOTOS = "PHOTOS";

    private GalleryConfig config;
    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private Button btnDone;

    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        activity.startActivityForResult(intentFor(activity, config), requestCode);
    }

    public static void openActivity(Activity activity, Fragment fragment, int requestCode, GalleryConfig config) {
        fragment.startActivityForResult(intentFor(activity, config), requestCode);
    }

    private static Intent intentFor(Activity activity, GalleryConfig config) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (GalleryConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new GalleryConfig.Build().build();
        }
        loadPictures();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setChoiceMode(config.isSinglePhoto() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPictureClicked(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        btnDone = new Button(this);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPicked();
            }
        });
        root.addView(btnDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showPickedCount();
    }

    /**
     * The pictures MediaStore knows, newest first, without the filtered mime types.
     */
    private void loadPictures() {
        List<String> filtered = Arrays.asList(config.getFilterMimeTypes());
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int mimeColumn = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                String mime = mimeColumn < 0 ? null : cursor.getString(mimeColumn);
                if (path != null && (mime == null || !filtered.contains(mime))) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void onPictureClicked(int position) {
        if (config.isSinglePhoto()) {
            finishWithPicked();
            return;
        }
        // A tick past the limit is taken back and the hint says why.
        if (listView.isItemChecked(position) && pickedPaths().size() > config.getLimitPickPhoto()) {
            listView.setItemChecked(position, false);
            if (config.getHintOfPick() != null) {
                Toast.makeText(this, config.getHintOfPick(), Toast.LENGTH_SHORT).show();
            }
        }
        showPickedCount();
    }

    private ArrayList<String> pickedPaths() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(paths.get(i));
            }
        }
        return picked;
    }

    private void showPickedCount() {
        btnDone.setText("确定(" + pickedPaths().size() + "/" + config.getLimitPickPhoto() + ")");
    }

    private void finishWithPicked() {
        ArrayList<String> picked = pickedPaths();
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_PHOTOS, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
