/*
 * Gives RxJava's IO scheduler for network work and the Android main-thread scheduler for results,
 * as instance methods a subclass can override.
 */
package com.dalberel.almin.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度：网络请求在IO线程执行，结果回到主线程
 */
public class SchedulersProvider {

    public Scheduler networkIO() {
        return Schedulers.io();
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
