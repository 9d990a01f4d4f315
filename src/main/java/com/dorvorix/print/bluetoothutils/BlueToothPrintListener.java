/*
 * Callbacks reporting Bluetooth print outcomes as BlueToothPrintResultEnum values.
 */
package com.dorvorix.print.bluetoothutils;

public interface BlueToothPrintListener {
    public void onSuccess(BlueToothPrintResultEnum result);
    public void onFail(BlueToothPrintResultEnum result);
    public void onPrintDone();
}
