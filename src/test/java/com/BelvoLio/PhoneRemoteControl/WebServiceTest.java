/*
 * Drives MainControl in Robolectric against the local web service, clicking views and dialog
 * buttons and then waiting for the toasts, dialog messages or stored rows that the app's
 * background work produces. The service keeps accounts and stored remotes in a file named by the
 * webservice.state property, which is set once for the whole class, so each test registers its own
 * user name. Update files live in a directory named by webservice.files, and that property is
 * cleared after every test. The private helpers also post forms to the service and read its logs
 * directly, and they query controlDb, so a test can check both ends of a job.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import webservice.WebServiceStandIn;

/**
 * J21 to J27 and the uploads: the jobs that use the web service (account, backup, restore, demo remote, feedback,
 * updates, server notice, found remotes and error reports), against its stand-in on 127.0.0.1:80.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
   /**
    * The base that post and list put page names such as user_control.aspx directly after, which is
    * why it ends in a slash.
    */
   private static final String SERVICE = "http://www.remote-service.example/";
   /**
    * The twelve values in each Object[] below follow this column order, so come_from is the ninth
    * value and device_ID the tenth.
    */
   private static final String REMOTE = "insert into control_list (define_ID,control_type,name_ch,name_en,brand_ch,brand_en,"
         + "control_model,control_version,come_from,device_ID,note,update_time) values (?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * control_ID is fixed at 0, and the six values are define_ID, order_ID, code_str, dis_ch,
    * dis_en and note, so a key finds its remote through define_ID.
    */
   private static final String KEY = "insert into button_data (control_ID,define_ID,order_ID,code_str,dis_ch,dis_en,note)"
         + " values (0,?,?,?,?,?,?)";
   /**
    * Kept so that a test which points webservice.state elsewhere for a while can set it back.
    */
   private static File state;
   /**
    * Created lazily by publish and reset to null after each test, so every test begins with
    * webservice.files unset.
    */
   private static File files;

   @BeforeClass
   public static void startService() throws Exception {
      state = File.createTempFile("webservice", ".properties");
      // Only the unique name is wanted; the file is deleted so that it does not exist when the
      // service starts.
      state.delete();
      // The service reads this property while it runs: loginRefusedNetworkErrorAndServerError
      // points it at a directory to make storing fail, then restores it from state.
      System.setProperty("webservice.state", state.getPath());
      WebServiceStandIn.start();
   }

   @AfterClass
   public static void stopService() {
      WebServiceStandIn.stop();
      // Cleared so no later test class sees this class's state file.
      System.clearProperty("webservice.state");
   }

   @After
   public void defaultUpdateFiles() {
      System.clearProperty("webservice.files");
      files = null;
   }

   @Test
   public void account() {
      MainControl app = Jobs.start();
      click(app, R.id.menu_controls2);
      click(app, R.id.but_reg);
      type(app, R.id.editTextName, "alice");
      type(app, R.id.editTextPassword, "pass1");
      type(app, R.id.editTextrePassword, "pass1");
      click(app, R.id.but_reg);
      awaitToast(R.string.main_user_reg_success);
      assertEquals(View.VISIBLE, app.findViewById(R.id.Layout_show_menu1).getVisibility());

      click(app, R.id.menu1_4);
      AlertDialog password = Jobs.dialog();
      type(password, R.id.editTextPassword, "pass1");
      type(password, R.id.editNewTextPassword, "pass2");
      type(password, R.id.editTextrePassword, "pass2");
      press(password, DialogInterface.BUTTON_POSITIVE);
      awaitToast(R.string.main_user_pw_success);
      // After the password change the login panel is shown again, so the new password has to be
      // typed to get back in.
      assertEquals(View.VISIBLE, app.findViewById(R.id.Layout_show_login).getVisibility());

      type(app, R.id.editTextPassword, "pass2");
      click(app, R.id.but_login);
      awaitToast(R.string.main_user_login_success);
      click(app, R.id.menu1_3);
      AlertDialog info = Jobs.dialog();
      type(info, R.id.editTextRealname, "Alice A");
      type(info, R.id.editTextTele, "5550100");
      type(info, R.id.editTextEmail, "alice@example.org");
      type(info, R.id.editTextAddress, "1 Main St");
      press(info, DialogInterface.BUTTON_POSITIVE);
      awaitToast(R.string.main_user_info_success);

      click(app, R.id.menu1_5);
      // The logout toast is compared right after the click, with no await.
      assertEquals(Jobs.text(R.string.main_user_logout_msg), Jobs.toast());
      type(app, R.id.editTextPassword, "pass2");
      click(app, R.id.but_login);
      awaitToast(R.string.main_user_login_success);
      // The typed name, phone, e-mail and address are saved between a leading 1 and a trailing 0,
      // all joined by '|'.
      assertEquals("1|Alice A|5550100|alice@example.org|1 Main St|0", prefs().getString("save_info"));

      // The saved credentials count as logged in at the next start.
      MainControl next = Jobs.start();
      assertEquals(View.VISIBLE, next.findViewById(R.id.Layout_show_menu1).getVisibility());
      click(next, R.id.menu1_3);
      // The phone saved by the earlier login shows up in the info dialog of the second instance.
      assertEquals("5550100", ((EditText) Jobs.dialog().findViewById(R.id.editTextTele)).getText().toString());
   }

   @Test
   public void loginRefusedNetworkErrorAndServerError() throws Exception {
      // Creates carol on the service directly, so only the app's login checks are exercised below.
      post("post_data.aspx", "txtUser_name", "carol", "txtPassword", "pass1");
      MainControl app = Jobs.start();
      click(app, R.id.menu_controls2);
      type(app, R.id.editTextName, "carol");
      click(app, R.id.but_login);
      // Both refusals here are written into the message view rather than shown as a toast: an
      // empty password gives main_user_login1, an empty name gives main_user_login0.
      assertEquals(Jobs.text(R.string.main_user_login1), text(app, R.id.textView_show_msg));
      type(app, R.id.editTextName, "");
      type(app, R.id.editTextPassword, "pass1");
      click(app, R.id.but_login);
      assertEquals(Jobs.text(R.string.main_user_login0), text(app, R.id.textView_show_msg));
      type(app, R.id.editTextName, "carol");
      type(app, R.id.editTextPassword, "wrong");
      click(app, R.id.but_login);
      awaitToast(R.string.main_user_login_failed);
      // A refused login must leave save_user empty.
      assertEquals("", prefs().getString("save_user"));

      // With the service stopped the login cannot connect, which the app reports as
      // main_network_err; finally restarts the service even when the wait times out.
      WebServiceStandIn.stop();
      try {
         type(app, R.id.editTextPassword, "pass1");
         click(app, R.id.but_login);
         awaitToast(R.string.main_network_err);
      } finally {
         WebServiceStandIn.start();
      }
      // The service cannot store the new user: it answers HTTP 500.
      System.setProperty("webservice.state", Files.createTempDirectory("state").toString());
      try {
         click(app, R.id.but_reg);
         type(app, R.id.editTextName, "carla");
         type(app, R.id.editTextPassword, "pass1");
         type(app, R.id.editTextrePassword, "pass1");
         click(app, R.id.but_reg);
         awaitToast(R.string.main_sever_err);
      } finally {
         // Set back in finally so a failed step cannot leave the service unable to store for the
         // later tests.
         System.setProperty("webservice.state", state.getPath());
      }
      // The service's own login page answers "2" for carla, whose registration it could not store.
      assertEquals("2", post("User_login.aspx", "txtUser_name", "carla", "txtPassword", "pass1"));
   }

   /** A DIY remote whose last key is not learned yet, then a library remote: both are backed up and come back. */
   @Test
   public void backUpMyRemotesAndRestoreThemAll() {
      MainControl app = startLoggedIn("dave");
      app.controlDb.execSQL(REMOTE, new Object[] {"LIVINGKEYS0000000001", 1, "客厅电视", "Living TV", "其它", "other", "LT-1",
            "1", 3, "LIVINGTV000000000001", "", "2026-12-16 12:00:00"});
      app.controlDb.execSQL(KEY, new Object[] {"LIVINGKEYS0000000001", 1, "05AA55011515153FAD200020DF10EF", "电源", "Power", "电源"});
      app.controlDb.execSQL(KEY, new Object[] {"LIVINGKEYS0000000001", 2, "", "静音", "Mute", "静音"});
      app.controlDb.execSQL(REMOTE, new Object[] {"1VUGGQ84DZ4ZS16QNHVY", 1, "海信电视 1", "Hisense TV 1", "海信", "Hisense",
            "HIS-T01", "2", 1, "Y1KIAQ2RLEDSC8EISW9P", "", "2026-12-16 12:00:00"});

      click(app, R.id.menu1_0);
      // Only the end of the message is compared, because the app puts other text in front of the
      // confirm text.
      await(() -> Jobs.dialog() != null && message().endsWith(Jobs.text(R.string.main_mdata_back_confirm)));
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      // The success text is followed by the number of remotes sent: 2, for the two rows inserted
      // above.
      await(() -> message().equals(Jobs.text(R.string.main_mdata_back_success) + 2));

      // The listing must start with 1 and a count of 2, followed by the record ids 1##2, which get
      // then fetches one by one.
      String check = post("user_control.aspx", "txtUser_name", "dave", "txtPassword", "pass1", "action_value", "check");
      assertTrue(check, check.startsWith("1||2||1##2||"));
      // The worked field order is device_ID, define_ID, brand_en, brand_ch, type, name_ch,
      // name_en, model, version, come_from and note, then the names, codes and notes of the keys
      // each joined by $$, then update_time. The empty note and the empty Mute code are both sent
      // as a single space.
      assertEquals("1||1||LIVINGTV000000000001##LIVINGKEYS0000000001##other##其它##1##客厅电视##Living TV##LT-1##1##3## ##"
            + "电源$$静音$$##Power$$Mute$$##05AA55011515153FAD200020DF10EF$$ $$##电源$$静音$$##"
            + "2026-12-16 12:00:00##", get("dave", 1));
      // The library remote is checked only up to its name.
      assertTrue(get("dave", 2).startsWith("1||1||Y1KIAQ2RLEDSC8EISW9P##1VUGGQ84DZ4ZS16QNHVY##Hisense##海信##1##海信电视 1##"));

      // On a phone with no remotes, as after a reinstall.
      app.controlDb.execSQL("delete from control_list");
      app.controlDb.execSQL("delete from button_data");
      click(app, R.id.menu1_1);
      await(() -> message().endsWith(Jobs.text(R.string.main_mdata_restore_confirm)));
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      // Two remotes come back, which is the same count the backup sent.
      await(() -> message().equals(Jobs.text(R.string.main_mdata_restore_success) + 2));
      // Rows ordered by ID come back in backup order, each keeping its come_from value of 3 or 1.
      assertEquals("Living TV|3, Hisense TV 1|1", rows(app, "select name_en || '|' || come_from from control_list order by ID"));
      // The Mute key is stored with an empty code_str, not the space the backup sent: "Mute|"
      // would be "null" if the column were NULL, because the SQL concatenation would then yield
      // NULL.
      assertEquals("Power|05AA55011515153FAD200020DF10EF, Mute|",
            rows(app, "select dis_en || '|' || code_str from button_data where define_ID = 'LIVINGKEYS0000000001' order by order_ID"));
   }

   @Test
   public void restoreMyRemotes() {
      MainControl app = startLoggedIn("erin");
      post("user_control.aspx", "txtUser_name", "erin", "txtPassword", "pass1", "action_value", "del", "control_data_value",
            "erin##BEDTV000000000000001##BEDKEYS0000000000001##other##其它##1##Bedroom TV##卧室电视##BT-1##1##2####"
            + "电源$$静音$$##Power$$Mute$$##05AA55011515153FAD200020DF10EF$$05AA55011515153FAD200020DF906F$$##电源$$静音$$##"
            + "2026-12-16 12:00:00##");
      // A record with blank key fields, each sent as " ", next to a stored remote that has two
      // keys.
      post("user_control.aspx", "txtUser_name", "erin", "txtPassword", "pass1", "action_value", "add", "control_data_value",
            "erin##Y1KIAQ2RLEDSC8EISW9P##1VUGGQ84DZ4ZS16QNHVY##Hisense##海信##1##Hisense TV 1##海信电视 1##HIS-T01##2##1####"
            + " ## ## ## ##2026-12-16 12:00:00##");
      // A local remote with the same define_ID as the stored bedroom remote, but with older names
      // and one key of its own.
      app.controlDb.execSQL(REMOTE, new Object[] {"BEDKEYS0000000000001", 1, "旧", "Old", "其它", "other", "BT-0", "1", 2,
            "BEDTV000000000000001", "", ""});
      app.controlDb.execSQL(KEY, new Object[] {"BEDKEYS0000000000001", 1, "05AA55011515153FAD200020DF00FF", "旧", "Old", "旧"});

      click(app, R.id.menu1_1);
      await(() -> Jobs.dialog() != null && message().endsWith(Jobs.text(R.string.main_mdata_restore_confirm)));
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      await(() -> message().equals(Jobs.text(R.string.main_mdata_restore_success) + 2));

      // Only two rows remain, ordered by device_ID, so BEDTV sorts first: the restore replaced the
      // local "Old" row instead of adding a second one for BEDKEYS0000000000001.
      assertEquals("Bedroom TV|卧室电视|2, Hisense TV 1|海信电视 1|1",
            rows(app, "select name_en || '|' || name_ch || '|' || come_from from control_list order by device_ID"));
      // The old key is gone as well, and both keys of the restored remote carry their codes.
      assertEquals("Power|05AA55011515153FAD200020DF10EF, Mute|05AA55011515153FAD200020DF906F",
            rows(app, "select dis_en || '|' || code_str from button_data where define_ID = 'BEDKEYS0000000000001' order by order_ID"));
   }

   @Test
   public void nothingToBackUpNothingStoredAndAShortRecord() {
      MainControl app = startLoggedIn("fred");
      click(app, R.id.menu1_0);
      // With no remotes on the phone, the backup answers with a toast that is compared right after
      // the click.
      assertEquals(Jobs.text(R.string.main_no_backup), Jobs.toast());
      click(app, R.id.menu1_1);
      // With nothing stored on the service, the restore shows main_mdata_restore_no instead of the
      // confirm, and the negative button dismisses it.
      await(() -> Jobs.dialog() != null && message().equals(Jobs.text(R.string.main_mdata_restore_no)));
      press(Jobs.dialog(), DialogInterface.BUTTON_NEGATIVE);

      // Another client stored a record shorter than the restore reads: it is skipped, the restore still ends.
      post("user_control.aspx", "txtUser_name", "fred", "txtPassword", "pass1", "action_value", "add", "control_data_value",
            "fred##SHORT000000000000001##SHORTKEYS00000000001##other##");
      click(app, R.id.menu1_1);
      await(() -> message().endsWith(Jobs.text(R.string.main_mdata_restore_confirm)));
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      await(() -> message().equals(Jobs.text(R.string.main_mdata_restore_success) + 1));
      assertEquals("", rows(app, "select ID from control_list"));
   }

   @Test
   public void downloadTheDemoRemote() {
      MainControl app = Jobs.start();
      click(app, R.id.menu2_12);
      await(() -> Jobs.dialog() != null && message().endsWith(Jobs.text(R.string.main_control_test_str2)));
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      await(() -> message().equals(Jobs.text(R.string.main_control_test_success)));
      // One row: the name, come_from 2 and a subquery that counts the keys sharing its define_ID,
      // which gives 6.
      assertEquals("Demo TV|2|6", rows(app, "select name_en || '|' || come_from || '|' || (select count(*) from button_data b"
            + " where b.define_ID = c.define_ID) from control_list c"));
   }

   @Test
   public void feedbackAndItsReply() {
      MainControl app = startLoggedIn("gina");
      click(app, R.id.menu1_2);
      AlertDialog feedback = Jobs.dialog();
      type(feedback, R.id.editText_msg_contact, "555");
      type(feedback, R.id.editText_msg_detail, "The power key does nothing");
      press(feedback, DialogInterface.BUTTON_POSITIVE);
      // "555" is refused before sending, with the error shown inside the dialog, which stays open
      // so the contact can be corrected and sent again.
      assertEquals(Jobs.text(R.string.user_msg_contact_err), text(feedback, R.id.textView_show_msg));
      type(feedback, R.id.editText_msg_contact, "5550101");
      press(feedback, DialogInterface.BUTTON_POSITIVE);
      awaitToast(R.string.user_msg_success);
      String stored = post("user_msg.aspx", "txtUser_name", "gina", "txtPassword", "pass1", "action_value", "get");
      // The stored feedback fields are split by ||, and the time field is matched with .* because
      // the service sets it when storing.
      assertTrue(stored, stored.matches("1\\|\\|1\\|\\|gina\\|\\|0\\|\\|The power key does nothing\\|\\|.*\\|\\|5550101\\|\\|0\\|\\|\\|\\|\\|\\|0"));

      // The service's reply page attaches a reply to gina's feedback and answers "1".
      assertEquals("1", post("reply.aspx", "txtUser_name", "gina", "reply_text", "Try the test key first."));
      // A second start with the same login, whose 2 s settle lets the reply poll run.
      MainControl next = startLoggedIn("gina");
      awaitToast(R.string.user_msg_main_has_reply);
      TextView label = next.findViewById(R.id.menu1_2_feedback);
      assertEquals(Jobs.text(R.string.user_msg_has_reply), label.getText().toString());
      // The feedback label changes its text and turns red when a reply is waiting.
      assertEquals(Color.RED, label.getCurrentTextColor());
      click(next, R.id.menu1_2);
      assertEquals(View.VISIBLE, Jobs.dialog().findViewById(R.id.LinearLayout_show_reply).getVisibility());
      // The reply view ends with the reply on its own line, after whatever text the app puts in
      // front of it.
      assertTrue(text(Jobs.dialog(), R.id.TextView_show_reply).endsWith("\nTry the test key first."));
   }

   @Test
   public void refusedFeedbackAndARecordWithoutReplyOpenWithTheirTexts() {
      // No such account: the service refuses the feedback, and the dialog comes back with what was typed.
      prefs().putString("save_user", "ivan");
      prefs().putString("save_pass", "pass1");
      MainControl app = Jobs.start();
      // Waits for the reply poll, as startLoggedIn does, but without creating ivan on the service.
      Jobs.settle(2000);
      click(app, R.id.menu1_2);
      type(Jobs.dialog(), R.id.editText_msg_contact, "5550199");
      type(Jobs.dialog(), R.id.editText_msg_detail, "The mute key does nothing");
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      awaitToast(R.string.user_msg_failed);
      // The reopened dialog still holds the detail that was typed.
      assertEquals("The mute key does nothing", text(Jobs.dialog(), R.id.editText_msg_detail));

      // A stored record with no reply yet ends in empty fields.
      prefs().putString("feedback_info", "1||ivan||2||The power key does nothing||2026-12-01 08:00:00||5550188||0||||||");
      click(Jobs.start(), R.id.menu1_2);
      // The contact field is filled from the stored record even though it has no reply.
      assertEquals("5550188", text(Jobs.dialog(), R.id.editText_msg_contact));
   }

   @Test
   public void updateTheCodeLibrary() throws Exception {
      // The library the app uses, kept in the app's database directory under this name.
      File library = RuntimeEnvironment.getApplication().getDatabasePath("temp_save.dat");
      // The bundled asset is the starting point, so the only difference is the version byte set
      // below.
      byte[] newer = readAll(RuntimeEnvironment.getApplication().getAssets().open("temp_save.dat"));
      // The newer library: the same tables, with the SQLite user_version (bytes 60-63) raised to 68.
      newer[63] = 68;
      // The seventh field, 68 here, is what the app later stores as db_v and appends to the
      // success toast.
      publish("1.0|2026-12-01 08:00:00|First release|2014-03-16 09:21:15|none|none|68|2026-12-10 08:00:00|More TVs", newer);
      MainControl app = Jobs.start();
      // The silent check at start marks the newer library.
      await(() -> "YES".equals(prefs().getString("has_new_data")));
      // Gives the main thread time to put main_find_update into the menu label.
      Jobs.settle(200);
      assertEquals(Jobs.text(R.string.main_find_update), text(app, R.id.menu2_data_text));

      click(app, R.id.menu2_08);
      await(() -> Jobs.dialog() != null && Jobs.text(R.string.dialog_is_update_db).equals(title()));
      // The neutral button is the one that starts the download.
      press(Jobs.dialog(), DialogInterface.BUTTON_NEUTRAL);
      awaitToast(R.string.msg_db_update_success);
      assertEquals(Jobs.text(R.string.msg_db_update_success) + 68, Jobs.toast());
      assertEquals("68", prefs().getString("db_v"));
      // The downloaded file replaces the library byte for byte.
      assertTrue(Arrays.equals(newer, Files.readAllBytes(library.toPath())));
   }

   @Test
   public void updateTheApp() throws Exception {
      publish("1.0|2026-12-01 08:00:00|First release|2014-03-16 09:21:15|none|none|67|2026-12-10 08:00:00|Codes", null);
      MainControl app = Jobs.start();
      // The silent check at start ends first.
      Jobs.settle(1000);
      click(app, R.id.menu2_07);
      awaitToast(R.string.msg_get_no);

      byte[] apk = "a newer app".getBytes("UTF-8");
      // Written into the directory that publish created, under the name the service serves the app
      // download from.
      Files.write(new File(System.getProperty("webservice.files"), "T800.apk").toPath(), apk);
      publish("1.1|2026-12-12 08:00:00|Faster search|2014-03-16 09:21:15|none|none|67|2026-12-10 08:00:00|Codes", null);
      click(app, R.id.menu2_07);
      await(() -> Jobs.dialog() != null && Jobs.text(R.string.dialog_is_update).equals(title()));
      press(Jobs.dialog(), DialogInterface.BUTTON_NEUTRAL);
      // The install intent is started only after the download ends, so it is awaited rather than
      // read at once.
      await(() -> shadowOf(app).peekNextStartedActivity() != null);
      Intent install = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
      // apkPath is where the app saved the download, and its bytes must equal the file the service
      // served.
      assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(app.resultPopup.apkPath).toPath())));
   }

   @Test
   public void serverNoticeShowsUntilIgnored() throws Exception {
      // The fourth to sixth fields are the notice time, text and link, as the assertions below
      // show.
      publish("1.0|2026-12-01 08:00:00|First release|2026-12-15 09:00:00|New learning remotes in the shop|"
            + "http://www.remote-app.example/buy_yun.htm|67|2026-12-10 08:00:00|Codes", null);
      MainControl app = Jobs.start();
      await(() -> Jobs.dialog() != null && Jobs.text(R.string.msg_title).equals(title()));
      assertEquals("New learning remotes in the shop", message());
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      // The positive button opens the notice's link.
      assertEquals("http://www.remote-app.example/buy_yun.htm", shadowOf(app).getNextStartedActivity().getDataString());

      app = Jobs.start();
      await(() -> Jobs.dialog() != null && Jobs.text(R.string.msg_title).equals(title()));
      press(Jobs.dialog(), DialogInterface.BUTTON_NEGATIVE);
      // Ignoring the notice saves its time, and the app uses that time to recognise the same
      // notice later.
      assertEquals("2026-12-15 09:00:00", prefs().getString("last_ad_time"));
      AlertDialog shown = Jobs.dialog();
      Jobs.start();
      Jobs.settle(1500);
      // The same dialog object is still current after a third start, so no new notice dialog was
      // opened for the same notice time.
      assertTrue("not shown again", Jobs.dialog() == shown);
   }

   @Test
   public void foundRemoteAndStartUpDatabaseErrorAreUploaded() throws Exception {
      PreferenceStore prefs = prefs();
      prefs.putString("is_first_search", "1");
      prefs.putString("save_type", "1");
      prefs.putString("save_speed", "0");
      // The three preferences are written before the start so they are already in place when the
      // app reads them.
      MainControl app = Jobs.start();
      app.findViewById(R.id.menu_set_add).performClick();
      // follow returns the Show_Search activity that the click started.
      Show_Search search = Jobs.follow(app, Show_Search.class);
      shadowOf(search).setCurrentFocus(search.startButton);
      search.startButton.performClick();
      try {
         // Waits until one remote has been counted and playing has stopped.
         await(() -> "1".equals(text(search, R.id.Txt_cur_count)) && !search.isPlaying);
         View found = search.findViewById(R.id.But_test_004);
         // A raw down event and an up event 50 ms later, so a touch listener on the key sees them,
         // which performClick would not trigger.
         found.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 1, 1, 0));
         found.dispatchTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_UP, 1, 1, 0));
         press(Jobs.dialog(), DialogInterface.BUTTON_NEGATIVE);
         press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      } finally {
         // Set in finally so it happens even when a step above fails.
         search.isExiting = true;
      }
      // list returns the service's log of posts to the page, one per line, and the uploaded remote
      // is matched by substring.
      await(() -> list("user_add.aspx").contains("android: Y1KIAQ2RLEDSC8EISW9P##海信电视 1##海信##HIS-T01####android##"));

      // The code library cannot be made at the next start: the error goes to the log address.
      File library = RuntimeEnvironment.getApplication().getDatabasePath("temp_save.dat");
      library.delete();
      // A non-empty directory now sits at the library's path, so no file can be written there.
      new File(library, "in the way").mkdirs();
      try {
         Jobs.start();
      } catch (RuntimeException e) {
         // Without its library the start goes no further; the report has gone out before.
      }
      // The error report has to arrive even though the start itself failed.
      await(() -> list("log.aspx").contains("Database IO err1:"));
   }

   private static MainControl startLoggedIn(String user) {
      // Creates the account on the service; when the same user is started again, as gina is, the
      // repeated post's answer is not checked.
      post("post_data.aspx", "txtUser_name", user, "txtPassword", "pass1");
      prefs().putString("save_user", user);
      // With the credentials saved, the start logs in by itself.
      prefs().putString("save_pass", "pass1");
      MainControl app = Jobs.start();
      // The reply poll runs 1 s after the start.
      Jobs.settle(2000);
      return app;
   }

   /** The update files the service offers from now on: the update line and the library file (when given). */
   private static void publish(String line, byte[] library) throws Exception {
      // Made once per test; defaultUpdateFiles resets files to null, so the next test gets a new
      // directory.
      if (files == null) {
         files = Files.createTempDirectory("updates").toFile();
         System.setProperty("webservice.files", files.getPath());
      }
      // The downloads go to the phone's storage: mounted, and the user lets the app use it.
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
      // The same line is written under both names, so whichever one the app asks for carries it.
      Files.write(new File(files, "TC.htm").toPath(), line.getBytes("UTF-8"));
      Files.write(new File(files, "TCen.htm").toPath(), line.getBytes("UTF-8"));
      if (library != null) {
         // Left untouched when library is null, so tests that pass null offer no new library file
         // from here.
         Files.write(new File(files, "tsg_temp.rar").toPath(), library);
      }
   }

   private static String get(String user, int id) {
      // The id is one of those listed by the check action, such as 1 or 2.
      return post("user_control.aspx", "txtUser_name", user, "txtPassword", "pass1", "action_value", "get",
            "control_data_value", String.valueOf(id));
   }

   /** What the service kept of the posts to page, one a line. */
   private static String list(String page) {
      // A plain GET of the page, which returns the service's log for it.
      try (InputStream in = new URL(SERVICE + page).openStream()) {
         return new String(readAll(in), "UTF-8");
      } catch (IOException e) {
         // Turned into an AssertionError so the lambdas inside await need no checked exception.
         throw new AssertionError(e);
      }
   }

   private static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // read returns -1 at end of stream, which ends the loop; a 4096-byte buffer cannot get a 0
      // back.
      for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
         out.write(buffer, 0, n);
      }
      return out.toByteArray();
   }

   private static String rows(MainControl app, String sql) {
      Cursor cursor = app.controlDb.rawQuery(sql, null);
      StringBuilder rows = new StringBuilder();
      while (cursor.moveToNext()) {
         // Joins the first column of each row with ", ", so an empty result gives "", which the
         // empty-table checks compare against; a NULL column appends "null".
         rows.append(rows.length() > 0 ? ", " : "").append(cursor.getString(0));
      }
      cursor.close();
      return rows.toString();
   }

   private static String message() {
      AlertDialog dialog = Jobs.dialog();
      // Returns "" when there is no dialog or no message, so the endsWith and equals checks inside
      // await lambdas cannot throw while waiting.
      return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
   }

   private static String title() {
      // Only called once a dialog is known to exist; String.valueOf turns a missing title into
      // "null".
      return String.valueOf(shadowOf(Jobs.dialog()).getTitle());
   }

   private static String text(Activity activity, int id) {
      return ((TextView) activity.findViewById(id)).getText().toString();
   }

   private static String text(AlertDialog dialog, int id) {
      return ((TextView) dialog.findViewById(id)).getText().toString();
   }

   private static PreferenceStore prefs() {
      // A new store over the application on each call, so tests can read and write preferences
      // without holding an activity.
      return new PreferenceStore(RuntimeEnvironment.getApplication());
   }

   private static void click(MainControl app, int id) {
      app.findViewById(id).performClick();
      // Runs the main-looper work that the click queued before the next step reads the screen.
      Jobs.idle();
   }

   private static void press(AlertDialog dialog, int button) {
      dialog.getButton(button).performClick();
      // Idles for the same reason as click, since a button press can open the next dialog.
      Jobs.idle();
   }

   private static void type(MainControl app, int id, String text) {
      ((EditText) app.findViewById(id)).setText(text);
   }

   private static void type(AlertDialog dialog, int id, String text) {
      ((EditText) dialog.findViewById(id)).setText(text);
   }

   private static void awaitToast(int id) {
      String expected = Jobs.text(id);
      // startsWith, because some toasts carry a value after the text, such as
      // msg_db_update_success followed by 68.
      await(() -> Jobs.toast() != null && Jobs.toast().startsWith(expected));
      // What the app starts after a reply (the reply poll 500 ms after a login) shares the request fields:
      // let it finish before the next step, as a person would.
      Jobs.settle(1000);
   }

   /** Serves the main looper until the app's threads have made condition true (at most 10 s). */
   private static void await(BooleanSupplier condition) {
      if (!Jobs.await(condition, 10000)) {
         // The failure names the current toast and dialog title, which shows where the flow
         // stopped.
         throw new AssertionError("timed out; toast " + Jobs.toast() + ", dialog " + (Jobs.dialog() == null ? null : title()));
      }
   }

   /** A form post to the service, as another client of it would send. */
   private static String post(String page, String... fields) {
      List<BasicNameValuePair> form = new ArrayList<>();
      // Fields alternate name and value, so ("txtUser_name", "dave", "txtPassword", "pass1") makes
      // two pairs.
      for (int i = 0; i < fields.length; i += 2) {
         form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
      }
      // The app's own form-post helper, so these requests are encoded the way the app's are, and
      // the response body comes back as the answer.
      return HttpUtil.postForm(SERVICE + page, form);
   }
}
