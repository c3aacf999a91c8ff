package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

public class MainControl extends Activity {
	
	public static boolean debugMode = false;
	public static boolean debugMode2 = false;
	
	public static boolean isOnline = false;
	
	static Context appContext;
	
	public int dbVersionCode = 67;
	
	int savedVolume;

	int curVolume;
	int maxVolume;

	MediaPlayer mediaPlayer;
	SQLiteDatabase remoteDb;
	SQLiteDatabase controlDb;
	AudioManager audioManager;
	boolean hasFileLoaded;

	AutoCompleteTextView brandEdit;
	AutoCompleteTextView brandEnEdit;
	Dialog dialog;
	ImageView controls2Button;

	EditText nameEdit2;

	EditText detailEdit;

	Handler handler;	
	int filterMode = 0;
	int index2 = 0;
	boolean deviceReady = true;
	boolean isAlive = false;
	int loopCount = 0;
	int loopLimit = 10;
	int currentTab = 1;

	boolean isChinese = true;

	String dialogTitle;

	String noticeTitle = MainControl.defaultNoticeTitle;

	private String cachedResult = "";

	boolean isLoaded = false;

	private BroadcastReceiver btReceiver;
	boolean isPaused = false;
	boolean exitPending = false;

	/**
	 * Fixed at 20 slots, indexed by index2.
	 */
	ControlInfo[] commandSlots = new ControlInfo[20];

	private BroadcastReceiver bootReceiver;

	List historyList = null;

	boolean feedbackSent = false;
	int hitCount = 0;
	String brandName;

	int currentVersion;

	String[] downloadCodes;
	String currentCode;
	String responseText = "";

	TextView deviceLabel;

