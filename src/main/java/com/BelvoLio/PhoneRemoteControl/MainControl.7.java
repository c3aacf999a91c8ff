package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class MainControl extends Activity {
    /**
     * These are four rows of five values with 1 at indices 0, 6, 12 and 18. As a 4x5 colour matrix
     * it passes each channel through unchanged with no offset.
     */
    public static final float[] identityMatrix = { 1f, 0, 0, 0, 0, 0, 1f, 0,
 0, 0, 0, 0, 1f, 0, 0, 0, 0, 0, 1f, 0 };
    static com.tasogo.comm.RemoteDevice commClient;
    LinearLayout page1Layout;
    LinearLayout dataLayout;
    LinearLayout bottomPanel;
    RelativeLayout emptyLayout;
    LinearLayout loginLayout;
    LinearLayout loggedInLayout;
    LinearLayout regLayout;

    EditText nameEdit;
    EditText passwordEdit;
    EditText extraEdit;
    TextView detailView;
    TextView infoText;
    ImageView setAddButton;
    ImageView batteryIcon;
    ImageView controls1Button;
    ImageView controls2Button;
    ImageView controls3Button;
    ImageView footerImage;

    LinearLayout menuTab0;
    LinearLayout menuTab1;
    LinearLayout hintPanel;
    LinearLayout menuTab3;
    LinearLayout devicePanel;
    LinearLayout buttonPanel;
    TextView titleView;
        
    LinearLayout buttonRow1;
    LinearLayout buttonRow2;
    LinearLayout buttonRow3;
    LinearLayout buttonRow4;
    LinearLayout buttonRow5;
    LinearLayout buttonRow6;
    LinearLayout buttonRow7;
    LinearLayout buttonRow8;
    LinearLayout buttonRow9;
    LinearLayout buttonRow10;
    LinearLayout buttonRow11;
    TextView labelText;
    
    ImageView dpadIcon;
    ImageView okIcon;
    ImageView homeIcon;
    ImageView powerIcon;
    ImageView switchVibrate;
    ImageView channelIcon;
    ImageView menuIcon;
    ImageView backIcon;
    
    TextView dataText;
    TextView softText;
    TextView feedbackText;
    TextView deviceLabel;
    
    /**
     * This is compared with the stored db_v at startup and raised to it when the stored value is
     * higher.
     */
    public int dbVersionCode=67;
    public static boolean debugMode = false;
    public static boolean debugMode2 = false;
    
    public static boolean autoCheck = true;
    static String chineseAppName = "诺维拉智能遥控";
    static String chineseNoticeTitle = "诺维拉温馨提示";
    static String titleEn="Norvella Smart Remote";
    static String noticeTitleEn="Norvella Notice";
    String noticeTitle = chineseNoticeTitle;
    String appTitle = chineseAppName;
    
    int filterMode = 0;
    private CodeEncoder codeEncoder;
    int deviceType2=0;//当前设备类型，对应downloadTargets的下标
    boolean deviceReady=true;
    
    boolean batTestOn=true;
    MediaPlayer mediaPlayer;
    int mode=1;
    PreferenceStore settings;
    SQLiteDatabase remoteDb;
    SQLiteDatabase controlDb;
    ControlDbHelper dbHelper;
    String versionName = "1.0";
    PendingIntent alarmIntent;
    public static boolean isOnline=false;
    
    private String cachedResult="";
    
	String brandName;
	String deviceModel;
	String currentText;
	String currentValue;
    String brandColumn; 
    String nameChColumn ;
    boolean isChinese = true;
    boolean isLoaded = false;
    boolean firstRun = false;
    boolean isConfirmed = false;
    static Context appContext;
    
    android.media.AudioManager audioManager;
    int savedVolume;
    int maxVolume;
    int curVolume;
    int listPos=0;
    
    TableLayout listTable;//遥控器列表
    TableLayout keyTable;
    EditText detailEdit;
    DatabaseHelper irDbHelper ;
    
    List historyList=null;
   	public static String defaultCode="05AA55011515153FAD200000FF4500";
    boolean isLoggedIn=false;
    ResultPopup resultPopup;
    public static ArrayList controlTypeNames=new ArrayList();
    
    int bcState=0;
    int defaultId=0;//默认遥控Id
    int downloadType=0;//下载类型  0为自动
    int bootState=0;
    int mapIndex=0;

    private final BroadcastReceiver stateReceiver;
    private BroadcastReceiver btReceiver;
    private View.OnTouchListener padTouchListener;
    private BroadcastReceiver bootReceiver;
    private View.OnTouchListener keyTouchListener;
    private View.OnClickListener controlsClick;
    private View.OnClickListener menu1Click;
    private View.OnClickListener menu2Click;
    Handler handler;
   
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// This is set first because the error reports and the dialog below use this static
    	// context, and an AlertDialog needs an Activity context.
    	MainControl.appContext=this;
    	setContentView(R.layout.main_layout);
    	// "zh" matches any Chinese locale. Every other language gets the English titles, menu
    	// items and target names.
    	isChinese = Locale.getDefault().getLanguage().toString().equals("zh");
    	titleView = (TextView)findViewById(R.id.Edit_title);
    	if (isChinese){
    		noticeTitle = chineseNoticeTitle;
    		brandColumn = "brand_ch";
            nameChColumn= "name_ch";
    		appTitle = chineseAppName;
    	}else{
    		titleView.setText(titleEn);
    		noticeTitle=noticeTitleEn;
    		menuItems[0]="Open Remote";menuItems[1]="Modify";menuItems[2]="Delete";
    		menuItems[3]="Set default";menuItems[4]="Download to Cloud Remote";menuItems[5]="Download to 2 in 1 Remote";
    		menuItems[6]="Download to mini Remote";menuItems[7]="DIY Key layout Download";menuItems[8]="Clean Cloud Remote";
    		downloadTargets[0]="Norvella Audio";downloadTargets[1]="TypeC Remote";
    		downloadTargets[2]="SamSung 4.4";downloadTargets[3]="SamSung Old";
    		downloadTargets[4]="Xiaomi Inside";downloadTargets[5]="HTC Inside";downloadTargets[6]="Norvella Lamp";
    		brandColumn = "brand_en";
            nameChColumn = "name_en";
    		appTitle = titleEn;
    	}
    	titleView.setText(appTitle+"-"+getString(R.string.titel_remote));

        PackageManager manager = getPackageManager();
        try {
               PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
               versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        	// When the package lookup fails, the version shown falls back to "1.0".
        	versionName = "1.0";
        }
	    settings =new PreferenceStore(this);
		//初始化编码
		codeEncoder=new CodeEncoder();

    	//读取保存的音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
    	curVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
		String get_vol=settings.getString("save_vol");
		logDebug("Test", "get_vol:"+get_vol);
		// No saved volume means maximum. A saved value must parse as an int, and this line is
		// outside any try.
		if(get_vol.equals("")){
			savedVolume = maxVolume;
		}
		else{
			savedVolume = Integer.valueOf(get_vol);
		}
		// Unless online, the volume never starts more than one step below maximum. Example: max 15
		// with saved 10 gives 14; saved 15 stays 15.
		if(savedVolume<maxVolume-1&&!isOnline) savedVolume = maxVolume-1;
		
        listTable =(TableLayout) findViewById(R.id.tab_con_list);
        keyTable =(TableLayout) findViewById(R.id.tab_con_manage);
        controls1Button = (ImageView)findViewById(R.id.menu_controls1);
        controls2Button = (ImageView)findViewById(R.id.menu_controls2);
        controls3Button = (ImageView)findViewById(R.id.menu_controls3);
		
        // The listener fields are read here, so they must already be assigned when onCreate runs.
        controls1Button.setOnClickListener(controlsClick);
        controls2Button.setOnClickListener(controlsClick);
        controls3Button.setOnClickListener(controlsClick);
        
        page1Layout = (LinearLayout)findViewById(R.id.show_page1);
        dataLayout = (LinearLayout)findViewById(R.id.show_page2);
        bottomPanel = (LinearLayout)findViewById(R.id.show_page3);
        emptyLayout = (RelativeLayout)findViewById(R.id.layout_set_add);
        
        batteryIcon = (ImageView)findViewById(R.id.menu_set_test);
        batteryIcon.setOnTouchListener(padTouchListener);
        setAddButton = (ImageView)findViewById(R.id.menu_set_add);
        setAddButton.setOnClickListener(new OpenSearchClickListener(this));
        
        
        buttonRow1 =  (LinearLayout)findViewById(R.id.menu2_01);
        buttonRow2 =  (LinearLayout)findViewById(R.id.menu2_02);
        buttonRow3 =  (LinearLayout)findViewById(R.id.menu2_03);
        powerIcon =  (ImageView)findViewById(R.id.menu2_04);
        switchVibrate =  (ImageView)findViewById(R.id.menu2_05);
        buttonRow4 =  (LinearLayout)findViewById(R.id.menu2_06);
        buttonRow5 =  (LinearLayout)findViewById(R.id.menu2_07);
        buttonRow6 =  (LinearLayout)findViewById(R.id.menu2_08);
        buttonRow7 =  (LinearLayout)findViewById(R.id.menu2_09);
        buttonRow8 =  (LinearLayout)findViewById(R.id.menu2_00);
        
        channelIcon =  (ImageView)findViewById(R.id.menu2_10);
        buttonRow9 =  (LinearLayout)findViewById(R.id.menu2_11);
        buttonRow10 =  (LinearLayout)findViewById(R.id.menu2_12);
        labelText=  (TextView)findViewById(R.id.menu2_13);
        
        menuIcon=  (ImageView)findViewById(R.id.menu2_14);
        backIcon=  (ImageView)findViewById(R.id.menu2_15);
        buttonRow11 =  (LinearLayout)findViewById(R.id.menu2_16);
	
        softText= (TextView)findViewById(R.id.menu2_soft_text);
        dataText= (TextView)findViewById(R.id.menu2_data_text);
        feedbackText = (TextView)findViewById(R.id.menu1_2_feedback);
        deviceLabel= (TextView)findViewById(R.id.menu2_device_text);
        
        buttonRow1.setOnClickListener(menu2Click);
        buttonRow2.setOnClickListener(menu2Click);
        buttonRow3.setOnClickListener(menu2Click);
        powerIcon.setOnClickListener(menu2Click);
        switchVibrate.setOnClickListener(menu2Click);

        buttonRow4.setOnClickListener(menu2Click);
        buttonRow5.setOnClickListener(menu2Click);
        buttonRow6.setOnClickListener(menu2Click);
        buttonRow7.setOnClickListener(menu2Click);
        buttonRow8.setOnClickListener(menu2Click);

        channelIcon.setOnClickListener(menu2Click);
        buttonRow9.setOnClickListener(menu2Click);
        buttonRow10.setOnClickListener(menu2Click);
        labelText.setOnClickListener(menu2Click);

        menuIcon.setOnClickListener(menu2Click);
        backIcon.setOnClickListener(menu2Click);
        buttonRow11.setOnClickListener(menu2Click);

        menuTab0=  (LinearLayout)findViewById(R.id.menu1_0);
        menuTab1=  (LinearLayout)findViewById(R.id.menu1_1);
        hintPanel =(LinearLayout)findViewById(R.id.menu1_2);
        menuTab3 =(LinearLayout)findViewById(R.id.menu1_3);
        devicePanel=(LinearLayout)findViewById(R.id.menu1_4);
        buttonPanel=(LinearLayout)findViewById(R.id.menu1_5);
        footerImage =(ImageView)findViewById(R.id.imageView_title);
        
        menuTab0.setOnClickListener(menu1Click);
        menuTab1.setOnClickListener(menu1Click);
        hintPanel.setOnClickListener(menu1Click);
        menuTab3.setOnClickListener(menu1Click);
        devicePanel.setOnClickListener(menu1Click);
        buttonPanel.setOnClickListener(menu1Click);
        
        //云遥控登录窗口设置
        loginLayout =(LinearLayout)findViewById(R.id.Layout_show_login);
        regLayout =(LinearLayout)findViewById(R.id.Layout_show_reg);
        loggedInLayout=(LinearLayout)findViewById(R.id.Layout_show_menu1);
        
        nameEdit=(EditText)findViewById(R.id.editTextName);
        passwordEdit=(EditText)findViewById(R.id.editTextPassword);
        extraEdit=(EditText)findViewById(R.id.editTextrePassword);
        detailView=(TextView)findViewById(R.id.textView_show_msg);
        infoText=(TextView)findViewById(R.id.View_show_login_msg);
        
        dpadIcon =(ImageView)findViewById(R.id.but_login);
        okIcon=(ImageView)findViewById(R.id.but_reg);
        homeIcon=(ImageView)findViewById(R.id.but_return);
        
        updateLoginState(3);
        
        dpadIcon.setOnTouchListener(keyTouchListener);
        okIcon.setOnTouchListener(keyTouchListener);
        homeIcon.setOnTouchListener(keyTouchListener);
        
        okIcon.setOnClickListener(new RegisterClickListener(this));
        homeIcon.setOnClickListener(new SelectModeClickListener(this));
        dpadIcon.setOnClickListener(new LoginClickListener(this));
        (findViewById(R.id.imageView_title_add)).setOnClickListener(new OpenSearchFromMenuClickListener(this));
        (findViewById(R.id.imageView_title_back)).setOnClickListener(new ModeSwitchClickListener(this));
        
        //开始初始化数据
        cachedResult=settings.getString("db_v");
        // A missing db_v counts as version 8. An install without it is treated as older than 67,
        // so its temp_save.dat is deleted.
        if(cachedResult.equals("")){
        	cachedResult="8";
        }
        int oldVersion=Integer.valueOf(cachedResult);
        
        String get_defaulet=settings.getString("default_id");
       	if (!get_defaulet.equals("")) {
       		defaultId=Integer.valueOf(get_defaulet);
       	}      
        
        String get_first=settings.getString("isFirst");
        String autoCheckStr=settings.getString("is_bat_test");
        // An unset is_bat_test counts as on; any value other than "1" turns it off.
        if(autoCheckStr.equals("")||autoCheckStr.equals("1")){
        	batTestOn=true;
        }else{
        	batTestOn=false;
        }

        // Only the exact string "NO" ends first-run mode; an absent key counts as a first run.
        firstRun = !get_first.equals("NO");
        // This is written before is_vibrate is read below, so a first run always starts with
        // vibration on.
        if(firstRun)settings.putString("is_vibrate", "1");//初始化震动模式
        
        try {
        	if (debugMode && firstRun) {
        		File file = new File("/data/data/" + MyApplication.getInstance().packageName + "/databases/temp_save.dat");
        		if (file.exists()) {
        			file.delete();
        		}
        		logDebug("Test", "study_vision del db!");
        	}
        	// Keep the existing copy when the stored version is newer, or equal and this is not a
        	// first run. Then dbVersionCode takes the stored value, so db_v never goes down.
        	// Otherwise temp_save.dat is deleted so the helper below recreates it. Example: stored
        	// 8 with code 67 deletes the file and stores 67; stored 70 keeps it and stores 70.
        	if (dbVersionCode <= oldVersion && (dbVersionCode != oldVersion || !firstRun)) {
        		dbVersionCode = oldVersion;
        	} else {
        		//数据库版本升级或首次运行时删除旧数据库
        		File file = new File("/data/data/" + MyApplication.getInstance().packageName + "/databases/temp_save.dat");
        		if (file.exists()) {
        			file.delete();
        		}
        		logDebug("Test", "first run del db!");
        	}
        	// This is written before the helpers open the databases. A later start deletes the
        	// file again only while firstRun still holds.
        	settings.putString("db_v", String.valueOf(dbVersionCode));
        	irDbHelper = new DatabaseHelper(getBaseContext());
        	try {
        		irDbHelper.createDatabase();
        	} catch (IOException e) {
        		// An IO error from createDatabase is only reported, and the database is still
        		// opened on the next line.
        		MyApplication.runInBackground(appContext, "Database IO err0:" + e.getMessage());
        	}
        	remoteDb = irDbHelper.getWritableDatabase();
        	dbHelper = new ControlDbHelper(getBaseContext());
        	try {
        		dbHelper.createDatabase();
        	} catch (IOException e) {
        		MyApplication.runInBackground(appContext, "Database IO err1:" + e.getMessage());
        	}
        	controlDb = dbHelper.getWritableDatabase();
        } catch (Exception e) {
        	MyApplication.runInBackground(appContext, "Database IO err2:" + e.getMessage());
        }
        
        if(settings.getString("is_mono").equals("1")){MyApplication.getInstance().rawData=MyApplication.monoMode;}
        try {
	        loadControlTypes();
	        loadBrands(1);
	        refreshControlList();
        
        } catch (Exception e) {
            MyApplication.runInBackground(appContext,"Database read err3:"+e.getMessage());
        }

        logDebug("Test","main Soft start!");
        MyApplication.getInstance().addActivity(this);
        
        mediaPlayer = new MediaPlayer();
    	mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));
    	
    	//获取来电信息
    	TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
      	telManager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);

		//获取屏幕方向，并设置好相应的点亮按键
    	if(settings.getString("is_rotray").equals("1")){
    		powerIcon.setImageResource(R.drawable.switch_on);
    		if(android.os.Build.MODEL.contains("vivo")){
    			setRequestedOrientation(10);
    		}else{
    			setRequestedOrientation(9);
    		}  
    	}else{
    		powerIcon.setImageResource(R.drawable.switch_off);
    		setRequestedOrientation(7);
    	}
    	
    	//各开关状态
    	isConfirmed=settings.getString("is_vibrate").equals("1");
    	if(settings.getString("is_vibrate").equals("1")){
    		switchVibrate.setImageResource(R.drawable.switch_on);
    	}else switchVibrate.setImageResource(R.drawable.switch_off);
    	if(settings.getString("is_mono").equals("1")){
    		channelIcon.setImageResource(R.drawable.switch_on);
    	}else channelIcon.setImageResource(R.drawable.switch_off);
    	if(batTestOn){
    		backIcon.setImageResource(R.drawable.switch_on);
    	}else backIcon.setImageResource(R.drawable.switch_off);
    		
    	String get_type=settings.getString("download_type");
    	if (get_type.equals("")) get_type="1";
    	downloadType = Integer.valueOf(get_type);
    	// Any value outside 1 to 2, including 0, falls back to 1.
    	if (downloadType>2||downloadType<=0) downloadType=1;
    	if (downloadType==0) menuIcon.setImageResource(R.drawable.switch_anto);
    	if (downloadType==1) menuIcon.setImageResource(R.drawable.switch_on);
    	if (downloadType==2) menuIcon.setImageResource(R.drawable.switch_off);
    	
    	logDebug("Test",Build.MODEL+"  orientation: "+getResources().getConfiguration().orientation);
    	logDebug("Test",Build.VERSION.RELEASE);
    	logDebug("Test",String.valueOf(Build.VERSION.SDK_INT));
		
    	//注册USB权限及拔出广播
    	alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION"), 0);
    	IntentFilter filter = new IntentFilter("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION");
    	filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    	registerReceiver(stateReceiver, filter);
		MyApplication.getInstance().usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		
		//有USB设备时切换为USB遥控
		Intent intent_main=getIntent();
		MyApplication.getInstance().usbDevice=(UsbDevice) intent_main.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		// getParcelableExtra returns null unless the launching intent carries a USB device extra.
		if(MyApplication.getInstance().usbDevice!=null){
			deviceType2=1;
		}	
    	
        String get_device=settings.getString("save_device");
        logDebug("Test", "get_device:"+get_device);
        if (get_device.equals("")) {
        	deviceType2 = 0;
		}
		else{
			deviceType2 = Integer.valueOf(get_device);
		}
        String fromType=getIntent().getStringExtra("from_type");
        // A from_type extra of "1" forces index 6 whatever device was saved.
        if(fromType!=null&&fromType.equals("1")){deviceType2 = 6;logDebug("Test", "get_device:BT Lamp");} 
		// deviceType2 indexes downloadTargets, whose entries run from 0 to 6. A saved value
		// outside that range throws here, and this line is outside any try.
		deviceLabel.setText(downloadTargets[deviceType2]);
		
		MyApplication.getInstance().errorCount = deviceType2;
		// Persisting the resolved type means an override from the from_type extra also becomes the
		// saved choice for the next start.
		settings.putString("save_device", String.valueOf(deviceType2));
		if (deviceType2==1) deviceReady = MyApplication.getInstance().connectDevice(appContext, true);
		try {
			// This if has no braces and governs only the inner try. Types 2 to 5 get an IR client,
			// and type 3 gets the Samsung one. isLoaded and the headset setup below run for every
			// type.
			if(deviceType2>1 &&  deviceType2<6) 
			try {
				if(deviceType2==3) commClient = new com.tasogo.comm.SamsungIrDevice();
				else commClient = new com.tasogo.comm.ConsumerIrDevice();
				deviceReady = true;
			} catch (NoClassDefFoundError e) {
				deviceReady = false;
			}

			isLoaded = true;
			IntentFilter tempFilter1 = new IntentFilter();
			tempFilter1.addAction(Intent.ACTION_HEADSET_PLUG);
			MyApplication.getInstance().microphoneOn=false;
			if (settings.getString("is_soft_disconnect").equals("1") && !MyApplication.getInstance().handsetConnected) {
				MyApplication.getInstance().headsetWired=true;
				if (settings.getString("is_has_mic").equals("1")) 
					MyApplication.getInstance().microphoneOn=true;
			}
			// For a sticky action such as headset plug, registerReceiver returns the last
			// broadcast. The current plug state is therefore known before any change arrives.
			MyApplication.getInstance().handsetIntent=registerReceiver(bootReceiver, tempFilter1);
			MyApplication.getInstance().updateHandsetStatus();
			
	        if (deviceType2==0) {
	        	Boolean loudSpeakerConnnected = false;
	            if (audioManager.isMusicActive()) {
	            	loudSpeakerConnnected = true;
	            }
	        	if (firstRun){
		            // The privacy dialog appears only on a first run with device type 0.
		            AlertDialog.Builder audioAlert=new AlertDialog.Builder(appContext);
		            audioAlert.setTitle(getString(R.string.main_privacy_title));  
		            audioAlert.setMessage(getString(R.string.main_privacy_contect));    
		            audioAlert.setNegativeButton(getString(R.string.main_privacy_no), new PrivacyNoListener(this));
		            audioAlert.setNeutralButton(getString(R.string.main_privacy_datail), new PrivacyDetailListener(this));
		            audioAlert.setPositiveButton(getString(R.string.main_privacy_ok), new HeadsetDialogClickListener(this));  
		            audioAlert.show(); 
		        }
	        }
		} catch (Exception e) {}
        

        handler.sendMessage(handler.obtainMessage(27));
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. From December to March, mapIndex becomes 3.
        // Example: January gives 0+1=1, which is outside 4 to 11.
        int month=cal.get(Calendar.MONTH)+1;
        if(month>=4 && month<=11){}else{
        	mapIndex=3;bootState=0;
        }
        
        // This task runs 200 ms after start; the second runs after 1000 ms and only when
        // isLoggedIn is set.
        new Timer().schedule(new DefaultControlTask(this), 200);
        if(isLoggedIn) new Timer().schedule(new ThreadStartTask(this), 1000);
        try {
        	IntentFilter btFilter = new IntentFilter();
        	btFilter.addAction("com.tasogo.ZKModel.ACTION_BT_status"); 
        	btFilter.addAction("com.tasogo.Media.ACTION_IR_Result"); 
        	registerReceiver(btReceiver, btFilter);
        } catch (Exception e) {e.printStackTrace();}
    }
}
