/*
 * Template for fragments built on a layout id: onCreateView runs initData, inflates the layout
 * from initContentView, binds views with ButterKnife and then runs initView. The loading-dialog
 * methods of IBaseView map onto the progress dialog of BaseFragment.
 */
package com.dorvorix.logistics.server.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dorvorix.logistics.server.ui.base.IBaseView;

public abstract class SPBaseFragment extends BaseFragment implements IBaseView {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initData runs before inflation and binding, so it cannot use bound views; initView runs
        // after binding and can.
        initData();
        View rootView = inflater.inflate(initContentView(),container,false);
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    protected abstract  int initContentView();

    protected void initData() {
    }


    protected void initView() {
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {

    }
}
