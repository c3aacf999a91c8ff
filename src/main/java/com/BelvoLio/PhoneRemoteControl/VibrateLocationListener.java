/*
 * Vibrates the Location object's vibrator for one second each time the SDK reports a distance
 * notification.
 */
package com.BelvoLio.PhoneRemoteControl;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public final class VibrateLocationListener extends BDNotifyListener {
    Location location;

    @Override
    public final void onNotify(BDLocation notifyLocation, float distance) {
        location.vibrator.vibrate(1000L);
    }
}
