package com.dorvorix.logistics.server.mvvm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.print.bluetoothutils.PrinterBluetoothManager;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The packing-car screens as the app reaches them (the home tile after logging in as server01),
 * and a paired label printer whose received commands the tests read.
 */
abstract class PackingCarTestSupport extends AppTestSupport {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private InputStream mPrinterInput;
    private final ByteArrayOutputStream mPrinted = new ByteArrayOutputStream();

    /** Logs in as server01 and opens the packing-car home screen from its home tile. */
    protected Activity openPackingCarHome() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main.findViewById(R.id.tv_packing_car));
        return followStartedActivity(main);
    }

    /** Opens the screen a button of the given activity starts. */
    protected Activity open(Activity from, int buttonId) {
        click(from.findViewById(buttonId));
        return followStartedActivity(from);
    }

    /** Opens the scan screen of the task in the given row of the task list. */
    protected Activity continueTask(int row) throws Exception {
        Activity tasks = open(openPackingCarHome(), R.id.btn_choose_packing_task);
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        waitFor(() -> list.getChildCount() > row);
        click(list.getChildAt(row));
        return open(tasks, R.id.btn_continue);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : screenText(dialog.getWindow().getDecorView());
    }

    /** Clicks a button (R.id.btn_one / btn_two) of the latest two-button dialog. */
    protected static void clickDialog(int buttonId) {
        click(ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    protected JsonObject order(int id) {
        return server.getStore().find("packingCarOrders", "id", id);
    }

    /** The details of the order that still hold their package. */
    protected long loaded(int orderId) {
        return server.getStore().where("packingCarDetails",
                d -> d.get("entruckingId").getAsInt() == orderId && d.get("state").getAsInt() == 10).size();
    }

    /** Pairs a label printer as the only bonded Bluetooth device, as the settings screen would. */
    protected void pairPrinter() throws IOException {
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Gprinter GP-9134T");
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        PrinterBluetoothManager.setBlueToothInfoInstance(null);
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
        mPrinterInput = shadowOf(socket).getOutputStreamSink();
    }

    /** Waits for the toast, reading what the printer receives meanwhile, and returns all it got. */
    protected String printUntilToast(String toast) {
        waitFor(() -> {
            try {
                while (mPrinterInput.available() > 0) {
                    mPrinted.write(mPrinterInput.read());
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return toast.equals(latestToast());
        });
        return new String(mPrinted.toByteArray(), Charset.forName("GBK"));
    }
}
