/*
 * Turns an integer index into a new Fragment. Each call creates a fresh instance, so a caller that
 * needs to reuse a fragment must keep its own reference, and an index without a case returns null.
 */
package com.dorvorix.logistics.server.ui.fragment;

import android.app.Fragment;

import com.dorvorix.logistics.server.ui_error_report.error_report.leak_nail_box.LeakNailBoxFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.one_code_multi_package.OneCodeMultiPackageFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.one_package_multi_code.OnePackageMultiCodeFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.pack_unqualified.PackUnqualifiedFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_picker.PasteWrongCodeByPickerFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_supplier.PasteWrongCodeBySupplierFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.three_un_package.ThreeUnPackageFragment;

/**
 * 按序号创建页面中的Fragment：0首页，1设置；差错上报（ErrorReportActivity）按差错类型用 2-6、9、11
 */
public class FragmentFactory {

    /**
     * Returns the platform android.app.Fragment type, so results must go through the platform
     * FragmentManager rather than a support one.
     */
    public static Fragment getInstanceByIndex(int index) {
        switch (index) {
            case 0:
                return new ServerHomeFragment();
            case 1:
                return new SettingFragment();
            case 2:
                return new PackUnqualifiedFragment();
            case 3:
                return new OnePackageMultiCodeFragment();
            case 4:
                return new OneCodeMultiPackageFragment();
            case 5:
                return new PasteWrongCodeBySupplierFragment();
            case 6:
                return new PasteWrongCodeByPickerFragment();
            case 9:
                return new LeakNailBoxFragment();
            case 11:
                return new ThreeUnPackageFragment();
            // Reached by 7, 8, 10, negative numbers and anything above 11; for example, index 8
            // yields null, so callers check the result before adding it.
            default:
                return null;
        }
    }
}
