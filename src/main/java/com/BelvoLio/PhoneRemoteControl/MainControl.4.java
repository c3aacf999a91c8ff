package com.BelvoLio.PhoneRemoteControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tasogo.comm.RemoteDevice;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Timer;

public class MainControl extends Activity {

    private static final int MSG_TEST_RESULT = 27;

    public static boolean debugMode = false;

    // Volume for default Play
    int savedVolume;

    public int dbVersionCode = 67;

    MediaPlayer mediaPlayer;

    private CodeEncoder codeEncoder;
    private String encodedCode;

    // App Context of MyApplication
    static Context appContext;
    public static Context getContext() {
        return appContext;
    }

    // Use TSG API
    static RemoteDevice commClient;

    Handler handler;

    int currentIndex = 0;
    int deviceType = 0;
    public static String defaultCode = "05AA55011515153FAD200000FF4500";

    boolean deviceReady = true;

    boolean isAlive = false;
    boolean batTestOn = true;
    boolean isChinese = true;

    ResultPopup resultPopup;

    int controlType = 0;

    // Sends the default code through the selected output device
    final void playCommand(){
        try{
            // The result message is queued before any output is tried, so the handler gets it even
            // if sending throws below.
            Message msg = new Message();
            msg.what = MSG_TEST_RESULT;
            handler.sendMessage(msg);

            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads the pattern as wait, vibrate, wait, vibrate in milliseconds: 6 off, 10
            // on, 6 off, 10 on, about 32 ms in all. A repeat index of -1 plays it once.
            long[] pattern = {6, 10, 6, 10};
            vibrator.vibrate(pattern, -1);
            logMessage("Test", "Play_power_device_type:" + String.valueOf(deviceType));

            if(deviceType == 0){
                // Play the code as an audio wave file
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume,0);
                // This only warns. Playback still goes ahead with no handset connected.
                if(!MyApplication.getInstance().handsetConnected) {
                    Toast.makeText(appContext, getString(R.string.msg_device_none), Toast.LENGTH_SHORT).show();
                }
                if(mediaPlayer == null){mediaPlayer = new MediaPlayer();}
                // reset puts a player that was used before back to idle, so setDataSource is
                // accepted again.
                mediaPlayer.reset();
                mediaPlayer.setLooping(false);
                File file = new File(appContext.getCacheDir() + "/tsg_temp.wav");
                // If the file is still missing after this call, the FileInputStream below throws,
                // and the outer catch sets deviceReady to false.
                if(file.exists() == false) {
                    downloadAndPlay(defaultCode,1);
                }
                FileInputStream data =new FileInputStream(file);
                mediaPlayer.setDataSource(data.getFD());
                mediaPlayer.prepare();
                mediaPlayer.start();
                return;
            }else{
                if(deviceType == 6){
                    Intent intent = new Intent("com.tasogo.Media.ACTION_IR_Send");
                    intent.putExtra("cmd_data", defaultCode);
                    appContext.sendBroadcast(intent);
                    (new Timer()).schedule(new BluetoothTestTask(this),800);
                } else if(deviceType == 1){
                    deviceReady = MyApplication.getInstance().connectDevice(appContext,true);
                    if(deviceReady){
                        MyApplication.getInstance().sendHexCommand(defaultCode,appContext);
                    }
                }else{
                    // The code is encoded only once and cached. If defaultCode is reassigned
                    // later, encodedCode still holds the earlier encoding.
                    if(encodedCode == null){
                        encodedCode = codeEncoder.encode(defaultCode);
                    }
                    try{
                        if(deviceType == 2 || deviceType == 5 || deviceType == 3){
                            // SDK_INT above 20 means API 21 or newer. Only deviceType 2 switches
                            // to channel 2 on those versions.
                            if(deviceType == 2 && Build.VERSION.SDK_INT > 20){
                                deviceReady = commClient.sendCommand(encodedCode,2);
                            } else {
                                deviceReady = commClient.sendCommand(encodedCode,0);
                            }
                        }else if(deviceType == 4){
                            deviceReady = commClient.sendCommand(encodedCode,1);
                        }
                    }catch(NullPointerException e){
                        deviceReady = false;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            deviceReady = false;
        }

    }

    int currentKeyCode;
    /**
     * keyNameList and keyOrderList run in parallel: entry i is shown as keyNameList[i] and maps to
     * the order_ID in keyOrderList[i]. Entry 0 is always the "none" choice, with order "0".
     */
    ArrayList keyNameList = new ArrayList<>();
    ArrayList keyOrderList = new ArrayList<>();

    int selectedIndex;

    /**
     * These arrays are indexed by button order_ID and are rebuilt with 50 slots each time a dialog
     * is built.
     */
    String[] keyCodes;
    String[] keyNames;
    String[] keyNotes;


    // Edit Text for Learn, Alarm,
    EditText detailEdit;

    SQLiteDatabase builtInDb;
    SQLiteDatabase localDb;

    CustomerSpinner[] listSpinners33;

    CustomerSpinner[] listSpinners;


    // Resources
    int layoutKeyCount;
    /**
     * The rows are indexed by control_type and the columns by spinner slot. defaultMapA is read
     * for 15 slots, defaultMapB and defaultMapC for 27.
     */
    int[][] defaultMapA;
    int[][] defaultMapB;
    int[][] defaultMapC;

    AudioManager audioManager;

    // Builds the key assignment dialog of the study layout for the given remote
    static void showPlusLayoutDialog(MainControl control, int controlId) {
        control.keyCodes = new String[50];
        control.keyNames = new String[50];
        control.keyNotes = new String[50];
        Cursor cursor = control.localDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        // Only the first matching remote row is used.
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int source = cursor.getInt(cursor.getColumnIndex("come_from"));
            control.controlType = type;
            logMessage("Test", "come_from_id:" + String.valueOf(source));
            logMessage("Test", "cur_download_type:" + String.valueOf(control.controlType));
            if (type == 5) {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_not_support_diy), Toast.LENGTH_SHORT).show();
                return;
            }
            Cursor buttonCursor;
            // When come_from is 1, the buttons are read from builtInDb. Any other value reads them
            // from localDb.
            if (source == 1) {
                buttonCursor = control.builtInDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.localDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            control.keyNameList.clear();
            control.keyOrderList.clear();
            control.keyNameList.add(control.getString(R.string.diy_layout_select_null));
            control.keyOrderList.add("0");
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    // order_ID has to be in 0..49, or the array writes throw. Two rows with the
                    // same order_ID overwrite the array slot but both get added to the lists, and
                    // indexOf below finds only the first. A key with order 0 maps to the same "0"
                    // as the none entry, so indexOf returns 0 and it is never preselected.
                    int order = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    control.keyCodes[order] = CodeEncoder.convertCode(decodeCode(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
                    control.keyNotes[order] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
                    // For every control type except 1, this fixed note string is replaced by "OK"
                    // before the name fallback below.
                    if (type != 1 && control.keyNotes[order] != null && control.keyNotes[order].equals("\u83dc\u5355")) {
                        control.keyNotes[order] = "OK";
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    // In this mode dis_en replaces dis_ch, and a single space counts as empty.
                    // When the English name is empty, the known note strings are swapped for
                    // English labels, which then become the display name below.
                    if (!control.isChinese) {
                        control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
                        if (control.keyNames[order] == null || control.keyNames[order].equals(" ")) {
                            control.keyNames[order] = "";
                        }
                        if (control.keyNames[order].length() == 0) {
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u52a0")) {
                                control.keyNotes[order] = "Vol+";
                            }
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u51cf")) {
                                control.keyNotes[order] = "Vol-";
                            }
                            if (control.keyNotes[order].equals("\u64ad\u653e")) {
                                control.keyNotes[order] = "Play";
                            }
                            if (control.keyNotes[order].equals("\u9759\u97f3")) {
                                control.keyNotes[order] = "Mute";
                            }
                            if (control.keyNotes[order].equals("\u4e0a\u4e00\u9996")) {
                                control.keyNotes[order] = "Previous";
                            }
                            if (control.keyNotes[order].equals("\u4e0b\u4e00\u9996")) {
                                control.keyNotes[order] = "Next";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u8fdb")) {
                                control.keyNotes[order] = "Forward";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u9000")) {
                                control.keyNotes[order] = "Back";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u52a0")) {
                                control.keyNotes[order] = "Ch+";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u51cf")) {
                                control.keyNotes[order] = "Ch-";
                            }
                            if (control.keyNotes[order].equals("\u7535\u6e90")) {
                                control.keyNotes[order] = "Power";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355")) {
                                control.keyNotes[order] = "Menu";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0a")) {
                                control.keyNotes[order] = "Up";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0b")) {
                                control.keyNotes[order] = "Down";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u5de6")) {
                                control.keyNotes[order] = "Left";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u53f3")) {
                                control.keyNotes[order] = "Right";
                            }
                        }
                    }
                    // An empty name falls back to the note. The note can be null, which the next
                    // check turns into "".
                    if (control.keyNames[order].length() == 0) {
                        control.keyNames[order] = control.keyNotes[order];
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    if (control.keyCodes[order] == null) {
                        control.keyCodes[order] = "";
                    }
                    // For type 4, slots 11 and 12 get volume labels when they are still empty.
                    // Both fixed labels end in a trailing space.
                    if (type == 4) {
                        if (control.isChinese) {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "\u97f3\u91cf\u52a0";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "\u97f3\u91cf\u51cf ";
                            }
                        } else {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "Vol+";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "Vol- ";
                            }
                        }
                    }
                    // Only keys that have a code become selectable. Keys without a code stay in
                    // the arrays but never appear in the spinners.
                    if (!control.keyCodes[order].equals("")) {
                        control.keyNameList.add(control.keyNames[order]);
                        control.keyOrderList.add(String.valueOf(order));
                    }
                }
                View view = LayoutInflater.from(control)
                        .inflate(R.layout.diy_keylayout_study, null);
                view.findViewById(R.id.textView_show_msg);
                TableLayout layout9 = (TableLayout) view.findViewById(R.id.tab_con_set9);
                TableLayout layout33 = (TableLayout) view.findViewById(R.id.tab_con_set33);
                RadioButton checkKey0 = (RadioButton) view.findViewById(R.id.Check_key0);
                RadioButton checkKey1 = (RadioButton) view.findViewById(R.id.Check_key1);
                layout9.setVisibility(View.GONE);
                layout33.setVisibility(View.VISIBLE);
                checkKey0.setVisibility(View.GONE);
                checkKey1.setVisibility(View.GONE);
                // This is 27 because the 33 grid is the one shown.
                control.layoutKeyCount = 27;
                control.listSpinners = new CustomerSpinner[15];
                for (int k = 0; k < 15; k++) {
                    // Every id built from this name has to exist in the inflated layout. Otherwise
                    // getIdentifier gives 0, findViewById returns null, and setItems throws.
                    control.listSpinners[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_list" + formatIndex(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapA[type][k];
                    control.selectedIndex = control.keyOrderList.indexOf(String.valueOf(control.currentKeyCode));
                    // -1 (not found) and 0 (the none entry) both leave the spinner on its first
                    // item.
                    if (control.selectedIndex > 0) {
                        control.listSpinners[k].setSelection(control.selectedIndex);
                    }
                }
                control.listSpinners33 = new CustomerSpinner[27];
                for (int k = 0; k < 27; k++) {
                    control.listSpinners33[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_33_list" + formatIndex(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners33[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapC[type][k];
                    control.selectedIndex = control.keyOrderList.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners33[k].setSelection(control.selectedIndex);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setView(view);
                builder.setTitle(control.getString(R.string.diy_layout_plus_title));
                builder.setPositiveButton(control.getString(R.string.diy_layout_download_button),
                        new PlusLayoutDownloadListener(control));
                builder.setNegativeButton(control.getString(R.string.dialog_close),
                        new PlusLayoutCloseListener(control));
                builder.show();
            } else {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
                        .show();
            }
            // The button data has already been copied into the arrays and lists, so the cursor can
            // be closed while the dialog is open.
            buttonCursor.close();
        } else {
            // A fixed message is shown here, where showLayoutDialog uses the resource string
            // instead.
            Toast.makeText(control, "\u6ca1\u6709\u627e\u5230\u9065\u63a7\u5668", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    // Builds the key assignment dialog with the switchable 9/33 key layouts for the given remote
    static void showLayoutDialog(MainControl control, int controlId) {
        control.keyCodes = new String[50];
        control.keyNames = new String[50];
        control.keyNotes = new String[50];
        Cursor cursor = control.localDb.rawQuery("select ID,control_type,name_ch,name_en,come_from,control_model,define_ID,come_from ,note from control_list where ID = ?",
                new String[]{String.valueOf(controlId)});
        if (cursor.moveToNext()) {
            String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));
            int type = cursor.getInt(cursor.getColumnIndex("control_type"));
            int source = cursor.getInt(cursor.getColumnIndex("come_from"));
            control.controlType = type;
            if (type == 5 || type == 8) {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_not_support_diy), Toast.LENGTH_SHORT).show();
                return;
            }
            Cursor buttonCursor;
            if (source == 1) {
                buttonCursor = control.builtInDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            } else {
                buttonCursor = control.localDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                        new String[]{defineId});
            }
            control.keyNameList.clear();
            control.keyOrderList.clear();
            control.keyNameList.add(control.getString(R.string.diy_layout_select_null));
            control.keyOrderList.add("0");
            if (buttonCursor.getCount() > 0) {
                while (buttonCursor.moveToNext()) {
                    int order = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                    control.keyCodes[order] = CodeEncoder.convertCode(decodeCode(buttonCursor.getString(buttonCursor.getColumnIndex("code_str"))));
                    control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
                    control.keyNotes[order] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
                    if (type != 1 && control.keyNotes[order] != null && control.keyNotes[order].equals("\u83dc\u5355")) {
                        control.keyNotes[order] = "OK";
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    // Unlike the study variant, a dis_en of a single space is kept as the name
                    // here rather than treated as empty.
                    if (!control.isChinese) {
                        control.keyNames[order] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
                        if (control.keyNames[order] == null) {
                            control.keyNames[order] = "";
                        }
                        if (control.keyNames[order].length() == 0) {
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u52a0")) {
                                control.keyNotes[order] = "Vol+";
                            }
                            if (control.keyNotes[order].equals("\u97f3\u91cf\u51cf")) {
                                control.keyNotes[order] = "Vol-";
                            }
                            if (control.keyNotes[order].equals("\u64ad\u653e")) {
                                control.keyNotes[order] = "Play";
                            }
                            if (control.keyNotes[order].equals("\u9759\u97f3")) {
                                control.keyNotes[order] = "Mute";
                            }
                            if (control.keyNotes[order].equals("\u4e0a\u4e00\u9996")) {
                                control.keyNotes[order] = "Previous";
                            }
                            if (control.keyNotes[order].equals("\u4e0b\u4e00\u9996")) {
                                control.keyNotes[order] = "Next";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u8fdb")) {
                                control.keyNotes[order] = "Forward";
                            }
                            if (control.keyNotes[order].equals("\u5feb\u9000")) {
                                control.keyNotes[order] = "Back";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u52a0")) {
                                control.keyNotes[order] = "Ch+";
                            }
                            if (control.keyNotes[order].equals("\u8282\u76ee\u51cf")) {
                                control.keyNotes[order] = "Ch-";
                            }
                            if (control.keyNotes[order].equals("\u7535\u6e90")) {
                                control.keyNotes[order] = "Power";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355")) {
                                control.keyNotes[order] = "Menu";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0a")) {
                                control.keyNotes[order] = "Up";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u4e0b")) {
                                control.keyNotes[order] = "Down";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u5de6")) {
                                control.keyNotes[order] = "Left";
                            }
                            if (control.keyNotes[order].equals("\u83dc\u5355\u53f3")) {
                                control.keyNotes[order] = "Right";
                            }
                        }
                    }
                    if (control.keyNames[order].length() == 0) {
                        control.keyNames[order] = control.keyNotes[order];
                    }
                    if (control.keyNames[order] == null) {
                        control.keyNames[order] = "";
                    }
                    if (control.keyCodes[order] == null) {
                        control.keyCodes[order] = "";
                    }
                    if (type == 4) {
                        if (control.isChinese) {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "\u97f3\u91cf\u52a0";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "\u97f3\u91cf\u51cf ";
                            }
                        } else {
                            if (order == 11 && control.keyNames[11].equals("")) {
                                control.keyNames[11] = "Vol+";
                            }
                            if (order == 12 && control.keyNames[12].equals("")) {
                                control.keyNames[12] = "Vol- ";
                            }
                        }
                    }
                    if (!control.keyCodes[order].equals("")) {
                        control.keyNameList.add(control.keyNames[order]);
                        control.keyOrderList.add(String.valueOf(order));
                    }
                }
                View view = LayoutInflater.from(control)
                        .inflate(R.layout.diy_keylayout, null);
                TextView msgView = (TextView) view.findViewById(R.id.textView_show_msg);
                TableLayout layout9 = (TableLayout) view.findViewById(R.id.tab_con_set9);
                TableLayout layout33 = (TableLayout) view.findViewById(R.id.tab_con_set33);
                RadioButton checkKey0 = (RadioButton) view.findViewById(R.id.Check_key0);
                RadioButton checkKey1 = (RadioButton) view.findViewById(R.id.Check_key1);
                layout9.setVisibility(View.GONE);
                layout33.setVisibility(View.VISIBLE);
                // The dialog opens on the 33 grid. The two check listeners switch grids, and
                // layoutKeyCount goes with them.
                control.layoutKeyCount = 27;
                checkKey0.setOnCheckedChangeListener(new KeyLayout0CheckListener(control, layout9, layout33));
                checkKey1.setOnCheckedChangeListener(new KeyLayout1CheckListener(control, layout9, layout33));
                control.listSpinners = new CustomerSpinner[15];
                for (int k = 0; k < 15; k++) {
                    control.listSpinners[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_list" + formatIndex(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapA[type][k];
                    control.selectedIndex = control.keyOrderList.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners[k].setSelection(control.selectedIndex);
                    }
                }
                control.listSpinners33 = new CustomerSpinner[27];
                for (int k = 0; k < 27; k++) {
                    control.listSpinners33[k] = (CustomerSpinner) view.findViewById(control.getResources()
                            .getIdentifier("sp_sel_33_list" + formatIndex(k), "id", MyApplication.getInstance().appPackageName));
                    control.listSpinners33[k].setItems(control.keyNameList);
                    control.currentKeyCode = control.defaultMapB[type][k];
                    control.selectedIndex = control.keyOrderList.indexOf(String.valueOf(control.currentKeyCode));
                    if (control.selectedIndex > 0) {
                        control.listSpinners33[k].setSelection(control.selectedIndex);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setView(view);
                builder.setTitle(control.getString(R.string.diy_layout_title));
                builder.setPositiveButton(control.getString(R.string.diy_layout_download_button),
                        new LayoutDownloadListener(control, msgView));
                builder.setNegativeButton(control.getString(R.string.dialog_close),
                        new LayoutCloseListener(control));
                builder.show();
            } else {
                Toast.makeText(control,
                        control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT)
                        .show();
            }
            buttonCursor.close();
        } else {
            Toast.makeText(control,
                    control.getString(R.string.diy_layout_remote_data_error), Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }


}
