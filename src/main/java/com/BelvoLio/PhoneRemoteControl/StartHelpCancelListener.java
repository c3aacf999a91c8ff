/*
 * A dialog button listener whose onClick is empty, so choosing the button only closes the dialog
 * and leaves the activity unchanged.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class StartHelpCancelListener implements android.content.DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    StartHelpCancelListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
    }

}
