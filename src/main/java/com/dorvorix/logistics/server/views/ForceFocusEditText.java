package com.dorvorix.logistics.server.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 扫描枪输入框：始终抢回焦点（除非用户正在别的输入框里打字），以接收硬件扫描枪"键入条码 + 回车"的输入，
 * 不弹软键盘。一次扫码结束时（回车、文本里出现换行、一次性写入整段文本，或代码 setText）把去掉换行和首尾空白的
 * 条码交给 ScanCodeResultListener.scanSuccess，并清空输入框等待下一次扫码。
 */
public class ForceFocusEditText extends AppCompatEditText {

    /**
     * 扫码结果回调。
     */
    public interface ScanCodeResultListener {
        void scanSuccess(String result);
    }

    private ScanCodeResultListener mScanCodeResultListener;
    /**
     * False while the super constructor runs, which already calls setText.
     */
    private boolean mInitialized;
    /**
     * Set while setText runs, so the watcher leaves that text to setText.
     */
    private boolean mSettingText;
    /**
     * Set while the field is emptied after a scan, so the empty text is not taken as a scan.
     */
    private boolean mClearing;
    /**
     * Characters added by the latest edit: 1 per key from a wedge scanner, the whole code when a
     * scanner fills the field at once.
     */
    private int mLastInsertCount;

    private final Runnable mReclaimFocus = new Runnable() {
        @Override
        public void run() {
            if (!canTakeFocus() || hasFocus()) {
                return;
            }
            View focused = getRootView().findFocus();
            // The user chose to type into another field; leave the focus there.
            if (focused != null && focused != ForceFocusEditText.this
                    && focused.onCheckIsTextEditor() && focused.isShown()) {
                return;
            }
            requestFocus();
        }
    };

    private final Runnable mClaimFocus = new Runnable() {
        @Override
        public void run() {
            if (canTakeFocus() && !hasFocus()) {
                requestFocus();
            }
        }
    };

    /**
     * Focus moving anywhere in the window (also between two other views) is checked, so the field
     * gets the focus back as soon as no other input field holds it.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    if (newFocus != ForceFocusEditText.this) {
                        removeCallbacks(mReclaimFocus);
                        post(mReclaimFocus);
                    }
                }
            };

    public ForceFocusEditText(Context context) {
        super(context);
        init();
    }

    public ForceFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForceFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The scanner types like a hardware keyboard, so no soft keyboard is wanted here.
        setShowSoftInputOnFocus(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLastInsertCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mClearing || mSettingText) {
                    return;
                }
                if (containsLineBreak(s) || mLastInsertCount > 1) {
                    submit();
                }
            }
        });
        mInitialized = true;
    }

    /**
     * Receives each scanned code. Text already in the field waits for the next end of scan.
     */
    public void setScanCodeResultListener(ScanCodeResultListener listener) {
        mScanCodeResultListener = listener;
    }

    /**
     * Text set from code (for example a camera scan result) counts as one complete scan.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mInitialized || mClearing) {
            super.setText(text, type);
            return;
        }
        mSettingText = true;
        try {
            super.setText(text, type);
        } finally {
            mSettingText = false;
        }
        if (!TextUtils.isEmpty(text)) {
            submit();
        }
    }

    /**
     * Enter ends a scan; it is consumed so it neither adds a line nor moves the focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnterKey(keyCode)) {
            if (event == null || event.getRepeatCount() == 0) {
                submit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isEnterKey(keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * An editor action (done, go, search...) from an input method also ends a scan.
     */
    @Override
    public void onEditorAction(int actionCode) {
        submit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusListener);
        post(mClaimFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusListener);
        removeCallbacks(mClaimFocus);
        removeCallbacks(mReclaimFocus);
        super.onDetachedFromWindow();
    }

    /**
     * Back from a dialog or another screen, the field takes the focus again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            removeCallbacks(mReclaimFocus);
            post(mReclaimFocus);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mInitialized && !focused) {
            removeCallbacks(mReclaimFocus);
            post(mReclaimFocus);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mInitialized && visibility == View.VISIBLE) {
            removeCallbacks(mReclaimFocus);
            post(mReclaimFocus);
        }
    }

    private boolean canTakeFocus() {
        return isAttachedToWindow() && isShown() && isEnabled();
    }

    /**
     * Takes the whole text as one code, without line breaks and outer blanks, empties the field and
     * reports a non-empty code. Nothing happens while no listener is set.
     */
    private void submit() {
        if (mScanCodeResultListener == null) {
            return;
        }
        Editable editable = getText();
        String code = editable == null ? "" : editable.toString();
        code = code.replace("\r", "").replace("\n", "").trim();
        mClearing = true;
        try {
            super.setText("", BufferType.EDITABLE);
        } finally {
            mClearing = false;
        }
        if (!code.isEmpty()) {
            mScanCodeResultListener.scanSuccess(code);
        }
    }

    private static boolean isEnterKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    private static boolean containsLineBreak(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                return true;
            }
        }
        return false;
    }
}
