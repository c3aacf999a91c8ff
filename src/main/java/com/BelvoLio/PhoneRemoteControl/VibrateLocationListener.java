package com.BelvoLio.PhoneRemoteControl;

public final class VibrateLocationListener extends com.baidu.location.d {
    Location location;

    @Override
    public final void a() {
        location.vibrator.vibrate(1000L);
    }
}
