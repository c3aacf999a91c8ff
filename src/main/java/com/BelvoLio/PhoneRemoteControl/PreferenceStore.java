/*
 * Reads and writes string values in one private shared preferences file named TsgPhoneControl;
 * each call opens the file by name instead of caching it.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
   private Context context;

   public PreferenceStore(Context context) {
      this.context = context;
   }

   public final String getString(String key) {
      SharedPreferences preferences = this.context.getSharedPreferences("TsgPhoneControl", Context.MODE_PRIVATE);
      // A missing key gives the empty string, never null.
      String stored = preferences.getString(key, "");
      String result;
      if (stored == null) {
         result = "";
      } else {
         result = stored;
      }

      return result;
   }

   public final void putString(String key, String value) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("TsgPhoneControl", Context.MODE_PRIVATE).edit();
      editor.putString(key, value);
      // commit writes the change before returning, unlike apply.
      editor.commit();
   }
}
