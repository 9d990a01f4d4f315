/*
 * Activity base whose fields are injected through AndroidInjection when it is created. It then
 * serves as the injector source for its fragments. The two getters return whichever
 * DispatchingAndroidInjector was injected for androidx and for framework fragments.
 */
package com.dalberel.almin.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * androidx AppCompatActivity that is injected through AndroidInjection before it is created and
 * injects its fragments (framework and androidx) in turn.
 */
public abstract class XDaggerAppCompatActivity extends AppCompatActivity
        implements HasFragmentInjector, HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    @Inject
    DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate. That way these fields, and subclass fields such as
        // the ViewModel factory, are set before fragments restored by super.onCreate ask for their
        // injectors.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return frameworkFragmentInjector;
    }
}
