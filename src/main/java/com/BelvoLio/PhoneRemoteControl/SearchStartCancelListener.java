/*
 * A dialog button listener with an empty onClick; the button only closes the dialog and changes no
 * state on the activity.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class SearchStartCancelListener implements DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SearchStartCancelListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
    }

}
