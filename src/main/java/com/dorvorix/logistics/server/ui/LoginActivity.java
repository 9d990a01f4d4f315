/*
 * Drives the login screen. It restores saved credentials and a list of past account names, with
 * their passwords, from the default SharedPreferences. It posts the entered name and password as
 * JSON to the login endpoint; for an accepted account it records the session, saves the
 * credentials and opens MainActivity. Launch extras can start an app-update download, or set
 * autoLogin with an action so the screen logs in at once and forwards that action if the account's
 * role allows it. When RunModeUtil.RUN_MODE is 0, a host picker and a custom-host dialog rewrite
 * the static Api.HOST and Api.HOST_NAME and persist them in the "config" preferences.
 */
package com.dorvorix.logistics.server.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.RunModeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.logistics.server.util.update.DownloadManager;
import com.dorvorix.logistics.server.util.update.UpdateUtil;
import com.dorvorix.logistics.server.views.DeleteAutoCompleteEditText;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ProgressHUD;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends SPBaseActivity implements View.OnClickListener {
    DeleteAutoCompleteEditText userName;
    DeleteEditText password;
    Button loginBtn;
    Button changeHostBtn;
    TextView title;
    TextView bottomTv;
    View llChangeHost;
    /**
     * Set from the launch extra. Cleared on login failure or role mismatch so that a later manual
     * login does not forward the old action.
     */
    private boolean autoLogin = false;
    /**
     * Forwarded to MainActivity only while autoLogin is true.
     */
    private String action;
    /**
     * Account names parsed from the "AUTOCOMPLETENAME" preference. Stays null when that key is
     * absent, and then no dropdown adapter is installed.
     */
    private List<String> autoCompleteUserNameList;
    /**
     * Account name to password map parsed from "AUTOCOMPLETEPWD". login() reloads it from
     * preferences after each accepted login instead of trusting this copy.
     */
    private Map<String, String> autoCompletePassWordMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        // Views must be bound first, because setLoginInfo and setDebugModeView write into them and
        // login() reads them.
        getView();

        title.setText("汽配铺服务商作业移动终端登录");

        userName.setShowDeleteIcon(true);
        password.showDeleteIcon(true);

        setLoginInfo();//设置登录信息

        // In run mode 0 this restores Api.HOST from "config" before the auto login below can post
        // a request, so the request goes to the saved host.
        setDebugModeView();//设置调试模式

        Intent intent = getIntent();
        if (intent != null) {
            // The update download is independent of login: one intent can both start a download
            // and request an auto login.
            boolean downloadUpdate = intent.getBooleanExtra("download_update", false);
            if (downloadUpdate) {
                String downloadUrl = intent.getStringExtra("download_url");
                if (downloadUrl != null) {
                    // Declared final so the download listener can update it; each callback appends
                    // the current percentage to the message.
                    final ProgressHUD mProgress = ProgressHUD.show(mContext, "正在下载更新，请耐心等待...", true, true, null);
                    UpdateUtil updateUtil = new UpdateUtil(LoginActivity.this);
                    updateUtil.setDownloadListener(new DownloadManager.DownloadListener() {
                        @Override
                        public void onResult(int status, int progress) {
                            // The isShowing check keeps progress callbacks from touching a HUD the
                            // user already dismissed.
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.setMessage("正在下载更新，请耐心等待..." + progress + "%");
                            }
                            // 下载结束
                            if (status == 3) {
                                mProgress.dismiss();
                            }
                        }
                    });
                    updateUtil.updateApp("1", downloadUrl, "");
                } else {
                    ToastUtils.show(mContext, "更新文件下载地址异常");
                }

            }

            // These extras are read even when an update download was started, so both paths can
            // run from one launch.
            autoLogin = intent.getBooleanExtra("autoLogin", false);
            action = intent.getStringExtra("action");

        }

        // login() only proceeds when both fields are non-empty, so an auto login works only if
        // setLoginInfo prefilled the saved NAME and PWD.
        if (autoLogin) {
            login();
        }
    }

    /**
     * Binds views through the base class helpers. The three buttons get this activity as their
     * click listener, and onClick routes them by id. The custom-host button is not kept in a
     * field.
     */
    private void getView() {

        title = getView(R.id.action_bar);
        userName = getView(R.id.editName);
        password = getView(R.id.editPassword);
        bottomTv = getView(R.id.bottom_tv);

        loginBtn = getViewSetClickLsn(R.id.loginButton, this);
        changeHostBtn = getViewSetClickLsn(R.id.change_host_btn, this);

        getViewSetClickLsn(R.id.custom_host_btn, this);

        // Container of the host controls, which setDebugModeView shows or hides.
        llChangeHost = findViewById(R.id.ll_change_host);
    }

    /**
     * 设置登录的用户名与密码
     */
    private void setLoginInfo() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A null default means a missing key leaves the field as the layout set it.
        String name = sp.getString("NAME", null);
        String pwd = sp.getString("PWD", null);
        if (name != null)
            userName.setText(name);
        if (pwd != null)
            password.setText(pwd);

        if (sp.contains("AUTOCOMPLETENAME")) {
            Gson gson = new Gson();
            // Gson turns the stored JSON array, for example ["a","b"], into a List<String>.
            autoCompleteUserNameList = gson.fromJson(sp.getString("AUTOCOMPLETENAME", null), new TypeToken<List<String>>() {
            }.getType());
        }

        if (sp.contains("AUTOCOMPLETEPWD")) {
            Gson gson = new Gson();
            autoCompletePassWordMap = gson.fromJson(sp.getString("AUTOCOMPLETEPWD", null), new TypeToken<Map<String, String>>() {
            }.getType());
        }

        // The dropdown is attached only when at least one past name is stored.
        if (autoCompleteUserNameList != null && autoCompleteUserNameList.size() > 0) {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, autoCompleteUserNameList);
            userName.setAdapter(adapter);
            userName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (autoCompletePassWordMap != null && autoCompletePassWordMap.size() > position) {
                        // The password is looked up by the name now in the field, not by position.
                        // With map {a:1,b:2}, picking "b" fills "2".
                        password.setText(DataValidator.emptyStringConverter(autoCompletePassWordMap.get(userName.getText().toString())));

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when the input method is active and a
                        // focused window token exists. This avoids dereferencing a null focus.
                        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }


                }
            });
        }

    }

    private void setDebugModeView() {
        // A stored host overrides the current Api.HOST, and a missing key keeps it. The footer
        // then shows the version name and the host controls become visible.
        if (RunModeUtil.RUN_MODE == 0) {

            SharedPreferences spConfig = getSharedPreferences("config", Context.MODE_PRIVATE);
            Api.HOST = spConfig.getString("host", Api.HOST);
            Api.HOST_NAME = spConfig.getString("host_name", Api.HOST_NAME);

            bottomTv.setText(UserUtil.getVersionName(LoginActivity.this));

            llChangeHost.setVisibility(View.VISIBLE);

        } else {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            bottomTv.setText("Copyright © 2013-" + year + " 巴图鲁版权所有");

            llChangeHost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.loginButton:
                login();
                break;
            case R.id.custom_host_btn:
                customHostUrl();
                break;
            case R.id.change_host_btn:
                changeHostUrl();
                break;
        }

    }

    /**
     * 登录接口
     */
    void login() {
        // Only length is checked, so a name made of a single space passes to the server.
        if (userName.getText().toString().length() < 1) {
            ToastUtils.show(mContext, "账号不能为空");
            return;
        }
        if (password.getText().toString().length() < 1) {
            ToastUtils.show(mContext, "密码不能为空");
            return;
        }
        // Request body shape: {"loginName":"u","password":"p","pdaType":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginName", userName.getText().toString());
            jsonObject.put("password", password.getText().toString());
            jsonObject.put("pdaType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HUD is dismissed in both onSuccess and onFail.
        progressShow("正在登陆...");
        mCommonHttpUtil.doPostRequest(SpApiInfo.SP_LOGIN, jsonObject.toString(), new CommonRequestListener() {
            @Override
            protected void onTokenUpdate(String token) {
                // The token delivered with the response is kept as the cookie in UserUtil for
                // later requests.
                super.onTokenUpdate(token);
                UserUtil.getInstance().setCookie(token);
            }

            @Override
            protected void onSuccess(CommonResultDO data) {
                progressDismiss();
                // Only a payload of type UserInfo.Data is handled. Any other payload just
                // dismisses the HUD and leaves the screen as it is.
                if (data.getData() instanceof UserInfo.Data) {
                    UserInfo userInfo = (UserInfo) data;
                    if (userInfo != null) {
                        int principalType = userInfo.getData().principalType;//账号类型
                        // Only principalType 3 or 8 is accepted; any other value shows a toast and
                        // records no session.
                        if (3 == principalType || 8 == principalType) {
                            // The session is recorded before the action check below. If that check
                            // fails, logout() undoes it.
                            UserUtil.getInstance().login(userInfo);

                            //保存用户名和密码信息
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                            SharedPreferences.Editor editor = sp.edit();
                            String currentUserName = LoginActivity.this.userName.getText().toString();
                            editor.putString("NAME", currentUserName);
                            // Merges the current name into the stored name list through the same
                            // editor.
                            setAutoCompleteString(sp, editor, "AUTOCOMPLETENAME", currentUserName);
                            editor.putString("PWD", LoginActivity.this.password.getText().toString());
                            // The map is reloaded from preferences, and the current name's
                            // password is added or replaced. From stored {a:1}, logging in as b/2
                            // gives {a:1,b:2}, and then a/9 gives {a:9,b:2}.
                            if (!sp.contains("AUTOCOMPLETEPWD")) {
                                autoCompletePassWordMap = new HashMap<String, String>();
                            } else {
                                Gson gson = new Gson();
                                autoCompletePassWordMap = gson.fromJson(sp.getString("AUTOCOMPLETEPWD", null), new TypeToken<Map<String, String>>() {
                                }.getType());
                            }
                            if (autoCompletePassWordMap != null) {
                                autoCompletePassWordMap.put(currentUserName, LoginActivity.this.password.getText().toString());
                                editor.putString("AUTOCOMPLETEPWD", new Gson().toJson(autoCompletePassWordMap));

                            }
                            // commit() writes synchronously and runs before the action check, so
                            // the credentials stay saved even when a role mismatch logs the user
                            // out.
                            editor.commit();

                            Intent intent = new Intent(mContext, MainActivity.class);
                            // The action is forwarded only for an auto login, and only when
                            // Api.checkActionRoleType accepts it for the logged-in account.
                            if (autoLogin && action != null) {
                                if (!Api.checkActionRoleType(action)) {
                                    autoLogin = false;
                                    action = null;
                                    UserUtil.getInstance().logout();
                                    ToastUtils.show(mContext, "当前账号角色与希望查看的功能不符，请重新登录对应角色的账号");
                                    return;
                                }
                                intent.putExtra("autoLogin", true);
                                intent.putExtra("action", action);
                            }

                            startActivity(intent);
                            ToastUtils.show(mContext, "欢迎使用，" + userInfo.getData().userName);
                            // Finishing removes this screen from the back stack, so pressing back
                            // in MainActivity does not return to login.
                            LoginActivity.this.finish();
                        } else {
                            ToastUtils.show(mContext, "请使用服务商APP账号登录");
                        }
                    }
                }
            }

            @Override
            protected void onFail(int resultCode, String resultMessage) {
                // Resetting both fields stops a manual retry from forwarding the old action.
                autoLogin = false;
                action = null;
                progressDismiss();
                ToastUtils.show(DataValidator.emptyStringConverter(resultMessage));
            }
        });
    }

    /**
     * Reads the JSON list under key, or starts an empty one. It appends completeString only if
     * absent, so there are no duplicates and first-login order is kept. It writes into the editor
     * but does not commit; the caller commits. If parsing yields null, nothing is written.
     */
    private void setAutoCompleteString(SharedPreferences sp, SharedPreferences.Editor editor, String key,
                                       String completeString) {
        List<String> autoCompleteList = null;

        if (sp.contains(key)) {
            Gson gson = new Gson();
            autoCompleteList = gson.fromJson(sp.getString(key, null), new TypeToken<List<String>>() {
            }.getType());
        } else {
            autoCompleteList = new ArrayList<String>();
        }
        if (autoCompleteList != null) {
            if (!autoCompleteList.contains(completeString)) {
                autoCompleteList.add(completeString);
            }
            editor.putString(key, new Gson().toJson(autoCompleteList));
        }
    }

    /**
     * Fills parallel name and URL arrays in Api.HOST_MAP iteration order, so a saved host_index
     * points into that order. The stored index, default 0, is preselected. A custom host stores
     * -1, which leaves no item checked.
     */
    void changeHostUrl() {
        final SharedPreferences pref = getSharedPreferences("config",
                Context.MODE_PRIVATE);

        // 选服务器域名
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择服务器地址");

        final String[] hostNameArray = new String[Api.HOST_MAP.size()];
        final String[] hostUrlArray = new String[Api.HOST_MAP.size()];

        int index = 0;
        for (Map.Entry<String, String> entry : Api.HOST_MAP.entrySet()) {
            hostNameArray[index] = entry.getKey();
            hostUrlArray[index] = entry.getValue();
            index++;
        }

        builder.setSingleChoiceItems(hostNameArray, (pref.getInt(
                "host_index", 0)), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A choice applies at once: the static host changes, is saved to "config" and the
                // footer is refreshed before the dialog closes.
                final int host_index = which;
                Api.HOST = hostUrlArray[host_index];
                Api.HOST_NAME = hostNameArray[host_index];

                SharedPreferences pref = getSharedPreferences("config",
                        Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();
                editor.putString("host", Api.HOST);
                editor.putString("host_name", Api.HOST_NAME);
                editor.putInt("host_index", host_index);
                editor.commit();

                bottomTv.setText(UserUtil.getVersionName(mContext));

                dialog.dismiss();
            }
        });

        builder.show();
    }

    public void customHostUrl() {
        View view = getLayoutInflater().inflate(R.layout.item_simple_edittext, null);
        final DeleteEditText urlEdit = (DeleteEditText) view.findViewById(R.id.edittext);
        urlEdit.showDeleteIcon(true);
        urlEdit.setHint("192.168.17.11:8080");
        urlEdit.setText(Api.HOST.startsWith("http://") ? Api.HOST.substring(7) : Api.HOST);

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(LoginActivity.this);
        twoBtnDialog.showDialogWithCustomView("请输入自定义IP", "取消", "确认", view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(urlEdit.getText().toString())) {
                    ToastUtils.show("请输入ip地址");
                    return;
                }

                // The text is used as entered after the prefix, with no format check.
                Api.HOST = "http://" + urlEdit.getText().toString();
                Api.HOST_NAME = "自定义";

                SharedPreferences pref = getSharedPreferences("config",
                        Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();
                editor.putString("host", Api.HOST);
                editor.putString("host_name", Api.HOST_NAME);
                // -1 marks a custom host, so changeHostUrl preselects no list entry.
                editor.putInt("host_index", -1);
                editor.commit();

                bottomTv.setText(UserUtil.getVersionName(mContext));
                twoBtnDialog.dismiss();
            }
        });

    }

}
