/*
 * Positive button of button 4's detail prompt: repeats test button 3's load step, which is a toast
 * plus message 3 to the activity's uiHandler.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

final class LoadDialogClickListener implements DialogInterface.OnClickListener {
	final TestButtonTouchListener2 touchListener;

	LoadDialogClickListener(TestButtonTouchListener2 testButtonTouchListener2) {
		this.touchListener = testButtonTouchListener2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(Show_Search.appContext, touchListener.activity.getString(R.string.search_but_load),
				Toast.LENGTH_SHORT).show();
		Message msg = new Message();
		msg.what = 3;
		touchListener.activity.uiHandler.sendMessage(msg);
		// With codeLoaded true, the next press of button 4 opens the detail at once instead of
		// this prompt.
		touchListener.activity.codeLoaded = true;
	}
}
