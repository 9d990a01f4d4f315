/*
 * Shared base for fragments that send Volley requests and show a loading dialog. executeRequest
 * passes a request to RequestManager together with this fragment. errorListener builds a callback
 * that shows a toast with a message from VolleyErrorHelper and then dismisses the dialog. The
 * progress methods create one ProgressHUD lazily and reuse it on later calls.
 */
package com.dorvorix.logistics.server.ui.fragment.base;

import android.app.Fragment;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvorix.logistics.server.util.NetWork.VolleyErrorHelper;
import com.dorvorix.logistics.server.util.RequestManager;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.ProgressHUD;

public class BaseFragment extends Fragment {


    private ProgressHUD mProgress;


    protected void executeRequest(Request<?> request) {
        RequestManager.addRequest(request, this);
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A detached fragment has no activity, so the toast and the dismissal are skipped
                // rather than run without a context.
                if(getActivity() == null){
                    return ;
                }
                ToastUtils.show(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                progressDismiss();
            }
        };
    }

    protected void progressShow() {
        // Failures while creating or showing the dialog, for example when the activity is closing,
        // are printed and swallowed so the loading indicator does not crash the screen.
        try {
            if (mProgress != null) {
                mProgress.setMessage("数据载入中...");
                mProgress.show();
            } else {
                // The first call creates the dialog; later calls reuse it and only change its
                // message.
                mProgress = ProgressHUD.show(getActivity(), "数据载入中...", true, true, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        mProgress.setOnDismissListener(dismissListener);
    }

    protected void progressShow(String noteTip) {
        try {
            if (mProgress != null) {
                mProgress.setMessage(noteTip);
                mProgress.show();
            } else {
                mProgress = ProgressHUD.show(getActivity(), noteTip, true, true, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void progressDismiss() {
        // Dismissing before any show does nothing, because no dialog exists yet.
        if (mProgress != null) {
            try {
                mProgress.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
