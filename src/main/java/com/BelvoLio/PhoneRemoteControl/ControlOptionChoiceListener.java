/*
 * Handles a pick from the per-control options menu that ControlOptionsClickListener opens. The
 * menu index chooses an action on the control held in selectedControlId: open it in Show_Control,
 * reopen the control dialog, ask for deletion through DeleteConfirmListener, toggle it as the
 * default in settings, or post one of several handler messages. Under autoCheck, item 0 first
 * reads the control row from controlDb. It may copy the control's button rows from remoteDb into
 * controlDb and mark the row with come_from 4 before opening the control.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.widget.Toast;

/**
 * 遥控信号选择菜单单选按钮
 */
final class ControlOptionChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Menu opener that created this listener; its control field gives the MainControl holding the
     * databases, settings, handler and selectedControlId.
     */
    final ControlOptionsClickListener parent;


    ControlOptionChoiceListener(ControlOptionsClickListener controlOptionsClickListener) {
        parent = controlOptionsClickListener;
    }


    /**
     * Acts on the menu index. Every branch takes the control ID from selectedControlId, which
     * ControlOptionsClickListener sets.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The menu is dismissed before any branch runs. The indexes are tested with separate ifs,
        // but one value of which can match only one of them.
        dialog.dismiss();
        if (which == 0) {
            if (MainControl.autoCheck) {
                Cursor controlCursor = parent.control.controlDb.rawQuery(
                        "select ID,control_type,name_ch,name_en,brand_ch,brand_en,come_from,define_ID,control_model  from control_list where ID = ?",
                        new String[]{String.valueOf(parent.control.selectedControlId)});
                // If the selected ID has no row, nothing opens; the cursor is still closed below.
                if (controlCursor.moveToNext()) {
                    int comeFrom = controlCursor.getInt(controlCursor.getColumnIndex("come_from"));
                    int controlType = controlCursor.getInt(controlCursor.getColumnIndex("control_type"));
                    String defineId = controlCursor.getString(controlCursor.getColumnIndex("define_ID"));
                    // A control_type of 5 only shows a toast and opens nothing.
                    if (controlType == 5) {
                        Toast.makeText(MainControl.appContext, parent.control.getString(R.string.main_mod_control_air_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        // A come_from of at most 2 gets its buttons copied. come_from is set to 4
                        // first, so a later pick of the same control skips the copy.
                        if (comeFrom <= 2) {
                            parent.control.controlDb.execSQL("update control_list set come_from = ? where ID= ? ",
                                    new String[]{"4", String.valueOf(parent.control.selectedControlId)});
                            // Button rows are read from remoteDb by the control's define_ID in
                            // order_ID order and inserted into controlDb one by one.
                            Cursor buttonCursor = parent.control.remoteDb.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? order by order_ID",
                                            new String[]{defineId});
                            while (buttonCursor.moveToNext()) {
                                // Slots follow the insert's column list: slot 0 stays null for ID,
                                // slot 1 is the define_ID, slot 2 sets control_ID to 0, and the
                                // rest copy the source row.
                                Object[] bindArgs = new Object[8];
                                bindArgs[1] = defineId;
                                bindArgs[2] = 0;
                                bindArgs[3] = buttonCursor.getString(buttonCursor.getColumnIndex("code_str"));
                                bindArgs[4] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
                                bindArgs[5] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
                                bindArgs[6] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
                                bindArgs[7] = buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID"));
                                parent.control.controlDb.execSQL(
                                        "insert into button_data (ID,define_ID,control_ID,code_str,dis_ch,dis_en,note,order_ID) values (?,?,?,?,?,?,?,?) ",
                                        bindArgs);

                            }
                            buttonCursor.close();
                        }
                        // The autoCheck path opens Show_Control with do_type "2"; the
                        // non-autoCheck path below uses "1".
                        Intent i = new Intent(MainControl.appContext, Show_Control.class);
                        i.putExtra("con_id", String.valueOf(parent.control.selectedControlId));
                        i.putExtra("do_type", "2");
                        MainControl.appContext.startActivity(i);
                    }
                }
                controlCursor.close();
            } else {
                // Without autoCheck the control opens at once, with no database lookup or copy.
                Intent i = new Intent(MainControl.appContext, Show_Control.class);
                i.putExtra("con_id", String.valueOf(parent.control.selectedControlId));
                i.putExtra("do_type", "1");
                MainControl.appContext.startActivity(i);
            }
        }
        if (which == 1) {
            parent.control.showControlDialog(false);
        }
        if (which == 2) {
            // Reads only the display name for the confirmation text. nameChColumn chooses which
            // name column to use, and a missing row leaves the name empty.
            Cursor controlCursor = parent.control.controlDb.rawQuery(
                    "select ID,control_type,name_ch,name_en,brand_ch,brand_en,control_model  from control_list where ID = ?",
                    new String[]{String.valueOf(parent.control.selectedControlId)});
            String controlName = "";
            if (controlCursor.moveToNext()) {
                controlName = controlCursor.getString(controlCursor.getColumnIndex(parent.control.nameChColumn));
            }
            controlCursor.close();
            // Only the positive button leads to the actual deletion in DeleteConfirmListener; the
            // negative button's listener does nothing.
            new AlertDialog.Builder(MainControl.appContext).setTitle(parent.control.noticeTitle)
                    .setMessage(parent.control.getString(R.string.main_dele_control_title) + controlName)
                    .setNegativeButton(MainControl.appContext.getString(R.string.dialog_concel), new DeleteCancelListener2(this))
                    .setPositiveButton(MainControl.appContext.getString(R.string.dialog_confirm), new DeleteConfirmListener(this)).show();
        }
        if (which == 3) {
            // Toggles the default. For example, with defaultId 7 and selectedControlId 7, both the
            // field and the default_id setting become 0; with selectedControlId 9 instead, both
            // become 9.
            if (parent.control.defaultId == parent.control.selectedControlId) {
                Toast.makeText(MainControl.appContext, parent.control.getString(R.string.main_control_defalut_concel), Toast.LENGTH_SHORT).show();
                parent.control.settings.putString("default_id", "0");
                parent.control.defaultId = 0;
            } else {
                parent.control.defaultId = parent.control.selectedControlId;
                parent.control.settings.putString("default_id", String.valueOf(parent.control.selectedControlId));
                Toast.makeText(MainControl.appContext, parent.control.getString(R.string.main_control_defalut), Toast.LENGTH_SHORT).show();
            }
        }
        if (which == 4) {
            // Items 4 to 7 store the control ID in targetControlId before posting, so the handler reads
            // its target there. Item 8 posts without setting it.
            parent.control.targetControlId = parent.control.selectedControlId;
            Message wifiHandle = new Message();
            wifiHandle.what = 17;
            parent.control.handler.sendMessage(wifiHandle);
        }
        if (which == 5) {
            parent.control.targetControlId = parent.control.selectedControlId;
            Message bluetoothHandle = new Message();
            bluetoothHandle.what = 18;
            parent.control.handler.sendMessage(bluetoothHandle);
        }
        if (which == 6) {
            parent.control.targetControlId = parent.control.selectedControlId;
            Message hdmiHandle = new Message();
            hdmiHandle.what = 30;
            parent.control.handler.sendMessage(hdmiHandle);
        }
        if (which == 7) {
            parent.control.targetControlId = parent.control.selectedControlId;
            Message sendHandlehand = new Message();
            sendHandlehand.what = 23;
            parent.control.handler.sendMessage(sendHandlehand);
        }
        // Message 22 is the only posted message not preceded by a targetControlId update.
        if (which == 8) {
            Message shareHandle = new Message();
            shareHandle.what = 22;
            parent.control.handler.sendMessage(shareHandle);
        }
    }
}
