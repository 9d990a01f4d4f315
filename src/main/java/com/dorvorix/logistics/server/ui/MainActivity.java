/*
 * Main screen that switches between two fragments from a radio group, optionally forwards to
 * another screen on auto-login, and checks for a newer app build at startup. init wires the tabs,
 * starts the update check, then reads the autoLogin and action extras. The update check fetches a
 * JSON version description and compares its version code with the installed one. When the remote
 * one is newer, it shows a non-cancelable dialog whose confirm button runs checkPermission. Once
 * the permissions in Constants.ALL_PERMISSIONS are held, go2UpdateVersion logs out, closes every
 * activity and opens LoginActivity with the download URL.
 */
package com.dorvorix.logistics.server.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.common.Constants;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.UpdateModel;
import com.dorvorix.logistics.server.ui.base.BaseActivity;
import com.dorvorix.logistics.server.util.ActivityManager;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.JsonUtils;
import com.dorvorix.logistics.server.util.PermissionsChecker;
import com.dorvorix.logistics.server.util.RequestManager;
import com.dorvorix.logistics.server.util.RunModeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;

import java.util.Date;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_radio)
    RadioGroup radioGroup;
    private int currentFragmentId = R.id.server_check;
    /**
     * Set to this in init; the update callbacks use it to inflate their dialog and to skip the
     * dialog when the screen is finishing.
     */
    private Activity mActivity;
    // 动态权限
    private static final int PERMISSIONS_REQUEST_STORAGE = 0;
    private PermissionsChecker mPermissionsChecker;

    // 是否自动登录
    private boolean autoLogin = false;
    // 动作
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mActivity = this;
        showFragment(R.id.main_fragment, 0);
        // The first button is checked before the listener is attached, so this triggers no
        // callback; fragment index 0 is shown explicitly just above to match it.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                currentFragmentId = checkedId;
                // Only these two button ids map to fragment indices 0 and 1; any other id updates
                // currentFragmentId but leaves the shown fragment unchanged.
                if (R.id.server_check == checkedId) {
                    showFragment(R.id.main_fragment, 0);
                } else if (R.id.main_setting == checkedId) {
                    showFragment(R.id.main_fragment, 1);
                }
            }
        });
        // The update request runs asynchronously, so init goes on to read the extras without
        // waiting for its answer.
        checkUpdate();
        Intent intent = getIntent();
        if (null != intent) {
            // Missing extras fall back to false and null, so a plain launch never forwards
            // anywhere.
            autoLogin = intent.getBooleanExtra("autoLogin", false);
            action = intent.getStringExtra("action");

        }
        if (autoLogin) {
            // 根据action 跳转对应的界面
            Intent intent1 = Api.getIntentByAction(mContext, action);
            // Api.getIntentByAction may yield null, and then the user simply stays on this screen.
            if (null != intent1) {
                startActivity(intent1);
            }
        }
    }

    /**
     * Single entry point for the update check, also re-run after permissions are granted; it uses
     * the JSON check rather than checkUpdatePgy.
     */
    private void checkUpdate() {
        checkUpdateRelease();
    }


    /**
     * 自己服务器版本更新
     */
    private void checkUpdateRelease() {
        // The millisecond timestamp appended as the v parameter makes every request URL distinct,
        // so no cached copy of update.json can be returned; Volley's own cache is also turned off
        // below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://static.example/uploadpic/logistics_server/update.json" + "?v=" + new Date().getTime(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any progress HUD left open is closed before the result is handled.
                progressDismiss();
                Log.d("update.json", response);
                UpdateModel updateModel = JsonUtils.fromJson(response, UpdateModel.class);
                if (null != updateModel) {
                    String currentVersionName = "";
                    int currentVersionCode = 0;
                    // If reading the installed version fails, the name stays empty and the code
                    // stays 0, so any positive remote version code counts as newer.
                    try {
                        currentVersionName = CommonUtil.getVersionName(mContext);
                        currentVersionCode = CommonUtil.getVersionCode(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: an installed code of 12 against a remote 12 or 11 does nothing,
                    // while against a remote 13 the update dialog is built.
                    if (currentVersionCode >= updateModel.getVersionCode()) {
                    } else {
                        // The response can arrive after the screen has started finishing, and a
                        // dialog must not be shown on a departing window, so the method returns
                        // here.
                        if (null == mActivity || mActivity.isFinishing()) {
                            return;
                        }

                        Dialog dialog = new Dialog(mContext, R.style.ProgressHUD);
                        View view = mActivity.getLayoutInflater().inflate(
                                R.layout.dialog_express, null);
                        TextView titleView = (TextView) view.findViewById(R.id.desc);
                        TextView messageView = (TextView) view.findViewById(R.id.message);
                        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                        Button okButton = (Button) view.findViewById(R.id.positive_btn);
                        Button cancelButton = (Button) view.findViewById(R.id.negative_btn);
                        titleView.setText("更新");
                        // The message lists the installed name, the remote version and the release
                        // notes; the message view scrolls, so long notes still fit.
                        String msg = "当前版本：" + currentVersionName + "\n" + "最新版本：" + updateModel.getVersion() + "\n更新内容：\n" + updateModel.getReleaseNotes();
                        messageView.setText(msg);
                        okButton.setText("更新");
                        // Confirming runs the permission check with the parsed model; the dialog
                        // is dismissed only after checkPermission returns, which may already have
                        // launched LoginActivity.
                        okButton.setOnClickListener(v -> {
                            checkPermission(updateModel);
                            dialog.dismiss();
                        });

                        // When RUN_MODE is 1 the cancel button is hidden, and because the dialog
                        // is made non-cancelable below, the update button becomes the only way to
                        // close it.
                        if (RunModeUtil.RUN_MODE == 1) {
                            cancelButton.setVisibility(View.GONE);
                        } else {
                            cancelButton.setVisibility(View.VISIBLE);
                            cancelButton.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        }
                        dialog.setContentView(view);
                        // Neither the back key nor an outside touch can dismiss this dialog; only
                        // its buttons can.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // A failed request shows nothing, and the app carries on with the installed version.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        stringRequest.setShouldCache(false);
        // Timeout of 10000 ms with 0 retries and a backoff multiplier of 1.0, so a slow server
        // fails after a single 10-second attempt.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        0,
                        1.0f));
        // The URL string itself is used as the tag for this request.
        RequestManager.addRequest(stringRequest, "https://static.example/uploadpic/logistics_server/update.json");
    }


    // 检查更新
    private void checkUpdatePgy() {
        // Update check through the distribution SDK; it repeats the same version comparison and
        // dialog but takes its version data from an AppBean.
        new PgyUpdateManager.Builder().setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(AppBean appBean) {
                progressDismiss();
                String currentVersionName = "";
                int currentVersionCode = 0;
                try {
                    currentVersionName = CommonUtil.getVersionName(mContext);
                    currentVersionCode = CommonUtil.getVersionCode(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The remote version code arrives as a string and is converted before the same
                // comparison the JSON check makes.
                if (currentVersionCode >= DataValidator.convertStringToInteger(appBean.getVersionCode())) {
                } else {
                    if (null == mActivity || mActivity.isFinishing()) {
                        return;
                    }

                    Dialog dialog = new Dialog(mContext, R.style.ProgressHUD);
                    View view = mActivity.getLayoutInflater().inflate(
                            R.layout.dialog_express, null);
                    TextView titleView = (TextView) view.findViewById(R.id.desc);
                    TextView messageView = (TextView) view.findViewById(R.id.message);
                    messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    Button okButton = (Button) view.findViewById(R.id.positive_btn);
                    Button cancelButton = (Button) view.findViewById(R.id.negative_btn);
                    titleView.setText("更新");
                    String msg = "当前版本：" + currentVersionName + "\n" + "最新版本：" + appBean.getVersionName() + "\n更新内容：\n" + appBean.getReleaseNote();
                    messageView.setText(msg);
                    okButton.setText("更新");
                    okButton.setOnClickListener(v -> {
                        // 蒲公英升级保存
                        UpdateModel updateModel = new UpdateModel();
                        // The SDK's fields are copied into an UpdateModel so that both update
                        // sources share the checkPermission and go2UpdateVersion path.
                        updateModel.setReleaseNotes(appBean.getReleaseNote());
                        updateModel.setDownloadUrl(appBean.getDownloadURL());
                        updateModel.setVersion(appBean.getVersionName());
                        updateModel.setVersionCode(DataValidator.convertStringToInteger(appBean.getVersionCode()));
                        // 检查权限
                        checkPermission(updateModel);
                        dialog.dismiss();
                    });
                    if (RunModeUtil.RUN_MODE == 1) {
                        cancelButton.setVisibility(View.GONE);
                    } else {
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

            @Override
            public void onNoUpdateAvailable() {
            }

            @Override
            public void checkUpdateFailed(Exception e) {
            }

        }).register();
    }


    /**
     * Runtime permissions exist only from API 23; on older releases they are granted at install
     * time, so the update proceeds at once. When a permission is missing the model is not kept;
     * after a grant, onRequestPermissionsResult re-runs checkUpdate, which fetches it again.
     */
    private void checkPermission(UpdateModel updateModel) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 缺少权限时申请权限
            mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(Constants.ALL_PERMISSIONS)) {
                requestPermission();
            } else {
                go2UpdateVersion(updateModel);
            }
        } else {
            go2UpdateVersion(updateModel);
        }
    }

    private void requestPermission() {
        // Requests every permission in Constants.ALL_PERMISSIONS at once; the answer comes back in
        // onRequestPermissionsResult under PERMISSIONS_REQUEST_STORAGE.
        ActivityCompat.requestPermissions(this, Constants.ALL_PERMISSIONS, PERMISSIONS_REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STORAGE:
                // Starting from length > 0 makes an empty result, as delivered when the request is
                // interrupted, count as a refusal; any single denied entry also clears the flag.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    //用户同意
                    checkUpdate();
                } else {
                    //用户不同意，提示后退出到登录页
                    ToastUtils.show("必须开启权限才能继续使用APP");
                    // A refusal logs out, closes all tracked activities and reopens the login
                    // screen.
                    UserUtil.getInstance().logout();
                    ActivityManager.getActivityManager(mContext).exit();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }


    // 跳转更新apk
    private void go2UpdateVersion(UpdateModel updateModel) {
        // Logging out and closing every activity first means the download starts from a fresh
        // LoginActivity, which receives the download_update flag and the URL as extras.
        UserUtil.getInstance().logout();
        ActivityManager.getActivityManager(mContext).exit();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("download_update", true);
        intent.putExtra("download_url", updateModel.getDownloadUrl());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the exit dialog takes the place of the back
        // handling that BaseActivity routes to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出提示框
     */
    private void showExitDialog() {
        // Unlike the update dialog, this one keeps the default cancelable setting, so the back key
        // also closes it.
        Dialog dialog = new Dialog(mContext, R.style.ProgressHUD);
        View view = getLayoutInflater().inflate(
                R.layout.dialog_express, null);
        TextView titleView = (TextView) view.findViewById(R.id.desc);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        Button okButton = (Button) view.findViewById(R.id.positive_btn);
        Button cancelButton = (Button) view.findViewById(R.id.negative_btn);
        titleView.setText("退出提示");
        messageView.setText("确定要退出应用吗？");
        okButton.setText("退出");
        okButton.setOnClickListener(v -> {
            // exit closes every activity registered with ActivityManager, this one included,
            // before the dialog is dismissed.
            exit();
            dialog.dismiss();
        });
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
