package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Long press on a key. In edit mode (doType 2) it opens the key's edit dialog and starts learning
 * the key (message 2 records, then 3 or 4 fill editText and textView); the modify button stores
 * the code in button_data and sets the key up to send it. In the other modes it sets touchActive,
 * so that ControlTouchListener repeats the key while it is held.
 */
final class ButtonLongClickListener implements View.OnLongClickListener, DialogInterface.OnClickListener {
	final Show_Control control;
	int keyIndex;
	Button key;

	ButtonLongClickListener(Show_Control show_Control) {
		this.control = show_Control;
	}

	public final boolean onLongClick(View view) {
		if (this.control.doType != 2) {
			this.control.touchActive = true;
			return false;
		}
		// A learn is still running.
		if (this.control.editing) {
			return true;
		}
		// 资源名的最后三位数字即按键序号
		String resourceName = Show_Control.appContext.getResources().getResourceName(view.getId());
		this.keyIndex = Integer.parseInt(resourceName.substring(resourceName.length() - 3));
		this.control.currentKey = this.keyIndex;
		this.key = (Button) view;

		LinearLayout layout = new LinearLayout(this.control);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.control.textView = new TextView(this.control);
		// The dialog is dark.
		this.control.textView.setTextColor(Color.WHITE);
		this.control.editText = new EditText(this.control);
		this.control.editText.setText(this.control.codeUtil.encode(this.control.codeStrings[this.keyIndex]));
		layout.addView(this.control.textView);
		layout.addView(this.control.editText);
		String keyName = this.control.isChinese ? this.control.cnNames[this.keyIndex] : this.control.enNames[this.keyIndex];
		new AlertDialog.Builder(this.control).setTitle(keyName + "--" + this.control.getString(R.string.control_title_edit)).setView(layout)
				.setPositiveButton(this.control.getString(R.string.dialog_modify), this)
				.setNegativeButton(this.control.getString(R.string.dialog_concel), null).show();

		//开始学习
		this.control.editing = true;
		Message message = new Message();
		message.what = 2;
		this.control.messageHandler.sendMessage(message);
		return true;
	}

	/**
	 * Stores the edit box in button_data, in the database the keys were read from, and in
	 * codeStrings; the cached signal of the key is dropped. A key given a code sends it from
	 * now on, with the look and touch listener that opening the remote gives such a key.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		String code = this.control.editText.getText().toString();
		SQLiteDatabase db;
		if (this.control.comeFrom == 1 || this.control.comeFrom == 9 || MainControl.debugMode) {
			db = this.control.localDb;
		} else {
			db = this.control.remoteDb;
		}
		try {
			db.execSQL("update button_data set code_str = ? where define_ID = ? and order_ID = ?",
					new Object[] { code, this.control.defineId, Integer.valueOf(this.keyIndex) });
			this.control.codeStrings[this.keyIndex] = code;
			this.control.extraCodes[this.keyIndex] = null;
			if (!code.equals("")) {
				this.key.setOnTouchListener(this.control.touchListener);
				this.key.setTextColor(Color.BLACK);
			}
			Toast.makeText(Show_Control.appContext, this.control.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();
		} catch (SQLException e) {
			Toast.makeText(Show_Control.appContext, this.control.getString(R.string.main_control_failed), Toast.LENGTH_SHORT).show();
		}
	}
}
