/*
 * Starts MainControl and checks that its first page and three tabs show and that both databases
 * hold their tables. It also checks that destroying the screen unregisters its USB receiver and
 * clears its phone-state listener.
 */
package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainControlStartTest {
   @Test
   public void startShowsMainScreenOverBothDatabases() {
      // launch, not start, so this covers the start path without forcing the first-run flag.
      MainControl activity = Jobs.launch();

      assertSame(activity.getApplication(), MyApplication.getInstance());
      assertEquals(View.VISIBLE, activity.findViewById(R.id.show_page1).getVisibility());
      for (int tab : new int[] {R.id.menu_controls1, R.id.menu_controls2, R.id.menu_controls3}) {
         assertTrue(activity.findViewById(tab).isShown());
      }
      assertTrue(activity.findViewById(R.id.layout_set_add).isShown());

      // The user database must hold both tables that the remote list and its keys use.
      assertTables(new DatabaseHelper(activity).getWritableDatabase().rawQuery(
            "select name from sqlite_master where type = 'table' and name in ('control_list','button_data')", null), 2);
      // The library database must list eleven control types with a define_ID.
      assertTables(new ControlDbHelper(activity).getWritableDatabase().rawQuery(
            "select ID from control_type where define_ID <> ''", null), 11);
   }

   @Test
   public void leavingTheMainScreenReleasesItsReceiversAndCallListener() {
      ActivityController<MainControl> main = Robolectric.buildActivity(MainControl.class).setup();
      // Waits for the timed default-code write before destroying, so that write does not run into
      // a later test.
      Jobs.await(() -> Jobs.cache("tsg_temp.wav").length() > 0, 10000);
      main.destroy();
      // After destroy no receiver answers a USB detach.
      assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)));
      TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
      // The call listener was unregistered, leaving no phone events listened to.
      assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
   }

   private static void assertTables(Cursor cursor, int rows) {
      assertEquals(rows, cursor.getCount());
      cursor.close();
   }
}
