/*
 * Prints the new-device test tag on a background thread, once for each non-null string argument,
 * then reports a BlueToothPrintResultEnum to a BlueToothPrintListener on the UI thread. The
 * strings' contents are never read; only how many there are and whether each is null matter.
 */
package com.dorvorix.logistics.server.util.tagprint.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.PrintListener;

public class PrintTestTagAsyncTask extends AsyncTask<String,String,BlueToothPrintResultEnum> {
    private Activity mActivity;
    private BlueToothPrintListener mBlueToothPrintListener;

    public PrintTestTagAsyncTask(Activity activity, BlueToothPrintListener listener){
        mActivity = activity;
        mBlueToothPrintListener = listener;
    }


    @Override
    protected BlueToothPrintResultEnum doInBackground(String... params) {
        BlueToothPrintResultEnum blueToothPrintResultEnum = BlueToothPrintResultEnum.PRINT_ALL_SUCCESS;
        // With no arguments nothing is printed and the result stays NULL_OBJECT_LIST.
        if(params == null || params.length<=0){
            blueToothPrintResultEnum = BlueToothPrintResultEnum.NULL_OBJECT_LIST;
        }
        try {
            TagPrint tagPrint = new TagPrint(mActivity);
            for (String dataHolder:params){
                if(dataHolder!=null) {

                    // Example: the arguments ("a", null, "b") call printNewDeviceTag twice. A
                    // false return on the first call stops with INIT_ERROR and skips the second.
                    if(!tagPrint.printNewDeviceTag()){
                        blueToothPrintResultEnum = BlueToothPrintResultEnum.INIT_ERROR;
                        break;
                    }

                }
            }
            // Pauses one second before the result is returned, and an interruption maps to
            // UNKNOWN_ERROR.
            Thread.sleep(1000);
        } catch (PrintListener.PrintorUnknownException e) {
            // A printer exception from construction or printing replaces any earlier result with
            // INVALID_PRINTOR.
            e.printStackTrace();
            blueToothPrintResultEnum =BlueToothPrintResultEnum.INVALID_PRINTOR;
        } catch (InterruptedException e) {
            e.printStackTrace();
            blueToothPrintResultEnum =BlueToothPrintResultEnum.UNKNOWN_ERROR;
        }


        return blueToothPrintResultEnum;
    }

    @Override
    protected void onPostExecute(BlueToothPrintResultEnum result) {
        if(mBlueToothPrintListener!=null){
            mBlueToothPrintListener.onPrintDone();
            // Only PRINT_ALL_SUCCESS counts as success. Every other value, including
            // NULL_OBJECT_LIST, goes to onFail after onPrintDone.
            if(BlueToothPrintResultEnum.PRINT_ALL_SUCCESS.equals(result)){
                mBlueToothPrintListener.onSuccess(result);
            }else{
                mBlueToothPrintListener.onFail(result);
            }
        }
    }
}
