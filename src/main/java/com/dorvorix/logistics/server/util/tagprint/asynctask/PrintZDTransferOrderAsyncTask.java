/*
 * Sends each non-null ZDTransferOrderDataHolder in order to TagPrint.printZDTransferOrder on a
 * background thread, then reports one BlueToothPrintResultEnum to a BlueToothPrintListener on the
 * UI thread. A single TagPrint built from the activity serves the whole batch, and onPostExecute
 * receives the value that doInBackground returns.
 */
package com.dorvorix.logistics.server.util.tagprint.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ZDTransferOrderDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.PrintListener;

public class PrintZDTransferOrderAsyncTask extends AsyncTask<ZDTransferOrderDataHolder,String,BlueToothPrintResultEnum> {
    private Activity mActivity;
    private BlueToothPrintListener mBlueToothPrintListener;

    public PrintZDTransferOrderAsyncTask(Activity activity, BlueToothPrintListener listener){
        mActivity = activity;
        // Null is allowed, because onPostExecute checks it before any callback.
        mBlueToothPrintListener = listener;
    }


    @Override
    protected BlueToothPrintResultEnum doInBackground(ZDTransferOrderDataHolder... params) {
        BlueToothPrintResultEnum blueToothPrintResultEnum = BlueToothPrintResultEnum.PRINT_ALL_SUCCESS;
        // Zero holders gives NULL_OBJECT_LIST, since the loop body never runs.
        if(params == null || params.length<=0){
            blueToothPrintResultEnum = BlueToothPrintResultEnum.NULL_OBJECT_LIST;
        }
        try {
            TagPrint tagPrint = new TagPrint(mActivity);
            for (ZDTransferOrderDataHolder dataHolder:params){
                // Null entries are skipped and do not affect the result.
                if(dataHolder!=null) {

                    // A false return sets INIT_ERROR and breaks. For holders (A, B, C), a failure
                    // on B leaves C unprinted.
                    if(!tagPrint.printZDTransferOrder(dataHolder)){
                        blueToothPrintResultEnum = BlueToothPrintResultEnum.INIT_ERROR;
                        break;
                    }

                }
            }
            // Pauses one second after the batch, before the result goes back to the UI thread.
            Thread.sleep(1000);
        } catch (PrintListener.PrintorUnknownException e) {
            e.printStackTrace();
            blueToothPrintResultEnum =BlueToothPrintResultEnum.INVALID_PRINTOR;
        } catch (InterruptedException e) {

            e.printStackTrace();
            // An interrupted sleep is reported as UNKNOWN_ERROR.
            blueToothPrintResultEnum =BlueToothPrintResultEnum.UNKNOWN_ERROR;
        }


        return blueToothPrintResultEnum;
    }

    @Override
    protected void onPostExecute(BlueToothPrintResultEnum result) {
        if(mBlueToothPrintListener!=null){
            // onPrintDone comes before the success or failure callback.
            mBlueToothPrintListener.onPrintDone();
            if(BlueToothPrintResultEnum.PRINT_ALL_SUCCESS.equals(result)){
                mBlueToothPrintListener.onSuccess(result);
            }else{
                mBlueToothPrintListener.onFail(result);
            }
        }
    }
}
