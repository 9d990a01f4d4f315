/*
 * Prints express parts-list tags through TagPrint off the UI thread and reports one
 * BlueToothPrintResultEnum to a BlueToothPrintListener. doInBackground prints each non-null holder
 * in order with a single TagPrint built from the stored activity; onPostExecute calls onPrintDone,
 * then onSuccess or onFail.
 */
package com.dorvorix.logistics.server.util.tagprint.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckPartsListTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.PrintListener;

/**
 * 打印明细标签-仓库分拣 AsyncTask
 */
public class PrintExpressPartListTagAsyncTask
        extends AsyncTask<OrderCheckPartsListTagDataHolder, String, BlueToothPrintResultEnum> {
    private Activity mActivity;
    private BlueToothPrintListener mBlueToothPrintListener;

    public PrintExpressPartListTagAsyncTask(Activity activity, BlueToothPrintListener listener) {
        this.mActivity = activity;
        this.mBlueToothPrintListener = listener;
    }

    @Override
    protected BlueToothPrintResultEnum doInBackground(OrderCheckPartsListTagDataHolder... dataHolder) {
        BlueToothPrintResultEnum btpre = BlueToothPrintResultEnum.PRINT_ALL_SUCCESS;
        // An empty array skips the loop, so NULL_OBJECT_LIST is reported after the one-second
        // wait.
        if (dataHolder == null || dataHolder.length <= 0) {
            btpre = BlueToothPrintResultEnum.NULL_OBJECT_LIST;
        }
        try {
            TagPrint tagPrint = new TagPrint(mActivity);
            for (OrderCheckPartsListTagDataHolder tempHolder : dataHolder) {
                if (tempHolder != null) {
                    boolean success = tagPrint.printExpressPartsListWrapHeight(tempHolder);
                    // The first failed print stops the run: with holders A, B, C and B failing, C
                    // is never printed and the result is INIT_ERROR.
                    if (!success) {
                        btpre = BlueToothPrintResultEnum.INIT_ERROR;
                        break;
                    }
                }
            }
            Thread.sleep(1000);
        } catch (PrintListener.PrintorUnknownException e) {
            e.printStackTrace();
            // Wherever in the try block this is thrown, it overrides any earlier result with
            // INVALID_PRINTOR.
            btpre = BlueToothPrintResultEnum.INVALID_PRINTOR;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted wait replaces any earlier result, even INIT_ERROR, with
            // UNKNOWN_ERROR.
            btpre = BlueToothPrintResultEnum.UNKNOWN_ERROR;
        }
        return btpre;
    }

    @Override
    protected void onPostExecute(BlueToothPrintResultEnum btpre) {
        if (mBlueToothPrintListener != null) {
            mBlueToothPrintListener.onPrintDone();
            // Only PRINT_ALL_SUCCESS reaches onSuccess; every other value, including
            // NULL_OBJECT_LIST, goes to onFail.
            if (BlueToothPrintResultEnum.PRINT_ALL_SUCCESS.equals(btpre)) {
                mBlueToothPrintListener.onSuccess(btpre);
            } else {
                mBlueToothPrintListener.onFail(btpre);
            }
        }
    }
}
