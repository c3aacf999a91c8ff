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
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.ImageView;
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
import org.robolectric.Robolectric;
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
@Config(shadows = DevicesTestTmp.IrEmitter.class)
public class DevicesTestTmp {
   private static final String TEST_FRAME = MainControl.defaultCode;
   /** Key 1 (Power) of the library's Skyworth TV 1, and the data bytes it carries. */
   private static final String POWER = "05AA55011515153FAD20000EF19C63";

   private final Application app = RuntimeEnvironment.getApplication();
   private int plays;
   private AlertDialog edit;

   @Before
   public void noEmitter() {
      IrEmitter.present = false;
      IrEmitter.sent.clear();
   }











   // J20: the battery test, switched on with device 0, plays the test frame 20 times, 500 ms apart.
   public void batteryTestPlaysTwentyTimes() {
      MainControl main = start("0");
      click(main.findViewById(R.id.menu2_15));
      assertEquals("1", main.settings.getString("is_bat_test"));
      assertTrue(toasted("请等待遥控器上指示灯闪烁完毕后,再继续使用遥控器"));
      for (int i = 0; i < 24; i++) { Jobs.settle(500); System.out.println("plays " + plays + " loop " + main.loopCount + " alive " + main.isAlive); }
      assertTrue(plays >= 9 && plays <= 11);
      Jobs.settle(6000);
      assertEquals(20, plays);
   }



   // J31: a call pauses a running search (CallStateListener2).
   @Test
   public void callPausesTheSearch() {
      MainControl main = start("0");
      click(main.findViewById(R.id.menu_set_add));
      Show_Search search = Jobs.follow(main, Show_Search.class);
      Jobs.dialog().dismiss();
      androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
      Jobs.idle();
      search.startButton.setFocusable(true); System.out.println("rf " + search.startButton.requestFocus() + " h " + search.startButton.getHeight() + " shown " + search.startButton.isShown() + " intouch " + search.startButton.isInTouchMode() + " fitm " + search.startButton.isFocusableInTouchMode() + " enabled " + search.startButton.isEnabled() + " parentblocks " + ((android.view.ViewGroup) search.startButton.getParent()).getDescendantFocusability());
      System.out.println("focus " + search.getCurrentFocus() + " " + search.startButton.isFocusable() + " " + search.startButton.getWidth()+ " " + search.hasWindowFocus());
      click(search.startButton);
      assertEquals(R.drawable.s_pause, shadowOf(search.startButton.getDrawable()).getCreatedFromResId());
      TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
      shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
      assertEquals(R.drawable.s_paly, shadowOf(search.startButton.getDrawable()).getCreatedFromResId());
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
      MainControl main = Robolectric.buildActivity(MainControl.class, intent.setClass(app, MainControl.class)).setup().get();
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

   private String userCode(int key) {
      Cursor c = new DatabaseHelper(app).getWritableDatabase().rawQuery(
            "select code_str from button_data where define_ID = 'QIPS4HU46U3ABLE9CLMR' and order_ID = ?",
            new String[] {String.valueOf(key)});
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
      Jobs.idle();
      assertEquals(Jobs.text(R.string.control_study_msg), shadowOf(remote.progressDialog).getMessage().toString());
      assertEquals("FC01", Jobs.played(Jobs.cache("tsg_temp_save.wav")));
      Jobs.settle(400);
      Method post = AudioRecord.class.getDeclaredMethod("postEventFromNative", Object.class, int.class, int.class, int.class, Object.class);
      post.setAccessible(true);
      for (int i = 0; i < 10; i++) {
         post.invoke(null, new WeakReference<>(remote.helper.audioRecord), 3, 0, 0, null);
         Jobs.idle();
      }
      Jobs.settle(5000);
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
      shadowOf(MyApplication.getInstance().connectedDevice).readOutgoingData(data);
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
