/*
 * Exercises the side menus, options menu, first-run dialogs, settings toggles, exit paths and
 * location lookup through MainControl and the screens it opens. Tests start the app through Jobs:
 * start skips the first run, while launch keeps it so its dialogs can be pressed with press.
 * Screens opened by a click are built with Jobs.follow and checked through the intents they start.
 * Settings are checked across a second start, so they must persist in PreferenceStore. The
 * location test swaps in an application that seeds a location fix and a geocoder shadow that
 * answers with a fixed address.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;

/** Help, guide, about, share, privacy, buying guide, first run, settings toggles, exit and location (J20, J28-J31). */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
   /**
    * The default locale loads the English help asset. The title's back button ends the help
    * screen.
    */
   @Test
   public void helpShowsEnglishPageAndBackClosesIt() {
      Show_help help = openHelp();
      assertEquals("file:///android_asset/remote_help_en.htm",
            shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
      help.findViewById(R.id.imageView_title_back).performClick();
      assertTrue(help.isFinishing());
   }

   /**
    * The zh qualifier switches the help page to the Chinese asset.
    */
   @Test
   @Config(qualifiers = "zh")
   public void helpShowsChinesePageInChinese() {
      assertEquals("file:///android_asset/remote_help.htm",
            shadowOf((WebView) openHelp().findViewById(R.id.webView)).getLastLoadedUrl());
   }

   @Test
   public void guidePagesShowInPagerAndExitCloses() {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_01).performClick();
      MyViewPagerActivity guide = Jobs.follow(main, MyViewPagerActivity.class);
      ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
      // The guide pager holds three pages. Exit is pressed from the last one, index 2.
      assertEquals(3, pager.getAdapter().getCount());
      pager.setCurrentItem(2);
      Jobs.idle();
      guide.findViewById(R.id.guide_exit).performClick();
      assertTrue(guide.isFinishing());
   }

   @Test
   @Config(qualifiers = "zh")
   public void firstChineseRunOpensGuide() {
      MainControl main = Jobs.launch();
      Jobs.settle(1000);
      assertEquals(MyViewPagerActivity.class.getName(),
            shadowOf(main).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   @Config(qualifiers = "zh")
   public void aboutShowsImageVersionAndLogosThatOpenTheirLinks() {
      MainControl main = Jobs.start();
      // Options item 7 opens the about dialog, whose view is read from the shadow.
      main.onOptionsItemSelected(new RoboMenuItem(7));
      View about = shadowOf(Jobs.dialog()).getView();
      assertTrue(((TextView) about.findViewById(R.id.textView_show_info)).getText().toString().contains("V1.0"));
      assertEquals(120, ((BitmapDrawable) ((ImageView) about.findViewById(R.id.Cop_show_img))
            .getDrawable()).getBitmap().getWidth());
      TableLayout logos = (TableLayout) about.findViewById(R.id.tab_con_manage);
      HashSet<Object> links = new HashSet<Object>();
      ImageView linked = null;
      // Logos sit in every other table row, so the loop steps by two and the row between is
      // skipped.
      for (int i = 0; i < logos.getChildCount(); i += 2) {
         ImageView logo = (ImageView) ((TableRow) logos.getChildAt(i)).getChildAt(0);
         assertNotNull(logo.getDrawable());
         links.add(logo.getTag());
         // The last logo with a non-empty tag is kept, to check that clicking it opens that tag.
         if (!"".equals(logo.getTag())) {
            linked = logo;
         }
      }
      // Six distinct tags among the logos.
      assertEquals(6, links.size());
      linked.performClick();
      Intent opened = shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      // The click opens a VIEW intent whose data is the logo's own tag.
      assertEquals(linked.getTag(), opened.getDataString());
   }

   @Test
   public void shareSendsTextAndPrivacyOpensInBrowser() {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_00).performClick();
      Intent chooser = shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      // The chooser wraps the real SEND intent, which carries the share text.
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, share.getAction());
      assertEquals(Jobs.text(R.string.main_share_text), share.getStringExtra(Intent.EXTRA_TEXT));

      main.findViewById(R.id.menu2_16).performClick();
      assertBrowser(shadowOf(main).getNextStartedActivity(), "http://www.remote-app.example/privacy.htm");
   }

   @Test
   public void buyingGuideImagesOpenTheirProductPages() {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_11).performClick();
      Show_buy buy = Jobs.follow(main, Show_buy.class);
      buy.findViewById(R.id.imageView_yun).performClick();
      assertBrowser(shadowOf(buy).getNextStartedActivity(), "http://www.remote-app.example/buy_yun.htm");
      buy.findViewById(R.id.imageView_ws).performClick();
      assertBrowser(shadowOf(buy).getNextStartedActivity(), "http://www.remote-app.example/buy_ws.htm");
   }

   /**
    * A first run without a headset shows a dialog with buy, test and close. Buy opens the buying
    * guide and closes the dialog, and the first-run flag is then stored as NO.
    */
   @Test
   public void firstRunWithoutHeadsetOffersBuyTestAndClose() {
      MainControl main = firstRun();
      AlertDialog noHardware = Jobs.dialog();
      assertTrue(noHardware.isShowing());
      assertEquals(Jobs.text(R.string.main_nohardware_test),
            noHardware.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
      assertEquals(Jobs.text(R.string.dialog_close),
            noHardware.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
      press(noHardware, DialogInterface.BUTTON_POSITIVE);
      Jobs.follow(main, Show_buy.class);
      assertFalse(noHardware.isShowing());
      // The flag is written after a delay, so real time is let pass before reading it.
      Jobs.settle(1000);
      assertEquals("NO", new PreferenceStore(main).getString("isFirst"));
   }

   @Test
   public void pluggingHeadsetAtFirstRunClosesDialogAndOpensTest() {
      MainControl main = firstRun();
      AlertDialog noHardware = Jobs.dialog();
      // A headset plug broadcast with state 1 means plugged in, which closes the no-hardware
      // dialog and opens the test dialog instead.
      Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1);
      main.sendBroadcast(plug);
      Jobs.idle();
      assertFalse(noHardware.isShowing());
      assertTestDialog();
   }

   @Test
   public void firstRunWithHeadsetOpensTest() {
      ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
            .setWiredHeadsetOn(true);
      firstRun();
      assertTestDialog();
   }

   @Test
   public void privacyDetailOpensPrivacyPage() {
      MainControl main = Jobs.launch();
      // On a fresh launch the newest dialog is the privacy one; its neutral button opens the
      // policy in a browser.
      press(Jobs.dialog(), DialogInterface.BUTTON_NEUTRAL);
      assertBrowser(shadowOf(main).getNextStartedActivity(), "http://www.remote-app.example/privacy.htm");
   }

   @Test
   public void privacyNoLeavesTheApp() {
      MainControl main = Jobs.launch();
      // Refusing the privacy dialog finishes the main screen.
      press(Jobs.dialog(), DialogInterface.BUTTON_NEGATIVE);
      assertTrue(main.isFinishing());
   }

   @Test
   public void settingsTogglesShowTheirStateAndHoldAtNextStart() throws Exception {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_04).performClick();
      // The rotation toggle asks for confirmation first; the positive button accepts it.
      press(Jobs.dialog(), DialogInterface.BUTTON_POSITIVE);
      main.findViewById(R.id.menu2_05).performClick();
      main.findViewById(R.id.menu2_10).performClick();
      main.findViewById(R.id.menu2_14).performClick();
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, main.getRequestedOrientation());
      // Turning mono on swaps the application's raw data to the mono set.
      assertEquals(MyApplication.monoData, MyApplication.getInstance().rawData);
      byte[] wav = Files.readAllBytes(Jobs.cache("tsg_temp.wav").toPath());
      // Byte 22 of a WAV header is the channel count, so the rewritten default code is now mono.
      assertEquals(1, wav[22]);
      assertEquals(MainControl.defaultCode, Jobs.played(Jobs.cache("tsg_temp.wav")));

      // The raw data is set back to the encoded set before the second start, so the next assertion
      // shows that start restoring mono from the stored setting.
      MyApplication.getInstance().rawData = MyApplication.encodedData;
      MainControl again = Jobs.start();
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, again.getRequestedOrientation());
      assertEquals(MyApplication.monoData, MyApplication.getInstance().rawData);
      PreferenceStore prefs = new PreferenceStore(again);
      // The four settings are stored as strings: rotation, vibrate and mono as "1", download type
      // as "2".
      assertEquals(Arrays.asList("1", "1", "1", "2"), Arrays.asList(prefs.getString("is_rotray"),
            prefs.getString("is_vibrate"), prefs.getString("is_mono"), prefs.getString("download_type")));
      for (int id : new int[] {R.id.menu2_04, R.id.menu2_05, R.id.menu2_10}) {
         assertShows(again, id, R.drawable.switch_on);
      }
      // The download-type switch shows off in mode 2, the reverse of the other three.
      assertShows(again, R.id.menu2_14, R.drawable.switch_off);

      again.findViewById(R.id.menu2_04).performClick();
      again.findViewById(R.id.menu2_05).performClick();
      again.findViewById(R.id.menu2_10).performClick();
      again.findViewById(R.id.menu2_14).performClick();
      // Turning mono off brings the encoded data back.
      assertEquals(MyApplication.encodedData, MyApplication.getInstance().rawData);
      for (int id : new int[] {R.id.menu2_04, R.id.menu2_05, R.id.menu2_10}) {
         assertShows(again, id, R.drawable.switch_off);
      }
      assertShows(again, R.id.menu2_14, R.drawable.switch_on);
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, again.getRequestedOrientation());
   }

   @Test
   public void backTwiceLeavesButOnceOnlyWarns() {
      MainControl main = Jobs.start();
      // The first back press only warns with a toast and keeps the screen open.
      main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      assertEquals(Jobs.text(R.string.main_exit_msg), Jobs.toast());
      assertFalse(main.isFinishing());
      main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      assertTrue(main.isFinishing());
   }

   @Test
   public void exitMenuFinishesEveryRegisteredActivity() {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_11).performClick();
      Show_buy buy = Jobs.follow(main, Show_buy.class);
      // Options item 8 finishes every registered activity, including the buying guide opened from
      // main.
      main.onOptionsItemSelected(new RoboMenuItem(8));
      assertEquals(Jobs.text(R.string.str_disconnt_exit), Jobs.toast());
      assertTrue(main.isFinishing());
      assertTrue(buy.isFinishing());
   }

   @Test
   @Config(qualifiers = "zh", application = LocatedApp.class, shadows = FedGeocoder.class)
   public void locationStoresAddressThatBrandPickerShowsForSetTopBoxes() {
      PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
      // The fix is looked up when the app starts, on another thread, so the test waits until the
      // province is stored.
      Jobs.await(() -> !prefs.getString("user_province").equals(""), 2000);
      // The stored address joins admin area, locality and sub-locality without the street line.
      assertEquals("广东省深圳市南山区", prefs.getString("user_address"));
      assertEquals("广东", prefs.getString("user_province"));

      MainControl main = Jobs.start();
      main.findViewById(R.id.imageView_title_add).performClick();
      Show_Search search = Jobs.follow(main, Show_Search.class);
      search.findViewById(R.id.But_select_device_type).performClick();
      GridView types = (GridView) shadowOf(Jobs.dialog()).getView().findViewById(R.id.show_type_gridview);
      // The type grid's item 2 is picked, then the first entry of the list that follows. The brand
      // picker then opens prefilled with the stored province.
      types.performItemClick(types.getChildAt(2), 2, 2);
      shadowOf(Jobs.dialog()).clickOnItem(0);
      Show_Brand_Select brands = Jobs.follow(search, Show_Brand_Select.class);
      assertEquals("广东", ((TextView) brands.findViewById(R.id.editText_brand_input)).getText().toString());
   }

   /** The app with a network fix known to the phone before it starts. */
   public static class LocatedApp extends MyApplication {
      @Override
      public void onCreate() {
         // Permissions and the last known fix are set before super.onCreate, so the app finds both
         // when its own start runs.
         shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
               android.Manifest.permission.ACCESS_COARSE_LOCATION);
         android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
         fix.setLatitude(22.54);
         fix.setLongitude(113.93);
         fix.setTime(System.currentTimeMillis());
         shadowOf((LocationManager) getSystemService(LOCATION_SERVICE))
               .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
         super.onCreate();
      }
   }

   /** The phone's geocoder, knowing the address of that fix. */
   @Implements(Geocoder.class)
   public static class FedGeocoder {
      /**
       * Reports a geocoder as present so the app goes on to ask it for an address.
       */
      @Implementation
      protected static boolean isPresent() {
         return true;
      }

      @Implementation
      protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
         Address address = new Address(Locale.CHINA);
         address.setAdminArea("广东省");
         address.setLocality("深圳市");
         address.setSubLocality("南山区");
         address.setAddressLine(0, "广东省深圳市南山区科技园");
         List<Address> found = new ArrayList<Address>();
         found.add(address);
         return found;
      }
   }

   private static Show_help openHelp() {
      MainControl main = Jobs.start();
      main.findViewById(R.id.menu2_03).performClick();
      return Jobs.follow(main, Show_help.class);
   }

   /** MainControl's first start with no device chosen, its privacy dialog accepted. */
   private static MainControl firstRun() {
      // launch, not start, so the privacy dialog of the first run is shown.
      MainControl main = Jobs.launch();
      AlertDialog privacy = Jobs.dialog();
      assertEquals(Jobs.text(R.string.main_privacy_ok), privacy.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
      press(privacy, DialogInterface.BUTTON_POSITIVE);
      assertFalse(privacy.isShowing());
      return main;
   }

   /** Presses a dialog button; the dialog hands the press to its listener through the main looper. */
   private static void press(AlertDialog dialog, int button) {
      dialog.getButton(button).performClick();
      Jobs.idle();
   }

   private static void assertTestDialog() {
      AlertDialog test = Jobs.dialog();
      assertTrue(test.isShowing());
      assertEquals(Jobs.text(R.string.dialog_test), test.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
   }

   private static void assertBrowser(Intent intent, String url) {
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(url, intent.getDataString());
   }

   private static void assertShows(Activity activity, int id, int drawable) {
      // Comparing constant states checks that the view shows the same drawable resource, not just
      // any drawable.
      assertSame(activity.getDrawable(drawable).getConstantState(),
            ((ImageView) activity.findViewById(id)).getDrawable().getConstantState());
   }
}
