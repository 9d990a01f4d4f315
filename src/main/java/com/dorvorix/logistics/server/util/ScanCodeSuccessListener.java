package com.dorvorix.logistics.server.util;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Attach this as a TextWatcher to the same TextView that is passed in. It keeps focus on that view
 * and treats a change that writes the whole code at once, or ends it with a line break or the
 * Enter key, as one scan.
 */
public abstract class ScanCodeSuccessListener implements TextWatcher {

    private boolean isScanning = false;
    private TextView mScanner;
    private int lastInsertCount;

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
        // A scanner that ends the code with the Enter key completes the scan here.
        this.mScanner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                String code = mScanner.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    onScanPartCodeSuccess(code);
                }
                mScanner.setText("");
                return true;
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
        lastInsertCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText("") below calls afterTextChanged again. The flag makes that nested call skip, so
        // one scan reports only once.
        if (!isScanning && (s.toString().indexOf('\n') >= 0 || lastInsertCount > 1)) {
            isScanning = true;
            if (! TextUtils.isEmpty(s.toString().trim())) {
                onScanPartCodeSuccess(s.toString().trim());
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
