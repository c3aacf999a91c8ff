/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location, ProGuard-obfuscated jar), which
 * cannot be had: abstract class d is its BDNotifyListener. LocationClient calls a() when a
 * location fix lies within radius metres of the point set with setNotifyLocation; with no point
 * set it is never called.
 */
package com.baidu.location;

public abstract class d {
    double latitude;
    double longitude;
    float radius = -1f;

    public void setNotifyLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public abstract void a();
}
