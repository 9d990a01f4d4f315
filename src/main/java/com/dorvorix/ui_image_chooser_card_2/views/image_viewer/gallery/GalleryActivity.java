package com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorvorix.ui_image_chooser_card_2.R;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动浏览 "imageList"（GridImageDO 列表，本地路径或网络地址），从 "position" 那一张开始。
 */
public class GalleryActivity extends AppCompatActivity {

    private List<GridImageDO> imageList;
    private TextView tvIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        imageList = (List<GridImageDO>) getIntent().getSerializableExtra("imageList");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        tvIndex = findViewById(R.id.tv_image_gallery_index);
        ViewPager vpGallery = findViewById(R.id.vp_image_gallery);
        vpGallery.setAdapter(new ImagePagerAdapter());
        vpGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpGallery.setCurrentItem(position, false);
        showIndex(vpGallery.getCurrentItem());
    }

    private void showIndex(int position) {
        tvIndex.setText(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(GalleryActivity.this).load(imageList.get(position).getPath()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
