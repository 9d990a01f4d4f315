/*
 * Shows the error-report screen: a spinner lists the name of every ErrorTypeEnum constant, and
 * picking one swaps a matching fragment into the fl_error_fragment frame through showFragment from
 * the base class. Types with no fragment clear the frame. The fragment last shown is kept in
 * currentFragment so that activity results reach it, and resetView moves the spinner back to its
 * first entry.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_error_report.ErrorTypeEnum;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 问题上报界面
 */
public class ErrorReportActivity extends SPBaseActivity{
    // ui
    @BindView(R.id.action_bar)      TextView actionBar;
    /**
     * Holds the error-type choices; its selection listener decides which fragment fills
     * flErrorFragment.
     */
    @BindView(R.id.spn_error_type)  Spinner spnErrorType;
    /**
     * Container for the fragment of the chosen type; the default branch empties it.
     */
    @BindView(R.id.fl_error_fragment)    FrameLayout flErrorFragment;

    // data
    private Fragment currentFragment = null; // 标记当前fragment

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_error_report);
    }

    @Override
    protected void initView() {
        actionBar.setText("差错上报");

        // Names are added in values() declaration order, so spinner position i shows the name of
        // the i-th constant.
        final ArrayList<String> errorTypeNameList = new ArrayList<>();
        for(ErrorTypeEnum ete : ErrorTypeEnum.values()){
            errorTypeNameList.add(ete.getErrorName());
        }

        // 初始化差错类型下拉框
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(mActivity, errorTypeNameList, false);
        spnErrorType.setAdapter(adapter);
        spnErrorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is mapped back to a constant by looking up its display name rather
                // than by indexing values().
                ErrorTypeEnum errorTypeEnum = ErrorTypeEnum.getErrorTypeEnum(errorTypeNameList.get(position));
                // Each case passes showFragment a fixed number for its type, for example
                // LEAK_NAIL_BOX uses 9 and THREE_UN_PACKAGE uses 11; any type not listed falls to
                // default.
                switch (errorTypeEnum){
                    case PACK_UNQUALIFIED:
                        // 揽收包裹不合格
                        currentFragment = showFragment(R.id.fl_error_fragment, 2);
                        break;
                    case ONE_PACKAGE_MULTI_CODE:
                        // 一包多号
                        currentFragment = showFragment(R.id.fl_error_fragment, 3);
                        break;
                    case ONE_CODE_MULTI_PACKAGE:
                        // 一号多包
                        currentFragment = showFragment(R.id.fl_error_fragment, 4);
                        break;
                    case PASTE_WRONG_CODE_BY_SUPPLIER:
                        // PASTE_WRONG_CODE_BY_SUPPLIER
                        currentFragment = showFragment(R.id.fl_error_fragment, 5);
                        break;
                    case PASTE_WRONG_CODE_BY_PICKER:
                        // PASTE_WRONG_CODE_BY_PICKER
                        currentFragment = showFragment(R.id.fl_error_fragment, 6);
                        break;
                    case LEAK_NAIL_BOX:
                        // 少钉箱
                        currentFragment = showFragment(R.id.fl_error_fragment, 9);
                        break;
                    case THREE_UN_PACKAGE:
                        // 三无包裹
                        currentFragment = showFragment(R.id.fl_error_fragment, 11);
                        break;
                    default:
                        // Only the frame's views are removed here; currentFragment keeps its
                        // earlier value.
                        flErrorFragment.removeAllViews();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 重置状态
     */
    public void resetView(){
        // Moves the spinner back to position 0, the first ErrorTypeEnum constant's name.
        spnErrorType.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment shown most recently, and are passed on only after the
        // activity's own handling.
        if(currentFragment != null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
