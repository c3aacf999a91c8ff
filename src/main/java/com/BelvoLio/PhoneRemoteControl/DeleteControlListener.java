/*
 * Deletes the control in selectedControlId from remoteDb once the user confirms, reaching
 * MainControl through two parent links. Its button_data rows are removed only when no other
 * control shares its define_ID. The control_list row is removed next, a toast is shown and,
 * outside debug mode, the list is refreshed.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

final class DeleteControlListener implements DialogInterface.OnClickListener {
  final ControlMenuClickListener parent;

  DeleteControlListener(ControlMenuClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String query = "select ID,define_ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where ID = ?";

    Cursor cursor = this.parent.parent.control.remoteDb.rawQuery(query, new String[] { String.valueOf(this.parent.parent.control.selectedControlId) });
    if (cursor.moveToNext()) {
      String defineId = cursor.getString(cursor.getColumnIndex("define_ID"));

      query = "select ID,define_ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where define_ID = ?";

      // Button data is only removed when no other control uses it
      Cursor users = this.parent.parent.control.remoteDb.rawQuery(query, new String[] { defineId });
      // The count includes this control, so 1 means it is the last user; if two controls use
      // define_ID X, the count is 2 and X's buttons stay.
      if (users.getCount() == 1) {
        this.parent.parent.control.remoteDb.execSQL("delete   from button_data where define_ID = ?", new String[] { defineId });
      }
      users.close();

      MainControl.logMessage("Test", "删除按键数据成功");
    }
    cursor.close();

    // This delete runs even when the lookup above found no row for the ID.
    this.parent.parent.control.remoteDb.execSQL("delete   from control_list where ID = ?", new String[] { String.valueOf(this.parent.parent.control.selectedControlId) });

    Toast.makeText(MainControl.appContext, "遥控器删除成功!", Toast.LENGTH_SHORT).show();
    if (!MainControl.debugMode)
      this.parent.parent.control.refreshControlList();
  }
}
