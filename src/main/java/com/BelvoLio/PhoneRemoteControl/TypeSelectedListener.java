/*
 * Reacts to a type picked in a spinner. It records the position as index2 and finds the first
 * commandSlots entry whose text equals typeNames at that position. It loads that slot's brands
 * into both brand fields, sets filterMode to the slot index and picks the hint and note texts for
 * the model field. In debug mode, when hasFileLoaded is set, it also copies the slot's text and
 * value into the two name fields.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

final class TypeSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final MainControl mainControl;
  private final EditText nameChText;
  private final EditText nameEnText;
  private final AutoCompleteTextView brandChText;
  private final AutoCompleteTextView brandEnText;
  private final EditText modelText;
  private final TextView noteLabel;

  TypeSelectedListener(MainControl control, EditText nameCh, EditText nameEn, AutoCompleteTextView brandCh, AutoCompleteTextView brandEn, EditText model, TextView note)
  {
    this.mainControl = control;
    this.nameChText = nameCh;
    this.nameEnText = nameEn;
    this.brandChText = brandCh;
    this.brandEnText = brandEn;
    this.modelText = model;
    this.noteLabel = note;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    mainControl.index2 = position;
    for (int i = 0; ; i++)
    {
      if (i >= mainControl.commandSlots.length)
        return;
      // The first entry whose text (name_ch) equals the selected type name is used. If no entry matches,
      // only index2 changes.
      if (!mainControl.typeNames[position].equals(mainControl.commandSlots[i].text))
        continue;
      // The name fields are filled only in debug mode and only while hasFileLoaded is set (a new control).
      if ((mainControl.hasFileLoaded) && (MainControl.debugMode))
      {
        this.nameChText.setText(mainControl.commandSlots[i].text);
        this.nameEnText.setText(mainControl.commandSlots[i].value);
      }
      // loadBrands runs before brandAdapter and brandAdapterEn are read, so the brand fields get
      // the adapters it leaves for slot i.
      mainControl.loadBrands(i);
      this.brandChText.setAdapter(mainControl.brandAdapter);
      this.brandEnText.setAdapter(mainControl.brandAdapterEn);
      MainControl.logMessage("Test", "type_id:" + String.valueOf(i));
      mainControl.filterMode = i;
      // Slot index 3 in debug mode gives the model field and note label fixed debug texts; every
      // other case restores the string-resource hint and note.
      if ((MainControl.debugMode) && (mainControl.filterMode == 3))
      {
        this.modelText.setHint("请填写地区,如广东,其它");
        this.noteLabel.setText("使用地区:");
      }
      else
      {
        this.modelText.setHint(R.string.main_add_conrol_model_hint);
        this.noteLabel.setText(R.string.search_edit_note);
      }
      return;
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
