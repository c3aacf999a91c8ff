/*
 * Handles the auto-detect dialog button by choosing an output device index from the upper-cased
 * handset model and the SDK level, letting a true connectDevice result override the choice with 1.
 * The index is then saved under save_device, shown on deviceLabel and copied to the application.
 * For any nonzero index it creates an IR client, then runs playCommand, sends handler message 27,
 * toasts the chosen target and cancels the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.widget.Toast;

import com.tasogo.comm.ConsumerIrDevice;
import com.tasogo.comm.SamsungIrDevice;

final class AutoDetectDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  AutoDetectDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    String model = Build.MODEL.toUpperCase();
    // The index starts at 0, so a model that passes none of the checks below ends as index 0.
    mainControl.deviceType2 = 0;
    int sdkVersion = Build.VERSION.SDK_INT;
    // The checks run in order and later ones win: a model containing both "N900" and "MI 4" ends
    // as 4, and a true connectDevice result then replaces any of these with 1.
    if ((model.contains("I9192")) || (model.contains("C01")) || (model.contains("I95")) || (model.contains("G800")) || (model.contains("G900")) || (model.contains("N900")) || (model.contains("N910")) || (model.startsWith("FRD-")) || (model.startsWith("KNT-")) || (model.startsWith("PE-")) || (model.startsWith("PLK-")))
    {
      if (sdkVersion >= 19)
        mainControl.deviceType2 = 2;
      else
        mainControl.deviceType2 = 3;
    }
    if (model.contains("MI 4"))
      mainControl.deviceType2 = 4;
    if (model.contains("HTC ONE"))
      mainControl.deviceType2 = 5;
    if (MyApplication.getInstance().connectDevice(MainControl.appContext, false))
      mainControl.deviceType2 = 1;
    mainControl.settings.putString("save_device", String.valueOf(mainControl.deviceType2));
    mainControl.deviceLabel.setText(mainControl.downloadTargets[mainControl.deviceType2]);
    MyApplication.getInstance().deviceType = mainControl.deviceType2;
    if (mainControl.deviceType2 > 0)
      try
      {
        if (mainControl.deviceType2 == 3)
          MainControl.commClient = new SamsungIrDevice();
        else
          MainControl.commClient = new ConsumerIrDevice();
      }
      catch (NoClassDefFoundError e)
      {
        // If the IR classes cannot be loaded on this platform, the USB device path is loaded
        // instead.
        mainControl.loadUSBDevice();
      }
    mainControl.playCommand();
    Message message = new Message();
    message.what = 27;
    mainControl.handler.sendMessage(message);
    Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_anto_dect_msg0) + mainControl.downloadTargets[mainControl.deviceType2] + mainControl.getString(R.string.main_anto_dect_msg1), Toast.LENGTH_SHORT).show();
    dialog.cancel();
  }
}
