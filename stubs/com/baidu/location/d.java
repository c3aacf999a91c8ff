/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location, ProGuard-obfuscated jar), which
 * cannot be had: abstract class d is its BDNotifyListener, whose a() the SDK calls near a point
 * given to it. The app gives no point, so LocationClient never calls it.
 */
package com.baidu.location;

public abstract class d {
    public abstract void a();
}
