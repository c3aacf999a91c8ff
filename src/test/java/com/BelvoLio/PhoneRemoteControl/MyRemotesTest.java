/*
 * Robolectric tests that drive the saved-remotes screens through their real activities.
 * MainControl lists the rows of the app database (DatabaseHelper). A row click follows into
 * Show_Control, and key touches are checked by decoding the WAV frame written to the cache with
 * Jobs.played. The add, modify, delete and default flows are driven through their dialogs' items
 * and buttons. The database and PreferenceStore persist across the starts within one test, so rows
 * must be inserted before start() for the list to show them. The private helpers at the end turn
 * views and cursors into strings that the assertions compare.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My remotes: open one (J1), press keys (J2), the air conditioner (J3), the second page (J4), create (J9), learn a key (J10), modify, delete, default (J11-J14). */
@RunWith(RobolectricTestRunner.class)
public class MyRemotesTest {
   /** Skyworth TV 1 in the shipped library, and the code of its Power key. */
   private static final String TV = "A1JB130G7L2GTI2TX3C5";
   /**
    * Expected decoded frame of the library TV's first key, compared with what Jobs.played reads
    * back; it is also reused as the code_str of the gap test and as the payload the learning test
    * feeds to the microphone.
    */
   private static final String TV_POWER = "05AA55011515153FAD20000EF19C63";

   @Test
   public void openingARemoteShowsItsKeysAndReopensItAtTheNextStart() throws Exception {
      // addLibraryRemote returns the new row's ID, and as the only remote it is list row 0.
      int id = addLibraryRemote(TV);
      Show_Control remote = openRow(start(), 0);

      // Shows that the title is the library name cut to its first ten characters plus "...".
      assertEquals("Skyworth T...", text(remote, R.id.Edit_title));
      assertEquals("Power", text(remote, R.id.but_001));
      assertEquals("CH+", text(remote, R.id.but_003));
      // Opening a remote records its ID under con_id, and the next start reads that key to follow
      // straight into Show_Control without a row click.
      assertEquals(String.valueOf(id), new PreferenceStore(remote).getString("con_id"));

      Show_Control again = Jobs.follow(start(), Show_Control.class);
      assertEquals(String.valueOf(id), again.getIntent().getStringExtra("con_id"));
      assertEquals("Skyworth T...", text(again, R.id.Edit_title));
   }

   @Test
   public void pressingAKeyPlaysItsCodeAndLightsTheLed() throws Exception {
      addLibraryRemote(TV);
      Show_Control remote = openRow(start(), 0);

      // The LED changes on ACTION_DOWN itself, but the frame file is written later, hence the 800
      // ms settle before reading it; the file name carries the key number, so key 1 writes
      // tsg_temp_save1.wav.
      touch(remote.findViewById(R.id.but_001), MotionEvent.ACTION_DOWN);
      assertSame(remote.ledOnDrawable, ((ImageView) remote.findViewById(R.id.Img_show_title)).getDrawable());
      Jobs.settle(800);
      assertEquals(TV_POWER, Jobs.played(Jobs.cache("tsg_temp_save1.wav")));
      touch(remote.findViewById(R.id.but_001), MotionEvent.ACTION_UP);
      assertSame(remote.ledOffDrawable, ((ImageView) remote.findViewById(R.id.Img_show_title)).getDrawable());
   }

   @Test
   public void aKeyWithNoCodeSaysSo() {
      // A remote created from the add dialog with type Other is used because its key 17 has no
      // code, unlike the library remotes.
      MainControl main = startWithHeadset();
      AlertDialog add = openAddDialog(main);
      chooseType(add, "Other");
      ((EditText) add.findViewById(R.id.editText_name_en)).setText("Lamp");
      confirm(add);
      Show_Control remote = Jobs.follow(main, Show_Control.class);

      touch(remote.findViewById(R.id.but_017), MotionEvent.ACTION_DOWN);
      assertEquals(Jobs.text(R.string.control_no_code), Jobs.toast());
      // After 300 ms no frame for key 17 exists, so the no-code path writes nothing.
      Jobs.settle(300);
      assertFalse(Jobs.cache("tsg_temp_save17.wav").exists());
   }

