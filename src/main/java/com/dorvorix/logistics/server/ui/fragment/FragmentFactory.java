package com.dorvorix.logistics.server.ui.fragment;

import android.app.Fragment;

/**
 * 按序号创建页面中的Fragment：0首页，1设置
 */
public class FragmentFactory {

    public static Fragment getInstanceByIndex(int index) {
        switch (index) {
            case 0:
                return new ServerHomeFragment();
            case 1:
                return new SettingFragment();
            default:
                return null;
        }
    }
}
