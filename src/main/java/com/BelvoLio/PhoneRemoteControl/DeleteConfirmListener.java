/*
 * Carries out a confirmed deletion of the control in selectedControlId. It looks up the control's
 * define_ID and removes the matching button_data rows only if no other control still uses them. It
 * then deletes the control_list row, shows a success toast and, outside debug mode, refreshes the
 * list.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Options handler; parent.parent.control reaches the MainControl with controlDb and
     * selectedControlId.
     */
    final ControlOptionChoiceListener parent;

    DeleteConfirmListener(ControlOptionChoiceListener controlOptionChoiceListener) {
        parent = controlOptionChoiceListener;
    }


    /**
     * Runs after confirmation and removes the control held in selectedControlId from control_list.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Cursor controlCursor = parent.parent.control.controlDb.rawQuery(
                "select ID,define_ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where ID = ?",
                new String[]{String.valueOf(parent.parent.control.selectedControlId)});
        // If the control row is already gone, the button cleanup is skipped, but the toast and the
        // control_list delete still run.
        if (controlCursor.moveToNext()) {
            String defineId = controlCursor.getString(controlCursor.getColumnIndex("define_ID"));
            // Example: if two controls share define_ID X, this query returns 2 rows, so X's
            // buttons stay for the remaining control.
            Cursor controlCursor1 = parent.parent.control.controlDb
                    .rawQuery(
                            "select ID,define_ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where define_ID = ?",
                            new String[]{defineId});
            // Button rows for this define_ID are deleted only when the define_ID query returns no
            // row but the control being deleted.
            if (controlCursor1.getCount() == 1) {
                parent.parent.control.controlDb.execSQL("delete   from button_data where define_ID = ?", new String[]{defineId});
            }
            controlCursor1.close();

        }
        controlCursor.close();
        Toast.makeText(MainControl.appContext, parent.parent.control.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();
        // The row is deleted last because both queries above need it present, and the count of 1
        // relies on this row still being counted.
        parent.parent.control.controlDb.execSQL("delete   from control_list where ID = ?", new String[]{String.valueOf(parent.parent.control.selectedControlId)});
        // The list is refreshed only when debugMode is off.
        if (!MainControl.debugMode) {
            parent.parent.control.refreshControlList();
        }
    }
}