   @Test
   public void airConditionerKeysSendTheStateAndKeepIt() throws Exception {
      // Library air conditioner; before any key it shows 24 degrees.
      int id = addLibraryRemote("ZHVR4HINRHT5BP4DHNUW");
      Show_Control remote = openRow(start(), 0);
      assertEquals("24", text(remote, R.id.Txt_temp));

      // Key 3 pressed before the power key only toasts and sends nothing; the power key must come
      // first.
      touch(remote.findViewById(R.id.but_003), MotionEvent.ACTION_DOWN);
      assertEquals(Jobs.text(R.string.control_open_air), Jobs.toast());

      touch(remote.findViewById(R.id.but_001), MotionEvent.ACTION_DOWN);
      Jobs.settle(800);
      // model 1: address 01, power on | swing on = 41, 24 degrees = 18, key 01, 00, sum 5B
      assertEquals("0740810010101030AD30000141180100" + "5B", Jobs.played(Jobs.cache("tsg_temp_save1.wav")));
      touch(remote.findViewById(R.id.but_003), MotionEvent.ACTION_DOWN);
      Jobs.settle(800);
      // The frame differs from the power frame, and the new temperature 25 shows on screen.
      assertEquals("0740810010101030AD30000141190300" + "5E", Jobs.played(Jobs.cache("tsg_temp_save3.wav")));
      assertEquals("25", text(remote, R.id.Txt_temp));
      assertEquals(" Mode:Cooling", text(remote, R.id.Txt_mode));
      assertEquals("Speed:High", text(remote, R.id.Txt_speed));
      assertEquals("  Fan:ON", text(remote, R.id.Txt_direction));
      // The air state is stored in the row's note column as one string; rows() appends the ";"
      // after the single column.
      assertEquals("1|0|9|0|1;", rows("select note from control_list where ID = ?", String.valueOf(id)));

      remote.finish();
      // Reopening after finish shows 25, so the state is read back from note rather than reset to
      // 24.
      Show_Control reopened = openRow(start(), 0);
      assertEquals("25", text(reopened, R.id.Txt_temp));
   }

   @Test
   public void secondKeyPageOpensByFlingAndByMoreAndItsKeysSend() throws Exception {
      addLibraryRemote(TV);
      Show_Control remote = openRow(start(), 0);

      // fling moves x from 600 to 600 - 5 * step: step 10 ends at 550 (50 px) and opens nothing,
      // step 100 ends at 100 (500 px) and shows the popup.
      fling(remote, 10);
      assertNull(remote.popupWindow);
      fling(remote, 100);
      assertTrue(remote.popupWindow.isShowing());
      View page = remote.popupWindow.getContentView();
      assertEquals("1", ((Button) page.findViewById(R.id.but_021)).getText().toString());
      touch(page.findViewById(R.id.but_021), MotionEvent.ACTION_DOWN);
      Jobs.settle(800);
      // The expected code is read from the library by order_ID 21, the first key of the second
      // page.
      assertEquals(libraryCode(TV, 21), Jobs.played(Jobs.cache("tsg_temp_save21.wav")));

      // The back icon acts on ACTION_UP and clears popupWindow to null, not just hiding it.
      touch(page.findViewById(R.id.imageView_title_back), MotionEvent.ACTION_UP);
      assertNull(remote.popupWindow);
      remote.findViewById(R.id.but_next).performClick();
      // The More button opens a list dialog whose item 5 shows the second page again.
      shadowOf(Jobs.dialog()).clickOnItem(5);
      assertTrue(remote.popupWindow.isShowing());
   }

