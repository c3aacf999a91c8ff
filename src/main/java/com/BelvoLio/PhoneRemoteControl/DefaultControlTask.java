/*
 * One-shot start-up task for MainControl. On a first run it opens the intro pager when isChinese
 * is set and records isFirst as NO. It then opens the default control screen if one was found,
 * sends message 10 to the handler, and plays the default code with mode 2.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.os.Message;

import java.util.TimerTask;

final class DefaultControlTask extends TimerTask {
    final MainControl control;

    DefaultControlTask(MainControl mainControl) {
        this.control = mainControl;
    }

    @Override
    public final void run() {

        if (this.control.isChinese && this.control.firstRun) {
            Intent intent = new Intent();
            intent.setClass(this.control.getApplicationContext(), MyViewPagerActivity.class);
            intent.putExtra("type_id", 0);
            this.control.startActivity(intent);
        }
        if (this.control.firstRun) {
            this.control.settings.putString("isFirst", "NO");
        }

        MainControl.logMessage("Test","default_id:"+this.control.defaultId+",is_get_default:"+this.control.highlightFound);

        // defaultId must be positive as well as found; it is passed as the con_id string extra.
        if (this.control.highlightFound && this.control.defaultId > 0) {
            Intent defaultCtrl = new Intent(MainControl.appContext, Show_Control.class);
            defaultCtrl.putExtra("con_id", String.valueOf(this.control.defaultId));
            defaultCtrl.putExtra("do_type", "1");
            MainControl.appContext.startActivity(defaultCtrl);
        }

        Message msg = new Message();
        msg.what = 10;
        this.control.handler.sendMessage(msg);

        this.control.downloadAndPlay(MainControl.defaultCode, 2);
        this.cancel();
    }
}
