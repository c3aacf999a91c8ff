package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.LocationClient;

/**
 * 定位: the state that LocationListener and VibrateLocationListener write, and the location client
 * they are registered with. LocationListener stores the found address as user_address and
 * user_province.
 */
public final class Location {
    static String TAG = "Location";
    String latitude = "";
    String longitude = "";
    String address = "";
    PreferenceStore prefs;
    Vibrator vibrator;
    LocationClient client;

    public Location(Context context) {
        prefs = new PreferenceStore(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        client = new LocationClient(context);
    }

    public final void start() {
        client.registerLocationListener(new LocationListener(this));
        VibrateLocationListener notifier = new VibrateLocationListener();
        notifier.location = this;
        client.registerNotify(notifier);
        client.start();
    }
}