   @Test
   public void aRemoteWithAGapInItsKeysOpensWithoutThatKey() throws Exception {
      new DatabaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
      // Inserted straight into the app database with come_from 3 and keys 1 and 3 only, so
      // order_ID 2 is missing.
      mine().execSQL("insert into control_list (define_ID,control_type,name_en,come_from) values ('GAP',1,'Gap TV',3)");
      mine().execSQL("insert into button_data (define_ID,order_ID,code_str,dis_en) values ('GAP',1,?,'Power'),('GAP',3,?,'CH+')",
            new Object[] {TV_POWER, TV_POWER});
      Show_Control remote = openRow(start(), 0);

      assertEquals("Power", text(remote, R.id.but_001));
      // The missing key is hidden instead of shifting key 3 into its place.
      assertEquals(View.GONE, remote.findViewById(R.id.but_002).getVisibility());
   }

   @Test
   public void learningAKeyReadsAQuietRecording() throws Exception {
      MainControl main = startWithHeadset();
      AlertDialog add = openAddDialog(main);
      ((EditText) add.findViewById(R.id.editText_name_en)).setText("Den TV");
      chooseType(add, "TV");
      confirm(add);
      Show_Control remote = Jobs.follow(main, Show_Control.class);
      // A long click starts a recording into recordFilePath; waiting until it holds 44 bytes means
      // the WAV header is written, so appended samples land after it.
      remote.findViewById(R.id.but_001).performLongClick();
      File recording = new File(remote.recordFilePath);
      assertTrue(Jobs.await(() -> recording.length() >= 44, 2000));

      // The microphone hears the dongle send TV_POWER, quietly: at most 234 where the app plays 30000.
      File loud = File.createTempFile("frame", ".wav");
      // Encodes the same code the app would play, to get its samples.
      CodeEncoder.writeEncodedFile(TV_POWER, loud.getPath(), 1, MyApplication.hexPayload, MyApplication.encodedStrings);
      ByteBuffer played = ByteBuffer.wrap(Files.readAllBytes(loud.toPath())).order(ByteOrder.LITTLE_ENDIAN);
      loud.delete();
      try (FileOutputStream out = new FileOutputStream(recording, true)) {
         // Each 16-bit little-endian sample after the 44-byte header is divided by 128, so a peak
         // of 30000 becomes 234 (integer division), and is appended low byte then high byte, since
         // write keeps only the low 8 bits.
         for (int i = 44; i < played.limit(); i += 2) {
            int sample = played.getShort(i) / 128;
            out.write(sample);
            out.write(sample >> 8);
         }
      }
      // Learning ends by clearing editing; the text box then holds the decoded code after the
      // fixed prefix bytes.
      assertTrue(Jobs.await(() -> !remote.editing, 7000));
      assertEquals("FA" + MyApplication.hexPayload + "0F" + TV_POWER, remote.editText.getText().toString());
   }

