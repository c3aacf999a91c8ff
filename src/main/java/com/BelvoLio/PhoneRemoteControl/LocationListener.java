package com.BelvoLio.PhoneRemoteControl;

import android.util.Log;

public final class LocationListener implements com.baidu.location.c {
    final Location location;

    public LocationListener(Location loc) {
        location = loc;
    }

    @Override
    public final void a(com.baidu.location.a bdLocation) {
        if (bdLocation != null) {

            StringBuffer sb = new StringBuffer(256);

            sb.append("时间: ");

            sb.append(bdLocation.a());
            sb.append("\n纬度: ");
            sb.append(bdLocation.b());
            sb.append("\n经度: ");
            sb.append(bdLocation.c());
            sb.append("\n精度: ");
            sb.append(bdLocation.e());

            location.latitude = String.valueOf(bdLocation.b());
            location.longitude = String.valueOf(bdLocation.c());

            if (bdLocation.f() == 61) {
                sb.append("\n速度: ");
                sb.append(bdLocation.d());
                sb.append("\n卫星 : ");
                sb.append(bdLocation.g());

                location.address = "未知";
            } else if (bdLocation.f() == 161) {
                sb.append("\n地址: ");
                sb.append(bdLocation.b.g);

                location.address = bdLocation.b.a + bdLocation.b.b + bdLocation.b.c;
            }

            if (bdLocation.h()) {
                String province = bdLocation.b.a == null ? ""
                        : bdLocation.b.a;

                province = province.replace("省", "").replace("市", "");

                location.prefs.putString("user_address", location.address);
                location.prefs.putString("user_province", province);
                MyApplication.getInstance().recording = true;
            }
        }
    }

    @Override
    public final void b(com.baidu.location.a poiLocation) {
        if (poiLocation != null) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("Poi time : ");
            sb.append(poiLocation.a());
            sb.append("\nerror code : ");
            sb.append(poiLocation.f());
            sb.append("\nlatitude : ");
            sb.append(poiLocation.b());
            sb.append("\nlontitude : ");
            sb.append(poiLocation.c());
            sb.append("\nradius : ");
            sb.append(poiLocation.e());
            if (poiLocation.f() == 161) {
                sb.append("\naddr : ");
                sb.append(poiLocation.b.g);
            } else {
                sb.append("noPoi information");
            }
            Log.i(Location.TAG, sb.toString());
        }

    }

}
