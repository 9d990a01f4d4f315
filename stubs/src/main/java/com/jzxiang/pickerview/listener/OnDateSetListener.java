package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Stands in for com.jzxiang.pickerview's OnDateSetListener (the library is not served): called
 * with the picked time when the picker is confirmed.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
