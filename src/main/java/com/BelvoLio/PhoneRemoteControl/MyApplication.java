package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.util.Log;

import com.tasogo.comm.RemoteDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The application object. It holds the state that the screens share, the list of open
 * activities, and the three outputs that are not the phone's own IR emitter: the USB dongle
 * (vendor 16965, product 21810), the headset jack (tables for CodeEncoder below) and the audio
 * route switch used while a call is active.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	String packageName;
	String appPackageName;
	String audioExtension = ".wav";

	// Channel count of the frame files CodeEncoder writes: stereo by default, mono when the
	// is_mono setting is "1".
	static final int encodedData = 2;
	static final int monoData = 1;
	static final int monoMode = 1;
	int rawData = encodedData;

	// The two frame bytes CodeEncoder puts in front of the length byte.
	static final String hexPayload = "AA55";
	// CodeEncoder's symbol table, in cycles: S = short cycle, L = long cycle. [0] lead-in (the
	// reader needs more than 30 shorts, then the first long starts the data), [1] bit 0, [2] bit 1,
	// [3] end (9 or more shorts).
	static final String[] encodedStrings = {
			"SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSL",
			"SSL",
			"SSSSSSL",
			"SSSSSSSSSSSS" };

	// The output device in use, 0..6 (headset jack, USB, built-in IR kinds, Bluetooth lamp).
	int deviceType = 0;
	boolean handsetConnected = false;
	boolean microphoneOn = false;
	boolean headsetWired = false;
	Intent handsetIntent;
	// Set while a call has switched the headset route off.
	boolean headsetRouteOff = false;
	boolean flagE = false;
	boolean flagF = false;
	// Open the add-remote dialog when the main screen comes back.
	boolean addRemoteOnReturn = false;
	// Brand chosen in the brand picker, and its name in the other language.
	String handsetName = "";
	String lastResponse = "";
	// Control type for the brand picker, and whether the picker was opened from search.
	int brandPickerType = 0;
	boolean brandPickerFromSearch = false;
	// Bluetooth lamp link works.
	boolean soundEnabled = false;
	UsbManager usbManager;
	UsbDevice usbDevice;
	// USB permission granted.
	boolean usbPermitted = false;
	// USB dongle open.
	boolean usbOpen = false;
	UsbDeviceConnection usbConnection;
	boolean ready = false;
	// Location found.
	boolean locationFound = false;
	boolean isBatchDevice = false;
	boolean isBatchEnabled = false;
	boolean diyEnabled = MainControl.autoCheck;
	boolean addPending = false;

	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		packageName = getPackageName();
		appPackageName = getPackageName();
		usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		RemoteDevice.setContext(this);
		new Location(this).start();
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public void logDebug(String msg) {
		Log.d("Test", msg);
	}

	/**
	 * Uploads an error report on its own thread.
	 */
	public static void runInBackground(Context context, String msg) {
		new Thread(new LogUploader(context, msg)).start();
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes every registered activity.
	 */
	public void exitApp() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/**
	 * Reads the last headset plug broadcast, as HeadsetPlugReceiver does: "state" 0 is unplugged,
	 * and "microphone" above 0 means the headset has a mic.
	 */
	public void updateHandsetStatus() {
		if (handsetIntent == null || !handsetIntent.hasExtra("state"))
			return;
		if (handsetIntent.getIntExtra("state", 0) == 0) {
			handsetConnected = false;
		} else {
			handsetConnected = true;
			microphoneOn = handsetIntent.getIntExtra("microphone", 0) > 0;
		}
	}

	/**
	 * Switches the audio route away from the headset jack (false) while a call is active, so the
	 * call is not played into the dongle, and back to it (true) when the call ends.
	 */
	public void setHeadsetState(boolean on, Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setWiredHeadsetOn(on);
		audioManager.setSpeakerphoneOn(!on);
	}

	/**
	 * Finds the USB dongle, asks for permission when allowed to, opens it and claims its
	 * interface. Returns true when the dongle is ready for sendHexCommand.
	 */
	public boolean connectDevice(Context context, boolean askPermission) {
		if (usbManager == null)
			usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if (usbManager == null)
			return false;
		usbDevice = null;
		for (UsbDevice device : usbManager.getDeviceList().values()) {
			if (device.getVendorId() == 16965 && device.getProductId() == 21810) {
				usbDevice = device;
				break;
			}
		}
		if (usbDevice == null) {
			usbOpen = false;
			return false;
		}
		if (!usbManager.hasPermission(usbDevice)) {
			if (askPermission) {
				PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
						new Intent("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION"), 0);
				usbManager.requestPermission(usbDevice, permissionIntent);
			}
			return false;
		}
		if (usbOpen && usbConnection != null)
			return true;
		usbConnection = usbManager.openDevice(usbDevice);
		if (usbConnection == null)
			return false;
		if (!usbConnection.claimInterface(usbDevice.getInterface(0), true)) {
			usbConnection.close();
			usbConnection = null;
			return false;
		}
		usbOpen = true;
		return true;
	}

	/**
	 * Sends the bytes of a hex frame to the dongle's OUT endpoint, connecting first if needed.
	 */
	public void sendHexCommand(String hex, Context context) {
		if (!usbOpen || usbConnection == null) {
			if (!connectDevice(context, true))
				return;
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		UsbInterface usbInterface = usbDevice.getInterface(0);
		for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
			UsbEndpoint endpoint = usbInterface.getEndpoint(i);
			if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
				int sent = usbConnection.bulkTransfer(endpoint, data, data.length, 1000);
				log("Test", "usb_send:" + hex + " result:" + sent);
				return;
			}
		}
	}

	public void disconnectDevice() {
		if (usbConnection != null) {
			if (usbDevice != null)
				usbConnection.releaseInterface(usbDevice.getInterface(0));
			usbConnection.close();
			usbConnection = null;
		}
		usbOpen = false;
	}
}
