/*
 * Requests Android runtime permissions as an Observable that emits one Boolean. If every
 * permission is already granted, it emits true at once. Otherwise a headless framework fragment
 * asks the system and publishes one combined result through a fresh subject. That fragment is
 * found by a fixed tag, or added once with a synchronous commit.
 */
package com.dalberel.almin.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限请求：request()发出true表示全部已授予
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    /**
     * The fragment's callback checks this code, so results of other permission requests on the
     * same fragment are ignored.
     */
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (isGranted(permissions)) {
            return Observable.just(true);
        }
        PermissionsFragment fragment = getPermissionsFragment();
        // Each request replaces the subject, so a subscriber of an earlier request that is still
        // pending never receives an answer.
        fragment.subject = PublishSubject.create();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.subject;
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // One denied permission is enough to go to the system request; with no permissions
            // passed, the loop does nothing and true is emitted.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getPermissionsFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment before returning, so requestPermissions can be
            // called on it in the same request() call.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * 无界面的Fragment，接收权限请求结果
     */
    public static class PermissionsFragment extends Fragment {
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An empty result array counts as denied. Otherwise every entry must be granted: for
            // example, [granted, denied] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            // Completing right after the single onNext ends the stream, so each subject carries
            // exactly one answer.
            subject.onComplete();
        }
    }
}
