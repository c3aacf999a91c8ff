/*
 * List dialog handler choosing the search mode: item 0 resets shared handset state and opens brand
 * selection with searchMode 0, item 1 sets searchMode 2 and item 2 sets searchMode 1, both
 * relabelling keywordButton and showing the search help.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;

final class SearchModeDialogListener implements android.content.DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SearchModeDialogListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        // The dialog closes for every item; an index outside 0 to 2 then does nothing further.
        dialog.dismiss();
        Intent intent;
        if (i == 0)
        {
            // Resets the shared handset state before brand selection, carrying typeCode over as
            // brandPickerType.
            MyApplication.getInstance().handsetName = "";
            MyApplication.getInstance().brandPickerType = search.typeCode;
            MyApplication.getInstance().brandPickerFromSearch = true;
            intent = new Intent();
            intent.setClass(search.getApplicationContext(), Show_Brand_Select.class);
            search.startActivity(intent);
            search.searchMode = 0;
        }
        if (i == 1)
        {
            search.searchMode = 2;
            // The label joins the selected-text prefix with the key name, search_edit_key2 here
            // and search_edit_key1 for item 2.
            search.keywordButton.setText((new StringBuilder(String.valueOf(search.getString(R.string.search_selected_text)))).append(search.getString(R.string.search_edit_key2)).toString());
            search.showSearchHelp();
        }
        if (i == 2)
        {
            search.searchMode = 1;
            search.keywordButton.setText((new StringBuilder(String.valueOf(search.getString(R.string.search_selected_text)))).append(search.getString(R.string.search_edit_key1)).toString());
            search.showSearchHelp();
        }
    }

}
