/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location, ProGuard-obfuscated jar), which
 * cannot be had: interface c is its BDLocationListener. a(a) receives a location fix
 * (onReceiveLocation), b(a) receives a POI result (onReceivePoi).
 */
package com.baidu.location;

public interface c {
    void a(a location);

    void b(a poiLocation);
}
