/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location), which cannot be had: its
 * BDLocation, a location fix built by LocationClient from android.location.LocationManager's last
 * known location and android.location.Geocoder. getLocType() is TypeGpsLocation (61) or
 * TypeNetWorkLocation (161); getProvince(), getCity(), getDistrict() and getAddrStr() read the
 * Address, filled when hasAddr().
 */
package com.baidu.location;

public final class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    Address address = new Address();
    String time;
    double latitude;
    double longitude;
    float speed;
    float radius;
    int locType;
    int satellites;
    boolean hasAddress;

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public int getSatelliteNumber() {
        return satellites;
    }

    public boolean hasAddr() {
        return hasAddress;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getAddrStr() {
        return address.address;
    }
}
