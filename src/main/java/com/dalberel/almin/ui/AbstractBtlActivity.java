package com.dalberel.almin.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * MVVM base activity: its ViewModel (the VM type argument) comes from the injected factory; the
 * ViewModel's page-state events reach onPageStateChange and its toast events are shown.
 * Subclasses give the layout, then set up views in initView and start loading in initData.
 */
public abstract class AbstractBtlActivity<VM extends AbstractBtlViewModel, S extends PageState> extends XDaggerAppCompatActivity {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    private VM mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView();
        AbstractBtlViewModel<?> viewModel = getViewModel();
        viewModel.getPageState().observe(this, event -> {
            String pageState = event.getContentIfNotHandled();
            if (pageState != null) {
                onPageStateChange(pageState);
            }
        });
        viewModel.getToast().observe(this, event -> {
            String msg = event.getContentIfNotHandled();
            if (msg != null) {
                showMsg(msg);
            }
        });
        initData();
    }

    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void initData();

    /**
     * Created on first use; the same instance survives configuration changes.
     */
    @SuppressWarnings("unchecked")
    protected VM getViewModel() {
        if (mViewModel == null) {
            mViewModel = (VM) new ViewModelProvider(this, mViewModelFactory).get(viewModelClass());
        }
        return mViewModel;
    }

    /**
     * Handles the base states; subclasses handle their own and call super.
     */
    public void onPageStateChange(String pageState) {
        if (PageState.LOADING.equals(pageState)) {
            showSpinner();
        } else if (PageState.FINISH.equals(pageState)) {
            hideSpinner();
        }
    }

    protected abstract void showSpinner();

    protected abstract void hideSpinner();

    protected void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The ViewModel class a subclass passes as VM, from the nearest superclass declaration that
     * names a concrete one.
     */
    private Class<? extends AbstractBtlViewModel> viewModelClass() {
        Class<?> type = getClass();
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class && AbstractBtlViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<? extends AbstractBtlViewModel>) argument;
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no ViewModel class");
    }
}
