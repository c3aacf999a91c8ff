/*
 * Empties the control_list and button_data tables of control.controlDb by deleting every row whose
 * ID is above 0, then refreshes MainControl's control list and shows a success toast.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearControlsListener implements DialogInterface.OnClickListener {
  final MainControl control;

  ClearControlsListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only controlDb is touched; the remoteDb tables used by other listeners keep their rows.
    this.control.controlDb.execSQL("delete   from control_list where ID > ?", new String[] { "0" });

    this.control.controlDb.execSQL("delete   from button_data where ID > ?", new String[] { "0" });

    this.control.refreshControlList();
    Toast.makeText(MainControl.appContext, this.control.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();
  }
}
