/*
 * Item handler of the device-type grid: a tapped cell with non-empty ItemText closes the type
 * dialog and sets typeCode to its position plus one. Type 11 is served straight from control_list
 * as a single-choice list of names; every other type is applied and followed by brand selection.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final Show_Search activity;

	TypeItemClickListener(Show_Search show_Search) {
		this.activity = show_Search;
	}

	@Override
	public final void onItemClick(AdapterView<?> grid, View view, int index, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> selected = (HashMap<String, Object>) grid.getItemAtPosition(index);
		if (selected.get("ItemText").toString().length() > 0) {
			Show_Search.logDebug("Test", (String) selected.get("ItemText") + " type_ID:" + String.valueOf(index + 1));
			activity.typeDialog.dismiss();
			// Positions are 0-based, so the eleventh cell gives typeCode 11.
			activity.typeCode = index + 1;
			if (activity.typeCode == 11) {
				// Rows come in ID order, and altSearchResults and codeNames are filled in
				// parallel, so position i in the dialog maps to altSearchResults[i].
				Cursor cursorCodes = activity.controlDatabase.rawQuery(
						"select ID,control_type,name_ch,name_en," + "brand_ch,brand_en,control_model,define_ID,"
								+ " device_ID from control_list where control_type = ? " + " order by ID",
						new String[] { "11" });
				int codeCount = 0;
				if (cursorCodes.getCount() > 0) {
					codeCount = cursorCodes.getCount();
					activity.altSearchResults = new ControlEntry2[codeCount];
					activity.codeNames = new String[codeCount];
					int i = 0;
					while (cursorCodes.moveToNext()) {
						activity.altSearchResults[i] = new ControlEntry2(activity);
						// Name and brand come from the columns named by nameColumn and
						// brandColumn; model is not read here and stays null.
						activity.altSearchResults[i].name = cursorCodes
								.getString(cursorCodes.getColumnIndex(activity.nameColumn));
						activity.altSearchResults[i].brand = cursorCodes
								.getString(cursorCodes.getColumnIndex(activity.brandColumn));
						activity.altSearchResults[i].id = cursorCodes.getInt(cursorCodes.getColumnIndex("ID"));
						activity.altSearchResults[i].defineId = cursorCodes
								.getString(cursorCodes.getColumnIndex("define_ID"));
						activity.altSearchResults[i].deviceId = cursorCodes
								.getString(cursorCodes.getColumnIndex("device_ID"));
						activity.codeNames[i] = cursorCodes.getString(cursorCodes.getColumnIndex(activity.nameColumn));
						i++;
					}
				}
				// The cursor is closed before the dialog opens; the dialog needs only the names
				// already copied into codeNames.
				cursorCodes.close();
				if (codeCount > 0) {
					// The first name is preselected; choosing an item goes to
					// TypeChoiceClickListener and cancelling goes to TypeCancelClickListener, and
					// both end with type 5.
					new AlertDialog.Builder(Show_Search.appContext)
							.setTitle(activity.getString(R.string.dialog_select))
							.setIcon(android.R.drawable.ic_dialog_info)
							.setSingleChoiceItems(activity.codeNames, 0, new TypeChoiceClickListener(TypeItemClickListener.this))
							.setNegativeButton(activity.getString(R.string.dialog_concel), new TypeCancelClickListener(TypeItemClickListener.this)).show();
				} else {
					// With no type-11 rows, the code falls back to type 5 at once.
					activity.typeCode = 5;
					activity.applySelectedType();
				}
			} else {
				activity.applySelectedType();
				activity.openBrandSelect();
			}
		}
	}
}
