package com.dorvorix.logistics.server.util;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Attach this as a TextWatcher to the same TextView that is passed in. It keeps focus on that view
 * and treats each text change as one scan.
 */
public abstract class ScanCodeSuccessListener implements TextWatcher {

    private boolean isScanning = false;
    private TextView mScanner;

    public ScanCodeSuccessListener(TextView scanner) {
        this.mScanner = scanner;
        this.mScanner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 当控件失去焦点时，强制重新获取焦点
                if (!hasFocus) {
                    mScanner.requestFocus();
                }
            }
        });
    }

    /**
     * 扫描到内容时回调
     */
    public abstract void  onScanPartCodeSuccess(String code);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText("") below calls afterTextChanged again. The flag makes that nested call skip, so
        // one scan reports only once.
        if (!isScanning) {
            isScanning = true;
            if (! TextUtils.isEmpty(s.toString())) {
                onScanPartCodeSuccess(s.toString());
            }
            // Clearing the field gets it ready for the next scan. It also fires this method once
            // more, which the flag ignores.
            mScanner.setText("");
        }
        // 500ms后才接受下一次扫描输入
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isScanning = false;
            }
        },500);

    }
}
