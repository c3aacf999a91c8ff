/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location, ProGuard-obfuscated jar), which
 * cannot be had: class a is its BDLocation, a location fix built by LocationClient from
 * android.location.LocationManager's last known location and android.location.Geocoder.
 * a() time, b() latitude, c() longitude, d() speed, e() radius (accuracy in metres), f() location
 * type (61 GPS, 161 network), g() satellite count, h() whether an address is known; field b is the
 * address.
 */
package com.baidu.location;

public final class a {
    public static final int TYPE_GPS = 61;
    public static final int TYPE_NETWORK = 161;

    public Address b = new Address();
    String time;
    double latitude;
    double longitude;
    float speed;
    float radius;
    int locType;
    int satellites;
    boolean hasAddress;

    public String a() {
        return time;
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public float d() {
        return speed;
    }

    public float e() {
        return radius;
    }

    public int f() {
        return locType;
    }

    public int g() {
        return satellites;
    }

    public boolean h() {
        return hasAddress;
    }
}