   @Test
   public void createARemoteNeedsANameAndNoAirTypeThenCopiesItsTemplateAndOpensIt() {
      MainControl main = startWithHeadset();
      AlertDialog add = openAddDialog(main);

      // With an empty name the dialog stays open and only toasts.
      confirm(add);
      assertEquals(Jobs.text(R.string.main_mod_control_name_msg), Jobs.toast());
      assertTrue(add.isShowing());
      ((EditText) add.findViewById(R.id.editText_name_en)).setText("Den TV");
      chooseType(add, "Air conditioner");
      confirm(add);
      // The air conditioner type is refused, and no row is written.
      assertEquals(Jobs.text(R.string.main_mod_control_air_msg), Jobs.toast());
      assertEquals("", rows("select ID from control_list"));

      chooseType(add, "TV");
      ((EditText) add.findViewById(R.id.editText_brand_en)).setText("Sony");
      ((EditText) add.findViewById(R.id.editText_model)).setText("KD-1");
      confirm(add);
      assertEquals(Jobs.text(R.string.main_control_success), Jobs.toast());
      assertFalse(add.isShowing());
      // name_ch gets a fixed default while brand_ch stays empty; the type is 1 and come_from is 3.
      assertEquals("新设备,,Den TV,Sony,KD-1,1,3;",
            rows("select name_ch,brand_ch,name_en,brand_en,control_model,control_type,come_from from control_list"));
      // 31 template keys are copied into button_data under the new define_ID.
      assertEquals("31;", rows("select count(*) from button_data b join control_list c on b.define_ID = c.define_ID"));
      assertEquals("Den TV", text(listName(main, 0)));
      // The list row's second cell holds the name first and the brand second.
      assertEquals("Sony", text(((ViewGroup) listName(main, 0).getParent()).getChildAt(1)));

      Show_Control remote = Jobs.follow(main, Show_Control.class);
      // A new remote opens in do_type 2, the edit mode shown as "--" plus the edit label in the
      // title.
      assertEquals("2", remote.getIntent().getStringExtra("do_type"));
      assertEquals("Den TV--" + Jobs.text(R.string.control_title_edit), text(remote, R.id.Edit_title));
      assertEquals("Power", text(remote, R.id.but_001));
   }

   @Test
   public void modifyChangesTheNamesBrandAndModel() throws Exception {
      int id = addLibraryRemote(TV);
      MainControl main = start();
      // Item 1 of the row menu is modify; its dialog is prefilled from the row.
      AlertDialog modify = rowMenu(main, 0, 1);
      assertEquals("Skyworth TV 1", ((EditText) modify.findViewById(R.id.editText_name_en)).getText().toString());

      ((EditText) modify.findViewById(R.id.editText_name_en)).setText("Bedroom TV");
      ((EditText) modify.findViewById(R.id.editText_brand_en)).setText("Skyworth 4K");
      confirm(modify);
      assertEquals(Jobs.text(R.string.main_control_success), Jobs.toast());
      // control_model is not edited, so it keeps the library value.
      assertEquals("Bedroom TV,Skyworth 4K,SKW-T01;", rows("select name_en,brand_en,control_model from control_list where ID = ?", String.valueOf(id)));
      assertEquals("Bedroom TV", text(listName(main, 0)));
   }

   @Test
   public void deleteOneThenDeleteAll() throws Exception {
      addLibraryRemote(TV);
      addLibraryRemote("ZHVR4HINRHT5BP4DHNUW");
      addLibraryRemote("SZ0DQZDB0MOT8TJ5NHHJ");
      MainControl main = start();
      // The list shows the highest ID first: the remote added last is row 0.
      assertEquals("SAST DVD", text(listName(main, 0)));

      // Item 2 is delete, which asks for confirmation first.
      AlertDialog sure = rowMenu(main, 0, 2);
      confirm(sure);
      assertEquals(Jobs.text(R.string.main_control_success), Jobs.toast());
      assertEquals("Gree AC 1;Skyworth TV 1;", rows("select name_en from control_list order by ID desc"));
      assertEquals("Gree AC 1", text(listName(main, 0)));

      // Options item 10 deletes all remotes after a confirm; with none left the list is hidden and
      // the add layout shown.
      shadowOf(main).clickMenuItem(10);
      confirm(Jobs.dialog());
      assertEquals(Jobs.text(R.string.main_control_success), Jobs.toast());
      assertEquals("", rows("select ID from control_list"));
      assertEquals(View.GONE, main.findViewById(R.id.tab_con_list).getVisibility());
      assertEquals(View.VISIBLE, main.findViewById(R.id.layout_set_add).getVisibility());
   }

