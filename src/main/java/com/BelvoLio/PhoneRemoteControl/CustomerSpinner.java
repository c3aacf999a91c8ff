package com.BelvoLio.PhoneRemoteControl;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 自定义下拉框: a Spinner whose face (CustomerSpinnerAdapter) shows the selected item and which
 * opens its own list of items in a dialog. Choosing a row (SpinnerItemClickListener) selects it,
 * which calls the OnItemSelectedListener, and closes the dialog.
 */
public class CustomerSpinner extends Spinner {
    public ArrayList items = new ArrayList();
    public Dialog popup;

    public CustomerSpinner(Context context) {
        super(context);
    }

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList list) {
        this.items = list;
        setAdapter(new CustomerSpinnerAdapter(this));
    }

    @Override
    public boolean performClick() {
        ListView listView = new ListView(getContext());
        listView.setAdapter(new TextListAdapter(getContext(), items));
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
        popup = new Dialog(getContext());
        popup.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        popup.setContentView(listView);
        popup.show();
        return true;
    }

    // Shows the chosen text on the face at once; the next layout rebuilds the face from the
    // new selection with the same text.
    public void selectItem(String text) {
        ((TextView) getSelectedView()).setText(text);
    }

    public void onPopupDismissed() {
        popup = null;
    }
}
