package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberel.almin.viewmodel.ViewModelFactory;
import com.dorvorix.logistics.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dagger.android.support.DaggerApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the app is the Dagger application, and the packing-car screens get their members
 * through AndroidInjection from DaggerAppComponent.
 */
@RunWith(RobolectricTestRunner.class)
public class PackingCarAppTest extends PackingCarTestSupport {

    @Test
    public void packingCarScreensAreInjectedByTheDaggerApplication() throws Exception {
        Activity home = openPackingCarHome();
        assertTrue(home.getApplication() instanceof DaggerApplication);
        assertEquals("摆渡装车", text(home, R.id.tv_page_title));

        Activity tasks = open(home, R.id.btn_choose_packing_task);
        Object factory = ReflectionHelpers.getField(home, "mViewModelFactory");
        assertTrue(factory instanceof ViewModelFactory);
        // One ViewModelFactory for the whole app, and the fragment injectors beside it.
        assertSame(factory, ReflectionHelpers.getField(tasks, "mViewModelFactory"));
        assertNotNull(ReflectionHelpers.getField(tasks, "supportFragmentInjector"));

        // The task list's ViewModel, made by that factory, loads through Retrofit from the stub.
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(screenText(list).contains("ZC2024050801"));
        assertTrue(server.getRequestLog().contains("/entrucking/queryWaitEntrucking.do"));
    }
}
