/*
 * Closes a headset prompt and, only on first run, opens the next dialog: the no-hardware dialog
 * when no wired headset is detected, otherwise the test dialog. Before that it sets the dialog's
 * superclass field mShowing to true by reflection, printing and ignoring any reflection failure.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class HeadsetDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  HeadsetDialogClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Mark the dialog as showing again so that cancel() really closes it
    try
    {
      Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      showingField.setAccessible(true);
      showingField.set(dialog, Boolean.valueOf(true));
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    if (!mainControl.audioManager.isWiredHeadsetOn())
    {
      if (mainControl.firstRun)
        mainControl.showNoHardwareDialog();
    }
    else if (mainControl.firstRun)
      mainControl.showTestDialog();
    dialog.cancel();
  }
}
