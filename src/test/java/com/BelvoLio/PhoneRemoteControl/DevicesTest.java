package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The output devices (J2 modes 1-6, J18, J19, J20), headset and USB events, calls (J31) and learning a key (J10). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicesTest.IrEmitter.class)
public class DevicesTest {
   private static final String TEST_FRAME = MainControl.defaultCode;
   /** Key 1 (Power) of the library's Skyworth TV 1, and the data bytes it carries. */
   private static final String POWER = "05AA55011515153FAD20000EF19C63";

   private final Application app = RuntimeEnvironment.getApplication();
   private int plays;

   /** Waits (at most 30 s) until the timer has played count times, then a beat longer to see that it stops there. */
   private void assertPlays(int count) {
      Jobs.await(() -> plays >= count, 30000);
      Jobs.settle(1000);
      assertEquals(count, plays);
   }
   private AlertDialog edit;
   /** What the edit box showed when learn opened it. */
   private String boxAtOpen;

   @Before
   public void noEmitter() {
      IrEmitter.present = false;
      IrEmitter.sent.clear();
   }

   // J18: the chooser lists the seven targets; a choice is stored, labelled and tested through the built-in IR.
   @Test
   public void chosenBuiltInIrSendsTheTestCode() {
      IrEmitter.present = true;
      MainControl main = start("0");
      click(main.findViewById(R.id.menu2_09));
      AlertDialog chooser = Jobs.dialog();
      assertEquals(7, chooser.getListView().getCount());
      chooser.getListView().performItemClick(null, 2, 2);
      Jobs.idle();
      assertEquals("2", main.settings.getString("save_device"));
      assertEquals("SamSung 4.4", label(main).getText().toString());
      assertTrue(toasted(Jobs.text(R.string.main_control_device_success)));
      assertEquals(TEST_FRAME.substring(22), irData(IrEmitter.sent.get(0)));
      assertEquals(Color.BLACK, label(main).getCurrentTextColor());
   }

   // J18 in Chinese: the device label, the chooser and a remote's row menu have their Chinese labels.
   @Test
   @Config(qualifiers = "zh")
   public void chineseDeviceChooserAndRowMenuShowTheirLabels() {
      MainControl main = start("0");
      assertEquals("诺维拉音频", label(main).getText().toString());
      click(main.findViewById(R.id.menu2_09));
      assertEquals("三星4.4", Jobs.dialog().getListView().getItemAtPosition(2));
      click(row(main).getChildAt(2));
      assertEquals("DIY遥控信号", Jobs.dialog().getListView().getItemAtPosition(0));
      assertEquals("下载到云遥控", Jobs.dialog().getListView().getItemAtPosition(4));
   }

   // Modes 2-5 on a phone without an IR emitter: the test reports failure and the label turns red.
   @Test
   public void phoneWithoutEmitterFailsTheTest() {
      MainControl main = start("4");
      touch(main.findViewById(R.id.menu_set_test));
      assertTrue(toasted(Jobs.text(R.string.main_control_device_failed)));
      assertEquals(Color.RED, label(main).getCurrentTextColor());
      assertTrue(IrEmitter.sent.isEmpty());
   }

