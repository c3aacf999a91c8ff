/*
 * On confirming the test dialog, shows a toast, sets the control's feedbackSent flag and starts
 * the control's loadTask on a new thread.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.Toast;

// 调试对话框
final class ControlTestConfirmListener implements DialogInterface.OnClickListener {
    final MainHandler owner;
    ControlTestConfirmListener(MainHandler owner) {
        this.owner=owner;
    }
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(MainControl.appContext, owner.control.getString(R.string.main_control_test_str4), Toast.LENGTH_SHORT).show();
        owner.control.feedbackSent=true;
        // The flag is set before the thread starts, so the task already sees it as true.
        new Thread(owner.control.loadTask).start();
    }
}
