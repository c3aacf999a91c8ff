/*
 * Confirm handler for a text-input dialog. It copies the EditText's current text into searchText,
 * and only then calls refreshControlList.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextInputConfirmListener implements DialogInterface.OnClickListener {
    final MainControl control;
    private final EditText inputField;

    TextInputConfirmListener(MainControl mainControl, EditText editText) {
        control = mainControl;
        inputField = editText;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        control.searchText = inputField.getText().toString();
        control.refreshControlList();
    }
}
