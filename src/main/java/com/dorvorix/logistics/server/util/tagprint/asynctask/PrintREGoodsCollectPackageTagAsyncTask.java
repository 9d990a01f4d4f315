/*
 * Prints one REGoodsCollectPackage tag for each non-null data holder on a background thread, then
 * reports the outcome to a BlueToothPrintListener on the UI thread. doInBackground builds one
 * TagPrint from the activity and passes it each holder in order. It turns the first failure or
 * exception into a BlueToothPrintResultEnum, which onPostExecute maps to listener callbacks.
 */
package com.dorvorix.logistics.server.util.tagprint.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.PrintListener;

public class PrintREGoodsCollectPackageTagAsyncTask extends AsyncTask<REGoodsCollectPackageDataHolder,String,BlueToothPrintResultEnum> {
    /**
     * Given to the TagPrint built when the background work starts, and kept for the life of the
     * task.
     */
    private Activity mActivity;
    private BlueToothPrintListener mBlueToothPrintListener;

    public PrintREGoodsCollectPackageTagAsyncTask(Activity activity, BlueToothPrintListener listener){
        mActivity = activity;
        mBlueToothPrintListener = listener;
    }


    @Override
    protected BlueToothPrintResultEnum doInBackground(REGoodsCollectPackageDataHolder... params) {
        BlueToothPrintResultEnum blueToothPrintResultEnum = BlueToothPrintResultEnum.PRINT_ALL_SUCCESS;
        // An empty array leaves NULL_OBJECT_LIST as the result, because the loop below runs zero
        // times and nothing overwrites it.
        if(params == null || params.length<=0){
            blueToothPrintResultEnum = BlueToothPrintResultEnum.NULL_OBJECT_LIST;
        }
        try {
            TagPrint tagPrint = new TagPrint(mActivity);
            for (REGoodsCollectPackageDataHolder dataHolder:params){
                if(dataHolder!=null) {

                    // The first false return stops the loop with INIT_ERROR, so holders after it
                    // are not printed. Null holders are skipped and do not change the result.
                    if(!tagPrint.printREGoodsCollectPackageTag(dataHolder)){
                        blueToothPrintResultEnum = BlueToothPrintResultEnum.INIT_ERROR;
                        break;
                    }

                }
            }
            // Waits one second before returning, so the listener hears no sooner than a second
            // after the last print call. An interrupt here gives UNKNOWN_ERROR.
            Thread.sleep(1000);
        } catch (PrintListener.PrintorUnknownException e) {
            // Thrown by the TagPrint constructor or by a print call, and it replaces any result
            // set earlier.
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
        // With a listener set, onPrintDone fires first, then exactly one of onSuccess or onFail.
        if(mBlueToothPrintListener!=null){
            mBlueToothPrintListener.onPrintDone();
            if(BlueToothPrintResultEnum.PRINT_ALL_SUCCESS.equals(result)){
                mBlueToothPrintListener.onSuccess(result);
            }else{
                mBlueToothPrintListener.onFail(result);
            }
        }
    }
}
