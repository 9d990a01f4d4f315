/*
 * Gives empty bodies for all three TextWatcher callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.dorvorix.logistics.server.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，使用时只需覆盖关心的回调（通常是 afterTextChanged）。
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
