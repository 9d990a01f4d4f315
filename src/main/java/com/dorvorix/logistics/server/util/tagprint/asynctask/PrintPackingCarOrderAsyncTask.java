/*
 * Prints packing-car orders through TagPrint off the UI thread, once per label in TAG for each
 * non-null holder, and reports one BlueToothPrintResultEnum to a BlueToothPrintListener. The
 * activity is held only through a weak reference; onPostExecute calls onPrintDone, then onSuccess
 * or onFail.
 */
package com.dorvorix.logistics.server.util.tagprint.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.PrintListener;

import java.lang.ref.WeakReference;

/**
 * 来自装车的打印小票
 */
public class PrintPackingCarOrderAsyncTask extends AsyncTask<PackCarOrderDataHolder, String, BlueToothPrintResultEnum> {

    private WeakReference<Activity> mActivityWeakReference;
    private BlueToothPrintListener mBlueToothPrintListener;

    /**
     * Each holder is printed once per entry here, in this order, with the entry passed as the copy
     * label.
     */
    private static final String[] TAG = new String[]{"存根联", "客户联"};


    public PrintPackingCarOrderAsyncTask(Activity activity, BlueToothPrintListener printListener) {
        this.mActivityWeakReference = new WeakReference<>(activity);
        this.mBlueToothPrintListener = printListener;
    }

    @Override
    protected BlueToothPrintResultEnum doInBackground(PackCarOrderDataHolder... packCarOrderDataHolders) {
        BlueToothPrintResultEnum btpre = BlueToothPrintResultEnum.PRINT_ALL_SUCCESS;
        if (packCarOrderDataHolders == null || packCarOrderDataHolders.length <= 0) {
            btpre = BlueToothPrintResultEnum.NULL_OBJECT_LIST;
        }
        try {
            // If the activity has already been collected, nothing is printed and the result stays
            // PRINT_ALL_SUCCESS, or NULL_OBJECT_LIST for empty input.
            if (mActivityWeakReference.get() != null) {
                TagPrint tagPrint = new TagPrint(mActivityWeakReference.get());
                for (PackCarOrderDataHolder tempHolder : packCarOrderDataHolders) {
                    if (tempHolder != null) {
                        for (String temp : TAG) {
                            boolean success = tagPrint.printPackingCarOrder(tempHolder, temp);
                            if (!success) {
                                btpre = BlueToothPrintResultEnum.INIT_ERROR;
                                // This break leaves only the label loop: with holders A and B, if
                                // A's first copy fails, A's second copy is skipped, B still prints
                                // both copies, and the result remains INIT_ERROR.
                                break;
                            }
                        }
                    }
                }
            }
            Thread.sleep(1000);
        } catch (PrintListener.PrintorUnknownException e) {
            e.printStackTrace();
            // Any earlier result, INIT_ERROR included, is replaced by INVALID_PRINTOR; an
            // interrupted one-second wait likewise yields UNKNOWN_ERROR.
            btpre = BlueToothPrintResultEnum.INVALID_PRINTOR;
        } catch (InterruptedException e) {
            e.printStackTrace();
            btpre = BlueToothPrintResultEnum.UNKNOWN_ERROR;
        }
        return btpre;

    }

    @Override
    protected void onPostExecute(BlueToothPrintResultEnum btpre) {
        if (mBlueToothPrintListener != null) {
            mBlueToothPrintListener.onPrintDone();
            // Only PRINT_ALL_SUCCESS goes to onSuccess, always after onPrintDone.
            if (BlueToothPrintResultEnum.PRINT_ALL_SUCCESS.equals(btpre)) {
                mBlueToothPrintListener.onSuccess(btpre);
            } else {
                mBlueToothPrintListener.onFail(btpre);
            }
        }
    }

}
