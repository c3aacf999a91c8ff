/*
 * Opens the options menu for one control button. The view's tag holds the control ID, which is
 * parsed and stored in selectedControlId. That ID is used to relabel the menu items before the
 * single-choice dialog is shown, with ControlOptionChoiceListener handling picks. Item 0 is
 * relabelled only under autoCheck. Item 3 reads as cancel-default or set-default, depending on
 * whether this control matches defaultId.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.view.View;

/**
 * 遥控信号选择按钮
 */
final class ControlOptionsClickListener implements View.OnClickListener {
    final MainControl control;


    ControlOptionsClickListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(View view) {
        // A tag that is not an integer string throws NumberFormatException here, before any state
        // changes.
        int controlId = Integer.parseInt(view.getTag().toString());
        control.playCommand();
        // ControlOptionChoiceListener reads the chosen control from selectedControlId, so it is set
        // before the menu opens.
        control.selectedControlId = controlId;
        if (MainControl.autoCheck) {
            if (control.isChinese) {
                control.menuItems[0] = "DIY遥控信号";
            } else {
                control.menuItems[0] = "DIY Remote Signal";
            }
        }
        if (control.defaultId == control.selectedControlId) {
            if (control.isChinese) {
                control.menuItems[3] = "取消默认遥控";
            } else {
                control.menuItems[3] = "Cancel default";
            }
        } else if (control.isChinese) {
            control.menuItems[3] = "设为默认遥控";
        } else {
            control.menuItems[3] = "Set default";
        }
        // Choice 0 is shown pre-checked; the cancel button has no listener and only closes the
        // menu.
        new AlertDialog.Builder(MainControl.appContext).setTitle(control.getString(R.string.dialog_select)).setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(control.menuItems, 0, new ControlOptionChoiceListener(this))
                .setNegativeButton(control.getString(R.string.dialog_concel), null).show();
    }

}
