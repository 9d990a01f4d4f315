/*
 * Drives the settings screen: it shows the signed-in user and the app version, and each
 * ButterKnife-bound click handler runs one task. Those tasks are checking for an app update,
 * logging out, printing test tags, picking a paired Bluetooth printer, switching the server host,
 * timing a test request, scanning a QR code and clearing preferences. The printer choice and host
 * choice are saved in the "config" shared preferences and also pushed into static holders
 * (PrinterBluetoothManager and the Api fields) that the rest of the app reads. All handlers,
 * dialogs and the list adapter go through mActivity, which is only set in initView, so initView
 * must run before any of them. When RUN_MODE is 0, four debug buttons are shown.
 */
package com.dorvorix.logistics.server.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalberel.almin.permission.RxPermissions;
import com.google.gson.Gson;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.ExpressDirectSend;
import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.ui.LoginActivity;
import com.dorvorix.logistics.server.ui.fragment.base.SPBaseFragment;
import com.dorvorix.logistics.server.ui.fragment.data.BlueToothDeviceDO;
import com.dorvorix.logistics.server.util.ActivityManager;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.NetWork.CookieStringObjectRequest;
import com.dorvorix.logistics.server.util.NetWork.VolleyErrorHelper;
import com.dorvorix.logistics.server.util.RunModeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintTestTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckPartsListTagDataHolder;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.bluetoothutils.PrinterBluetoothManager;
import com.dorvorix.print.common.PrintorBlueToothInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingFragment extends SPBaseFragment {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btn_print_test)
    Button btnPrintTest;
    @BindView(R.id.scan_qrcode_btn)
    Button scanQrcodeBtn;
    @BindView(R.id.change_host_btn)
    Button changeHostBtn;
    @BindView(R.id.url_test_btn)
    Button urlTestBtn;
    @BindView(R.id.action_bar)
    TextView title;
    @BindView(R.id.change_pritor_btn)
    Button changePrintorBtn;

    /**
     * Host activity cached by initView and used by every handler, dialog and the adapter below. It
     * stays null until initView runs.
     */
    private AppCompatActivity mActivity;

    @Override
    public void initView() {
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) getActivity();
        title.setText("设置");
        // Any link in getInstance().getInfo().getData() may be null. The resulting
        // NullPointerException is caught and a placeholder name is shown, but a failing cast to
        // UserInfo.Data is not caught.
        try {
            name.setText(((UserInfo.Data) UserUtil.getInstance().getInfo().getData()).userName);
        } catch (NullPointerException e) {
            name.setText("名字为空");
        }
        version.setText("Version " + UserUtil.getVersionName(mActivity));
        // Only RUN_MODE 0 makes these four debug buttons visible. In other modes they keep
        // whatever visibility the layout gives them.
        if (RunModeUtil.RUN_MODE == 0) {
            btnPrintTest.setVisibility(View.VISIBLE);
            changeHostBtn.setVisibility(View.VISIBLE);
            scanQrcodeBtn.setVisibility(View.VISIBLE);
            urlTestBtn.setVisibility(View.VISIBLE);
        }
    }

    //版本更新
    @OnClick(R.id.update)
    void update() {
        progressShow("正在检查更新...");
        // The listener gets exactly one of three callbacks, and each one dismisses the progress
        // shown just above before doing anything else.
        new PgyUpdateManager.Builder()
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        progressDismiss();
                        ToastUtils.show(getActivity(), "当前已经是最新版本");
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        progressDismiss();
                        // These defaults stay in place if reading the local version throws. A
                        // local code of 0 then makes any positive remote code look newer.
                        int versionCode = 0;
                        String versionName = "";
                        try {
                            versionName = CommonUtil.getVersionName(mActivity);
                            versionCode = CommonUtil.getVersionCode(mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Compares integer version codes. With a local code of 12, a remote "12"
                        // toasts "up to date" and returns, while a remote "13" fails the test and
                        // goes on to the update dialog.
                        if (versionCode >= DataValidator.convertStringToInteger(appBean.getVersionCode())) {
                            ToastUtils.show(mActivity, "当前已经是最新版本");
                            return;
                        }
                        // The callback can arrive after the fragment has been detached or the
                        // activity is closing, so no dialog is built in that case.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        final Dialog dialog = new Dialog(mActivity, R.style.ProgressHUD);
                        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_express, null);
                        TextView desc = (TextView) view.findViewById(R.id.desc);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        // Lets long release notes scroll inside the fixed dialog layout.
                        message.setMovementMethod(ScrollingMovementMethod.getInstance());
                        Button positiveBtn = (Button) view.findViewById(R.id.positive_btn);
                        Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
                        desc.setText("更新");
                        message.setText("当前版本：" + versionName + "\n" + "最新版本：" + appBean.getVersionName() + "\n" + "更新内容：" + "\n" + appBean.getReleaseNote());
                        positiveBtn.setText("更新");
                        positiveBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                // Storage write permission is requested on each tap of update.
                                // Only when it is granted does the download start and the dialog
                                // close. A denial shows a toast and leaves the dialog open so the
                                // user can tap again.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            gotoUpdate(appBean.getDownloadURL());
                                            dialog.dismiss();
                                        } else {
                                            ToastUtils.show("你需要开启读写手机存储的权限");
                                        }
                                    }
                                });
                            }
                        });

                        //RUN_MODE 为 1 时去掉拒绝功能
                        if (RunModeUtil.RUN_MODE == 1) {
                            // With RUN_MODE 1 the decline button is hidden, and together with the
                            // non-cancelable setup below, starting the update becomes the only way
                            // out of the dialog.
                            negative_btn.setVisibility(View.GONE);
                        } else {
                            negative_btn.setVisibility(View.VISIBLE);
                            negative_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        dialog.setContentView(view);
                        // Back presses and outside touches are disabled, so the dialog closes only
                        // through its buttons.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        progressDismiss();
                        ToastUtils.show(mActivity, "检查更新失败");
                    }
                })
                .register();
    }

    /**
     * 进入升级流程
     *
     * @param downUrl
     */
    private void gotoUpdate(String downUrl) {
        // Clears the session first and then closes the activities tracked by ActivityManager.
        // LoginActivity is then started with download_update=true and the download URL as extras,
        // so the update continues from the login screen.
        UserUtil.getInstance().logout();
        ActivityManager mActivityManager = ActivityManager.getActivityManager(mActivity);
        mActivityManager.exit();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("download_update", true);
        intent.putExtra("download_url", downUrl);
        startActivity(intent);
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_setting;
    }

    @OnClick(R.id.logout_btn)
    void logoutBtnClick() {
        logout();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Unlike gotoUpdate, this finishes only the host activity before opening the login screen.
        UserUtil.getInstance().logout();
        mActivity.finish();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_print_test)
    void printTest() {
        // The test button prints only the test tag. The part-list sample below is not reached from
        // this handler.
        this.printREGoodsCheckTagTest();
    }

    //寄件物流清单标签打印测试
    private void printExpressPartListTagTest() {
        progressShow();
        // Builds a three-row sample. Every per-part list has exactly three entries, so index i in
        // each list describes the same part: row 0 is unit price 12.3, price 22.0, count 2.
        OrderCheckPartsListTagDataHolder orderCheckPartsListTagDataHolder = new OrderCheckPartsListTagDataHolder();
        List<Float> unitPricelist = new ArrayList<Float>();
        unitPricelist.add(12.3f);
        unitPricelist.add(34.5f);
        unitPricelist.add(67.0f);
        orderCheckPartsListTagDataHolder.setUnitPriceList(unitPricelist);

        List<Float> priceList = new ArrayList<Float>();
        priceList.add(22.0f);
        priceList.add(33.0f);
        priceList.add(44.0f);
        orderCheckPartsListTagDataHolder.setPriceList(priceList);

        List<String> partNamelist = new ArrayList<String>();
        partNamelist.add("发动机罩");
        partNamelist.add("前挡风玻璃");
        partNamelist.add("叶子板");
        orderCheckPartsListTagDataHolder.setPartNameList(partNamelist);

        List<String> partCodeList = new ArrayList<String>();
        partCodeList.add("34rdegdeg");
        partCodeList.add("657swef");
        partCodeList.add("gfhdfg");
        orderCheckPartsListTagDataHolder.setPartCodeList(partCodeList);

        List<String> carTypeList = new ArrayList<String>();
        carTypeList.add("宝马");
        carTypeList.add("奔驰");
        carTypeList.add("本田");
        orderCheckPartsListTagDataHolder.setCarTypeList(carTypeList);

        orderCheckPartsListTagDataHolder.setDatetime("2017-7-11 16:58:00");
        orderCheckPartsListTagDataHolder.setFreightAmount(99.0f);

        List<Integer> numList = new ArrayList<Integer>();
        numList.add(2);
        numList.add(9);
        numList.add(4);
        orderCheckPartsListTagDataHolder.setNumList(numList);


        orderCheckPartsListTagDataHolder.setOrderNo("O34523345");
        orderCheckPartsListTagDataHolder.setPackageNo("O34523345_1");

        // Prints the holder over Bluetooth in an AsyncTask. Progress is dismissed on done or on
        // failure, and onSuccess does nothing.
        new PrintExpressPartListTagAsyncTask(mActivity, new BlueToothPrintListener() {
            @Override
            public void onPrintDone() {
                progressDismiss();
            }

            @Override
            public void onFail(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                progressDismiss();
            }

            @Override
            public void onSuccess(BlueToothPrintResultEnum blueToothPrintResultEnum) {

            }
        }).execute(orderCheckPartsListTagDataHolder);

    }

    //RE-goods标签打印测试
    private void printREGoodsCheckTagTest() {
        progressShow();
        // Same callback pattern as the part-list test. The task is run with an empty string as its
        // argument.
        new PrintTestTagAsyncTask(mActivity, new BlueToothPrintListener() {
            @Override
            public void onPrintDone() {
                progressDismiss();
            }

            @Override
            public void onFail(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                progressDismiss();
            }

            @Override
            public void onSuccess(BlueToothPrintResultEnum blueToothPrintResultEnum) {

            }
        }).execute("");
    }

    @OnClick(R.id.change_pritor_btn)
    void changePrintor() {
        //蓝牙适配器
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth hardware.
        if (mBtAdapter == null) {
            ToastUtils.show("该手机不支持蓝牙");
            return;
        }
        // When Bluetooth is off, the system enable request is launched and the method returns. The
        // user has to tap again once Bluetooth is on to get the printer list.
        if (!mBtAdapter.isEnabled()) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Intent intentOpenBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    mActivity.startActivity(intentOpenBluetooth);
                }
            });
            return;
        }

        // Mode 0 is MODE_PRIVATE. The stored address is null if no printer was ever chosen, and
        // then no row is preselected.
        SharedPreferences sp = mActivity.getSharedPreferences("config", 0);
        String storedBlueToothAddress = sp.getString("blueToothAddress", null);

        //获取已经配对（绑定的蓝牙设备）
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

        showSelectPrintorDialog(pairedDevices, storedBlueToothAddress);

    }

    /**
     * 显示选择打印机Dialog
     *
     * @param pairedDevices
     * @param storedBlueToothAddress 已经保存的蓝牙地址
     */
    private void showSelectPrintorDialog(Set<BluetoothDevice> pairedDevices, final String storedBlueToothAddress) {

        //动态加载一个布局文件
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_select_bluetooth_device, null);
        final ListView listView = (ListView) view.findViewById(R.id.lv_bluetooth_device);
        // The adapter keeps this same list reference, so the rows added in the loop below show up
        // even though the adapter is built first.
        final List blueToothDeviceList = new ArrayList<BlueToothDeviceDO>();
        final BlueToothDeviceAdapter listAdapter = new BlueToothDeviceAdapter(blueToothDeviceList);
        // 如果有配对过的蓝牙设备，则显示出来
        if (pairedDevices.size() > 0) {
            Iterator iterator = pairedDevices.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice localBluetoothDevice = (BluetoothDevice) iterator.next();
                BlueToothDeviceDO btddo = new BlueToothDeviceDO();
                PrintorBlueToothInfo info = new PrintorBlueToothInfo();
                localBluetoothDevice.getUuids();
                localBluetoothDevice.getBondState(); //获取设备配对状态
                // Each entry gets a random id from 0 to 9999 that is not derived from the device
                // itself.
                info.setId(new Random().nextInt(10000));
                info.setBlueToothAddress(localBluetoothDevice.getAddress());
                info.setBlueToothName(localBluetoothDevice.getName());
                // The Bluetooth major device class is stored as the printer type.
                info.setBlueToothType(localBluetoothDevice.getBluetoothClass().getMajorDeviceClass());
                btddo.setBlueToothInfo(info);
                // Marks the row whose address equals the saved one. Checking for a null address
                // first keeps equals from being called on null.
                if (localBluetoothDevice.getAddress() != null && localBluetoothDevice.getAddress().equals(storedBlueToothAddress)) {
                    btddo.setSelected(true);
                }
                blueToothDeviceList.add(btddo);
            }
        }
        listView.setAdapter(listAdapter);
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        // A single "close" button dismisses the dialog. A row choice is saved as soon as the row
        // is tapped, not when the dialog closes.
        oneBtnDialog.showDialogWithCustomView("选择打印机", "关闭", view, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
            }
        });

    }

    /**
     * An inner (non-static) class, so it can use the fragment's mActivity to inflate rows and read
     * preferences.
     */
    class BlueToothDeviceAdapter extends BaseAdapter {

        private List<BlueToothDeviceDO> blueToothDeviceList;

        public BlueToothDeviceAdapter(List<BlueToothDeviceDO> blueToothDeviceList) {
            this.blueToothDeviceList = blueToothDeviceList;
        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows rather than throwing.
            return null == blueToothDeviceList ? 0 : blueToothDeviceList.size();
        }

        @Override
        public BlueToothDeviceDO getItem(int i) {
            // Returns null only when the list itself is null; an index out of range still throws
            // from List.get.
            return null == blueToothDeviceList ? null : blueToothDeviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row view is inflated on every call and the recycled view argument is
            // ignored. This is simple, but it costs an inflate per row.
            View convertView = mActivity.getLayoutInflater().inflate(R.layout.item_select_print_device, null);
            TextView nameTv = (TextView) convertView.findViewById(R.id.tv_bluetooth_device_name);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.check_box);
            // The checkbox is disabled so taps fall through to the row's click listener, and it
            // only reflects isSelected.
            cb.setEnabled(false);
            final BlueToothDeviceDO blueToothDeviceDO = getItem(i);
            // If the item or its info is missing, the row keeps the layout's default text and
            // checkbox state.
            if (null != blueToothDeviceDO && null != blueToothDeviceDO.getBlueToothInfo()) {
                nameTv.setText(DataValidator.emptyStringConverter(blueToothDeviceDO.getBlueToothInfo().getBlueToothName()));
                cb.setChecked(blueToothDeviceDO.isSelected());
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrintorBlueToothInfo printorBlueToothInfo = blueToothDeviceDO.getBlueToothInfo();

                    // When the info is present, the printer is made current for printing and its
                    // address is saved under "blueToothAddress", which changePrintor reads back to
                    // preselect it. commit writes synchronously.
                    if (printorBlueToothInfo != null) {
                        SharedPreferences sp = mActivity.getSharedPreferences("config", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        PrinterBluetoothManager.setBlueToothInfoInstance(printorBlueToothInfo);
                        editor.putString("blueToothAddress", printorBlueToothInfo == null ? null : printorBlueToothInfo.getBlueToothAddress());
                        editor.commit();
                    }

                    // Clears every flag and then sets the tapped one, so at most one row is
                    // checked. notifyDataSetChanged then redraws the checkboxes.
                    for (BlueToothDeviceDO b : blueToothDeviceList) {
                        if (b != null) {
                            b.setSelected(false);
                        }
                    }
                    blueToothDeviceDO.setSelected(true);
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }


    }

    @OnClick(R.id.change_host_btn)
    void changeHostUrl() {
        final SharedPreferences sp = mActivity.getSharedPreferences("config", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("选择服务器地址");

        // Both arrays are filled in HOST_MAP's iteration order, so the index saved as host_index
        // is only meaningful while that order stays stable.
        final String[] hostNameArray = new String[Api.HOST_MAP.size()];
        final String[] hostUrlArray = new String[Api.HOST_MAP.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : Api.HOST_MAP.entrySet()) {
            hostNameArray[i] = entry.getKey();
            hostUrlArray[i] = entry.getValue();
            i++;
        }

        // Preselects the saved index, or 0 if none was saved.
        builder.setSingleChoiceItems(hostNameArray, sp.getInt("host_index", 0), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The choice takes effect at once through the static Api fields. It is also saved
                // as host, host_name and host_index in "config".
                Api.HOST = hostUrlArray[which];
                Api.HOST_NAME = hostNameArray[which];
                SharedPreferences.Editor editor = mActivity.getSharedPreferences("config", 0).edit();
                editor.putString("host", Api.HOST);
                editor.putString("host_name", Api.HOST_NAME);
                editor.putInt("host_index", which);
                editor.commit();
                // Reads the version label again from UserUtil so it reflects whatever that method
                // derives after the host switch.
                version.setText("Version " + UserUtil.getVersionName(mActivity));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Counts taps on the test button. The count appears on the button and in the error toast.
     */
    private int count = 0;

    @OnClick(R.id.url_test_btn)
    void urlTestBtnClick() {
        ExpressDirectSend request = new ExpressDirectSend();
        String requestStr = new Gson().toJson(request);
        JSONObject requestObj = null;
        try {
            requestObj = new JSONObject(requestStr);
            String st = requestObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pre-increment, so the first tap shows 1.
        urlTestBtn.setText("连接测试（" + (++count) + "）");

        // Start time for measuring how long a failed request took.
        final long startTime = System.nanoTime();
        // A GET request sent through the base class's executeRequest. A non-null JSON response is
        // shown as a toast.
        executeRequest(new CookieStringObjectRequest(Request.Method.GET, "http://192.168.16.65:9088/test", "http://192.168.16.65:9088/test", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    ToastUtils.show(jsonObject.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Ignores errors that arrive when the fragment has no activity reference.
                if (mActivity == null) {
                    return;
                }
                // Counts every error callback, whatever its cause, across all taps.
                timeoutCount++;
                // Converts nanoseconds to milliseconds with integer division; for example,
                // 2,500,000,000 ns shows as 2500 ms.
                long spendTime = System.nanoTime() - startTime;
                ToastUtils.show(mActivity, VolleyErrorHelper.getMessage(volleyError, mActivity) + "\n" + "耗时：" + spendTime / 1000000 + " ms" + "\n提示次数：" + timeoutCount + " \n" + "点击次数" + count);
                progressDismiss();
            }
        }));
    }

    /**
     * Cumulative error count for the life of this fragment instance, shown in the error toast next
     * to the tap count.
     */
    private int timeoutCount = 0;

    @OnClick(R.id.scan_qrcode_btn)
    void scanQrCode() {
        // Opens the scanner and shows the decoded text as a toast.
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                ToastUtils.show(result);
            }
        });
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.clear_cache_btn)
    void clearCacheBtnClick() {
        // Clears only the default shared preferences. The "config" file holding the printer
        // address and host choice is left unchanged. commit writes synchronously.
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
        sp.clear();
        sp.commit();
    }

}
