/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location), which cannot be had: the address
 * a BDLocation holds (province, city, district and the full address line). Filled from
 * android.location.Geocoder by LocationClient.
 */
package com.baidu.location;

public final class Address {
    public String province;
    public String city;
    public String district;
    public String address;
}
