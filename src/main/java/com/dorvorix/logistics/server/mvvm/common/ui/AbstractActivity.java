/*
 * Base activity that can wrap each page layout in a shared root layout with a toolbar and show a
 * LoadingView spinner over that root. When isAutoAttachToolbar() is true, setContentView inflates
 * the page into fl_activity_page and then wires the toolbar. Subclasses override the title, the
 * right-button text and the click hook. The back key dismisses a visible spinner before leaving
 * the page.
 */
package com.dorvorix.logistics.server.mvvm.common.ui;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.ui.AbstractBtlActivity;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.widget.LoadingView;

public abstract class AbstractActivity<VM extends AbstractBtlViewModel,S extends PageState> extends AbstractBtlActivity<VM,S> {

    private Button mBtnRight;
    private FrameLayout mRootView;
    private LoadingView mLoadingView;

    /**
     * 声明当前Activity与Toolbar是否自动集成
     *
     * @return boolean
     */
    protected abstract boolean isAutoAttachToolbar();


    @Override
    public void setContentView(int layoutResID) {
        // The root layout must contain fl_activity_root, fl_activity_page, both toolbar buttons
        // and tv_page_title, because they are looked up right after inflation.
        if (isAutoAttachToolbar()) {
            super.setContentView(R.layout.activity_root_base);
            mRootView = findViewById(R.id.fl_activity_root);
            FrameLayout flActivityPage =  ((FrameLayout) findViewById(R.id.fl_activity_page));
            LayoutInflater.from(this).inflate(layoutResID, flActivityPage, true);
            // Runs once here, so the title and right-button text are read only at this point;
            // later text changes need updateRightButtonText.
            setUpToolbar();
        } else {
            super.setContentView(layoutResID);
        }
    }


    protected void setUpToolbar() {
        Button btLeft = findViewById(R.id.action_bar_left_btn);
        btLeft.setOnClickListener(view -> onBackPressed());
        mBtnRight = findViewById(R.id.action_bar_right_btn);
        mBtnRight.setOnClickListener(view -> onRightButtonClick());
        mBtnRight.setText(getRightButtonText());
        TextView textView = findViewById(R.id.tv_page_title);
        textView.setText(getPageTitle());
    }

    protected String getPageTitle() {
        return "";
    }

    protected void updateRightButtonText() {
        // mBtnRight is set only when the toolbar was attached, so without it this call does
        // nothing.
        if (mBtnRight != null) {
            mBtnRight.setText(getRightButtonText());
        }
    }


    protected String getRightButtonText() {
        return "";
    }

    protected void onRightButtonClick() {

    }

    @Override
    protected void showSpinner() {
        // The LoadingView is created lazily and then reused; mRootView stays null unless the
        // toolbar layout was used.
        if(mLoadingView == null){
            mLoadingView = new LoadingView(this);
        }
        mLoadingView.attach(mRootView);
    }

    @Override
    public void hideSpinner() {
        mLoadingView.hide();
    }

    @Override
    public void onBackPressed() {
        // While the spinner shows, back only hides it and the activity stays open.
        if(mLoadingView != null && mLoadingView.isShow()){
            mLoadingView.hide();
        }else{
            super.onBackPressed();
        }
    }
}
