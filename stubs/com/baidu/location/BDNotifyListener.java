/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location), which cannot be had: its
 * BDNotifyListener, whose onNotify the SDK calls near a point given to it, with the distance to
 * it. The app gives no point, so LocationClient never calls it.
 */
package com.baidu.location;

public class BDNotifyListener {
    public void onNotify(BDLocation location, float distance) {
    }
}
