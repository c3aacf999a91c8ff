/*
 * On confirming the restore dialog, shows a toast that restore is in progress, sets feedbackSent,
 * then runs the control's loadTask on a new thread.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.Toast;

// 还原对话框
final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    RestoreConfirmListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(MainControl.appContext, owner.control.getString(R.string.main_mdata_restore_doing), Toast.LENGTH_SHORT).show();
        owner.control.feedbackSent=true;
        // feedbackSent is set before start(), so the task already sees it as true.
        new Thread(owner.control.loadTask).start();
    }
}
