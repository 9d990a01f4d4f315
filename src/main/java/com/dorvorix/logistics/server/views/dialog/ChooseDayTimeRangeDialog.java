/*
 * Shows a two-button dialog for picking a start and an end time, each chosen through one shared
 * wheel picker whose mode follows chooseType. Callers set both times and then call showDialog,
 * which sets the picker type, builds and shows this dialog, and builds the picker. Both fields
 * reuse the same picker, and clickedBtn records which field opened it so the single date-set
 * callback knows which time to update. In the year, year-month and year-month-day modes, the start
 * is moved to 00:00:00 and the end to 23:59:59 of its day; other modes keep the exact instant.
 * Confirm passes the pair to the listener only when the end is not before the start.
 */
package com.dorvorix.logistics.server.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;

import java.util.Calendar;

public class ChooseDayTimeRangeDialog extends CommonBaseSafeDialog {
    /**
     * Each constant maps to one picker Type in showDialog and to one label format in
     * convertDateTimeDescType.
     */
    public static final int CHOOSE_TYPE_ALL = 0;
    public static final int CHOOSE_TYPE_YEAR = 1;
    public static final int CHOOSE_TYPE_YEAR_MONTH = 2;
    public static final int CHOOSE_TYPE_YEAR_MONTH_DAY = 3;
    public static final int CHOOSE_TYPE_MONTH_DAY_HOUR_MIN = 4;
    public static final int CHOOSE_TYPE_HOURS_MINS = 5;

    private TimePickerDialog mTimePickerDialog;
    private TimePickerDialog.Builder mBuilder;

    /**
     * Values stored in clickedBtn so the shared callback knows which field to update.
     */
    static final int CLICKED_BTN_START = 0;
    static final int CLICKED_BTN_END = 1;

    private long startTime;
    private long endTime;
    /**
     * Starts as the start field, though every click sets it before the picker opens.
     */
    private int clickedBtn = 0;
    private int chooseType = 0;// 选择时间范围类型 0 全部 1 只选年 2 只选年月 3 只选年月日 4 只选月日时间 5 只选小时分钟
    private AppCompatActivity mActivity;

    public interface OnDayTimeRangeChooseListener {
        void onDayTimeChoosed(long startTime, long endTime);
    }

    public ChooseDayTimeRangeDialog(AppCompatActivity activity, int chooseType) {
        super(activity, R.style.ProgressHUD);
        this.mActivity = activity;
        this.chooseType = chooseType;
        mBuilder = new TimePickerDialog.Builder();
    }

    public ChooseDayTimeRangeDialog setStartTime(long millSeconds) {
        // A value of zero or less stands for "now". For example, setStartTime(0) uses the current
        // time and then normalizes it for the mode.
        if (millSeconds <= 0) {
            millSeconds = System.currentTimeMillis();
        }
        // Call these setters before showDialog, because initView formats both labels once from the
        // stored values.
        this.startTime = standartStartTime(millSeconds);
        return this;
    }

    public ChooseDayTimeRangeDialog setEndTime(long millSeconds) {
        if (millSeconds <= 0) {
            millSeconds = System.currentTimeMillis();
        }

        this.endTime = standartEndTime(millSeconds);
        return this;
    }

    public ChooseDayTimeRangeDialog showDialog(boolean canTouchCancel, OnDayTimeRangeChooseListener listener) {
        // A chooseType outside 0 to 5 sets no type on the builder, and its labels are formatted as
        // empty strings.
        switch (this.chooseType) {
            case CHOOSE_TYPE_ALL:
                mBuilder.setType(Type.ALL);
                break;
            case CHOOSE_TYPE_YEAR:
                mBuilder.setType(Type.YEAR);
                break;
            case CHOOSE_TYPE_YEAR_MONTH:
                mBuilder.setType(Type.YEAR_MONTH);
                break;
            case CHOOSE_TYPE_YEAR_MONTH_DAY:
                mBuilder.setType(Type.YEAR_MONTH_DAY);
                break;
            case CHOOSE_TYPE_MONTH_DAY_HOUR_MIN:
                mBuilder.setType(Type.MONTH_DAY_HOUR_MIN);
                break;
            case CHOOSE_TYPE_HOURS_MINS:
                mBuilder.setType(Type.HOURS_MINS);
                break;
        }
        // initView runs first because it registers the date-set callback on mBuilder; build() in
        // initTimePickerDialog comes after, so the callback is already in place.
        initView(canTouchCancel, listener);
        initTimePickerDialog();
        return this;
    }

