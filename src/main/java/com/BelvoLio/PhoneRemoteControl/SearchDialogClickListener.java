/*
 * Opens the Show_Search activity with a do_type extra from the shared application context, then
 * cancels the dialog. Before that it sets the dialog's superclass field mShowing to true by
 * reflection, printing and ignoring any reflection failure so that the search still opens.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;

import java.lang.reflect.Field;

final class SearchDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;

  SearchDialogClickListener(MainControl control)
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
    Intent intent = new Intent(MainControl.appContext, Show_Search.class);
    // The extra is stored as the String "0", not as an int.
    intent.putExtra("do_type", "0");
    MainControl.appContext.startActivity(intent);
    dialog.cancel();
  }
}
