/*
 * Opens Show_Control for the control whose number is stored in the tapped view's tag, passing that
 * number as "con_id" and a "do_type" of "2" in debug mode or "0" otherwise.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final MainControl control;

    ControlClickListener(MainControl mainControl) {
        control = mainControl;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold integer text; a non-numeric tag throws here and a missing tag throws
        // on toString.
        int con_id = Integer.parseInt(view.getTag().toString());
        Intent mIntent = new Intent(MainControl.appContext, Show_Control.class);
        mIntent.putExtra("con_id", String.valueOf(con_id));
        if (MainControl.debugMode) {
            mIntent.putExtra("do_type", "2");
        } else {
            mIntent.putExtra("do_type", "0");
        }

        MainControl.appContext.startActivity(mIntent);
    }
}