    private void initTimePickerDialog() {
        // Sets the shared picker's theme color, an empty title and a wheel text size of 12.
        mBuilder.setThemeColor(mActivity.getResources().getColor(R.color.dark_green))
                .setTitleStringId("")
                .setWheelItemTextSize(12);
        mTimePickerDialog = mBuilder.build();
    }

    private ChooseDayTimeRangeDialog initView(boolean canTouchCancel, OnDayTimeRangeChooseListener listener) {
        // The shell layout supplies the title, the two buttons and a frame that receives the range
        // content.
        View dView = mActivity.getLayoutInflater().inflate(R.layout.dialog_two_btn, null);

        TextView desc = (TextView) dView.findViewById(R.id.desc);
        Button btnOne = (Button) dView.findViewById(R.id.btn_one);
        Button btnTwo = (Button) dView.findViewById(R.id.btn_two);

        View vContent = mActivity.getLayoutInflater().inflate(R.layout.item_dialog_choose_daytime_range, null);
        TextView tvStartDayTime = (TextView) vContent.findViewById(R.id.tv_start_daytime);
        ImageButton ibStartDayTime = (ImageButton) vContent.findViewById(R.id.ib_choose_start_daytime);
        TextView tvEndDayTime = (TextView) vContent.findViewById(R.id.tv_end_daytime);
        ImageButton ibEndDayTime = (ImageButton) vContent.findViewById(R.id.ib_choose_end_daytime);

        // Labels are set here once and afterwards only from the picker callback.
        tvStartDayTime.setText(convertDateTimeDescType(startTime));
        tvEndDayTime.setText(convertDateTimeDescType(endTime));

        tvStartDayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBtnClicked();
            }
        });

        ibStartDayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBtnClicked();
            }
        });

        tvEndDayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endBtnClicked();
            }
        });

        ibEndDayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endBtnClicked();
            }
        });

        // One callback serves both fields; clickedBtn, set just before the picker opens, picks the
        // branch.
        mBuilder.setCallBack(new OnDateSetListener() {

            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The start value is normalized first, so the comparison below uses the floored
                // start.
                if (clickedBtn == CLICKED_BTN_START) {
                    startTime = standartStartTime(millseconds);
                    tvStartDayTime.setText(convertDateTimeDescType(startTime));
                    // Moving the start past the end pulls the end up to the same instant. For day
                    // types, the end then sits at 23:59:59 of the start day.
                    if (endTime < startTime) {
                        endTime = standartEndTime(startTime);
                        tvEndDayTime.setText(convertDateTimeDescType(endTime));
                    }
                } else if (CLICKED_BTN_END == clickedBtn) {
                    // The end is not checked against the start here. The picker's minimum and the
                    // confirm check handle ordering. For example, in year-month-day mode, picking
                    // 10:30 on the 5th stores 23:59:59 on the 5th.
                    endTime = standartEndTime(millseconds);
                    tvEndDayTime.setText(convertDateTimeDescType(endTime));
                }
            }
        });

        FrameLayout contentFl = (FrameLayout) dView.findViewById(R.id.content_fl);
        // The range view fills the shell's content frame.
        contentFl.addView(vContent);

        desc.setText("选择时间范围");

        btnOne.setText("关闭");
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close dismisses without calling the listener.
                dismiss();
            }
        });

        btnTwo.setText("确定");
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal times pass this check. In ALL mode, a start and end at the same instant
                // are accepted.
                if (endTime < startTime) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }

                // A null listener is allowed. This handler does not dismiss the dialog.
                if (null != listener) {
                    listener.onDayTimeChoosed(startTime, endTime);
                }
            }
        });

        setContentView(dView);

        // When canTouchCancel is true, the dialog keeps its default back and outside-touch
        // behavior.
        if (!canTouchCancel) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        show();
        return this;
    }


    // 把开始时间时分秒调整成0
    private long standartStartTime(long millseconds) {
        // Only the time of day changes; in year and year-month modes the day and month stay as
        // picked. For example, 14:25:07 on the 5th becomes 00:00:00 on the 5th.
        if (chooseType == CHOOSE_TYPE_YEAR
                || chooseType == CHOOSE_TYPE_YEAR_MONTH
                || chooseType == CHOOSE_TYPE_YEAR_MONTH_DAY) {// 只有当类型为只选择年，年月，年月日时。时分秒调整成0
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millseconds);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            return calendar.getTimeInMillis();
        } else {
            return millseconds;
        }
    }

    // 把结束时间时分秒调整成 23/59/59
    private long standartEndTime(long millseconds) {
        // Same mode test as standartStartTime. For example, 08:10:00 on the 5th becomes 23:59:59
        // on the 5th, so the range covers the whole end day.
        if (chooseType == CHOOSE_TYPE_YEAR
                || chooseType == CHOOSE_TYPE_YEAR_MONTH
                || chooseType == CHOOSE_TYPE_YEAR_MONTH_DAY) {// 只有当类型为只选择年，年月，年月日时。时分秒调整成23：59：59
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millseconds);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            return calendar.getTimeInMillis();
        } else {
            return millseconds;
        }
    }


    private void startBtnClicked() {
        clickedBtn = CLICKED_BTN_START;
        // A minimum of 0 lets the start move to any time, including past the current end; the
        // callback then pulls the end forward.
        mBuilder.setMinMillseconds(0);
        // The wheel opens on the current start.
        mBuilder.setCurrentMillseconds(standartStartTime(startTime));

        // Both fields show the picker under the same fragment tag.
        mTimePickerDialog.show(mActivity.getSupportFragmentManager(), ChooseDayTimeRangeDialog.class.getSimpleName());
    }

    private void endBtnClicked() {
        clickedBtn = CLICKED_BTN_END;
        // The end wheel cannot go below the start day's beginning.
        mBuilder.setMinMillseconds(standartStartTime(startTime));
        // The wheel opens on the later of the two times. If the end lies before the start, it
        // opens on the start, raised to 23:59:59 in day modes.
        mBuilder.setCurrentMillseconds(standartEndTime(endTime > startTime ? endTime : startTime));

        mTimePickerDialog.show(mActivity.getSupportFragmentManager(), ChooseDayTimeRangeDialog.class.getSimpleName());
    }

    private String convertDateTimeDescType(long times) {
        // 选择时间范围类型 0 全部 1 只选年 2 只选年月 3 只选年月日 4 只选月日时间 5 只选小时分钟
        switch (this.chooseType) {
            // The format shows only the fields the mode lets the user pick.
            case CHOOSE_TYPE_ALL:
                return DateTimeUtil.ConvertLongToDateTime(times, "yyyy年MM月dd日 HH:mm:ss");
            case CHOOSE_TYPE_YEAR:
                return DateTimeUtil.ConvertLongToDateTime(times, "yyyy年");
            case CHOOSE_TYPE_YEAR_MONTH:
                return DateTimeUtil.ConvertLongToDateTime(times, "yyyy年MM月");
            case CHOOSE_TYPE_YEAR_MONTH_DAY:
                return DateTimeUtil.ConvertLongToDateTime(times, "yyyy年MM月dd日");
            case CHOOSE_TYPE_MONTH_DAY_HOUR_MIN:
                return DateTimeUtil.ConvertLongToDateTime(times, "MM月dd日 HH:mm");
            case CHOOSE_TYPE_HOURS_MINS:
                return DateTimeUtil.ConvertLongToDateTime(times, "HH时mm分");
        }
        // Reached only for an unknown chooseType, which then shows an empty label.
        return "";
    }
}
