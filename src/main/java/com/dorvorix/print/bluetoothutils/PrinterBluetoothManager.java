package com.dorvorix.print.bluetoothutils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Set;

public class PrinterBluetoothManager {

	/**
	 * Cached for the whole process. Once it holds an address, getDefaultAddress returns it without
	 * reading paired devices or preferences again.
	 */
	private static BlueToothInfo blueToothInfoInstance;
	
	public static BlueToothInfo getBlueToothInfoInstance() {
		if (blueToothInfoInstance == null) {
			blueToothInfoInstance = new BlueToothInfo();
		}
		return blueToothInfoInstance;
	}
	
	public static void setBlueToothInfoInstance(BlueToothInfo blueToothInfoInstance) {
		PrinterBluetoothManager.blueToothInfoInstance = blueToothInfoInstance;
	}

	public static BlueToothInfo getDefaultAddress(final Activity activity){

		BlueToothInfo blueToothInfo = null;

		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	    if(bluetoothAdapter == null){
	    	// The toast is shown on the UI thread and null is returned at once.
	    	activity.runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
	    			Toast.makeText(activity, "该手机不支持蓝牙", Toast.LENGTH_SHORT).show();
	    		}
	    	});

			return null;
	    }else if(!bluetoothAdapter.isEnabled() && activity != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent enabler=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					activity.startActivity(enabler);
				}
			});

			return null;
	    }else{

			if (blueToothInfoInstance != null && blueToothInfoInstance.getBlueToothAddress() != null) {
				blueToothInfo = blueToothInfoInstance;
			} else {
				// The cache is created before scanning. With no paired devices this call returns
				// null, and later calls scan again.
				blueToothInfoInstance = new BlueToothInfo();
				Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
				// activity must be non-null here, because this branch is reached whenever
				// Bluetooth is on.
				SharedPreferences config = activity.getSharedPreferences("config",
						Activity.MODE_PRIVATE);
				String blueToothAddress = config.getString("blueToothAddress",
						null);
				if(pairedDevices.size() >0){
					// Each device overwrites the cache. The loop stops at the saved address;
					// otherwise the last device in set order wins.
					for (BluetoothDevice device : pairedDevices) {
						blueToothInfoInstance.setBlueToothAddress(device
								.getAddress());
						blueToothInfoInstance.setBlueToothName(device
								.getName());
						blueToothInfoInstance.setBlueToothType(device.getBluetoothClass().getMajorDeviceClass());
						blueToothInfo = blueToothInfoInstance;
						// 找到上次保存的设备就停止
						if (device.getAddress() != null && device.getAddress().equals(blueToothAddress)) {
							break;
						}
					}
					// Saves the chosen address so the next scan stops at it; commit writes
					// synchronously.
					config.edit().putString("blueToothAddress", blueToothInfoInstance.getBlueToothAddress()).commit();
				}
			}

			return blueToothInfo;
	    }
	}

}
