/*
 * Carries out the action picked from the long-press menu for the control in selectedControlId,
 * reaching MainControl through the parent listener. Index 0 opens Show_Control with do_type 2, and
 * index 1 reopens the control dialog. Index 2 asks for delete confirmation, and index 3 starts
 * control.loadTask on a new thread.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

final class ControlMenuClickListener implements DialogInterface.OnClickListener
{
  final ControlLongClickListener parent;

  ControlMenuClickListener(ControlLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Intent intent;
    if (which == 0)
    {
      intent = new Intent(MainControl.appContext, Show_Control.class);
      intent.putExtra("con_id", String.valueOf(this.parent.control.selectedControlId));
      intent.putExtra("do_type", "2");
      MainControl.appContext.startActivity(intent);
    }
    if (which == 1)
    {
      this.parent.control.showControlDialog(false);
    }
    if (which == 2)
    {
      String[] args = { String.valueOf(this.parent.control.selectedControlId) };
      String query = "select ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where ID = ?";

      // The name in the confirmation comes from remoteDb; if no row has this ID, no confirmation
      // appears and nothing is deleted.
      Cursor cursor = this.parent.control.remoteDb.rawQuery(query, args);
      if (cursor.moveToNext()) {
        String name = cursor.getString(cursor.getColumnIndex("name_ch"));

        new AlertDialog.Builder(MainControl.appContext).setTitle(this.parent.control.noticeTitle).setMessage("是否确定要删除:" + name + "?").setNegativeButton(MainControl.appContext.getString(R.string.dialog_concel), new DeleteCancelListener(this)).setPositiveButton(MainControl.appContext.getString(R.string.dialog_confirm), new DeleteControlListener(this)).show();
      }
      cursor.close();
    }

    if (which == 3) {
      // hitCount and feedbackSent are written before the thread starts, so the new thread sees
      // these values from its first step.
      this.parent.control.hitCount = 24;
      this.parent.control.feedbackSent = true;
      new Thread(this.parent.control.loadTask).start();
    }
  }
}
