/*
 * A ViewGroup that wraps one inflated grid cell layout and shows a single picture with delete and
 * done badges. Construction inflates the layout and adds it as the only child, and measure and
 * layout pass straight through to that child. setStatus records the cell's mode and toggles the
 * badges, setImagePath decodes a file into a size-bounded bitmap, and the delete badge reports
 * back through OnDelListener with this view as the argument.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_grid.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;
import com.dorvorix.ui_image_chooser_card_2.R;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.lib_dialog.utils.DisplayUtil;

import java.io.File;

public class GridImageView extends ViewGroup {

    private Context mContext;
    /**
     * Holds the last value passed to setStatus; it is zero until then, which matches no STATUS_
     * constant.
     */
    private int mStatus;
    // 删除的回调
    private OnDelListener mDelListener;
    // 图片加号
    private Drawable drawableAddImage;

    // 根容器
    private FrameLayout vgRootImageGrid;
    private ImageView ivImageGrid;
    private ImageView ivDone;
    private ImageView ivDel;
    private View mView;


    /**
     * Cell modes for setStatus; only the add mode also swaps the picture for the add icon, while
     * the others leave the picture as it is.
     */
    public static final int STATUS_ADD_IMAGE = 1;
    public static final int STATUS_SHOW_IMAGE = 2;
    public static final int STATUS_UPLOAD_SUCCESS = 3;
    public static final int STATUS_UPLOAD_READ_ONLY = 4;

    public int getStatus() {
        return mStatus;
    }

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Loaded once, so each switch to STATUS_ADD_IMAGE reuses the same drawable.
        this.drawableAddImage = ContextCompat.getDrawable(mContext, R.drawable.muicc_icon_image_addpic_unfocused);
        // Inflated with no parent, so the layout root's params are not applied here; addView below
        // makes it this group's only child.
        mView = LayoutInflater.from(context).inflate(R.layout.view_grid_image_view, null);
        vgRootImageGrid = (FrameLayout) mView.findViewById(R.id.vg_root_image_grid);
        ivImageGrid = (ImageView) mView.findViewById(R.id.iv_image_grid);
        ivDone = (ImageView) mView.findViewById(R.id.iv_image_grid_success);
        ivDel = (ImageView) mView.findViewById(R.id.iv_image_grid_del);
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this cell rather than the badge so the owner can tell which cell to
                // remove; with no listener set, a tap does nothing.
                if (mDelListener != null) mDelListener.onClick(GridImageView.this);

            }
        });
        ivImageGrid.setScaleType(ImageView.ScaleType.FIT_CENTER);

        addView(mView);
    }

    // 让布局根据内容自身扩展
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child gets the same specs this view received, and the child's measured size becomes
        // this view's size.
        mView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mView.getMeasuredWidth(), mView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the single child at the top-left corner at its measured size, ignoring the bounds
        // passed in.
        mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
    }

    public void updateView(GridImageDO gridImageDO) {
    }


    public void setImageDrawable(Drawable drawable) {
        ivImageGrid.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        ivImageGrid.setImageBitmap(bitmap);
    }

    public void setOnDelListener(OnDelListener delListener) {
        this.mDelListener = delListener;
    }


    public void setStatus(int status) {
        mStatus = status;
        // Values outside the four constants are still stored in mStatus but change no badge.
        switch (status) {
            case STATUS_SHOW_IMAGE:
                ivDel.setVisibility(VISIBLE);
                ivDone.setVisibility(GONE);
                break;
            case STATUS_ADD_IMAGE:
                ivDel.setVisibility(GONE);
                ivDone.setVisibility(GONE);
                setImageDrawable(drawableAddImage);
                break;
            case STATUS_UPLOAD_SUCCESS:
                ivDel.setVisibility(GONE);
                ivDone.setVisibility(VISIBLE);

                break;
            case STATUS_UPLOAD_READ_ONLY:
                ivDel.setVisibility(GONE);
                ivDone.setVisibility(GONE);
                break;
        }
    }

    public void setImagePath(String path) {
        // "#add" 表示添加图片的占位项
        if (path.equals("#add")) return;
        File file = new File(path);
        Logger.d("#422 %d,%d", this.getMeasuredWidth(), this.getMeasuredHeight());
        Logger.d("#423 %d,%d", this.ivImageGrid.getMeasuredWidth(), this.ivImageGrid.getMeasuredHeight());
        // The grid_image_size dimension, passed through dip2px, serves as both the width and the
        // height bound, so the decoded bitmap is capped to a square box.
        int sizeInPixel = (int) DisplayUtil.dip2px(mContext, mContext.getResources().getDimension(R.dimen.grid_image_size));

        Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(file, sizeInPixel, sizeInPixel);

        // If decoding yields no bitmap, the current picture stays as it was.
        if (bitmap == null) return;
        setImageBitmap(bitmap);
    }

    public interface OnDelListener {
        void onClick(GridImageView view);
    }

}
