/*
 * Base activity that shows the current query window on the toolbar button, for example "2天", and
 * lets the user change it in a dialog. A click opens a number field pre-filled with the current
 * value. A confirmed value from 1 to 7 goes to the subclass hook onQueryDaysChange and is then
 * stored and shown on the button. Subclasses read the active value with getQueryDays when they
 * load data.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.view.View;
import android.widget.EditText;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.ui.AbstractActivity;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

/**
 * 当页面需要根据天数查询时添加一个进入修改天数的按钮
 */
public abstract class DaysQueryEditActivity<VM extends AbstractBtlViewModel, S extends PageState> extends AbstractActivity<VM, S> {

    private TwoBtnDialog mInputDaysDialog;
    private int mQueryDays = 2; //默认拉取2天的包裹状态

    @Override
    protected String getRightButtonText() {
        return String.format("%s天", mQueryDays);
    }

    protected int getQueryDays() {
        return mQueryDays;
    }

    @Override
    protected void onRightButtonClick() {
        // Only the first click inflates the view and attaches the listener. Later clicks re-show
        // the same dialog, and its field keeps whatever text was last left in it.
        if (mInputDaysDialog == null) {
            mInputDaysDialog = new TwoBtnDialog(this);
        } else {
            mInputDaysDialog.show();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_select_days, null);
        EditText edInputMinusDay = view.findViewById(R.id.et_input_days);
        edInputMinusDay.setText(String.valueOf(mQueryDays));
        edInputMinusDay.setSelection(String.valueOf(mQueryDays).length());
        mInputDaysDialog.showDialogWithCustomView(view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                mInputDaysDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                int minusDay;
                try {
                    minusDay = Integer.valueOf(edInputMinusDay.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric text becomes 0, so the range check below rejects it
                    // with the same toast.
                    minusDay = 0;
                }
                if (minusDay <= 0 || minusDay > 7) {
                    ToastUtils.show("输入的天数必须在1-7天之间");
                    return;
                }
                // The hook runs before mQueryDays is updated, so getQueryDays still returns the
                // old value during it. Overrides must use the days argument.
                onQueryDaysChange(minusDay);
                CommonUtil.hideInputMethod();
                mInputDaysDialog.dismiss();
                mQueryDays = minusDay;
                updateRightButtonText();
            }
        });
    }

    /**
     * 当前页面显示多少天以内的数据
     *
     * @param days 天数
     */
    protected abstract void onQueryDaysChange(int days);


    @Override
    protected boolean isAutoAttachToolbar() {
        return true;
    }
}
