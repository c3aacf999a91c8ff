/*
 * On any dialog button click, whichever button it is, saves control_edit_msg as "1" in the
 * preference store held by Show_Control.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class EditMessageDialogListener implements DialogInterface.OnClickListener {
   final Show_Control control;

   EditMessageDialogListener(Show_Control showControl) {
      this.control = showControl;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.control.settings.putString("control_edit_msg", "1");
   }
}
