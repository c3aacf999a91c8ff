/*
 * Receives location fixes from the Baidu location SDK and copies them into the shared Location
 * object. Each fix stores latitude and longitude as strings, then sets an address from the fix
 * type. When the fix carries an address, the address and a shortened province name go into
 * preferences and the application's locationFound flag is raised. POI results are only logged.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class LocationListener implements BDLocationListener {
    final Location location;

    public LocationListener(Location loc) {
        location = loc;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {

            StringBuffer sb = new StringBuffer(256);

            sb.append("时间: ");

            sb.append(bdLocation.getTime());
            sb.append("\n纬度: ");
            sb.append(bdLocation.getLatitude());
            sb.append("\n经度: ");
            sb.append(bdLocation.getLongitude());
            sb.append("\n精度: ");
            sb.append(bdLocation.getRadius());

            // Coordinates are stored for every non-null fix, whatever its type.
            location.latitude = String.valueOf(bdLocation.getLatitude());
            location.longitude = String.valueOf(bdLocation.getLongitude());

            // GPS fixes set address to "未知" (unknown); network fixes join province, city and
            // district. Other fix types leave the previous address in place.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\n速度: ");
                sb.append(bdLocation.getSpeed());
                sb.append("\n卫星 : ");
                sb.append(bdLocation.getSatelliteNumber());

                location.address = "未知";
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\n地址: ");
                sb.append(bdLocation.getAddrStr());

                location.address = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict();
            }

            // Only fixes that carry an address update the saved preferences.
            if (bdLocation.hasAddr()) {
                // A null province becomes an empty string so the replace calls below cannot fail.
                String province = bdLocation.getProvince() == null ? ""
                        : bdLocation.getProvince();

                // Removes every "省" (province) and "市" (city) character, not only a suffix, e.g.
                // "广东省" becomes "广东".
                province = province.replace("省", "").replace("市", "");

                location.prefs.putString("user_address", location.address);
                location.prefs.putString("user_province", province);
                // Raised only here, so the flag means an address has been saved at least once.
                MyApplication.getInstance().locationFound = true;
            }
        }
    }

    @Override
    public final void onReceivePoi(BDLocation poiLocation) {
        if (poiLocation != null) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("Poi time : ");
            sb.append(poiLocation.getTime());
            sb.append("\nerror code : ");
            sb.append(poiLocation.getLocType());
            sb.append("\nlatitude : ");
            sb.append(poiLocation.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(poiLocation.getLongitude());
            sb.append("\nradius : ");
            sb.append(poiLocation.getRadius());
            if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(poiLocation.getAddrStr());
            } else {
                sb.append("noPoi information");
            }
            Log.i(Location.TAG, sb.toString());
        }

    }

}
