/*
 * Deletes temp_save.dat from the app's database folder. On success it shows a toast, sets
 * control.isPaused and exits through MyApplication. On failure it shows an error toast, and if the
 * file is missing it does nothing.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class DeleteTempFileListener implements DialogInterface.OnClickListener
{
  final MainControl control;

  DeleteTempFileListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    File file = control.getDatabasePath("temp_save.dat");
    if (file.exists())
      if (file.delete())
      {
        Toast.makeText(MainControl.appContext, "文件删除成功,请重新安装软件!", Toast.LENGTH_SHORT).show();
        this.control.isPaused = true;
        MyApplication.getInstance().exitApp();
      }
      else {
        Toast.makeText(MainControl.appContext, "文件删除失败!!!", Toast.LENGTH_SHORT).show();
      }
  }
}
