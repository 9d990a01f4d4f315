/*
 * Builds a label-printer front end for subclasses to draw through. The constructor asks
 * PrinterBluetoothManager for the default Bluetooth device and copies its address, name and type
 * into a PrintorBlueToothInfo. PrintCommandSelector then picks the command set stored in
 * printCommand, and the failure listener is attached to that command. Subclasses draw through
 * printCommand.
 */
package com.dorvorix.print;

import android.app.Activity;
import android.widget.Toast;

import com.dorvorix.print.bluetoothutils.BlueToothInfo;
import com.dorvorix.print.bluetoothutils.PrinterBluetoothManager;
import com.dorvorix.print.common.AbstractPrintCommand;
import com.dorvorix.print.common.GeneralPrintCommand;
import com.dorvorix.print.common.PrintCommandSelector;
import com.dorvorix.print.common.PrintListener;
import com.dorvorix.print.common.PrintorBlueToothInfo;
import com.dorvorix.print.utils.DataValidator;

/**
 * 抽象标签打印类<br/>
 * 使用方法：定义一个TagPrintor的实现类<br/>
 */
public abstract class TagPrintor {

    /**
     * Assigned by selectPrintCommand; it stays null when no default device was found.
     */
    protected GeneralPrintCommand printCommand = null;

    public TagPrintor(Activity activity, PrintListener listener) throws PrintListener.PrintorUnknownException {
        BlueToothInfo blueToothInfo = PrinterBluetoothManager.getDefaultAddress(activity);
        // Without a default device the constructor returns normally, with printCommand null and no
        // listener attached.
        if (blueToothInfo != null) {
            PrintorBlueToothInfo printorBlueToothInfo = new PrintorBlueToothInfo();
            printorBlueToothInfo.setBlueToothAddress(blueToothInfo.getBlueToothAddress());
            printorBlueToothInfo.setBlueToothName(blueToothInfo.getBlueToothName());
            printorBlueToothInfo.setBlueToothType(blueToothInfo.getBlueToothType());

            boolean selectPrinter = selectPrintCommand(printorBlueToothInfo);

            if (!selectPrinter) {
                throw new PrintListener.PrintorUnknownException();
            }

            // Must run after selectPrintCommand, because the listener is handed to the chosen
            // command and would be dropped while printCommand is null.
            setOnPrintListener(listener);
        }
    }

    public TagPrintor(final Activity activity) throws PrintListener.PrintorUnknownException {
        this(activity, new PrintListener() {
            @Override
            public void fail(int errorCode, final String msg) {
                if (activity != null) {
                    // Toast needs a Looper thread, so posting to the UI thread lets fail be called
                    // from any thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, DataValidator.emptyStringConverter(msg), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置打印失败时额监听接口
     * @param listener 被设置的监听接口
     */
    public void setOnPrintListener(PrintListener listener) {
        // Only commands extending AbstractPrintCommand keep a listener; for any other
        // GeneralPrintCommand, or none, the call does nothing.
        if (this.printCommand != null && this.printCommand instanceof AbstractPrintCommand) {
            AbstractPrintCommand absCommand = (AbstractPrintCommand) printCommand;
            absCommand.setOnPrintListener(listener);
        }
    }

    /**
     * 选择打印机
     * @param printorBlueToothInfo 打印机蓝牙信息
     * @return 是否选择到打印指令
     */
    public boolean selectPrintCommand(PrintorBlueToothInfo printorBlueToothInfo) {
        // Replaces any earlier command; the selector returns null only when given null info.
        this.printCommand = PrintCommandSelector.select(printorBlueToothInfo);
        return this.printCommand != null;
    }
}
