/*
 * Drives the main screen's row menu and the remote screen's "more" menu through downloads, layouts
 * and clean. It then checks the frames the app writes to the cache WAV file by decoding them back
 * to hex. Each test starts MainControl through Jobs, puts a remote into the user's database with
 * add or own, and picks a menu item with rowMenu or more, which always act on the list's first
 * row. Expected frames are built from the library's own key codes through key, tail, fb and f9.
 * Multi-packet downloads are collected with frames, which polls the one file as the app rewrites
 * it; single frames are read with Jobs.played.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloading "my remotes" into the external learning remotes (J15-J17), from a row's menu or Show_Control's "more". */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
   /**
    * Padding that fb and f9 append before cutting each slot to its fixed width, so a short code
    * still fills its slot with zero bytes.
    */
   private static final String ZEROS = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000";

   /**
    * Row menu item 4 in the default download mode: the keys go out in several FB packets, each in
    * its own rewrite of the WAV file.
    */
   @Test
   public void cloudDownloadSendsBatchPacketsEach2200ms() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Epson projector");
      rowMenu(a, 4);
      // The progress dialog is open while the timed packets are still being written.
      assertTrue(shown(R.id.progress).isShowing());

      // 11 keys of the projector (type 10) in two packets of 6 and 5, each key in 41 bytes at its slot.
      List<String> frames = frames(2);
      // Only the start is checked because the first packet's remaining five slots are not spelled
      // out: header, then slot 0 holding key 1 as fb lays it out.
      assertTrue(frames.get(0).startsWith("FB2100FB30000A" + fb(0, key("Epson projector", 1))));
      // The second packet's slots are not contiguous: keys 2, 8, 10, 11 and 9 sit at slots 6, 7,
      // 8, 9 and 13. The whole frame must match, so no byte may follow slot 13.
      assertEquals("FB2200D230000A" + fb(6, key("Epson projector", 2)) + fb(7, key("Epson projector", 8))
            + fb(8, key("Epson projector", 10)) + fb(9, key("Epson projector", 11)) + fb(13, key("Epson projector", 9)),
            frames.get(1));
   }

   /**
    * In download mode 2 the same item writes the whole remote into a single frame, read once with
    * Jobs.played.
    */
   @Test
   public void cloudDownloadInSingleModeSendsOneFrame() throws Exception {
      MainControl a = Jobs.start();
      a.findViewById(R.id.menu2_14).performClick(); // download mode 1 -> 2: one frame
      add(a, "Xiaomi TV");
      rowMenu(a, 4);

      // The power key whole, then the data of keys 6, 4, 7 ... (type 2's order), 27 keys in 124 bytes.
      String frame = Jobs.played(Jobs.cache("tsg_temp_save.wav"));
      // Only the power key is written whole. Each later key contributes only its tail, the part
      // after the 11-byte header that it shares with the power key.
      assertTrue(frame.startsWith("FE7C020002" + key("Xiaomi TV", 1) + tail("Xiaomi TV", 6) + tail("Xiaomi TV", 4)));
      // played returns hex, two characters a byte, so 248 characters means a 124-byte frame.
      assertEquals(2 * 124, frame.length());
      assertTrue(toasted(R.string.main_control_download_success));
      // The progress dialog shows the downloading text, which tells it apart from the clean
      // action's message.
      assertEquals(Jobs.text(R.string.main_control_downloading), shadowOf(progress()).getMessage().toString());
   }

   /**
    * A remote whose key codes are missing is caught before any frame is built.
    */
   @Test
   public void remoteWithoutCodesIsRefused() throws Exception {
      MainControl a = Jobs.start();
      a.findViewById(R.id.menu2_14).performClick(); // one frame, which checks the power key
      // A new TV remote whose keys hold no codes yet (the TV template's keys).
      a.controlDb.execSQL("insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,name_en,brand_en,control_model,"
            + "control_version,come_from,device_ID,update_time) values (?,?,?,?,?,?,?,?,?,?,?,?) ",
            new Object[] {null, "4SDZXVUAG33TWJQK2RR8", 1, "新设备", "", "New device", "", "", "0", 1, "X", ""});
      // refreshControlList rebuilds the table, so the inserted row shows and rowMenu can reach it.
      a.refreshControlList();
      rowMenu(a, 4);
      assertTrue(toasted(R.string.diy_layout_remote_data_error));
      // No WAV file appears, so the refusal happens before anything is encoded.
      assertTrue(!Jobs.cache("tsg_temp_save.wav").exists());
   }

   /**
    * The power key here is 16 hex characters, only 8 bytes, under the 11 bytes the one-frame
    * download reads. All three routes must refuse it.
    */
   @Test
   public void shortPowerKeyIsRefused() throws Exception {
      MainControl a = Jobs.start();
      a.findViewById(R.id.menu2_14).performClick(); // one frame, which takes the keys' data past 11 bytes
      own(a, "05AA550115151515", "Power");
      rowMenu(a, 4);
      // The refusal comes from the row menu's cloud download.
      assertTrue(toasted(R.string.diy_layout_remote_data_error));

      // The layout route reports the same fault differently: inside the open dialog's message
      // view, not as a toast.
      rowMenu(a, 7);
      AlertDialog layout = shown(R.id.sp_sel_33_list00);
      choose(layout, R.id.sp_sel_33_list00, "Power");
      layout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      assertEquals(Jobs.text(R.string.diy_layout_select_error),
            ((TextView) layout.findViewById(R.id.textView_show_msg)).getText().toString());

      // The toast list is cleared so the next assertion proves that Show_Control raised its own
      // refusal, not the row menu's earlier one.
      ShadowToast.reset();
      ((TableRow) a.listTable.getChildAt(0)).getChildAt(1).performClick();
      // Item 0 of the remote screen's "more" menu downloads the whole remote.
      more(Jobs.follow(a, Show_Control.class), 0);
      assertTrue(toasted(R.string.diy_layout_remote_data_error));
      assertTrue(!Jobs.cache("tsg_temp_save.wav").exists());
   }

   /**
    * A key with an empty English name and a null note must still open both layout dialogs without
    * failing.
    */
   @Test
   public void layoutsListAKeyWithNoEnglishNameOrNote() throws Exception {
      MainControl a = Jobs.start();
      own(a, "05AA55011515153FAD20006E91AA55", "");
      // In the default mode item 7 opens the dialog that holds the 33-slot spinners.
      rowMenu(a, 7); // the study layout
      assertTrue(shown(R.id.sp_sel_33_list00).isShowing());
      // After the mode switch the same item opens the other layout, recognised by its Check_key0
      // view and its title.
      a.findViewById(R.id.menu2_14).performClick(); // the 9/33 layout
      rowMenu(a, 7);
      assertEquals(Jobs.text(R.string.diy_layout_title), shadowOf(shown(R.id.Check_key0)).getTitle().toString());
   }

   /**
    * Item 5, the 2-in-1 download, splits 28 slots into four F9 packets of seven slots each.
    */
   @Test
   public void twoInOneDownloadSendsFourF9Packets() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Xiaomi TV");
      rowMenu(a, 5);
      assertTrue(shown(R.id.progress).isShowing());

      // 28 slots of 15 bytes (slot, key data), seven a packet, after the keys' shared 11-byte header.
      List<String> frames = frames(4);
      // The shared prefix of every packet is the fixed text followed by the first 11 bytes, 22 hex
      // characters, of the power key.
      String head = "30000" + "2" + key("Xiaomi TV", 1).substring(0, 22);
      // Slot 0 carries the power key's tail and slot 1 the tail of key 6, so keys are ordered by
      // the type's layout, not by order_ID.
      assertTrue(frames.get(0).startsWith("F9410079" + head + f9(0, tail("Xiaomi TV", 1)) + f9(1, tail("Xiaomi TV", 6))));
      for (int i = 1; i < 4; i++) {
         // The fourth hex digit counts the packets, 1 through 4. Each packet is the same 123 bytes
         // whatever the keys hold.
         assertTrue(frames.get(i).startsWith("F94" + (i + 1) + "0079" + head));
         assertEquals(2 * 123, frames.get(i).length());
      }
   }

   /**
    * Item 6, the mini download, for an air conditioner first asks for the mode. The chosen state
    * then shapes the codes in the four frames.
    */
   @Test
   public void miniDownloadAsksAcModeThenSendsFourFrames() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Gree AC 2");
      rowMenu(a, 6);
      // The list item picks the air conditioner state the frames are built for.
      shadowOf(shown(0)).clickOnItem(4); // heating, low fan
      Jobs.idle();

      List<String> frames = frames(4);
      for (int i = 0; i < 4; i++) {
         assertTrue(frames.get(i).startsWith("FD4" + (i + 1) + "00D0320002"));
      }
      // Model 2's power key for the chosen state: address 02, then power on | mode 3 | fan 2 | swing = 67.
      assertTrue(frames.get(0).contains("0C0267"));
   }

   /**
    * For a model 1 air conditioner the cloud and 2-in-1 items both write the same single frame,
    * mini writes one FD frame, and the layout item is refused.
    */
   @Test
   public void airConditionerGetsOneFrameOrIsRefused() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Gree AC 1");
      // Cloud and 2-in-1: model 1's code header and its code for the stored state (off, 24 degrees, swing).
      String header = "0740810010101030AD3000";
      for (int item : new int[] {4, 5}) {
         // The toast list and the WAV file are cleared on each pass, so the second item cannot
         // pass on the first item's toast or file.
         ShadowToast.reset();
         // Deleting the file makes played wait for this item's write rather than read what the
         // previous item left.
         Jobs.cache("tsg_temp_save.wav").delete();
         rowMenu(a, item);
         assertEquals("FE16050001" + header + "014018000059", Jobs.played(Jobs.cache("tsg_temp_save.wav")));
         assertTrue(toasted(R.string.main_control_download_success));
      }

      rowMenu(a, 6);
      // Item 0 is the first mode in the list; the model 1 frame still starts with the same code
      // header.
      shadowOf(shown(0)).clickOnItem(0);
      Jobs.idle();
      assertTrue(Jobs.played(Jobs.cache("tsg_temp_save.wav")).startsWith("FD1100D0310001" + header));

      rowMenu(a, 7);
      assertTrue(toasted(R.string.diy_layout_not_support_diy));
   }

   /**
    * The default mode's layout dialog must have at least one key chosen. It sends the chosen keys
    * at the slots of their spinners.
    */
   @Test
   public void diyPlusLayoutSendsTheChosenKeys() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Xiaomi TV");
      rowMenu(a, 7);
      AlertDialog layout = shown(R.id.sp_sel_33_list00);
      assertEquals(Jobs.text(R.string.diy_layout_plus_title), shadowOf(layout).getTitle().toString());
      // Confirming with nothing chosen only raises a toast and writes nothing.
      layout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      assertTrue(toasted(R.string.diy_layout_select_no_one));

      choose(layout, R.id.sp_sel_33_list00, "Power");
      choose(layout, R.id.sp_sel_33_list03, "Mute");
      layout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      // Power, picked in spinner 0, lands at slot 0 and Mute, picked in spinner 3, at slot 3, both
      // in one FB packet of 0x57 bytes.
      assertEquals("FB110057300002" + fb(0, key("Xiaomi TV", 1)) + fb(3, key("Xiaomi TV", 2)), frames(1).get(0));
   }

   /**
    * The mode-2 layout packs up to 15 keys into one FE frame. It insists on the power key and
    * keeps the dialog open after sending.
    */
   @Test
   public void diyLayoutSendsOneFrameOf15Keys() throws Exception {
      MainControl a = Jobs.start();
      a.findViewById(R.id.menu2_14).performClick();
      add(a, "Xiaomi TV");
      rowMenu(a, 7);
      AlertDialog layout = shown(R.id.sp_sel_33_list00);
      // Check_key0 switches the dialog to its spinner set, whose ids differ from the 33-slot ones.
      layout.findViewById(R.id.Check_key0).performClick();
      TextView message = (TextView) layout.findViewById(R.id.textView_show_msg);
      choose(layout, R.id.sp_sel_list01, "Mute");
      layout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      // Choosing Mute without Power fails in the dialog's message view, and no file is written.
      assertEquals(Jobs.text(R.string.diy_layout_select_error), message.getText().toString());
      assertTrue(!Jobs.cache("tsg_temp_save.wav").exists());

      choose(layout, R.id.sp_sel_list00, "Power");
      layout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      String frame = Jobs.played(Jobs.cache("tsg_temp_save.wav"));
      // The power key is written whole, then Mute's tail, then zero bytes for slots left empty.
      assertTrue(frame.startsWith("FE4C010002" + key("Xiaomi TV", 1) + tail("Xiaomi TV", 2) + "00000000"));
      // The frame is 76 bytes whatever number of keys was chosen.
      assertEquals(2 * 76, frame.length());
      assertEquals(Jobs.text(R.string.diy_layout_download_completed), message.getText().toString());
      // The dialog stays open after a send, so more keys can be sent without reopening it.
      assertTrue(layout.isShowing());
   }

   /**
    * Item 8 cleans the external remote: the frame is the single byte FF.
    */
   @Test
   public void cleanSendsFF() throws Exception {
      MainControl a = Jobs.start();
      add(a, "Xiaomi TV");
      rowMenu(a, 8);
      ProgressDialog progress = progress();
      assertEquals(Jobs.text(R.string.main_control_clean), shadowOf(progress).getMessage().toString());
      assertEquals("FF", Jobs.played(Jobs.cache("tsg_temp_save.wav")));
      // The progress dialog closes by itself after about two seconds of real time.
      Jobs.settle(2000);
      assertTrue(!progress.isShowing());
   }

   /**
    * Show_Control's "more" menu: item 0 downloads, item 2 sends the power key twice in one FD
    * frame, and item 4 cleans.
    */
   @Test
   public void showControlMoreDownloadsCleansAndSendsPowerPair() throws Exception {
      MainControl a = Jobs.start();
      a.findViewById(R.id.menu2_14).performClick();
      add(a, "Xiaomi TV");
      ((TableRow) a.listTable.getChildAt(0)).getChildAt(1).performClick();
      Show_Control remote = Jobs.follow(a, Show_Control.class);

      more(remote, 0);
      assertTrue(Jobs.played(Jobs.cache("tsg_temp_save.wav")).startsWith("FE7C020002" + key("Xiaomi TV", 1)));
      assertTrue(toasted(R.string.main_control_download_success));

      more(remote, 2);
      assertEquals("FD020F0F" + key("Xiaomi TV", 1) + key("Xiaomi TV", 1), Jobs.played(Jobs.cache("tsg_temp_save.wav")));
      assertTrue(toasted(R.string.main_control_download_success));

      more(remote, 4);
      assertEquals("FF", Jobs.played(Jobs.cache("tsg_temp_save.wav")));
      assertTrue(toasted(R.string.main_control_clean));
   }

   /** Copies a library remote into "my remotes" (come_from 1, keys read from the library), as the search's save does. */
   private static void add(MainControl a, String nameEn) {
      // The remote is looked up by English name in the library. Only the first match is copied, so
      // the name must exist there.
      Cursor c = a.remoteDb.rawQuery("select define_ID,control_type,name_ch,brand_ch,control_model,control_version,come_from,"
            + "device_ID,note,update_time,brand_en,name_en from control_list where name_en = ?", new String[] {nameEn});
      c.moveToNext();
      // row[0] stays null for ID. The twelve selected columns fill positions 1 to 12 in the
      // insert's own column order, read as strings.
      Object[] row = new Object[13];
      for (int i = 0; i < 12; i++) {
         row[i + 1] = c.getString(i);
      }
      c.close();
      a.controlDb.execSQL("insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,control_model,control_version,"
            + "come_from,device_ID,note,update_time,brand_en,name_en) values (?,?,?,?,?,?,?,?,?,?,?,?,?) ", row);
      // The list is rebuilt so the copied remote appears as a table row.
      a.refreshControlList();
   }

   /** A user's own TV remote (come_from 0) with one key, order 1, of code and English name, and no note. */
   private static void own(MainControl a, String code, String nameEn) {
      // Inserts the remote row and its one key under the same define_ID, which links them when
      // keys are read.
      a.controlDb.execSQL("insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,name_en,brand_en,control_model,"
            + "control_version,come_from,device_ID,update_time) values (?,?,?,?,?,?,?,?,?,?,?,?) ",
            new Object[] {null, "OWNREMOTE00000000001", 2, "电视", "", "TV", "", "", "0", 0, "X", ""});
      a.controlDb.execSQL("insert into button_data (control_ID,define_ID,order_ID,code_str,dis_ch,dis_en,note) values (?,?,?,?,?,?,?)",
            new Object[] {0, "OWNREMOTE00000000001", 1, code, "", nameEn, null});
      a.refreshControlList();
   }

   /** Opens the menu of the first row of the remote list and picks item. */
   private static void rowMenu(MainControl a, int item) {
      ((TableRow) a.listTable.getChildAt(0)).getChildAt(2).performClick();
      Jobs.idle();
      shadowOf(shown(0)).clickOnItem(item);
      Jobs.idle();
   }

   /**
    * Clears earlier toasts, presses the remote screen's "more" button and picks item from the list
    * dialog it opens.
    */
   private static void more(Show_Control remote, int item) {
      ShadowToast.reset();
      remote.findViewById(R.id.but_next).performClick();
      Jobs.idle();
      shadowOf(shown(0)).clickOnItem(item);
      Jobs.idle();
   }

   /** Picks the key named name in a layout spinner through its own list. */
   private static void choose(AlertDialog layout, int spinner, String name) {
      CustomerSpinner s = (CustomerSpinner) layout.findViewById(spinner);
      s.performClick();
      Jobs.idle();
      // The popup's content holds the ListView as its first child, which is the list the spinner
      // shows.
      ListView list = (ListView) ((ViewGroup) s.popup.findViewById(android.R.id.content)).getChildAt(0);
      // The click position is the name's index in the spinner's items, so the name must be among
      // them exactly.
      shadowOf(list).performItemClick(s.items.indexOf(name));
      Jobs.idle();
      // The spinner's shown view must carry the name, which confirms the pick reached the spinner.
      assertEquals(name, ((TextView) s.getSelectedView()).getText().toString());
   }

   /**
    * The last dialog shown that holds view id, or with id 0 the last choice list; what the start's update check may
    * show meanwhile (it reaches whatever answers on 127.0.0.1:80) is passed over.
    */
   private static AlertDialog shown(int id) {
      // The search runs from newest to oldest, so a dialog reopened later wins over an older one
      // with the same view.
      List<Dialog> dialogs = ShadowDialog.getShownDialogs();
      for (int i = dialogs.size() - 1; i >= 0; i--) {
         if (dialogs.get(i) instanceof AlertDialog && (id == 0 ? ((AlertDialog) dialogs.get(i)).getListView() != null
               : dialogs.get(i).findViewById(id) != null)) {
            return (AlertDialog) dialogs.get(i);
         }
      }
      // Reaching here means no alert dialog matched, which fails the test.
      throw new AssertionError("no dialog shown with " + id);
   }

   /**
    * Returns the newest shown ProgressDialog, or fails the test if none was shown.
    */
   private static ProgressDialog progress() {
      List<Dialog> dialogs = ShadowDialog.getShownDialogs();
      for (int i = dialogs.size() - 1; i >= 0; i--) {
         if (dialogs.get(i) instanceof ProgressDialog) {
            return (ProgressDialog) dialogs.get(i);
         }
      }
      throw new AssertionError("no progress shown");
   }

   /**
    * True if a toast with that string resource's text was shown since the last reset.
    */
   private static boolean toasted(int id) {
      return ShadowToast.showedToast(Jobs.text(id));
   }

   /**
    * The frames message 26 writes, one each 2200 ms: each new content of the WAV file, read once it is whole (the
    * same in two looks 50 ms apart).
    */
   private static List<String> frames(int count) throws Exception {
      List<String> frames = new ArrayList<>();
      File wav = Jobs.cache("tsg_temp_save.wav");
      byte[] taken = null;
      byte[] seen = null;
      // The time limit allows 2200 ms a frame plus 10 s slack; for two frames that is 14400 ms.
      long deadline = System.currentTimeMillis() + 2200L * count + 10000;
      while (frames.size() < count && System.currentTimeMillis() < deadline) {
         Jobs.settle(50);
         byte[] now = wav.exists() ? Files.readAllBytes(wav.toPath()) : null;
         // A content counts only when two looks agree, so a half-written file is skipped. It must
         // also differ from the last taken frame, so two identical frames in a row count as one.
         if (now != null && Arrays.equals(now, seen) && !Arrays.equals(now, taken)) {
            frames.add(Jobs.played(wav));
            taken = now;
         }
         seen = now;
      }
      // Fewer frames before the time limit fails here.
      assertEquals(count, frames.size());
      return frames;
   }

   /** A key's code as the library holds it. */
   private static String key(String remote, int order) {
      // Reads from the library database through ControlDbHelper, joining keys to remotes on
      // define_ID and matching the English name and order_ID.
      Cursor c = new ControlDbHelper(MainControl.appContext).getWritableDatabase().rawQuery(
            "select code_str from button_data, control_list where button_data.define_ID = control_list.define_ID"
                  + " and name_en = ? and order_ID = ?", new String[] {remote, String.valueOf(order)});
      c.moveToNext();
      String code = c.getString(0);
      c.close();
      return code;
   }

   /**
    * Drops the first 22 hex characters, the 11-byte header that the keys share, leaving the key's
    * own data.
    */
   private static String tail(String remote, int order) {
      return key(remote, order).substring(22);
   }

   /** One slot of an F9 packet: the slot and the key's data, in 15 bytes. */
   private static String f9(int slot, String data) {
      // For example slot 1 gives "01", then the data, padded with zeros and cut to 30 hex
      // characters: 15 bytes.
      return (String.format("%02X", slot) + data + ZEROS).substring(0, 30);
   }

   /** One key of an FB packet: 04, its slot, its length and code, in 41 bytes. */
   private static String fb(int slot, String code) {
      // The length byte counts the code's bytes. For example a 30-character code at slot 3 gives
      // "04030F", then the code, padded and cut to 82 hex characters: 41 bytes.
      return (String.format("04%02X%02X", slot, code.length() / 2) + code + ZEROS).substring(0, 82);
   }
}
