/*
 * Robolectric tests of the code-search screen Show_Search and the brand picker Show_Brand_Select.
 * The search runs on its own thread and sends each candidate's test key. Tests start it, wait on
 * the on-screen counters with await, and compare the played frame or the saved rows. The field
 * search is set by openSearch and used by start, pause and text, and the @After method leaves it
 * with back so its thread ends before the next test. openTvSearch presets preferences to skip the
 * first-visit type grid and to fix type 1 and the fastest speed. A found candidate is tried in
 * Show_Control or saved into the DatabaseHelper control_list.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.tasogo.comm.BrandInfo;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J5 to J8: search a code set, try the found remote, save it, pick a brand. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
   // Library rows (src/main/db/library.sql) of type 1 (TV), in the order the search sends them.
   private static final String HISENSE_1 = "Y1KIAQ2RLEDSC8EISW9P";
   /**
    * Decoded frames of the two candidates' Power keys, in the order the search sends them.
    */
   private static final String SKYWORTH_1_POWER = "05AA55011515153FAD20000EF19C63";
   private static final String SKYWORTH_2_POWER = "05AA55011515153FAD20000FF048B7";

   /**
    * The screen opened last; it is null when a test never opens a search.
    */
   private Show_Search search;
   /**
    * Event clock for tap; each tap adds 1000 ms.
    */
   private long clock;

   /** Leaves the search screen with the back key, which ends its loop thread, and lets the thread run out. */
   @After
   public void leaveSearch() {
      // Also runs after a test already left the search, so leaving twice must be harmless.
      if (search != null) {
         search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
         Jobs.settle(600);
      }
   }

   @Test
   public void searchSendsEachCandidatesTestKeyOfTheChosenTypeAndBrand() throws Exception {
      MainControl main = Jobs.start();
      openSearch(main);
      // The first visit opens the type grid by itself; TV is the first type, then the brand list opens.
      GridView grid = (GridView) Jobs.dialog().findViewById(R.id.show_type_gridview);
      // Grid position 0 is the TV type; choosing it opens the brand list.
      grid.performItemClick(null, 0, 0);
      assertEquals(search.getString(R.string.search_selected_text) + "TV", search.deviceTypeButton.getText().toString());
      Show_Brand_Select brands = Jobs.follow(search, Show_Brand_Select.class);
      ListView list = (ListView) brands.findViewById(R.id.list_view);
      // Looked up by letter and name, since the list mixes group rows and brands.
      int row = row(list, "S", "Skyworth");
      list.performItemClick(null, row, row);
      assertTrue(brands.isFinishing());
      backTo(search);
      assertEquals(search.getString(R.string.search_selected_text) + "Skyworth", search.keywordButton.getText().toString());
      // Wheels: the test key one down from Vol+ is Power; the speed two up is the fastest.
      View keys = search.typeWheel;
      // A tap 2 px above the bottom edge moves the wheel one step down; a tap 2 px from the top
      // moves it one step up, so two taps reach the top value, saved as "0".
      tap(keys, keys.getHeight() - 2);
      tap(search.speedWheel, 2);
      tap(search.speedWheel, 2);
      assertEquals("0", new PreferenceStore(search).getString("save_speed"));

      start();
      await("first candidate sent", () -> text(R.id.Txt_cur_count).equals("1"));
      // With type and brand set, two candidates are found.
      assertEquals("2", text(R.id.Txt_sum_count));
      assertEquals(SKYWORTH_1_POWER, Jobs.played(frame()));
      await("second candidate sent", () -> text(R.id.Txt_cur_count).equals("2"));
      assertEquals(SKYWORTH_2_POWER, Jobs.played(frame()));
      // The end message is the fixed text followed by the number of candidates sent.
      await("search ends", () -> text(R.id.textView_show_msg).equals(search.getString(R.string.search_code_show_cur1) + 2));

      // Medium, one down, waits 16 ms a tick, and so does the screen opened again with the wheel on Medium.
      tap(search.speedWheel, search.speedWheel.getHeight() - 2);
      // Medium equals 16, and reopening reads it back from the stored speed.
      assertEquals(16, search.speed);
      // Left by hand so the reopened screen is a new one; @After then leaves that one.
      leaveSearch();
      openSearch(main);
      assertEquals(16, search.speed);
   }

   @Test
   @Config(qualifiers = "zh-rCN")
   public void searchRunToItsEndOffersAnotherBrandUntilIgnored() {
      openTvSearch();
      start();
      // With no brand chosen, four TV candidates are searched.
      String end = search.getString(R.string.search_code_show_cur1) + 4;
      await("search ends", () -> text(R.id.textView_show_msg).equals(end));
      AlertDialog prompt = Jobs.dialog();
      assertEquals(search.getString(R.string.search_end_msg), shadowOf(prompt).getMessage().toString());
      // Ignoring the prompt stores control_search_end as "1", and that stops the prompt on later
      // runs.
      prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      Jobs.idle();
      assertEquals("1", new PreferenceStore(search).getString("control_search_end"));

      // A long press on start resets the search so it can run again.
      assertTrue(search.startButton.performLongClick());
      start();
      await("next search ends", () -> text(R.id.textView_show_msg).equals(end));
      // The same dialog object is still the latest, so no new prompt was shown.
      assertTrue("no prompt again", prompt == Jobs.dialog());
   }

   @Test
   public void searchClosesTheCodeLookupOfEachCandidate() {
      StringBuffer leaks = new StringBuffer();
      // Reports SQLite objects finalized while open; each report is appended in the calling
      // thread.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
            .penaltyListener(Runnable::run, v -> leaks.append(v.getMessage())).build());
      openTvSearch();
      start();
      await("second candidate sent", () -> text(R.id.Txt_cur_count).equals("2"));
      leaveSearch();
      // Several collections with finalization, so that unclosed cursors are finalized and reported
      // before the check.
      for (int i = 0; i < 3; i++) {
         System.gc();
         System.runFinalization();
      }
      // Policy reset before asserting, so a failure does not leave it on for later tests.
      StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
      // Only leaks of the per-candidate key query count.
      assertFalse(leaks.toString(), leaks.toString().contains("from button_data where define_ID"));
   }

   @Test
   public void startPausesAndResumesTestButtonsStepLongPressResets() {
      openTvSearch();
      start();
      await("first candidate sent", () -> text(R.id.Txt_cur_count).equals("1"));
      assertEquals("4", text(R.id.Txt_sum_count));
      pause();
      Jobs.settle(2000);
      // Paused, the count holds at 1 for two seconds.
      assertEquals("paused", "1", text(R.id.Txt_cur_count));

      tap(search.findViewById(R.id.But_test_002), 1);
      // Previous on the first candidate only toasts.
      assertEquals(search.getString(R.string.search_but_no_per), Jobs.toast());
      tap(search.findViewById(R.id.But_test_001), 1);
      await("next", () -> text(R.id.Txt_cur_count).equals("2"));
      // 700 ms lets the clip end, since the test buttons wait for it.
      Jobs.settle(700);
      tap(search.findViewById(R.id.But_test_002), 1);
      await("previous", () -> text(R.id.Txt_cur_count).equals("1"));
      Jobs.settle(700);

      start();
      // Start after a pause resumes at the candidate shown, not from a fresh search.
      assertEquals("resumed where it stood, not searched again", "1", text(R.id.Txt_cur_count));
      await("resumed", () -> text(R.id.Txt_cur_count).equals("2"));
      assertTrue(search.startButton.performLongClick());
      assertEquals("0", text(R.id.Txt_cur_count));
      assertEquals("0", text(R.id.Txt_sum_count));
      assertEquals(search.getString(R.string.search_init_msg), text(R.id.textView_show_msg));
      Jobs.settle(2500);
      // After the reset the stopped thread sends nothing more.
      assertEquals("reset stays", "0", text(R.id.Txt_cur_count));
   }

   @Test
   public void typedBrandTheListLacksFindsNothing() {
      openTvSearch();
      search.keywordButton.performClick();
      Show_Brand_Select brands = Jobs.follow(search, Show_Brand_Select.class);
      // Typed text that matches no listed brand is still taken as the keyword.
      brands.brandInput.setText("Philips");
      brands.findViewById(R.id.but_select_brand_confirm).performClick();
      backTo(search);
      assertEquals(search.getString(R.string.search_selected_text) + "Philips", search.keywordButton.getText().toString());

      start();
      assertEquals(search.getString(R.string.search_code_show_cur4), Jobs.toast());
      assertEquals(search.getString(R.string.search_code_show_cur4), text(R.id.textView_show_msg));
      assertEquals("0", text(R.id.Txt_sum_count));
      // With nothing found, test key 3 toasts the initial message and opens nothing.
      tap(search.findViewById(R.id.But_test_003), 1);
      assertEquals(search.getString(R.string.search_init_msg), Jobs.toast());
   }

   @Test
   @Config(qualifiers = "zh-rCN")
   public void foundRemoteOpensOnFullKeypadAndLeavingOffersToAddIt() {
      openTvSearch();
      start();
      await("first candidate sent", () -> text(R.id.Txt_cur_count).equals("1"));
      pause();
      tap(search.findViewById(R.id.But_test_003), 1);
      // Test key 3 loads the candidate into Show_Control in doType 3, titled with the name plus
      // "--" and the search label.
      assertEquals(search.getString(R.string.search_but_load), Jobs.toast());
      Jobs.idle();
      Show_Control control = Jobs.follow(search, Show_Control.class);
      assertEquals(3, control.doType);
      assertEquals("海信电视 1--" + control.getString(R.string.titel_search),
            ((TextView) control.findViewById(R.id.Edit_title)).getText().toString());
      // Trying a candidate neither stores it as the last opened remote nor saves a row.
      assertFalse("nothing saved", new PreferenceStore(control).getString("con_id").equals(String.valueOf(control.controlId)));
      assertEquals(0, mine("select ID from control_list").getCount());

      control.exitButton.performClick();
      AlertDialog offer = Jobs.dialog();
      assertEquals(control.getString(R.string.search_detail_msg), shadowOf(offer).getMessage().toString());
      // Accepting the offer closes Show_Control, and the search then shows its add dialog filled
      // with the candidate's name and brand.
      offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      assertTrue(control.isFinishing());
      backTo(search);
      AlertDialog add = Jobs.dialog();
      assertEquals(search.getString(R.string.search_control_add_title), shadowOf(add).getTitle().toString());
      assertEquals("海信电视 1", ((EditText) add.findViewById(R.id.editText_name)).getText().toString());
      assertEquals("海信", ((EditText) add.findViewById(R.id.editText_brand)).getText().toString());
   }

   @Test
   public void foundRemoteIsSavedToMyRemotesOnceOnly() {
      MainControl main = Jobs.start();
      openTvSearch(main);
      // Answers the dialog of test key 4 with its negative button, which is Add.
      saveFirstCandidate();
      AlertDialog add = Jobs.dialog();
      ((EditText) add.findViewById(R.id.editText_name)).setText("Bedroom TV");
      add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Jobs.idle();
      assertEquals(search.getString(R.string.main_control_success), Jobs.toast());
      assertTrue(search.isFinishing());
      Cursor saved = mine("select name_en,brand_en,control_type,come_from,device_ID from control_list");
      assertTrue(saved.moveToNext());
      // Saved with the typed name, come_from 1 and the library device_ID.
      assertEquals("Bedroom TV|Hisense|1|1|" + HISENSE_1, saved.getString(0) + "|" + saved.getString(1) + "|"
            + saved.getInt(2) + "|" + saved.getInt(3) + "|" + saved.getString(4));
      assertEquals(1, saved.getCount());
      Jobs.settle(300);

      openSearch(main);
      saveFirstCandidate();
      // Saving the same device again shows a message with "***" replaced by the saved name, and no
      // row is added.
      assertEquals(search.getString(R.string.search_code_show_cur5).replace("***", "Bedroom TV"),
            shadowOf(Jobs.dialog()).getMessage().toString());
      assertEquals(1, mine("select ID from control_list").getCount());
   }

   @Test
   public void brandListGroupsByLetterJumpsToALetterAndTakesTypedText() {
      openTvSearch();
      search.keywordButton.performClick();
      Show_Brand_Select brands = Jobs.follow(search, Show_Brand_Select.class);
      ListView list = (ListView) brands.findViewById(R.id.list_view);
      StringBuilder rows = new StringBuilder();
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
         BrandInfo brand = (BrandInfo) list.getAdapter().getItem(i);
         // Keeps the first row and every row whose letter is one character, which skips grouping
         // rows with longer letter text.
         rows.append(i == 0 || brand.getLetter().length() == 1 ? brand.getLetter() + ":" + brand.getName() + " " : "");
      }
      String common = brands.getString(R.string.brand_normal_use);
      assertEquals(common + ":全部搜索 C:Changhong H:Haier H:Hisense K:Konka S:Samsung S:Sharp S:Skyworth S:Sony T:TCL ",
            rows.toString());
      // 19 rows in all, including the ones skipped above.
      assertEquals(19, list.getAdapter().getCount());
      int firstS = row(list, "S", "Samsung");
      View header = list.getAdapter().getView(firstS, null, list).findViewById(R.id.alpha_text);
      assertEquals(View.VISIBLE, header.getVisibility());
      assertEquals("S", ((TextView) header).getText().toString());
      // Only the first row of a letter group shows its letter header.
      assertEquals(View.GONE, list.getAdapter().getView(firstS + 1, null, list).findViewById(R.id.alpha_text).getVisibility());

      View alpha = brands.findViewById(R.id.alphaView);
      // y = 18.5 / 27 of the height is the middle of the 19th of 27 equal bands, which must map to
      // S.
      tap(alpha, alpha.getHeight() * 18.5f / 27);
      assertEquals("S", brands.overlayText.getText().toString());
      assertEquals(View.VISIBLE, brands.overlayText.getVisibility());
      Jobs.idle();
      assertEquals(firstS, list.getSelectedItemPosition());
      Jobs.settle(800);
      // The overlay letter hides again within 800 ms.
      assertEquals(View.GONE, brands.overlayText.getVisibility());

      brands.brandInput.setText("Hi");
      Jobs.settle(300);
      // After 300 ms the typed "Hi" matches one brand.
      assertEquals(1, brands.brandInput.getAdapter().getCount());
      assertEquals("Hisense", brands.brandInput.getAdapter().getItem(0));
      brands.findViewById(R.id.but_select_brand_confirm).performClick();
      backTo(search);
      // Confirm keeps the typed prefix, not the suggestion, and two candidates match it.
      assertEquals(search.getString(R.string.search_selected_text) + "Hi", search.keywordButton.getText().toString());
      start();
      assertEquals("2", text(R.id.Txt_sum_count));
   }

   @Test
   public void brandPickedFromTheModifyDialogFillsItsBrandFields() {
      MainControl main = Jobs.start();
      // My remotes hold one TV; the main screen lists it when it comes back to the front.
      new DatabaseHelper(main).getWritableDatabase().execSQL("insert into control_list (define_ID,control_type,name_ch,"
            + "name_en,brand_ch,brand_en,control_model,control_version,come_from,device_ID,note,update_time) values "
            + "('1VUGGQ84DZ4ZS16QNHVY',1,'海信电视 1','Hisense TV 1','海信','Hisense','HIS-T01','2',1,?,'','')",
            new Object[] {HISENSE_1});
      // Resuming makes the main screen list the row inserted behind it.
      backTo(main);
      ((ViewGroup) main.listTable.getChildAt(0)).getChildAt(2).performClick();
      shadowOf(Jobs.dialog()).clickOnItem(1);
      AlertDialog modify = Jobs.dialog();
      assertEquals("Hisense", text(modify, R.id.editText_brand_en));
      modify.findViewById(R.id.Img_select).performClick();
      Show_Brand_Select brands = Jobs.follow(main, Show_Brand_Select.class);
      ListView list = (ListView) brands.findViewById(R.id.list_view);
      // Opened from the modify dialog, the list has no search-all row, so a brand comes first.
      assertEquals("no \"all\" row", "Konka", ((BrandInfo) list.getAdapter().getItem(0)).getName());
      int row = row(list, "S", "Skyworth");
      list.performItemClick(null, row, row);
      backTo(main);
      assertEquals("Skyworth", text(modify, R.id.editText_brand_en));
      // The pick fills both the English and the Chinese brand fields.
      assertEquals("创维", text(modify, R.id.editText_brand));
   }

   @Test
   @Config(qualifiers = "zh-rCN")
   public void setTopBoxAsksCableSatelliteOrTelecomAndSearchesThatKind() {
      openTvSearch();
      search.deviceTypeButton.performClick();
      ((GridView) Jobs.dialog().findViewById(R.id.show_type_gridview)).performItemClick(null, 2, 2);
      shadowOf(Jobs.dialog()).clickOnItem(1);
      assertEquals(search.getString(R.string.search_selected_text) + search.getString(R.string.search_edit_key2),
            search.keywordButton.getText().toString());
      // A start message dialog follows the kind choice.
      assertEquals(search.getString(R.string.dialog_search_start_msg), shadowOf(Jobs.dialog()).getMessage().toString());

      start();
      // Only one candidate is of that kind.
      assertEquals("1", text(R.id.Txt_sum_count));
      await("the satellite box sent", () -> text(R.id.textView_show_msg).contains("卫星直播机顶盒"));
   }

   /** Show_Search from the main screen's "+", kept for stopping its loop after the test. */
   private Show_Search openSearch(MainControl main) {
      main.findViewById(R.id.menu_set_add).performClick();
      // Stored in the field so leaveSearch can end its thread.
      search = Jobs.follow(main, Show_Search.class);
      return search;
   }

   /** The search of a user who searched TVs before (the type is kept), with the fastest speed. */
   private Show_Search openTvSearch() {
      return openTvSearch(Jobs.start());
   }

   private Show_Search openTvSearch(MainControl main) {
      // Preferences are written before the screen opens, because it reads them on creation.
      PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
      prefs.putString("is_first_search", "1");
      prefs.putString("save_type", "1");
      prefs.putString("save_speed", "0");
      return openSearch(main);
   }

   /** Start, pressed as a finger presses it: the pressed view is the focused one. */
   private void start() {
      // The search treats the focused view as the pressed one, so focus is set before the click.
      shadowOf(search).setCurrentFocus(search.startButton);
      search.startButton.performClick();
   }

   /** The search paused on its first candidate, its fourth test key pressed and the dialog answered with Add. */
   private void saveFirstCandidate() {
      start();
      await("first candidate sent", () -> text(R.id.Txt_cur_count).equals("1"));
      pause();
      tap(search.findViewById(R.id.But_test_004), 1);
      Jobs.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      Jobs.idle();
   }

   /** Start pressed again while the search sends: it pauses; the clip being played ends (the test buttons wait for it). */
   private void pause() {
      search.startButton.performClick();
      // 700 ms lets the clip in progress end.
      Jobs.settle(700);
   }

   /** Coming back to a screen from the one it started. */
   private static void backTo(Activity activity) {
      // Pause then resume replays the return to a screen; Jobs.idle runs what resuming posts.
      InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
      InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
      Jobs.idle();
   }

   private void tap(View view, float y) {
      // Each tap gets its own time 1000 ms after the last; the UP follows 50 ms after DOWN at the
      // horizontal centre.
      long time = clock += 1000;
      view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
      view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
   }

   private static String text(AlertDialog dialog, int id) {
      return ((TextView) dialog.findViewById(id)).getText().toString();
   }

   private String text(int id) {
      return ((TextView) search.findViewById(id)).getText().toString();
   }

   private static java.io.File frame() {
      // The file name takes the app's audio extension, so it matches what the search writes.
      return Jobs.cache("tsg_temp_save" + MyApplication.getInstance().audioExtension);
   }

   private static int row(ListView list, String letter, String name) {
      // Returns the first row matching both letter and name, or fails naming the missing entry.
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
         BrandInfo brand = (BrandInfo) list.getAdapter().getItem(i);
         if (brand.getLetter().equals(letter) && brand.getName().equals(name)) {
            return i;
         }
      }
      throw new AssertionError(letter + ":" + name + " not listed");
   }

   private static Cursor mine(String sql) {
      return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().rawQuery(sql, null);
   }

   /** Serves the main looper while the search thread runs, up to 10 s. */
   private static void await(String what, BooleanSupplier done) {
      // Up to 10 s; what names the step in the failure message.
      assertTrue(what, Jobs.await(done, 10000));
   }
}
