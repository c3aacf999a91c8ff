/*
 * Saves edits from a control dialog into the control_list table. The five text fields are bound in
 * order to an UPDATE keyed by selectedControlId, which runs on remoteDb in debug mode and on
 * controlDb otherwise. In debug mode, an empty Chinese or English name or brand keeps the dialog
 * open by setting mShowing to false and shows a warning toast. After a save it shows a success
 * toast, refreshes the list outside debug mode, sets mShowing back to true and dismisses the
 * dialog. Any exception leads to a failure toast.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

final class SaveControlDialogClickListener
  implements DialogInterface.OnClickListener
{
  final MainControl mainControl;
  private final EditText nameChText;
  private final EditText nameEnText;
  private final AutoCompleteTextView brandChText;
  private final AutoCompleteTextView brandEnText;
  private final EditText modelText;

  SaveControlDialogClickListener(MainControl control, EditText nameCh, EditText nameEn, AutoCompleteTextView brandCh, AutoCompleteTextView brandEn, EditText model)
  {
    this.mainControl = control;
    this.nameChText = nameCh;
    this.nameEnText = nameEn;
    this.brandChText = brandCh;
    this.brandEnText = brandEn;
    this.modelText = model;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // Outside debug mode no field is checked, so empty strings are written as they are;
      // modelText is never checked in either mode.
      if ((MainControl.debugMode) && ((this.nameChText.getText().toString().equals("")) || (this.nameEnText.getText().toString().equals("")) || (this.brandChText.getText().toString().equals("")) || (this.brandEnText.getText().toString().equals(""))))
      {
        // Mark the dialog as not showing so that the button click does not close it
        try
        {
          Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
          showingField.setAccessible(true);
          showingField.set(dialog, Boolean.valueOf(false));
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
        Toast.makeText(MainControl.appContext, "品牌和英文信息不能为空", Toast.LENGTH_SHORT).show();
      }
      else
      {
        // The array order must match the placeholders: name_ch, brand_ch, name_en, brand_en,
        // control_model, then ID taken from selectedControlId.
        Object[] values = new Object[6];
        values[0] = this.nameChText.getText().toString();
        values[1] = this.brandChText.getText().toString();
        values[2] = this.nameEnText.getText().toString();
        values[3] = this.brandEnText.getText().toString();
        values[4] = this.modelText.getText().toString();
        // If no row has this ID, the update changes nothing and raises no error, so the success
        // toast still appears.
        values[5] = mainControl.selectedControlId;
        // In debug mode the update goes to remoteDb; otherwise it goes to controlDb and the list is
        // refreshed.
        if (MainControl.debugMode)
          mainControl.remoteDb.execSQL("update control_list set name_ch = ? ,brand_ch = ?,name_en= ? , brand_en= ? ,control_model = ? where ID= ? ", values);
        else
          mainControl.controlDb.execSQL("update control_list set name_ch = ? ,brand_ch = ? ,name_en= ? , brand_en= ? ,control_model = ? where ID= ? ", values);
        Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();
        if (!MainControl.debugMode)
          mainControl.refreshControlList();
        // This reflection sits outside the inner try, so a failure here reaches the outer catch
        // after the update has already run and the success toast has shown.
        Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        showingField.setAccessible(true);
        showingField.set(dialog, Boolean.valueOf(true));
        dialog.dismiss();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_failed), Toast.LENGTH_SHORT).show();
    }
  }
}