   // J18 auto detect: no model rule matches the host, the USB probe finds the dongle; the test frame goes out by USB.
   @Test
   public void autoDetectFindsTheUsbDongle() throws Exception {
      usbDongle(true);
      MainControl main = start("0");
      click(main.findViewById(R.id.menu2_09));
      click(Jobs.dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
      Jobs.idle();
      assertTrue(toasted(Jobs.text(R.string.main_anto_dect_msg0) + "TypeC Remote" + Jobs.text(R.string.main_anto_dect_msg1)));
      assertEquals("1", main.settings.getString("save_device"));
      assertEquals(TEST_FRAME, usbSent(15));

      // Unplugging the dongle (UsbReceiver) resets the device: the label turns red.
      app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
      Jobs.idle();
      assertNull(MyApplication.getInstance().usbConnection);
      assertEquals(Color.RED, label(main).getCurrentTextColor());
   }

   // J18 implicit: the USB attach intent selects the dongle (at start and while running), from_type "1" the lamp.
   @Test
   public void usbAttachSelectsTheDongleAndTheLampAppSelectsTheLamp() throws Exception {
      UsbDevice dongle = usbDongle(true);
      Intent attach = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, dongle);
      MainControl main = launch(attach);
      assertEquals("TypeC Remote", label(main).getText().toString());
      assertEquals(1, MyApplication.getInstance().deviceType);
      click(main.findViewById(R.id.menu2_06));
      assertEquals(TEST_FRAME, usbSent(15));

      main = launch(new Intent().putExtra("from_type", "1"));
      assertEquals("Norvella Lamp", label(main).getText().toString());
      assertEquals("6", main.settings.getString("save_device"));
      main.onNewIntent(attach);
      assertEquals("1", main.settings.getString("save_device"));
      assertEquals(TEST_FRAME, usbSent(15));
      // The lamp app's result 0 (BluetoothStatusReceiver) switches to the lamp too.
      app.sendBroadcast(new Intent("com.tasogo.Media.ACTION_IR_Result").putExtra("result", 0));
      Jobs.idle();
      assertEquals("Norvella Lamp", label(main).getText().toString());
      assertEquals(6, MyApplication.getInstance().deviceType);
   }

