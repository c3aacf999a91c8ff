/*
 * Saves a new control from the add-control dialog. It picks the name for the current language and
 * finds the template type whose text matches typeNames[index2]. If the input passes, it inserts a
 * control_list row with fresh random define and device IDs and copies the template's button_data
 * rows to the new define ID; in debug mode it also adds an unknown brand to brand_list. Normal
 * mode writes to controlDb and then opens Show_Control for the newest control, while debug mode
 * writes to remoteDb. Failing input keeps the dialog open and shows a toast naming the problem.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.SimpleDateFormat;

final class SaveControlListener implements DialogInterface.OnClickListener {
  final MainControl control;
  private final EditText nameCnField;
  private final EditText nameEnField;
  private final AutoCompleteTextView brandChField;
  private final AutoCompleteTextView brandEnField;
  private final EditText modelField;

  SaveControlListener(MainControl control, EditText nameCnField, EditText nameEnField, AutoCompleteTextView brandChField,
                      AutoCompleteTextView brandEnField, EditText modelField) {
    this.control = control;
    this.nameCnField = nameCnField;
    this.nameEnField = nameEnField;
    this.brandChField = brandChField;
    this.brandEnField = brandEnField;
    this.modelField = modelField;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    String nameCn = this.nameCnField.getText().toString();
    String nameEn = this.nameEnField.getText().toString();
    String displayName = null;
    // isChinese chooses which name field must be filled; the field for the other language may be
    // left empty.
    if (this.control.isChinese)
      displayName = nameCn;
    else
      displayName = nameEn;
    // Outside debug mode the name in the other language gets a default value
    if (!MainControl.debugMode)
    {
      if (this.control.isChinese)
        nameEn = "New device";
      else {
        nameCn = "新设备";
      }
    }
    if (displayName == null) {
      displayName = "";
    }
    // controlType becomes the index of the first commandSlots entry whose text equals the selected
    // type name, and sourceDefineId becomes that entry's name; a match at index 3 gives type 3.
    // Without a match, the type stays 1 and the button query runs with an empty define ID.
    int controlType = 1;
    String sourceDefineId = "";
    for (int j = 0; j < this.control.commandSlots.length; j++)
    {
      if (this.control.typeNames[this.control.index2].equals(this.control.commandSlots[j].text))
      {
        sourceDefineId = this.control.commandSlots[j].name;
        controlType = j; break;
      }
    }

    // Saving needs a non-empty display name and a type other than 5, and debug mode also needs the
    // English name and both brand fields; outside debug mode the other-language name was filled in
    // above.
    if ((!displayName.equals("")) && (controlType != 5) && ((!MainControl.debugMode) || ((!nameEn.equals("")) && (!this.brandChField.getText().toString().equals("")) && (!this.brandEnField.getText().toString().equals("")))))
    {
      // isEditing blocks a second save while one is running, and it is cleared after the try
      // whether or not the save worked.
      if (!this.control.isEditing) {
        this.control.isEditing = true;
        String newDefineId = MainControl.generateRandomCode();
        String deviceId = MainControl.generateRandomCode();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updateTime = dateFormat.format(new Date(System.currentTimeMillis()));
        // The twelve values follow the column order of insertSql; index 0 stays null and is bound
        // to the ID column.
        Object[] controlValues = new Object[12];
        controlValues[1] = newDefineId;
        controlValues[2] = Integer.valueOf(controlType);
        controlValues[3] = nameCn;
        controlValues[4] = this.brandChField.getText().toString();
        controlValues[5] = nameEn;
        controlValues[6] = this.brandEnField.getText().toString();
        controlValues[7] = this.modelField.getText().toString();
        controlValues[8] = "0";
        // come_from is 1 in debug mode and otherwise 2, or 3 when MainControl.autoCheck is set.
        if (MainControl.debugMode) {
          controlValues[9] = "1";
        } else {
          controlValues[9] = "2";

          if (MainControl.autoCheck)
            controlValues[9] = "3";
        }
        controlValues[10] = deviceId;
        controlValues[11] = updateTime;
        try
        {
          // Debug mode writes into remoteDb, the same database the templates and brands are read
          // from; normal mode writes into controlDb.
          SQLiteDatabase database = this.control.controlDb;
          if (MainControl.debugMode) {
            database = this.control.remoteDb;
          }
          String insertSql = "insert into control_list (ID,define_ID,control_type,name_ch,brand_ch,name_en,brand_en,control_model,control_version,come_from,device_ID,update_time) values (?,?,?,?,?,?,?,?,?,?,?,?) ";

          database.execSQL(insertSql, controlValues);

          // Copy the template's buttons to the new control
          String buttonQuery = "select ID,define_ID,control_ID,code_str,dis_ch,dis_en,note,order_id  from button_data where define_ID = ?";

          // Templates are always read from remoteDb, even when the copies go to controlDb.
          Cursor buttonCursor = this.control.remoteDb.rawQuery(buttonQuery, new String[] { sourceDefineId });
          while (buttonCursor.moveToNext()) {
            // Each copy takes the new define ID and control_ID 0, with ID left null as in the
            // control row.
            Object[] buttonValues = new Object[8];
            buttonValues[1] = newDefineId;
            buttonValues[2] = Integer.valueOf(0);
            buttonValues[3] = buttonCursor.getString(buttonCursor.getColumnIndex("code_str"));
            buttonValues[4] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_ch"));
            buttonValues[5] = buttonCursor.getString(buttonCursor.getColumnIndex("dis_en"));
            buttonValues[6] = buttonCursor.getString(buttonCursor.getColumnIndex("note"));
            buttonValues[7] = Integer.valueOf(buttonCursor.getInt(buttonCursor.getColumnIndex("order_ID")));
            String insertButtonSql = "insert into button_data (ID,define_ID,control_ID,code_str,dis_ch,dis_en,note,order_ID) values (?,?,?,?,?,?,?,?) ";

            database.execSQL(insertButtonSql, buttonValues);
          }
          buttonCursor.close();

          String brandCh = this.brandChField.getText().toString();
          // Only debug mode records brands, and only for a non-empty brand without '|'; an
          // existing row with the same type and Chinese brand prevents a duplicate.
          if ((MainControl.debugMode) && (!brandCh.equals("")) && (!brandCh.contains("|")))
          {
            String brandQuery = "select ID,brand_ch,control_type,brand_en from brand_list where Control_type = ? and brand_ch= ? ";

            Cursor brandCursor = this.control.remoteDb.rawQuery(brandQuery, new String[] { String.valueOf(controlType), this.brandChField.getText().toString() });
            if (brandCursor.getCount() == 0) {
              Object[] brandValues = new Object[4];
              brandValues[1] = Integer.valueOf(controlType);
              brandValues[2] = this.brandChField.getText().toString();
              brandValues[3] = this.brandEnField.getText().toString();
              String insertBrandSql = "insert into brand_list (ID,control_type,brand_ch,brand_en) values (?,?,?,?) ";

              this.control.remoteDb.execSQL(insertBrandSql, brandValues);
            }
            brandCursor.close();

          }

          Toast.makeText(MainControl.appContext, this.control.getString(R.string.main_control_success), Toast.LENGTH_SHORT).show();

          if (!MainControl.debugMode) {
            this.control.refreshControlList();
            int newControlId = 0;
            // The new control is taken to be the row with the highest ID in controlDb, so this
            // assumes IDs grow with each insert; if no ID is above 0, no activity is started.
            String lastIdQuery = "select  ID,control_type from control_list where ID>? order by ID Desc";

            Cursor lastIdCursor = this.control.controlDb.rawQuery(lastIdQuery, new String[] { "0" });
            if (lastIdCursor.moveToNext()) {
              newControlId = lastIdCursor.getInt(lastIdCursor.getColumnIndex("ID"));
            }

            if (newControlId > 0) {
              Intent intent = new Intent(MainControl.appContext, Show_Control.class);
              intent.putExtra("con_id", String.valueOf(newControlId));
              intent.putExtra("do_type", "2");
              MainControl.appContext.startActivity(intent);
            }
            MainControl.logMessage("Test", "find_id:" + String.valueOf(newControlId));
            MainControl.logMessage("Test", "find_Cursor:" + String.valueOf(lastIdCursor.getCount()));
            lastIdCursor.close();
          }
          // Let the dialog close again
          Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
          field.setAccessible(true);
          field.set(dialog, Boolean.valueOf(true));
          dialog.dismiss();
        }
        catch (Exception e) {
          // Any exception in the save, including one from the reflection that follows, ends up
          // here: the failure toast is shown and the dialog is not dismissed.
          e.printStackTrace();
          Toast.makeText(MainControl.appContext, this.control.getString(R.string.main_control_failed), Toast.LENGTH_SHORT).show();
        }
        this.control.isEditing = false;
      }
    } else {
      // Keep the dialog open while the input is incomplete
      try {
        // As in the other listeners, clearing mShowing keeps the dialog open so the user can
        // correct the input.
        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        field.setAccessible(true);
        field.set(dialog, Boolean.valueOf(false));
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
      }
      catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
      catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
      catch (IllegalAccessException e) {
        e.printStackTrace();
      }

      // Only one toast is shown, checked in this order: type 5 first, then an empty name, and
      // otherwise the missing brand or English name.
      if (controlType == 5)
        Toast.makeText(MainControl.appContext, this.control.getString(R.string.main_mod_control_air_msg), Toast.LENGTH_SHORT).show();
      else if (displayName.equals(""))
        Toast.makeText(MainControl.appContext, this.control.getString(R.string.main_mod_control_name_msg), Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(MainControl.appContext, "品牌和英文信息不能为空", Toast.LENGTH_SHORT).show();
    }
  }
}
