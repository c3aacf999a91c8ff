/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location), which cannot be had: its
 * LocationClient. start() takes the device's last known location from
 * android.location.LocationManager (the newest fix of any provider), looks its address up with
 * android.location.Geocoder, and hands the fix to every registered listener (onReceiveLocation).
 * A notify listener (onNotify) is called near the point it is given; the app gives none, so it is
 * kept but never called. It reports once per start(), on a background thread; with no known
 * location nothing is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
    private final Context context;
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final ArrayList<BDNotifyListener> notifies = new ArrayList<BDNotifyListener>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerNotify(BDNotifyListener notify) {
        notifies.add(notify);
    }

    public void start() {
        new Thread(new Runnable() {
            public void run() {
                BDLocation fix = locate();
                if (fix != null) {
                    report(fix);
                }
            }
        }).start();
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location known;
            try {
                known = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                known = null;
            } catch (IllegalArgumentException e) {
                known = null;
            }
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
        }
        if (newest == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(newest.getTime()));
        fix.latitude = newest.getLatitude();
        fix.longitude = newest.getLongitude();
        fix.speed = newest.getSpeed();
        fix.radius = newest.getAccuracy();
        fix.locType = LocationManager.GPS_PROVIDER.equals(newest.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (newest.getExtras() != null) {
            fix.satellites = newest.getExtras().getInt("satellites", 0);
        }
        if (Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address address = found.get(0);
                    fix.address.province = blank(address.getAdminArea());
                    fix.address.city = blank(address.getLocality());
                    fix.address.district = blank(address.getSubLocality());
                    StringBuilder line = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        line.append(address.getAddressLine(i));
                    }
                    fix.address.address = line.length() > 0 ? line.toString()
                            : fix.address.province + fix.address.city + fix.address.district;
                    fix.hasAddress = true;
                }
            } catch (Exception e) {
                fix.hasAddress = false;
            }
        }
        return fix;
    }

    private void report(BDLocation fix) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }

    private static String blank(String value) {
        return value == null ? "" : value;
    }
}
