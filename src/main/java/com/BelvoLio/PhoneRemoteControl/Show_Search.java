/*
 * Finds a working remote-control code for the user. It queries the built-in code database by
 * device type and brand keyword, tries each candidate on the phone's output, and can copy a match
 * into the local device list. onCreate restores the saved speed, type, volume and orientation,
 * opens both databases, builds the command and speed wheels, picks an IR sender from the
 * application's deviceType and starts searchRunnable on its own thread. runSearch fills
 * searchResults, which showDeviceDetail reads back at currentIndex - 1. playSignal and
 * sendIrCommand send a code as audio, broadcast, connected-device data or IR, chosen by playMode.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tasogo.comm.ConsumerIrDevice;
import com.tasogo.comm.RemoteDevice;
import com.tasogo.comm.SamsungIrDevice;
import com.tasogo.wheel.ArrayWheelAdapter;
import com.tasogo.wheel.WheelView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Show_Search extends Activity {
	public static final float[] darkenMatrix = {0.5f, 0.0f, 0.0f, 0.0f,
		2.0f,0.0f, 0.5f, 0.0f, 0.0f,2.0f,0.0f, 0.0f, 0.5f, 0.0f,2.0f,0.0f,
		0.0f, 0.0f, 0.5f, 0.0f };
	public static final float[] identityMatrix = {1f, 0.0f, 0.0f, 0.0f,0.0f,
		0.0f, 1f, 0.0f, 0.0f,0.0f,0.0f, 0.0f, 1f, 0.0f,0.0f,0.0f, 0.0f, 0.0f, 1f, 0.0f };
	/**
	 * Static, so it keeps the sender chosen by the last onCreate whose playMode was above 0;
	 * sendIrCommand uses it for playMode 2 to 5.
	 */
	static RemoteDevice irSender;
	int typeIconIndex = 0;
	/**
	 * Filled by loadControlTypes at the slot equal to each row's ID, so a typeCode value can index
	 * it directly; slots 0 to 19 are pre-created so buildTypeGrid can read all twenty.
	 */
	private ItemEntry[] controlTypes = new ItemEntry[30];//内置设备类型列表
	
	/**
	 * Built once by sendIrCommand from irCodeConverter and reused for every later IR test send.
	 */
	private String cachedCode;//保存测试码编码串
	ControlEntry2[] searchResults;//搜索结果记录缓冲区
	/**
	 * Read by showDeviceDetail at resultOffset when it is called with a non-zero selectedIndex.
	 */
	ControlEntry2[] altSearchResults;
	static Context appContext;
	
	/**
	 * Cleared and refilled with type labels, in database row order, each time loadControlTypes
	 * runs.
	 */
	public static ArrayList typeNames = new ArrayList();//内置列表中的类型名称缓冲区
	public static ArrayList typeNames2 = new ArrayList();
	public static ArrayList typeNames3 = new ArrayList();
	private String[] typeTitles;
	boolean sendSucceeded=true;//发送指令成功标记
	private View.OnClickListener startClickListener2 = new SearchButtonClickListener2(this);
	DatabaseHelper localDbHelper;//本地数据库链接对象
	ControlDbHelper controlDbHelper;//指令码库数据链接对象
    SQLiteDatabase localDatabase;//本地数据库对象
    SQLiteDatabase controlDatabase;//指令码库数据库对象
    CodeEncoder irCodeConverter;
    Button deviceTypeButton;//选择类型按钮
    Button keywordButton;//选择品牌按钮
    TextView messageView;//消息显示文本组件
    TextView curCountView;//控码查询当前显示记录序号组件
	/**
	 * Row typeIndex - 1 gives the command names shown on typeWheel for that device type. The
	 * Chinese and English tables and commandIndexes have matching row lengths, so a wheel position
	 * maps to the same column of commandIndexes.
	 */
	String[][] chineseCommandSets = new String[][]{{"音量加","电源", "信号源", "频道加"},
				{ "音量加","电源", "静音"}, {"频道加", "电源","音量加"},{"电源","音量加","菜单"},
				{"电源","温度加"},{"音量加", "下一首", "快进"},{"电源", "风速"},{"快门"},
				{"电源","播放", "音量加", "下一首"},{"电源", "菜单"},{"按键1"}};
				
    String[][] englishCommandSets = new String[][]{{"Vol+", "Power", "TV/AV", "CH+"},
	    		{ "Vol+", "Power","Mute"}, {"CH+", "Power","Vol+"},{"Power","Vol+","Menu"},
	    		{"Power","Temp+"},{"Vol+", "Next", "FastPlay"},{"Power", "FanSpeed"},{"Flash"},{"Power","Play","Vol+", "Next"},
	    		{"Power", "Menu"},{"Key1"}};
	/**
	 * First entry of each row becomes commandIndex when a type is applied. Example: typeCode 3
	 * selects row {3, 1, 10}, so commandIndex becomes 3 and the wheel shows channel up, power,
	 * volume up.
	 */
	int[][] commandIndexes = new int[][]{{10, 1, 2, 3},
				{11, 1, 2}, {3, 1, 10},
				{1, 11, 5}, {1, 3},
				{11, 17, 19}, {1, 2},
				{1}, {2, 3, 7, 6},
				{1, 8}, {1}};
	/**
	 * One-based position in searchResults; runSearch resets it to 1 and showDeviceDetail subtracts
	 * one to index the array.
	 */
	int currentIndex = 1;//当前设备选择序号
	PreferenceStore settingsStore;//保存数据的键值对象
	int maxVolume;//手机音量最大值
    AudioManager audioManager;//手机音频控制服务
    MediaPlayer mediaPlayer;//手机播放音频的处理对象
	Handler uiHandler = new SearchHandler(this);
	TableLayout searchTable;//布局文件的主要部分
	String deviceId;//选中设备的设备ID
	String[] codeNames;
	String[] keyNames;
	WheelView typeWheel;//类型指令下拉框
	WheelView speedWheel;//速度选择下拉框
	Object[] deviceInfo;//加入个人列表的设备信息记录缓冲区
	String toastMessage = "";//切换到主线程显示信息
	String searchKeyword = "";//搜索关键词
	String selectSql;
	String sqlFilter = "";//SQL语句过滤条件
	String querySql;
	String nameColumn;//名称字段名
	String brandColumn;//品牌字段名
	String deviceModel;
	String extraText;
	int counter = 0;
	List pendingList = null;
	String[] slots= new String[24];
	boolean isChinese = true;//当前语言是否为中文
	AlertDialog typeDialog;//设备类型选择框
	TextView sumCountView;//显示控码查询结果的记录总数
	/**
	 * Volatile so a change made on the UI thread is visible to other threads such as the one
	 * running searchRunnable.
	 */
	volatile boolean isExiting = false;//跳出界面的控制标记
	int selectedCommandSlot = 0;
	int playMode = 0;//指令发送模式
	ImageView titleImage;//标题图像组件
	ImageView diyButton;//标题栏自定义按钮
	ImageView startButton;//播放按钮
	boolean canPlay = true;
	boolean hasResult = false;
	boolean handleSelectResult = true;
	int typeIndex = 5;//当前选择设备类型
	int savedSpeed = 0;//记录的播放速度配置值(0-2)
	int speed = 0;//由速度配置值换算出的间隔值
	int typeCode = 5;//保存设备类型号
	private int currentVolume;
	int savedVolume;//当前应用音量
	boolean rememberSelection = false;
	int searchMode = 0;//机顶盒搜索方式:0按关键词,1电信联通移动,2卫星
	private View.OnTouchListener testTouchListener = new TestButtonTouchListener2(this);
	private View.OnClickListener diyClickListener = new AddControlClickListener(this);
	private View.OnLongClickListener startLongClickListener = new ResetLongClickListener(this);
	boolean isPlaying = false;//是否正在播放指令码
	boolean restartPlay = false;
	/**
	 * Cleared by onPause, onResume, onKeyDown and onDestroy; volatile for the same cross-thread
	 * visibility as isExiting.
	 */
	volatile boolean isPlayingFlag = false;
	volatile boolean replayRequested = false;
	/**
	 * onPause moves it from 1 to 2 when playback was running, and swaps the start button image at
	 * the same time.
	 */
	volatile int playState = 0;
	boolean pauseUsed = false;
	boolean isFirstRun = true;
	int ringFormatIndex = 0;
	int step = 1;
	int resultOffset = 0;
	int[] modelOptions = new int[]{0, 0, 8, 0, 1};

	int resultCount = 0;//搜索到的对码数量
    String dialogTitle = MainControl.chineseNoticeTitle;//提示框标题
    boolean vibrateEnabled = false;//是否开启震动
    boolean isBusy = false;
    boolean isPaused = false;
    boolean isStopped = false;
	int commandIndex = 1;//当前发射码对应指令码序号
	int exitClickCount = 0;
	int exitClickTime = 0;
	int volumeSteps = 8;

    private Runnable searchRunnable = new SearchLoopRunnable(this);
    Runnable uploadRunnable = new NetworkRequestRunnable(this);
    String currentCode;//code of the candidate being sent
    String candidateText;//candidate name and note shown in messageView
    String[] modelCodes;//air-conditioner frame parts of the current candidate
    int indexStep = 0;//one-off step (+1 next, -1 previous) for the search loop
    boolean codeLoaded = false;//current candidate opened on the full keypad
    boolean testEnded = false;//search reached the last result
    boolean resetPending = false;//reset the search before the next start
    String uploadUrl;//upload URL for uploadRunnable
    String uploadData;//upload record for uploadRunnable
    private CallStateListener2 callStateListener;//call-state listener, removed at destroy
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	 
        // Static reference that the static helpers and the dialogs built in this class use as
        // their context.
        appContext = this;
        setContentView(R.layout.search_control);
		// Decides the title, dialog title and which name and brand columns the queries read; any
		// language other than zh uses the English columns.
		isChinese = Locale.getDefault().getLanguage().toString().equals("zh");
		TextView titleTextView = (TextView) findViewById(R.id.Edit_title);
		if (isChinese == true) {
	    	titleTextView.setText(MainControl.chineseAppName + "-" + getString(R.string.titel_search));
	    	dialogTitle = MainControl.chineseNoticeTitle;
	    	brandColumn = "brand_ch";
	    	nameColumn = "name_ch";
		} else {
	    	titleTextView.setText(MainControl.titleEn + "-" + getString(R.string.titel_search));
			dialogTitle = MainControl.noticeTitleEn;
			brandColumn = "brand_en";
			nameColumn = "name_en";
		}     
        settingsStore = new PreferenceStore(this);
        
		irCodeConverter=new CodeEncoder();
        String speedTmp = settingsStore.getString("save_speed");
    	logDebug("Test", "save_speed:" + speedTmp);
        // An empty value falls back to level 2, and anything outside 0 to 2 is clamped back to 2.
        // Example: a stored "5" parses to 5, is replaced by 2, and gives an interval of 24.
        if (speedTmp.equals("")) {
        	speed = 2;
        }
        if (speedTmp.length() > 0) {
        	speed = Integer.parseInt(speedTmp);
        }
        if ((speed < 0) || (speed > 2)) {
        	speed = 2;
        }
        savedSpeed = speed;
        // Maps the stored speed level (0-2) to the interval value; savedSpeed keeps the level for
        // the wheel. Examples: 0 gives 8, 1 gives 16, 2 gives 24.
        speed = speed * 8 + 8;
		logDebug("Test", "save_speed_value:"
				+ String.valueOf(speed));
        controlDbHelper = new ControlDbHelper(getBaseContext());
        localDbHelper = new DatabaseHelper(getBaseContext());
        controlDatabase = controlDbHelper.getWritableDatabase();
        localDatabase = localDbHelper.getWritableDatabase();
        
        // Flag value "1" requests a reversed or sensor-driven portrait; vivo models get
        // full-sensor orientation in place of reverse portrait.
        if (settingsStore.getString("is_rotray").equals("1")) {
	        if (Build.MODEL.contains("vivo")) {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR); 
	        } else {
		       	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	        }
        } else {
       	  	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        searchTable = (TableLayout) findViewById(R.id.tab_con_search);
        messageView = (TextView) findViewById(R.id.textView_show_msg);
        curCountView = (TextView) findViewById(R.id.Txt_cur_count);
        sumCountView = (TextView) findViewById(R.id.Txt_sum_count);
        startButton = (ImageView) findViewById(R.id.Img_start);
        startButton.setOnClickListener(startClickListener2);
        startButton.setOnLongClickListener(startLongClickListener);
        titleImage = (ImageView) findViewById(R.id.imageView_title);
        ImageView backButton = (ImageView) findViewById(R.id.imageView_title_back);
        backButton.setOnClickListener(new ExitClickListener2(this));
        diyButton = (ImageView) findViewById(R.id.imageView_title_diy); 
        diyButton.setOnClickListener(diyClickListener);
    	// The custom button starts hidden when MainControl.autoCheck is false; onResume later sets
    	// its visibility from the application's diyEnabled flag.
    	if (MainControl.autoCheck == false) {
    		diyButton.setVisibility(View.GONE);
    	}
        deviceTypeButton = (Button) findViewById(R.id.But_select_device_type);
        deviceTypeButton.setOnClickListener(new ActionClickListener(this));
        keywordButton = (Button) findViewById(R.id.But_select_device_keyword);
        keywordButton.setOnClickListener(new SearchButtonClickListener(this));
        ((ImageView) findViewById(R.id.But_test_001))
                .setOnTouchListener(testTouchListener);
        ((ImageView) findViewById(R.id.But_test_002))
                .setOnTouchListener(testTouchListener);
        ((ImageView) findViewById(R.id.But_test_003)).setOnTouchListener(testTouchListener);
        ((ImageView) findViewById(R.id.But_test_004)).setOnTouchListener(testTouchListener);
		// An empty saved type falls back to 5, and any value above 10 is reset to 5. typeIndex - 1
		// then indexes the command tables.
		String typeTmp = settingsStore.getString("save_type");
		if (typeTmp.equals("")) {
			typeCode = 5;
		} else {
			typeCode = Integer.parseInt(typeTmp);
		}
		if (typeCode > 10) {
			typeCode = 5;
		}
        typeIndex = typeCode;
        commandIndex = commandIndexes[typeIndex - 1][0];
        // Must run before the type button text is set, because that text reads
        // controlTypes[typeIndex].label, which this call fills.
        loadControlTypes();
        deviceTypeButton
                .setText(getString(R.string.search_selected_text)
                        + controlTypes[typeIndex].label);
        keywordButton.setText(getString(R.string.search_selected_text)
                + getString(R.string.search_selected_all));
		LinearLayout wheelLayout = (LinearLayout) findViewById(R.id.layout_main_wheelselect);
		typeWheel = new WheelView(this);
		typeWheel.initWheel();
		typeWheel.initStyle();
		if (isChinese) {
			typeWheel.setAdapter(new ArrayWheelAdapter(chineseCommandSets[typeIndex - 1]));
		} else {
			typeWheel.setAdapter(new ArrayWheelAdapter(englishCommandSets[typeIndex - 1]));
		}
		speedWheel = new WheelView(this);
		speedWheel.initWheel();
		speedWheel.initStyle();
		String[] speedLabels = new String[] { getString(R.string.search_edit_speed0), getString(R.string.search_edit_speed1), getString(R.string.search_edit_speed2)};
		speedWheel.setAdapter(new ArrayWheelAdapter(speedLabels));
		// The wheel is positioned by the level 0 to 2, not by the derived interval now held in
		// speed.
		speedWheel.setCurrentItem(savedSpeed);
		// Each wheel gets a 150 dp base width with weight 1, one aligned left and one aligned
		// right in the same row.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dpToPx(this), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		linearParams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(dpToPx(this), LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		linearParams2.gravity = Gravity.RIGHT;
		wheelLayout.addView(typeWheel, linearParams);
		wheelLayout.addView(speedWheel, linearParams2);
		typeWheel.addChangingListener(new ButtonSelectListener(this));
		speedWheel.addChangingListener(new SpeedSelectListener(this));
		audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		String volumeTmp = settingsStore.getString("save_vol");
		// With no saved value the volume starts at the maximum. In online mode a lower value is
		// raised to one below the maximum. Example: maximum 15 and a stored 10 become 14.
		if (volumeTmp.equals("")) {
			savedVolume = maxVolume;
		} else {
			savedVolume = new Integer(volumeTmp).intValue();
		}
		if (savedVolume<(maxVolume-1)) {
			if (MainControl.isOnline) {
				savedVolume = maxVolume - 1;
			}
		}
        // Created once here; playSignal and sendIrCommand reset and reuse it, and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener2(
				this));
        MyApplication.getInstance().addActivity(this);
		vibrateEnabled = settingsStore.getString("is_vibrate").equals("1");
		playMode = MyApplication.getInstance().deviceType;
		// playMode comes from deviceType. Any value above 0 loads an IR sender, with 3 choosing
		// the alternate one. If the class is missing, irSender is not assigned and sendSucceeded
		// is cleared.
		if (playMode > 0) {
        	try {
        		if(playMode==3){
        			irSender = new SamsungIrDevice();
        		}else{
        			irSender = new ConsumerIrDevice();
        		}
        	} catch (NoClassDefFoundError e) {
        		sendSucceeded = false;
        	}
        }
        // The notice text is put in toastMessage before message 14 is posted to uiHandler, which
        // shows it on the main thread.
        if ((playMode == 6)
                && (MyApplication.getInstance().soundEnabled == false)) {
            toastMessage = "与蓝牙灯通讯失败,请先运行星光多媒体灯APP!";
            Message message = new Message();
			message.what = 14;
			uiHandler.sendMessage(message);
        }
        // playMode 1 connects to the external device here, and sendIrCommand connects again before
        // each send.
        if (playMode == 1) {
            MyApplication.getInstance().connectDevice(appContext, true);
        }
        // The loop runs on its own thread; the volatile flags cleared by the lifecycle methods are
        // how the UI thread changes its state.
        new Thread(searchRunnable).start();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				callStateListener = new CallStateListener2(this), PhoneStateListener.LISTEN_CALL_STATE);
		// On the very first search the type picker opens at once, and the flag is stored so later
		// launches skip it.
		if (!settingsStore.getString("is_first_search").equals("1")) {
			showTypeSelector();
			settingsStore.putString("is_first_search", "1");
		}
	}
							
    /**
     * Item IDs 3 and 4 must match the IDs checked in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {	
		if (isChinese) {			
			menu.add(0, 3, 3, "返回");
			menu.add(0, 4, 4, "退出");
		} else {			
			menu.add(0, 3, 3, "Return");
			menu.add(0, 4, 4, "Exit");
		}
    	
        return true;
    }

    @Override
    protected void onDestroy() {
    	// The flags are cleared before the player is released and the databases are closed, and
    	// the chosen typeCode is saved so the next onCreate restores it.
    	isExiting = true;
    	isPlayingFlag = false;
    	isPlaying = false;
    	settingsStore.putString("save_type", String.valueOf(typeCode));
    	((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    	if (mediaPlayer != null) {
    		mediaPlayer.release();
    	}
    	if (localDatabase != null) {
    		localDatabase.close();
    	}
    	if (controlDatabase != null) {
    		controlDatabase.close();
    	}
    	super.onDestroy();
    	System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = true;
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		isExiting = true;
    		isPlayingFlag = false;
    		finish();
    	} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
    		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
    		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    		savedVolume = currentVolume;
    		if (savedVolume < (maxVolume - 1)) {
    			savedVolume = maxVolume - 1;
    		}
    		settingsStore.putString("save_vol", String.valueOf(savedVolume));
    		logDebug("Test", "currentVolume:" + String.valueOf(currentVolume));
    		sendIrCommand();
    	} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
    		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume - 1, AudioManager.FLAG_SHOW_UI);
    		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    		savedVolume = currentVolume;
    		if (savedVolume < (maxVolume - 1)) {
    			savedVolume = maxVolume - 1;
    		}
    		settingsStore.putString("save_vol", String.valueOf(savedVolume));
    		logDebug("Test", "currentVolume:" + String.valueOf(currentVolume));
    		sendIrCommand();
    	} else {
    		handled = super.onKeyDown(keyCode, event);
    	}
    	return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if (item.getItemId() == 3) {
    		isExiting = true;
    		finish();
    	}
    	if (item.getItemId() == 4) {
    		isExiting = true;
    		Toast.makeText(this, getString(R.string.str_disconnt_exit), Toast.LENGTH_SHORT).show();
    		MyApplication.getInstance().exitApp();
    	}
    	return true;
    }

    /**
     * If playback was running in state 1, moves it to state 2, shows the play image and drops any
     * pending replay. All play flags are cleared whatever the state.
     */
    @Override
    protected void onPause() {
    	isPlaying = false;
    	if (isPlayingFlag && playState == 1) {
    		isPlayingFlag = false;
    		playState = 2;
    		startButton.setImageResource(R.drawable.s_paly);
    		replayRequested = false;
    	}
    	isPlayingFlag = false;
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	isPlayingFlag = false;
    	isPlaying = false;
    	if (MyApplication.getInstance().diyEnabled) {
    		diyButton.setVisibility(View.VISIBLE);
    	} else {
    		diyButton.setVisibility(View.GONE);
    	}
    	// Only audio output (deviceType 0) has its volume reapplied on return, because that path
    	// plays the code through the music stream.
    	if (MyApplication.getInstance().deviceType == 0) {
    		if (savedVolume < (maxVolume - 1) && MainControl.isOnline) {
    			savedVolume = maxVolume - 1;
    		}
    		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    	}
    	// A brand chosen in Show_Brand_Select comes back through MyApplication.handsetName. It
    	// is cleared after being read, so it is applied only once.
    	if (!MyApplication.getInstance().handsetName.equals("")) {
    		searchKeyword = MyApplication.getInstance().handsetName;
    		MyApplication.getInstance().handsetName = "";
    		keywordButton.setText(getString(R.string.search_selected_text)
    				+ searchKeyword);
    		showSearchHelp();
    	}
    	// A pending add request from elsewhere is consumed once and opens the add dialog for the
    	// current result.
    	if (MyApplication.getInstance().addPending) {
    		MyApplication.getInstance().addPending = false;
    		showDeviceDetail(0);
    	}
    	super.onResume();
    }

    /**
     * Set-top boxes (type 3) in Chinese first ask for a sub-type through SearchModeDialogListener.
     * Every other case clears handsetName, records the type and that the call came from search,
     * and opens Show_Brand_Select, whose choice onResume reads back.
     */
    final void openBrandSelect() {//选择品牌,机顶盒类型先选择子类型
    	String[] boxTypes = new String[] {"广电机顶盒(有线,数字,高清)",
    			"卫星机顶盒(锅式天线,户户通)",
    			"电信联通移动(宽带赠送,IPTV)"};
    	if (typeCode == 3 && isChinese) {
    		new AlertDialog.Builder(appContext)
    				.setTitle(getString(R.string.dialog_select_isb_type))
    				.setIcon(android.R.drawable.ic_dialog_info)
    				.setSingleChoiceItems(boxTypes, 0, new SearchModeDialogListener(this)).show();
    	} else {
    		MyApplication.getInstance().handsetName = "";
    		MyApplication.getInstance().brandPickerType = typeCode;
    		MyApplication.getInstance().brandPickerFromSearch = true;
    		Intent intent = new Intent();
    		intent.setClass(getApplicationContext(), Show_Brand_Select.class);
    		startActivity(intent);
    	}
    }

    /**
     * Resets the keyword to all brands and rebuilds typeWheel from the command row for the new
     * type, so the wheel and commandIndex stay in step.
     */
    final void applySelectedType() {//应用选择的设备类型
		typeIndex = typeCode;
		commandIndex = commandIndexes[typeIndex - 1][0];
		searchKeyword = "";
		deviceTypeButton.setText(getString(R.string.search_selected_text) + controlTypes[typeIndex].label);
		keywordButton.setText(getString(R.string.search_selected_text)
				+ getString(R.string.search_selected_all));
		if (isChinese) {
			typeWheel.setAdapter(new ArrayWheelAdapter(chineseCommandSets[typeIndex - 1]));
		}else {
			typeWheel.setAdapter(new ArrayWheelAdapter(englishCommandSets[typeIndex - 1]));
		}
	}

	/**
	 * Reads every control_type row with a non-empty define_ID in ID order. Each row goes into the
	 * controlTypes slot equal to its ID, while typeTitles and typeNames follow row order. Icon,
	 * layout and type image names become resource IDs looked up in the application's package.
	 */
	private void loadControlTypes() {
        typeNames.clear();
		String[] whereArgs = new String[] { String.valueOf("") };
		Cursor recordsCursor = controlDatabase.rawQuery("select ID,define_ID,ico_img,name_ch,name_en ,template_file from control_type where define_ID <> ? order by ID", whereArgs);
		typeTitles = new String[recordsCursor.getCount()];
		for (int i = 0; i < 20; i++) {
			controlTypes[i] = new ItemEntry(this);
		}
        int i = 0;
		while (recordsCursor.moveToNext()) {
			int columnIndex = recordsCursor.getColumnIndex("ID");
			int index = recordsCursor.getInt(columnIndex);
			columnIndex = recordsCursor.getColumnIndex("define_ID");
			String text = recordsCursor.getString(columnIndex);
			controlTypes[index].defineId = recordsCursor.getString(recordsCursor
					.getColumnIndex("define_ID"));
			controlTypes[index].label = recordsCursor.getString(recordsCursor
					.getColumnIndex(nameColumn));
			columnIndex = recordsCursor.getColumnIndex("ico_img");
			text = recordsCursor.getString(columnIndex);
			// getIdentifier returns 0 when no drawable has that name. buildTypeGrid then leaves
			// the type out, because it lists only entries whose iconId is above 0.
			columnIndex = getResources().getIdentifier(
					text, "drawable",
					MyApplication.getInstance().packageName);
			controlTypes[index].iconId = columnIndex;
			columnIndex = recordsCursor.getColumnIndex("template_file");
			text = recordsCursor.getString(columnIndex);
			columnIndex = getResources().getIdentifier(text, "layout",
					MyApplication.getInstance().packageName);
			controlTypes[index].layoutId = columnIndex;
			// The type image is looked up by the fixed pattern ir_type_ plus the row ID, not by a
			// database column.
			columnIndex = getResources().getIdentifier("ir_type_" + String.valueOf(index), "drawable",
					MyApplication.getInstance().packageName);
			controlTypes[index].imageId = columnIndex;
			typeTitles[i] = controlTypes[index].label;
			typeNames.add(controlTypes[index].label);

			i++;
		}
		recordsCursor.close();
	}

    /**
     * Builds an extra SQL filter from the keyword and type, runs it against control_list and
     * copies the rows into searchResults. It also resets currentIndex, resultCount, pauseUsed and
     * isFirstRun so that a new pass starts from the first result.
     */
    final void runSearch() {//按类型和关键词查询控码库
    	currentIndex = 1;
    	resultCount = 0;
		pauseUsed = false;
		typeIndex = typeCode;
		isFirstRun = true;
		String sql = "";
		// Doubling quotes keeps the keyword inside the SQL string literal. Example: O'Neil becomes
		// O''Neil.
		String brand = searchKeyword.replace("'", "''");//转义单引号
		// A keyword filter applies unless the keyword is empty, ALL or 全部搜索. Set-top boxes with
		// searchMode 1 or 2 always get the fixed operator or satellite filter, whatever the
		// keyword.
		if ((!brand.equals("")) && (!brand.equals("ALL")) && (!brand.equals("全部搜索")) || ((typeIndex == 3) && (searchMode > 0))) {
			if (typeIndex == 3) {
				if (searchMode==0) {
					sql += " and ("
							+ "control_model "
							+ " like '%" + brand
							+ "%' or brand_ch"
							+ " like  '%" + brand
							+ "%' or brand_en"
							+ " like '%" + brand
							+ "%'   or  " + nameColumn
							+ " like '%" + brand
							+ "%') ";
				} else if(searchMode==1){
					// searchMode 1 matches operator-supplied boxes by fixed Chinese and English
					// terms in the brand, name and model columns; the keyword is not used.
					sql += " and ("
							+ brandColumn
							+ " like '%电信%' or " + "name_ch like '%电信%' "
							+ "or control_model like '%电信%' or "
							+ brandColumn+ " like '%Telecom%' or "+ brandColumn
							+ " like '%IPTV%' or " + brandColumn
							+ " like '%联通%' or " + "name_ch like '%联通%' or "
							+ brandColumn
							+ " like '%移动%' or " +  "name_ch like '%移动%'"+ " or "+"name_ch like '%魔百盒%' ) ";
				}else{
					// Any searchMode other than 0 or 1 matches satellite boxes by fixed terms; the
					// keyword is not used here either.
					sql += " and ("
							+ brandColumn
							+ " like '%卫星%' or " + "name_ch like '%卫星%' "
							+ "or control_model like '%卫星%' or "
							+ brandColumn+ " like '%DVB%' or "+ brandColumn
							+ " like '%Satellite%') ";
				}
			} else {
				sql += " and ("
						+ "control_model "
						+ " like '%" + brand
						+ "%' or brand_ch"
						+ " like  '%" + brand
						+ "%' or brand_en"
						+ " like '%" + brand
						+ "%'   or  " + nameColumn
						+ " like '%" + brand
						+ "%') ";
			}
		}
		// The filter is kept in sqlFilter as well as used in the query below.
		sqlFilter = sql;
		logDebug("Test", "SQL:" + sql);
		logDebug("Test", "type_id:" + String.valueOf(typeIndex));
		Cursor recordsCursor;
		// Both branches put the highest Control_version first; type 1 then orders by descending
		// ID, while all other types use ascending ID.
		if (typeIndex == 1) {
			recordsCursor = controlDatabase.rawQuery("select ID,"
					+ "control_type,name_ch,name_en,"
					+ "brand_ch,brand_en,control_model,define_ID, "
					+ "device_ID,Control_version from control_list where control_type = ? "
							+ sql
					+ " order by Control_version desc,ID desc",
					new String[] { String.valueOf(typeIndex) });
		} else {
			recordsCursor = controlDatabase.rawQuery("select ID,"
					+ "control_type,name_ch,name_en,"
					+ "brand_ch,brand_en,control_model,define_ID, "
					+ "device_ID,Control_version from control_list where control_type = ? "
							+ sql
					+ " order by Control_version desc,ID", new String[] {
					String.valueOf(typeIndex) });
		}
		if (recordsCursor.getCount() <= 0) {
			Toast.makeText(Show_Search.this,
							getString(R.string.search_code_show_cur4),
							Toast.LENGTH_SHORT).show();
			messageView.setText(getString(R.string.search_code_show_cur4));
			sumCountView.setText("0");
			curCountView.setText("0");
		} else {
			resultCount = recordsCursor.getCount();
			// More than 1200 matches shows a narrow-the-search message and sets resultCount to 0;
			// searchResults keeps whatever an earlier search left in it.
			if (resultCount > 1200) {
				Toast.makeText(Show_Search.this,
						getString(R.string.search_code_show_cur2),
						Toast.LENGTH_SHORT).show();
				messageView.setText(getString(R.string.search_code_show_cur2));
				resultCount = 0;
			} else {
				// The array is sized from getCount, so every row from moveToNext has a slot. name
				// receives the name column and brand receives the brand column for the current
				// language.
				searchResults = new ControlEntry2[resultCount];
				sumCountView.setText(String.valueOf(resultCount));
				int controlRow = 0;
				while (recordsCursor.moveToNext()) {
					searchResults[controlRow] = new ControlEntry2(this);
					searchResults[controlRow].name = recordsCursor
							.getString(recordsCursor.getColumnIndex(nameColumn));
					searchResults[controlRow].brand = recordsCursor
							.getString(recordsCursor.getColumnIndex(brandColumn));
					searchResults[controlRow].defineId = recordsCursor
							.getString(recordsCursor.getColumnIndex("define_ID"));
					searchResults[controlRow].deviceId = recordsCursor
							.getString(recordsCursor.getColumnIndex("device_ID"));
					searchResults[controlRow].model = recordsCursor
							.getString(recordsCursor
											.getColumnIndex("control_model"));
					searchResults[controlRow].id = recordsCursor
							.getInt(recordsCursor.getColumnIndex("ID"));
					controlRow = controlRow + 1;
				}
			}
		}
		recordsCursor.close();
	}

	/**
	 * Adds a grid cell only for slots 0 to 19 whose iconId resolved above 0, then pads the list to
	 * a multiple of three with blank cells.
	 */
	private void buildTypeGrid(View selectTypeView) {//显示设备类型列表
		GridView gridView = (GridView) selectTypeView.findViewById(R.id.show_type_gridview);
		ArrayList arrayList = new ArrayList();
		HashMap map;
		int realCount = 0;
		for (int i = 0; i < 20; i++) {
			if (controlTypes[i].iconId > 0) {
				map = new HashMap();
				map.put("ItemImage", controlTypes[i].imageId);
				map.put("ItemText", controlTypes[i].label);
				arrayList.add(map);
				logDebug("Test", controlTypes[i].label);
				realCount++;
			}
		}
		// 补足空白项使每行3个
		if (realCount%3 > 0 ) {
			map = new HashMap();
			map.put("ItemImage", R.drawable.bg_white);
			map.put("ItemText", "");
			arrayList.add(map);
			realCount++;
		}
		if (realCount%3 > 0 ) {
			map = new HashMap();
			map.put("ItemImage", R.drawable.bg_white);
			map.put("ItemText", "");
			arrayList.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				Show_Search.this, arrayList,
				R.layout.item_gridview_type, new String[] { "ItemImage",
						"ItemText" }, new int[] { R.id.ItemImage,
						R.id.ItemText });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new TypeItemClickListener(this));
	}
	
	
	/**
	 * The help text starts with tag "0" for its toggle listener and is hidden outside Chinese. The
	 * key listener is attached before show, and the shown dialog is kept in typeDialog.
	 */
	protected final void showTypeSelector() {//选择设备类型
		View selectTypeView = LayoutInflater.from(this).inflate(R.layout.select_type, null);
		TextView showMsgTextView = (TextView) selectTypeView.findViewById(R.id.textView_show_msg);
		showMsgTextView.setTag("0");
		if (isChinese == false) {
			showMsgTextView.setVisibility(View.GONE);
		}		
		showMsgTextView.setOnClickListener(new HelpToggleClickListener(this, showMsgTextView));
		buildTypeGrid(selectTypeView);
		AlertDialog.Builder selectTypeBuilder = new AlertDialog.Builder(
				this);
		selectTypeBuilder.setView(selectTypeView);
		selectTypeBuilder.setTitle(getString(R.string.dialog_select_type_title));
		selectTypeBuilder.setOnKeyListener(new NoKeyDismissListener(this));
		typeDialog = selectTypeBuilder.show();
	}

	/**
	 * Shows only while control_search_start_help is not "1" and only for Chinese; in any other
	 * case nothing appears.
	 */
	protected final void showSearchHelp() {//搜索帮助提示
		if (!settingsStore.getString("control_search_start_help").equals("1")) {
			if (!isChinese) {
				return;
			}
			AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(
					appContext);
			helpDialogBuilder.setTitle(dialogTitle)
					.setMessage(getString(R.string.dialog_search_start_msg))
					.setNegativeButton(
							getString(R.string.dialog_ignore), new SearchHelpDialogListener(this)).setPositiveButton(
							getString(R.string.dialog_confirm), new StartHelpCancelListener(this))
					.show();
		}
	}

    /**
     * selectedIndex 0 takes the device at currentIndex - 1 in searchResults, and any other value
     * takes altSearchResults at resultOffset. If the device_ID is missing from the code database
     * nothing is shown. If the local database already has it, a warning names the local entry;
     * otherwise an add dialog opens, prefilled from the record.
     */
    final void showDeviceDetail(int selectedIndex) {//加入自己的设备管理
		if (selectedIndex == 0) {
			deviceId = searchResults[currentIndex - 1].deviceId;
		} else {
			deviceId = altSearchResults[resultOffset].deviceId;
		}
		logDebug("Test", "save_device_id:" + deviceId);
		String[] whereArgs = new String[] { deviceId };
		Cursor controlRecord = controlDatabase.rawQuery("select ID,"
				+ "control_type,name_ch,name_en," + "brand_ch,brand_en,"
				+ "control_model,define_ID , "
				+ "device_ID,control_version,come_from,note, "
				+ "update_time from control_list where device_ID = ?",
				whereArgs);
		if (controlRecord.moveToNext()) {
			Cursor localQuery = localDatabase.rawQuery("select ID,"
					+ "control_type,name_ch,name_en," + "device_ID from "
					+ "control_list where device_ID = ?",
					new String[] { deviceId });
			if (localQuery.moveToNext()) {
				String deviceName = localQuery.getString(localQuery
						.getColumnIndex(nameColumn));
				// The *** placeholder in the resource string is replaced by the name of the
				// existing local entry.
				String warningText = getString(R.string.search_code_show_cur5)
						.replace("***", deviceName);
				AlertDialog.Builder warningDialogBuilder = new AlertDialog.Builder(appContext);
				warningDialogBuilder
						.setTitle(dialogTitle)
						.setMessage(warningText)
						.setNegativeButton(
								appContext.getString(R.string.dialog_confirm),
								new SearchStartCancelListener(this)).show();
			} else {
				// Slots hold define_ID (1), type (2), Chinese and English names (3, 12), Chinese
				// and English brands (4, 11), model (5), version (6), the constant "1" (7),
				// device_ID (8), note (9) and update time (10); slot 0 is left unset here.
				deviceInfo = new Object[13];
				deviceInfo[1] = controlRecord.getString(controlRecord
						.getColumnIndex("define_ID"));
				deviceInfo[2] = controlRecord.getInt(controlRecord
						.getColumnIndex("control_type"));
				String nameCh = controlRecord.getString(controlRecord
						.getColumnIndex("name_ch"));
				String nameEn = controlRecord.getString(controlRecord
						.getColumnIndex("name_en"));
				// An empty or null name is replaced by a default label in that language.
				if ((nameCh == null) || (nameCh.equals(""))) {
					deviceInfo[3] = "新设备";
				} else {
					deviceInfo[3] = nameCh;
				}
				if ((nameEn == null) || (nameEn.equals(""))) {
					deviceInfo[12] = "New device";
				} else {
					deviceInfo[12] = nameEn;
				}
				String keywordText = searchKeyword;
				// When the record's brand in the current language contains the keyword, the
				// keyword replaces that language's brand. Example: English UI, keyword Sony and
				// brand_en "Sony TV" set slot 11 to Sony, while slot 4 keeps brand_ch.
				if ((keywordText != null) && (!keywordText.equals(""))
						&& controlRecord.getString(
							controlRecord.getColumnIndex(brandColumn))
							.contains(keywordText)) {
					if (isChinese) {
						deviceInfo[4] = keywordText;
						deviceInfo[11] = controlRecord
								.getString(controlRecord
										.getColumnIndex("brand_en"));
					} else {
						deviceInfo[11] = keywordText;
						deviceInfo[4] = controlRecord
								.getString(controlRecord
										.getColumnIndex("brand_ch"));
					}
				} else {
					deviceInfo[4] = controlRecord.getString(controlRecord
							.getColumnIndex("brand_ch"));
					deviceInfo[11] = controlRecord.getString(controlRecord
							.getColumnIndex("brand_en"));
				}
				deviceInfo[5] = controlRecord.getString(controlRecord
						.getColumnIndex("control_model"));
				deviceInfo[6] = controlRecord.getString(controlRecord
						.getColumnIndex("control_version"));
				deviceInfo[7] = "1";
				deviceInfo[8] = controlRecord.getString(controlRecord
						.getColumnIndex("device_ID"));
				deviceInfo[9] = controlRecord.getString(controlRecord
						.getColumnIndex("note"));
				deviceInfo[10] = controlRecord.getString(controlRecord
						.getColumnIndex("update_time"));
				View addDialogView = LayoutInflater.from(this).inflate(
						R.layout.mod_add, null);
				EditText txt_model = (EditText) addDialogView
						.findViewById(R.id.editText_name);
				EditText txt_brand = (EditText) addDialogView
						.findViewById(R.id.editText_brand);
				AlertDialog.Builder addDialogBuilder = new AlertDialog.Builder(this);
				// The edit boxes show the name and brand in the current language;
				// SaveControlClickListener receives both fields to read when confirmed.
				if (isChinese) {
					txt_model.setText(deviceInfo[3].toString());
					txt_brand.setText(deviceInfo[4].toString());
				} else {
					txt_model.setText(deviceInfo[12].toString());
					txt_brand.setText(deviceInfo[11].toString());
				}
				addDialogBuilder
						.setTitle(R.string.search_control_add_title);
				addDialogBuilder.setView(addDialogView);
				addDialogBuilder
						.setPositiveButton(
								getString(R.string.dialog_confirm),
								new SaveControlClickListener(this,
										txt_model, txt_brand));
				addDialogBuilder.setNegativeButton(
						getString(R.string.dialog_concel),
						new DialogForceShowListener(this));
				addDialogBuilder.show();
			}
			localQuery.close();
		}
		controlRecord.close();
	}

	/**
	 * Converts 150 dp to pixels with rounding. Example: density 2.0 gives 300.5, truncated to 300.
	 */
	private static int dpToPx(Context context) {
		return (int) (0.5f + context.getResources().getDisplayMetrics().density
				* 150);
	}

	/**
	 * Static entry that lets other classes send a code through the private playSignal; mode 0
	 * writes to the tsg_temp_save file.
	 */
	static void sendCommand(Show_Search search, String code) {
		search.playSignal(code, 0);
	}

	/**
	 * Static entry for other classes to clear resultCount.
	 */
	static void resetResultCount(Show_Search search) {
		search.resultCount = 0;
	}
    
	/**
	 * mode 0 writes to tsg_temp_save in the cache directory and any other mode writes to tsg_temp,
	 * each with the application's audio extension. The first argument and shared application data
	 * go to CodeEncoder.writeEncodedFile, and the written file is then played once. Any exception
	 * is only printed, so a failed write or prepare just skips playback.
	 */
	private void playSignal(String tempFileName, int mode) {//播放控码方法
		// Volume is forced only in audio mode (deviceType 0), before the signal file is built and
		// played.
		if (MyApplication.getInstance().deviceType == 0) {
			if (savedVolume<(maxVolume-1)) {
				if (MainControl.isOnline) {
					savedVolume = maxVolume - 1;
				}
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume, 0);
		}
		String fileName;
		if (mode==0) {
			fileName = appContext.getCacheDir() + "/tsg_temp_save"
					+ MyApplication.getInstance().audioExtension;
		}else{
			fileName = appContext.getCacheDir() + "/tsg_temp"
					+ MyApplication.getInstance().audioExtension;
		}
		// Above API 23 a FileProvider URI for the file gets write permission for this package; a
		// failure here is printed and the method still goes on to write and play the file.
		if(Build.VERSION.SDK_INT>23){
			try { 
				Uri uri= FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", new File(fileName));
				appContext.grantUriPermission(appContext.getPackageName(), uri,  Intent.FLAG_GRANT_WRITE_URI_PERMISSION); 
			} catch (Exception e) { 
			     e.printStackTrace();
			}
		}
		try {
			CodeEncoder.writeEncodedFile(tempFileName, fileName,
					MyApplication.getInstance().rawData,
					MyApplication.hexPayload,
					MyApplication.encodedStrings);
			File musicFile = new File(fileName);
			// isPlaying is set before playback starts; onPause, onResume and the exit paths clear
			// it.
			isPlaying = true;
			logDebug("Test", "is_doing:" + String.valueOf(isPlaying));
			mediaPlayer.reset();
			mediaPlayer.setLooping(false);
			FileInputStream inputStream = new FileInputStream(musicFile);
			// The stream can be closed right after setDataSource returns, because the player keeps
			// its own reference to the file descriptor.
			mediaPlayer.setDataSource(inputStream.getFD());
			inputStream.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
			logDebug("Test", "play start OK");
			// Vibration is skipped while isFirstRun is true, which runSearch sets at the start of
			// each search.
			if (!(this.isFirstRun)) {
				if(vibrateEnabled){		
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				long[] pattern = new long[]{10, 20, 10, 20};
				vibrator.vibrate(pattern, -1);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void logDebug(String className, String text) {//调试输出使用
		MyApplication.log(className, text);
	}

	/**
	 * Sends the fixed test command on the current path. playMode 0 replays the cached tsg_temp.tsg
	 * file or builds one through playSignal mode 1. Mode 6 sends a broadcast and returns, and mode
	 * 1 reconnects before sending the same hex command. Modes 2 to 5 use irSender, and any other
	 * value sends nothing. Failures clear sendSucceeded.
	 */
	private void sendIrCommand() {//按当前发送模式发送测试指令
		try {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = new long[]{6, 10, 6, 10};
			if (vibrateEnabled)
				vibrator.vibrate(pattern, -1);
			if (playMode == 0) {
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
				}
				mediaPlayer.reset();
				mediaPlayer.setLooping(false);
				File file = new File(appContext.getCacheDir()
						+ "/tsg_temp.tsg");
				if (file.exists()) {
					FileInputStream fileInputStream = new FileInputStream(file);
					mediaPlayer.setDataSource(fileInputStream.getFD());
					fileInputStream.close();
					mediaPlayer.prepare();
					mediaPlayer.start();
				} else {
					playSignal("", 1);
				}
			} else if (playMode == 6) {
				Intent intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
				intent.putExtra("cmd_data", "05AA55011515153FAD200000FF4500");
				appContext.sendBroadcast(intent);
				return;
	
			} else if (playMode == 1) {
				sendSucceeded = MyApplication.getInstance().connectDevice(
						appContext, true);
				if (sendSucceeded) {
					MyApplication.getInstance().sendHexCommand("05AA55011515153FAD200000FF4500",
							appContext);
				}
			} else {
				// The default code is built once and reused. Modes 2, 3 and 5 send it with
				// argument 0, and mode 4 with argument 1.
				if (cachedCode == null) {
					cachedCode = irCodeConverter.buildDefaultCode("");
				}
				try {
					if ((playMode == 2)
							|| (playMode == 5)||(playMode == 3)) {
						sendSucceeded = irSender.sendCode(cachedCode, 0);
					} else if (playMode == 4) {
						sendSucceeded = irSender.sendCode(cachedCode, 1);
					}
				} catch (NullPointerException e) {
					sendSucceeded = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendSucceeded = false;
		}
	}

}