   @Test
   public void theDefaultRemoteOpensAtStartUntilCancelled() throws Exception {
      int id = addLibraryRemote(TV);
      MainControl main = start();
      // Item 3 toggles the default: the first press stores default_id and only toasts, so rowMenu
      // returns null.
      rowMenu(main, 0, 3);
      assertEquals(Jobs.text(R.string.main_control_defalut), Jobs.toast());
      assertEquals(String.valueOf(id), new PreferenceStore(main).getString("default_id"));

      MainControl next = start();
      Show_Control remote = Jobs.follow(next, Show_Control.class);
      // The default opens with do_type 1, while a remote reopened as the last one opened uses
      // do_type 0.
      assertEquals("1", remote.getIntent().getStringExtra("do_type"));
      assertEquals(String.valueOf(id), remote.getIntent().getStringExtra("con_id"));

      rowMenu(next, 0, 3);
      assertEquals(Jobs.text(R.string.main_control_defalut_concel), Jobs.toast());
      MainControl last = start();
      // Only the last remote opened (J1) opens again, not the default (do_type 1).
      Intent opened = shadowOf(last).getNextStartedActivity();
      assertEquals("0", opened.getStringExtra("do_type"));
      // Drains every intent started at this start, so any default launch with do_type 1 would fail
      // here.
      for (; opened != null; opened = shadowOf(last).getNextStartedActivity()) {
         assertEquals("0", opened.getStringExtra("do_type"));
      }
   }

   /**
    * The app started, and its start-up timer and threads (default remote, update check) run out, so
    * that nothing they show lands in the middle of a test.
    */
   private static MainControl start() {
      MainControl main = Jobs.start();
      // 1500 ms covers the start-up timer and threads named above.
      Jobs.settle(1500);
      return main;
   }

