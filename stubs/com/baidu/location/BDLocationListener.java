/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location), which cannot be had: its
 * BDLocationListener. onReceiveLocation receives a location fix, onReceivePoi a POI result.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
