package com.dorvorix.logistics.server.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可多行排列的单选组：RadioButton 可以放在任意层级的子布局里（例如每行一个横向 LinearLayout），组内同一时间只有
 * 一个被选中，选中变化时回调 OnCheckedChangeListener。
 */
public class MutilLineRadioGroup extends LinearLayout {

    /**
     * 选中项变化回调；checkedId 为新选中的 RadioButton 的 id，全部取消时为 View.NO_ID。
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilLineRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Set while the group itself unchecks the previous button.
     */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mChildListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mProtectFromCheckedChange) {
                        return;
                    }
                    int id = buttonView.getId();
                    if (isChecked) {
                        if (id == mCheckedId) {
                            return;
                        }
                        uncheckCurrent();
                        setCheckedId(id);
                    } else if (id == mCheckedId) {
                        setCheckedId(View.NO_ID);
                    }
                }
            };

    public MutilLineRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MutilLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutilLineRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * The checked button's id, or View.NO_ID when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * The RadioButton in this group with the given id, or null. Checking it through setChecked
     * unchecks the others and reports the change like a tap.
     */
    public RadioButton getRadioButtonByCheckedId(int id) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            bindRadioButtons(view);
            return (RadioButton) view;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindRadioButtons(this);
    }

    /**
     * Rows are added after their own buttons were inflated, so each added subtree is searched.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        bindRadioButtons(child);
    }

    /**
     * Takes over every RadioButton under view: gives it an id if it has none and lets the group
     * track its checked state. A button checked in the layout becomes the group's choice.
     */
    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked() && button.getId() != mCheckedId) {
                mProtectFromCheckedChange = true;
                try {
                    if (mCheckedId != View.NO_ID) {
                        View old = findViewById(mCheckedId);
                        if (old instanceof RadioButton) {
                            ((RadioButton) old).setChecked(false);
                        }
                    }
                } finally {
                    mProtectFromCheckedChange = false;
                }
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckCurrent() {
        if (mCheckedId == View.NO_ID) {
            return;
        }
        View view = findViewById(mCheckedId);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            try {
                ((RadioButton) view).setChecked(false);
            } finally {
                mProtectFromCheckedChange = false;
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }
}
