/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location, ProGuard-obfuscated jar), which
 * cannot be had: the address object held in BDLocation's field b. a province, b city,
 * c district, g the full address line. Filled from android.location.Geocoder by LocationClient.
 */
package com.baidu.location;

public final class Address {
    public String a;
    public String b;
    public String c;
    public String g;
}
