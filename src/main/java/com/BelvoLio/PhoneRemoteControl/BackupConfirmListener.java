package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.Toast;

// 备份对话框
final class BackupConfirmListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    BackupConfirmListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(MainControl.appContext, owner.control.getString(R.string.main_mdata_back_doing), Toast.LENGTH_SHORT).show();
        owner.control.feedbackSent=true;
        // feedbackSent is set before start(), so the new thread already sees it as true.
        new Thread(owner.control.loadTask).start();
    }
}