	SettingsStore settings;

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog;
		switch (id) {
		case 1: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle);
			builder.setPositiveButton(getString(R.string.dialog_confirm),
					new ExitDialogClickListener(
							this));
			dialog = builder.create();
			break;
		}

		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		// Item ids 7 to 10 must match the ids checked in onOptionsItemSelected.
		if (isChinese) {
			paramMenu.add(0, 7, 7, "关于");
			paramMenu.add(0, 8, 8, "退出");
			paramMenu.add(0, 9, 9, "下载测试遥控");
			if (debugMode)
				paramMenu.add(0, 10, 10, "查找遥控");
			else
				paramMenu.add(0, 10, 10, "删除全部遥控");
		} else {
			paramMenu.add(0, 7, 7, "About");
			paramMenu.add(0, 8, 8, "Exit");
			paramMenu.add(0, 9, 9, "Download test");
			paramMenu.add(0, 10, 10, "Delete all remotes");
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		isAlive = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (controlDb != null) {
			controlDb.close();
		}
		if (remoteDb != null) {
			remoteDb.close();
		}
		// bootReceiver is unregistered only when isLoaded is set, because unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		unregisterReceiver(btReceiver);
		if(!MyApplication.getInstance().handsetConnected)
			audioManager.setSpeakerphoneOn(true);		
		if (isLoaded)
			unregisterReceiver(bootReceiver);
		MyApplication.getInstance().disconnectDevice();
		super.onDestroy();

		// The root view is still reachable after super.onDestroy, so it can be recycled here.
		recycleView(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {

		boolean bool = true;
		// Key code 4 is KEYCODE_BACK. The first press is consumed here so the activity stays open,
		// and only a press while exitPending is still set finishes it.
		if (paramInt == 4) {
			// a second back press within two seconds exits
			if (!this.exitPending) {
				Toast.makeText(this, getString(R.string.main_exit_msg),
						Toast.LENGTH_SHORT).show();
				this.exitPending = true;
				new Timer().schedule(new ResetFlagTask(this), 2000L);
			} else {
				this.isPaused = true;
				finish();
			}
		}
		else if(paramInt==KeyEvent.KEYCODE_VOLUME_UP){
			// Stream 3 is AudioManager.STREAM_MUSIC, the same stream that is set below.
			this.curVolume = this.audioManager.getStreamVolume(3);
		    this.savedVolume  = this.curVolume;
		    savedVolume ++;
		    if(savedVolume>this.maxVolume)
		    	savedVolume=this.maxVolume;
		    // When offline, any level below maxVolume-1 is raised to maxVolume-1, so with a
		    // maximum of 15 the up key can only land on 14 or 15.
		    if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
		    // Flag 1 is AudioManager.FLAG_SHOW_UI, so the system volume bar is shown. The level is
		    // also saved under "save_vol".
		    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,this.savedVolume,1);
		    settings.putString("save_vol", String.valueOf(savedVolume));
			logMessage("Test", "currentVolume:"+ String.valueOf(this.curVolume));
			playCommand();
			// Returning true consumes the key, so the system does not apply its own volume step on
			// top of this one.
			return bool;
		}
		else if(paramInt==KeyEvent.KEYCODE_VOLUME_DOWN){
			this.curVolume = this.audioManager.getStreamVolume(3);
		    this.savedVolume  = this.curVolume;
		    savedVolume --;
		    if(savedVolume<=2)
		    	savedVolume=2;
		    // Offline this undoes the step down: with a maximum of 15, 14 goes to 13 and is then
		    // lifted back to 14. The floor of 2 only applies when online.
		    if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
		    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,this.savedVolume,1);
		    settings.putString("save_vol", String.valueOf(savedVolume));
			logMessage("Test", "currentVolume:"+ String.valueOf(this.curVolume));
			playCommand();
			return bool;
		}
		else {
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}

	int deviceType2 = 0;

	@Override
	protected void onNewIntent(Intent paramIntent) {
		String paramString1 = paramIntent.getStringExtra("from_type");
		if ((paramString1 != null) && (paramString1.equals("1"))) {
			this.deviceType2=6;
			logMessage("Test", "get_device:BT Lamp");
		} else {
			// The stored USB device is replaced on every intent that is not from_type "1", and
			// becomes null when the extra is absent.
			MyApplication.getInstance().usbDevice = (UsbDevice) paramIntent.getParcelableExtra("device");
			if (MyApplication.getInstance().usbDevice != null
					&& (MyApplication.getInstance().usbDevice.getProductId() == 21810)
					&& (MyApplication.getInstance().usbDevice.getVendorId() == 16965)) {
				// USB dongle recognised by product and vendor id
				this.deviceType2=1;
				// deviceReady only changes for the recognised dongle. For any other intent it
				// keeps its last value, which starts as true.
				this.deviceReady=MyApplication.getInstance().connectDevice(appContext,true);
			}
			if (this.deviceReady) {
				playCommand();
			}
		}
		// deviceType2 is only ever 0, 1 or 6 here, so downloadTargets needs an entry at index 6.
		deviceLabel.setText(downloadTargets[this.deviceType2]);
		MyApplication.getInstance().errorCount = this.deviceType2;
		settings.putString("save_device", String.valueOf(this.deviceType2));
 
    	Message msg6 = new Message();
    	msg6.what = 27;
    	handler.sendMessage(msg6);
		super.onNewIntent(paramIntent);
	}

	int bcState = 0;

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		if (paramMenuItem.getItemId() == 7) {
			if (debugMode) {
				if(copyTempDatabase())
					Toast.makeText(this,"文件拷贝成功", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(this,"文件复制失败!!", Toast.LENGTH_SHORT).show();
			} else{
				showCopyrightDialog();
			}			
		}
		if (paramMenuItem.getItemId() == 8) {
			if (debugMode) {
		            new AlertDialog.Builder(appContext)
		            .setTitle(noticeTitle)
		            .setMessage("是否确认要删除数据文件?"+"此操作不可恢复!")
	                .setNegativeButton(appContext.getString(R.string.dialog_concel),
	                        new DeleteFileCancelListener(this))
	                .setPositiveButton(appContext.getString(R.string.dialog_confirm),
	                        new DeleteTempFileListener(this))
	                .show();
			} else {
				// isPaused is set before the app exits, matching the double-back exit path.
				this.isPaused = true;
				Toast.makeText(this, getString(R.string.str_disconnt_exit), Toast.LENGTH_SHORT).show();
				MyApplication.getInstance().exitApp();
			}
		}
		if (paramMenuItem.getItemId() == 9) {
			this.historyList = new ArrayList();
			this.historyList.add(new BasicNameValuePair("txtUser_name", "demo_user"));
			this.historyList.add(new BasicNameValuePair("txtPassword", "PASSWORD_PLACEHOLDER"));
			this.historyList.add(new BasicNameValuePair("action_value", "check"));
			this.hitCount = 19;
			this.bcState = 13;
			this.brandName = "http://www.remote-service.example/user_control.aspx";
			Message localMessage2 = new Message();
			localMessage2.what = 5;
			this.handler.sendMessage(localMessage2);
			this.feedbackSent = true;
		}
		if (paramMenuItem.getItemId() == 10) {
			if(!debugMode)
			{
			String str = isChinese
					? "是否确定要删除全部遥控,此操作将不可恢复!"
					: "Are you sure to delete all remotes?";
	            new AlertDialog.Builder(appContext)
	            .setTitle(noticeTitle)
	            .setMessage(str)
	                .setNegativeButton(appContext.getString(R.string.dialog_concel),
	                        new ClearControlsCancelListener(this))
	                .setPositiveButton(appContext.getString(R.string.dialog_confirm),
	                        new ClearControlsListener(this))
	                .show();	      
				
			}
			else
			{
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				View findControlViews = layoutInflater.inflate(R.layout.find_control,null);
				EditText editTextName = (EditText)findControlViews.findViewById(R.id.editTextName);
				findControlViews.findViewById(R.id.textView_show_msg);
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("查找遥控数据");
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.setView(findControlViews);
				editTextName.setText(this.searchText);
				dialog.setPositiveButton("查找", new TextInputConfirmListener(this,editTextName));
		
				dialog.setNegativeButton(getString(R.string.dialog_concel), new DismissListener(this));
				dialog.show();
			}
			
		}
		return true;
	}
	String searchText = "";

	@Override
	protected void onPause() {
		this.isPaused = true;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		this.isPaused = false;
		super.onRestart();
	}

	@Override
	protected void onResume() {
		this.isPaused = false;
		
		// With no device type chosen (0), the saved volume is applied without showing the volume
		// bar (flag 0), and the same offline floor of maxVolume-1 is used.
		if(this.deviceType2==0)
		{
			if(savedVolume<(this.maxVolume-1))
		    {
		    	if(!isOnline)
		    		savedVolume=this.maxVolume-1;
		    }
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
			logMessage("Test", "Set Volume:"+ String.valueOf(this.curVolume));
		}
		if (!debugMode) {
			refreshControlList();
		}

    	Message msg2 = new Message();
    	msg2.what = 11;
    	handler.sendMessage(msg2);
    	msg2 = new Message();
    	msg2.what = 27;
    	handler.sendMessage(msg2);

		String control_index = settings.getString2("con_id");
		 
		// The stored id must parse as a decimal integer. An absent or empty value skips this, and
		// only positive ids reopen that control.
		if((control_index!=null)&&(!control_index.equals("")))
		{
			int index=Integer.valueOf(control_index);
			if(index>0)
			{
				Intent intent = new Intent(appContext,Show_Control.class);
				intent.putExtra("con_id", String.valueOf(index));
				if (debugMode)
					intent.putExtra("do_type", "2");
				else
					  intent.putExtra("do_type", "0");
				appContext.startActivity(intent);
			}

		}		

		if(MyApplication.getInstance().handsetCharging)
		{
			// The flag is cleared before the tab switch, so this block runs once for each time the
			// flag is set.
			MyApplication.getInstance().handsetCharging=false;			
			currentTab=1;
			switchTab();			
			showControlDialog(true);
		}		
		if(dialog!=null)
		{
			// handsetName is cleared at the end of this block, so the fields are filled only once
			// per value.
			if(!MyApplication.getInstance().handsetName.equals(""))
			{
				if(brandEdit!=null)
				{
					// The Chinese and English brand fields swap which value they get, depending on
					// the UI language.
					if(isChinese)
					{
						brandEdit.setText(MyApplication.getInstance().handsetName);
						brandEnEdit.setText(MyApplication.getInstance().lastResponse);
					}
					else
					{
						brandEnEdit.setText(MyApplication.getInstance().handsetName);
						brandEdit.setText(MyApplication.getInstance().lastResponse);						
					}
				}
				if(hasFileLoaded&&debugMode)
				{
					// index2 must be between 0 and 19 and point to a non-null slot in
					// commandSlots.
					nameEdit2.setText(MyApplication.getInstance().handsetName+commandSlots[index2].text);
					detailEdit.setText(MyApplication.getInstance().lastResponse+" "+commandSlots[index2].value);					
				}
				MyApplication.getInstance().handsetName="";
			}

			
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		this.isPaused = false;
		super.onStart();
	}

	@Override
	protected void onStop() {
		this.isPaused = true;
		super.onStop();
	}

}