   private static MainControl startWithHeadset() {
      // Sticky, so the plugged headset with microphone is already delivered when the app registers
      // for it at start; tests that create a remote send it first.
      RuntimeEnvironment.getApplication().sendStickyBroadcast(
            new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
      return start();
   }

   /** Main "+" opens the search, whose DIY button (shown) closes it; back on MainControl the add dialog shows. */
   static AlertDialog openAddDialog(MainControl main) {
      main.findViewById(R.id.menu_set_add).performClick();
      Show_Search search = Jobs.follow(main, Show_Search.class);
      assertEquals(View.VISIBLE, search.findViewById(R.id.imageView_title_diy).getVisibility());
      search.findViewById(R.id.imageView_title_diy).performClick();
      assertTrue(search.isFinishing());
      // The main activity is resumed by hand after the search finishes, because the add dialog
      // appears on resume.
      InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
      Jobs.idle();
      return Jobs.dialog();
   }

   static void chooseType(AlertDialog add, String type) {
      CustomerSpinner spinner = add.findViewById(R.id.sp_sel_type);
      spinner.performClick();
      // The spinner's choices show in a dialog, whose ListView is found in its decor view.
      ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
      int position = spinner.items.indexOf(type);
      // The position comes from spinner.items, so type must be one of its labels.
      list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
      Jobs.idle();
   }

   private static ListView findList(View view) {
      // Depth-first search that returns the first ListView under view, or null when there is none.
      if (view instanceof ListView) {
         return (ListView) view;
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) {
            ListView found = findList(group.getChildAt(i));
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   private static View listName(MainControl main, int row) {
      // Remote n is child n * 2 of the table; its name is the first view of the row's second cell.
      TableRow tr = (TableRow) ((TableLayout) main.findViewById(R.id.tab_con_list)).getChildAt(row * 2);
      return ((ViewGroup) tr.getChildAt(1)).getChildAt(0);
   }

   private static Show_Control openRow(MainControl main, int row) {
      listName(main, row).performClick();
      return Jobs.follow(main, Show_Control.class);
   }

   /** The row's menu icon, then item which of its menu; returns the dialog that follows, if any. */
   private static AlertDialog rowMenu(MainControl main, int row, int which) {
      TableRow tr = (TableRow) ((TableLayout) main.findViewById(R.id.tab_con_list)).getChildAt(row * 2);
      // Cell 2 of the row is the menu icon.
      tr.getChildAt(2).performClick();
      AlertDialog menu = Jobs.dialog();
      shadowOf(menu).clickOnItem(which);
      Jobs.idle();
      // When the item opens no new dialog, the latest dialog is still the menu and null is
      // returned.
      return Jobs.dialog() == menu ? null : Jobs.dialog();
   }

   static void confirm(AlertDialog dialog) {
      // Jobs.idle runs the work the button posts before the caller checks toasts or rows.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
   }

   /** A fling to the left across the remote, in five moves of step px 10 ms apart. */
   private static void fling(Show_Control remote, int step) {
      long t = SystemClock.uptimeMillis();
      // i = 0 is DOWN, 1 to 4 are MOVE and 5 is UP, all at y 400 and 10 ms apart; events go to the
      // activity's onTouchEvent, not to a view.
      for (int i = 0; i <= 5; i++) {
         int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
         remote.onTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 600 - i * step, 400, 0));
      }
   }

   private static void touch(View key, int action) {
      long t = SystemClock.uptimeMillis();
      // Goes through dispatchTouchEvent so the key's touch listener runs; down and event times are
      // equal.
      key.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
   }

   private static String text(Activity screen, int id) {
      return text(screen.findViewById(id));
   }

   private static String text(View view) {
      return ((TextView) view).getText().toString();
   }

   private static String libraryCode(String deviceId, int key) {
      // Reads the shipped library database (ControlDbHelper), not the user's, because library
      // remotes keep their keys there.
      SQLiteDatabase library = new ControlDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
      Cursor c = library.rawQuery("select code_str from button_data b join control_list c on b.define_ID = c.define_ID"
            + " where c.device_ID = ? and b.order_ID = ?", new String[] {deviceId, String.valueOf(key)});
      // Fails the test when the device has no key with that order_ID.
      assertTrue(c.moveToNext());
      String code = c.getString(0);
      c.close();
      return code;
   }

   /**
    * Test arrangement: a library remote copied into my remotes the way the search's save does
    * (SaveControlClickListener: the library row with come_from 1; its keys stay in the library).
    */
   private static int addLibraryRemote(String deviceId) throws Exception {
      ControlDbHelper libraryHelper = new ControlDbHelper(RuntimeEnvironment.getApplication());
      // Both databases are created before use; the library query would otherwise run on an empty
      // store.
      libraryHelper.createDatabase();
      new DatabaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
      Cursor c = libraryHelper.getWritableDatabase().rawQuery("select define_ID,control_type,name_ch,brand_ch,control_model,"
            + "control_version,come_from,device_ID,note,update_time,brand_en,name_en from control_list where device_ID = ?",
            new String[] {deviceId});
      assertTrue(c.moveToNext());
      // row[0], the ID, is left null, and column i of the cursor goes to parameter i + 1.
      Object[] row = new Object[13];
      for (int i = 0; i < 12; i++) {
         row[i + 1] = c.getString(i);
      }
      c.close();
      mine().execSQL("insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,control_model,control_version,"
            + "come_from,device_ID,note,update_time,brand_en,name_en) values (?,?,?,?,?,?,?,?,?,?,?,?,?)", row);
      // The new ID is read back as max(ID); rows() returns e.g. "7;", which becomes 7.
      return Integer.parseInt(rows("select max(ID) from control_list").replace(";", ""));
   }

   private static SQLiteDatabase mine() {
      // Opens a new helper on each call, so every query sees what earlier steps committed.
      return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
   }

   /** The rows of a query on my remotes, columns joined by "," and each row ended by ";". */
   private static String rows(String sql, String... args) {
      // Columns are read with getString, so an SQL NULL appears as "null"; no rows gives "".
      Cursor c = mine().rawQuery(sql, args);
      StringBuilder b = new StringBuilder();
      while (c.moveToNext()) {
         for (int i = 0; i < c.getColumnCount(); i++) {
            // Two rows of two columns give "a,b;c,d;".
            b.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
         }
      }
      c.close();
      return b.toString();
   }
}
