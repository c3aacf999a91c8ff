/*
 * Closes the dialog, then stores the control's adDate string under the settings key last_ad_time.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

/**
 * 更新广告时间按钮点击
 */
final class LastAdTimeClickListener implements DialogInterface.OnClickListener {
    final MainControl control;


    LastAdTimeClickListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        control.settings.putString("last_ad_time", control.adDate);
    }
}
