/*
 * Applies a device chosen in a list dialog. The clicked index becomes deviceType2, is saved under
 * save_device, shown on deviceLabel and copied to the application. For indexes 2 to 5 an IR client
 * is created, then playCommand runs and handler message 27 is sent. Finally a toast reports
 * success or failure from deviceReady.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.tasogo.comm.ConsumerIrDevice;
import com.tasogo.comm.SamsungIrDevice;

final class DeviceSelectListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  DeviceSelectListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // Choosing the index that is already active only dismisses the dialog.
    if (mainControl.deviceType2 != which)
    {
      mainControl.deviceType2 = which;
      mainControl.settings.putString("save_device", String.valueOf(mainControl.deviceType2));
      mainControl.deviceLabel.setText(mainControl.downloadTargets[mainControl.deviceType2]);
      // deviceType receives the device type index as it is.
      MyApplication.getInstance().deviceType = mainControl.deviceType2;
      if ((mainControl.deviceType2 > 1) && (mainControl.deviceType2 < 6))
        try
        {
          // Index 3 gets the Samsung client and 2, 4 or 5 the consumer IR client; a
          // NoClassDefFoundError from either falls back to loadUSBDevice.
          if (mainControl.deviceType2 == 3)
            MainControl.commClient = new SamsungIrDevice();
          else
            MainControl.commClient = new ConsumerIrDevice();
        }
        catch (NoClassDefFoundError e)
        {
          mainControl.loadUSBDevice();
        }
      mainControl.playCommand();
      Message message = new Message();
      message.what = 27;
      mainControl.handler.sendMessage(message);
      // Indexes outside 2 to 5 get no toast, and deviceReady is read only after playCommand has
      // run.
      if ((mainControl.deviceType2 > 1) && (mainControl.deviceType2 < 6))
      {
        if ((mainControl.deviceType2 > 1) && (mainControl.deviceType2 < 6))
        {
          if (mainControl.deviceReady)
            Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_device_success), Toast.LENGTH_SHORT).show();
          else
            Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_device_failed), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
