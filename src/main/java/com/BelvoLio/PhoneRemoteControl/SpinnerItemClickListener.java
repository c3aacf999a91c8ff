/*
 * Connects a tap in CustomerSpinner's popup list to the spinner: the tapped position becomes the
 * selection, and its text goes to selectItem.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.AdapterView;

// 下拉框选项点击：选中该项并关闭弹出框
final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerSpinner spinner;
    SpinnerItemClickListener(CustomerSpinner spinner) {
        this.spinner = spinner;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinner.setSelection(position);
        // items must hold a String at every position, because the entry is cast.
        spinner.selectItem((String) spinner.items.get(position));
        // When popup is null, onPopupDismissed is skipped as well.
        if (spinner.popup != null) {
            spinner.popup.dismiss();
            spinner.onPopupDismissed();
        }
    }
}