   // No permission for the dongle: it is asked for, nothing is sent and the label turns red; granted, the frame goes out.
   @Test
   public void dongleWithoutPermissionSendsNothing() throws Exception {
      UsbDevice dongle = usbDongle(false);
      MainControl main = start("1");
      touch(main.findViewById(R.id.menu_set_test));
      assertNull(MyApplication.getInstance().usbConnection);
      assertEquals(Color.RED, label(main).getCurrentTextColor());
      assertTrue(toasted(Jobs.text(R.string.main_control_device_failed)));

      shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(dongle, true);
      app.sendBroadcast(new Intent("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION")
            .putExtra(UsbManager.EXTRA_DEVICE, dongle).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
      Jobs.idle();
      assertTrue(MyApplication.getInstance().usbPermitted);
      click(main.findViewById(R.id.menu2_06));
      assertEquals(TEST_FRAME, usbSent(15));
      assertEquals(Color.BLACK, label(main).getCurrentTextColor());
   }

   // J2 mode 1: a key press goes to the USB dongle as the key's bytes.
   @Test
   public void keyGoesOutThroughTheUsbDongle() throws Exception {
      usbDongle(true);
      Show_Control remote = openRemote(start("1"));
      press(remote, R.id.but_001);
      assertEquals(POWER, usbSent(15));
   }

   // J2 mode 6 with the lamp app silent: opening a remote says so and starts no download.
   @Test
   public void silentLampAppIsReportedAndNothingIsDownloaded() {
      openRemote(start("6"));
      Jobs.settle(500);
      assertTrue(toasted("与蓝牙灯通讯失败,请先运行探索果多媒体灯APP!"));
      assertFalse(toasted(Jobs.text(R.string.diy_layout_remote_data_error)));
   }

   // J2 modes 2-5: a key press goes to the phone's IR emitter.
   @Test
   public void keyGoesOutThroughTheBuiltInIr() {
      IrEmitter.present = true;
      Show_Control remote = openRemote(start("5"));
      press(remote, R.id.but_001);
      assertEquals(POWER.substring(22), irData(IrEmitter.sent.get(IrEmitter.sent.size() - 1)));
   }

   // J2 mode 6: a key press is broadcast to the lamp app; its status and result broadcasts reach the app.
   @Test
   public void keyGoesToTheLampApp() {
      MainControl main = start("6");
      app.sendBroadcast(new Intent("com.tasogo.ZKModel.ACTION_BT_status").putExtra("status", 23));
      Jobs.idle();
      Show_Control remote = openRemote(main);
      press(remote, R.id.but_001);
      assertEquals(POWER, lastLampCommand());

      app.sendBroadcast(new Intent("com.tasogo.Media.ACTION_IR_Result").putExtra("result", 2));
      Jobs.idle();
      touch(main.findViewById(R.id.menu_set_test));
      assertEquals(TEST_FRAME, lastLampCommand());
      Jobs.settle(1000);
      assertTrue(toasted("与蓝牙灯通讯测试失败,请先运行探索果多媒体灯APP,并且连接上蓝牙设备!"));
   }

   // J19: the test button plays the test frame on the jack, opens the test dialog and shows the volume.
   @Test
   public void hardwareTestPlaysTheTestFrame() throws Exception {
      headset(1, 1);
      MainControl main = start("0");
      TextView volume = (TextView) main.findViewById(R.id.menu2_13);
      assertEquals(Jobs.text(R.string.main_menu_remote_on) + "100", volume.getText().toString());
      assertEquals(Color.BLACK, volume.getCurrentTextColor());
      touch(main.findViewById(R.id.menu_set_test));
      assertEquals(1, plays);
      assertEquals(TEST_FRAME, Jobs.played(Jobs.cache("tsg_temp.wav")));
      AlertDialog test = Jobs.dialog();
      assertEquals(Jobs.text(R.string.main_menu_test), shadowOf(test).getTitle().toString());

      click(test.getButton(DialogInterface.BUTTON_POSITIVE));
      assertEquals(2, plays);
      assertTrue(test.isShowing());
      // The volume keys play it too, in the dialog (VolumeKeyListener) and on the main screen.
      test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
      test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
      Jobs.idle();
      assertEquals(3, plays);
      click(test.getButton(DialogInterface.BUTTON_NEUTRAL));
      Jobs.follow(main, Show_Search.class);
      main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
      Jobs.idle();
      assertEquals(4, plays);
      int max = ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      assertEquals(String.valueOf(max - 1), main.settings.getString("save_vol"));
      assertEquals(Jobs.text(R.string.main_menu_remote_on) + (max - 1) * 100 / max, volume.getText().toString());
   }

   // J19 with no headset: a warning, and the volume label in red.
   @Test
   public void hardwareTestWithoutHeadsetWarns() {
      MainControl main = start("0");
      click(main.findViewById(R.id.menu2_06));
      AlertDialog test = Jobs.dialog();
      click(test.getButton(DialogInterface.BUTTON_POSITIVE));
      assertTrue(toasted(Jobs.text(R.string.msg_device_none)));
      TextView volume = (TextView) main.findViewById(R.id.menu2_13);
      assertEquals(Jobs.text(R.string.main_menu_remote_off) + "100", volume.getText().toString());
      assertEquals(Color.RED, volume.getCurrentTextColor());
      assertEquals(1, plays);
      click(test.getButton(DialogInterface.BUTTON_NEGATIVE));
      assertFalse(test.isShowing());
   }

   // J20: the battery test, switched on with device 0, plays the test frame 20 times, 500 ms apart.
   @Test
   public void batteryTestPlaysTwentyTimes() {
      MainControl main = start("0");
      click(main.findViewById(R.id.menu2_15));
      assertEquals("1", main.settings.getString("is_bat_test"));
      assertTrue(toasted("请等待遥控器上指示灯闪烁完毕后,再继续使用遥控器"));
      assertPlays(20);
   }

   // Headset events (HeadsetPlugReceiver): the label follows the plug; with the battery test on, a plug plays the frame 10 times.
   @Test
   public void pluggingTheHeadsetUpdatesTheLabelAndPlays() {
      MainControl main = start("0", "1");
      headset(1, 1);
      Jobs.idle();
      TextView volume = (TextView) main.findViewById(R.id.menu2_13);
      assertEquals(Jobs.text(R.string.main_menu_remote_on) + "100", volume.getText().toString());
      assertTrue(MyApplication.getInstance().handsetConnected && MyApplication.getInstance().microphoneOn);
      assertEquals("1", main.settings.getString("is_has_mic"));
      assertPlays(10);
      headset(0, 0);
      Jobs.idle();
      assertEquals(Jobs.text(R.string.main_menu_remote_off) + "100", volume.getText().toString());
   }

   // J31: a call with the headset in switches the audio route off (control_open_speark); idle switches it back.
   @Test
   public void callSwitchesTheHeadsetOffUntilIdle() {
      headset(1, 1);
      MainControl main = start("0");
      AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
      audio.setWiredHeadsetOn(true);
      TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
      shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
      assertTrue(toasted(Jobs.text(R.string.control_open_speark)));
      assertEquals("1", main.settings.getString("is_soft_disconnect"));
      assertFalse(audio.isWiredHeadsetOn());
      assertTrue(audio.isSpeakerphoneOn());
      shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "123");
      shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "123");
      assertTrue(audio.isWiredHeadsetOn());
      assertFalse(audio.isSpeakerphoneOn());
   }

   // J31: a call pauses a running search (CallStateListener2).
   @Test
   public void callPausesTheSearch() {
      MainControl main = start("0");
      click(main.findViewById(R.id.menu_set_add));
      Show_Search search = Jobs.follow(main, Show_Search.class);
      Jobs.dialog().dismiss();
      // The host's activity reports as focused only the view it is told of (a device's requestFocus would do it).
      shadowOf(search).setCurrentFocus(search.startButton);
      click(search.startButton);
      assertEquals(R.drawable.s_pause, shadowOf(search.startButton.getDrawable()).getCreatedFromResId());
      TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
      shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
      assertEquals(R.drawable.s_paly, shadowOf(search.startButton.getDrawable()).getCreatedFromResId());
      // No headset: the audio route is left alone.
      assertFalse(toasted(Jobs.text(R.string.control_open_speark)));
   }

   /**
    * J10: in a new DIY remote a long press on a key with no code (greyed, its box empty) plays FC+key, records the
    * learning head for 5 s, decodes the code; Save stores it and the key sends it on the same screen.
    */
   @Test
   public void learnedCodeIsStoredAndSent() throws Exception {
      headset(1, 1);
      Show_Control remote = newDiy(start("0"));
      TextView power = remote.findViewById(R.id.but_001);
      assertEquals(Color.GRAY, power.getCurrentTextColor());
      String learned = learn(remote, recording(POWER));
      assertEquals("", boxAtOpen);
      assertTrue(learned, learned.startsWith("FA") && learned.endsWith(POWER));
      assertEquals(Color.WHITE, remote.textView.getCurrentTextColor());
      assertEquals(Jobs.text(R.string.mod_edit_but_code_len) + learned.length(),
            remote.textView.getText().toString().replaceFirst("^.*,", ""));
      click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
      assertTrue(toasted(Jobs.text(R.string.main_control_success)));
      assertEquals(learned, userCode(remote.defineId, 1));
      assertEquals(Color.BLACK, power.getCurrentTextColor());
      press(remote, R.id.but_001);
      assertEquals(learned, Jobs.played(Jobs.cache("tsg_temp_save1.wav")));
   }

   // J10: a recording with no frame in it leaves the key's code as it was and says why.
   @Test
   public void silentRecordingKeepsTheOldCode() throws Exception {
      headset(1, 1);
      Show_Control remote = openDiy(start("0"));
      assertEquals(POWER, learn(remote, new byte[0]));
      assertEquals(Jobs.text(R.string.mod_edit_but_study_err3), remote.textView.getText().toString());
   }

   // J10 gate: a headset without a mic cannot learn.
   @Test
   public void diyRemoteWithoutMicSaysSo() {
      headset(1, 0);
      openDiy(start("0"));
      assertEquals(Jobs.text(R.string.main_add_conrol_no_mic), shadowOf(Jobs.dialog()).getMessage().toString());
   }

   /** MainControl started with this output device saved and the battery test off. */
   private MainControl start(String device) {
      return start(device, "0");
   }

   private MainControl start(String device, String batteryTest) {
      new PreferenceStore(app).putString("save_device", device);
      new PreferenceStore(app).putString("is_bat_test", batteryTest);
      return launch(new Intent());
   }

   /**
    * MainControl started by this intent, past the first run, with one saved remote ("Skyworth TV 1", from the library:
    * come_from 1), counting what its players are handed from then on.
    */
   private MainControl launch(Intent intent) {
      new PreferenceStore(app).putString("isFirst", "NO");
      DatabaseHelper user = new DatabaseHelper(app);
      try {
         user.createDatabase();
      } catch (java.io.IOException e) {
         throw new AssertionError(e);
      }
      user.getWritableDatabase().execSQL("insert into control_list (define_ID, control_type, name_ch, name_en, brand_ch, "
            + "brand_en, control_model, control_version, come_from) values ('QIPS4HU46U3ABLE9CLMR', 1, '创维电视 1', "
            + "'Skyworth TV 1', '创维', 'Skyworth', 'SKW-T01', '2', 1)");
      user.close();
      ShadowMediaPlayer.setMediaInfoProvider(source -> {
         plays++;
         return new ShadowMediaPlayer.MediaInfo(500, 0);
      });
      MainControl main = Jobs.launch(intent.setClass(app, MainControl.class));
      Jobs.idle();
      plays = 0;
      return main;
   }

   private static TextView label(MainControl main) {
      return (TextView) main.findViewById(R.id.menu2_device_text);
   }

   private static void click(View view) {
      view.performClick();
      Jobs.idle();
   }

   private static boolean toasted(String text) {
      return ShadowToast.showedToast(text);
   }

   private static void touch(View view) {
      view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
      view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
      Jobs.idle();
   }

   /** A key press: the send runs on its own thread. */
   private static void press(Show_Control remote, int key) {
      touch(remote.findViewById(key));
      Jobs.settle(400);
   }

   private void headset(int state, int microphone) {
      app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
   }

   /** The saved remote, opened from tab 1. */
   private static Show_Control openRemote(MainControl main) {
      click(row(main).getChildAt(0));
      return Jobs.follow(main, Show_Control.class);
   }

   /** A new English remote of the TV template, made through the add dialog (J9) and opened to learn into. */
   private static Show_Control newDiy(MainControl main) {
      AlertDialog add = MyRemotesTest.openAddDialog(main);
      ((EditText) add.findViewById(R.id.editText_name_en)).setText("Den TV");
      MyRemotesTest.chooseType(add, "TV");
      MyRemotesTest.confirm(add);
      return Jobs.follow(main, Show_Control.class);
   }

   /** The same remote through its row menu, "DIY Remote Signal" (item 0): a copy of its keys to learn into. */
   private static Show_Control openDiy(MainControl main) {
      row(main).getChildAt(2).performClick();
      AlertDialog menu = Jobs.dialog();
      Jobs.idle();
      menu.getListView().performItemClick(null, 0, 0);
      Jobs.idle();
      return Jobs.follow(main, Show_Control.class);
   }

   private static TableRow row(MainControl main) {
      return (TableRow) ((TableLayout) main.findViewById(R.id.tab_con_list)).getChildAt(0);
   }

   private String userCode(String defineId, int key) {
      Cursor c = new DatabaseHelper(app).getWritableDatabase().rawQuery(
            "select code_str from button_data where define_ID = ? and order_ID = ?", new String[] {defineId, String.valueOf(key)});
      assertTrue(c.moveToNext());
      String code = c.getString(0);
      c.close();
      return code;
   }

   /**
    * Long-presses key 1, checks that FC01 went to the learning head, lets the microphone hear sound (as the audio
    * system does, a buffer per period notification) and returns what the edit box shows after the 5 s.
    */
   private String learn(Show_Control remote, byte[] sound) throws Exception {
      ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
         int at;

         @Override
         public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, at++) {
               buffer[offset + i] = at < sound.length ? sound[at] : 0;
            }
            return size;
         }
      });
      remote.findViewById(R.id.but_001).performLongClick();
      edit = Jobs.dialog();
      boxAtOpen = remote.editText.getText().toString();
      Jobs.idle();
      assertEquals(Jobs.text(R.string.control_study_msg), shadowOf(remote.progressDialog).getMessage().toString());
      assertEquals("FC01", Jobs.played(Jobs.cache("tsg_temp_save.wav")));
      Jobs.settle(800);
      Method post = AudioRecord.class.getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class, int.class, Object.class);
      post.setAccessible(true);
      for (int i = 0; i < 10; i++) {
         post.invoke(null, new WeakReference<>(remote.recorder.audioRecord), 3, 0, 0, null);
         Jobs.idle();
      }
      Jobs.settle(5500);
      assertFalse(remote.progressDialog.isShowing());
      return remote.editText.getText().toString();
   }

   /** A key code as the learning head sends it back to the microphone: CodeEncoder's frame, one channel, after silence. */
   private static byte[] recording(String code) throws Exception {
      File wav = File.createTempFile("learned", ".wav");
      CodeEncoder.writeEncodedFile(code, wav.getPath(), MyApplication.monoData, MyApplication.hexPayload, MyApplication.encodedStrings);
      byte[] data = Files.readAllBytes(wav.toPath());
      wav.delete();
      byte[] sound = new byte[20000 + data.length - 44];
      System.arraycopy(data, 44, sound, 20000, data.length - 44);
      return sound;
   }

   /** The dongle (vendor 16965, product 21810) with a bulk OUT endpoint, plugged into the host's USB. */
   private UsbDevice usbDongle(boolean permission) {
      UsbInterface face = new UsbInterface(0, 0, "ir", UsbConstants.USB_CLASS_HID, 0, 0);
      face.setEndpoints(new UsbEndpoint[] {
         new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
         new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
      UsbConfiguration config = new UsbConfiguration(1, "ir", 0, 50);
      config.setInterfaces(new UsbInterface[] {face});
      UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 16965, 21810, 0, 0, 0, "maker", "TypeC remote",
            "1.0", new UsbConfiguration[] {config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
               @Override
               public String getSerial(String packageName) {
                  return "1";
               }
            });
      shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
      return device;
   }

   /** The bytes that reached the dongle's OUT endpoint, as hex. */
   private static String usbSent(int count) throws Exception {
      byte[] data = new byte[count];
      shadowOf(MyApplication.getInstance().usbConnection).readOutgoingData(data);
      StringBuilder hex = new StringBuilder();
      for (byte b : data) {
         hex.append(String.format("%02X", b));
      }
      return hex.toString();
   }

   private String lastLampCommand() {
      String command = null;
      for (Intent sent : shadowOf(app).getBroadcastIntents()) {
         if ("com.tasogo.Media.ACTION_IR_Send".equals(sent.getAction())) {
            command = sent.getStringExtra("cmd_data");
         }
      }
      return command;
   }

   /** The data bytes an IR pattern carries: after the leader, a long space is a 1 bit, low bit first. */
   private static String irData(int[] pattern) {
      int bits = (pattern.length - 4) / 2;
      StringBuilder hex = new StringBuilder();
      for (int b = 0; b < bits / 8; b++) {
         int value = 0;
         for (int i = 0; i < 8; i++) {
            if (pattern[3 + 2 * (b * 8 + i)] > 1000) {
               value |= 1 << i;
            }
         }
         hex.append(String.format("%02X", value));
      }
      return hex.toString();
   }

   /** The phone's IR emitter. Robolectric has no shadow of ConsumerIrManager and publishes no consumer_ir service. */
   @Implements(ConsumerIrManager.class)
   public static class IrEmitter {
      static boolean present;
      static final List<int[]> sent = new ArrayList<>();

      @Implementation
      protected void __constructor__(Context context) {
      }

      @Implementation
      protected boolean hasIrEmitter() {
         return present;
      }

      @Implementation
      protected void transmit(int carrierFrequency, int[] pattern) {
         sent.add(pattern);
      }
   }
}
