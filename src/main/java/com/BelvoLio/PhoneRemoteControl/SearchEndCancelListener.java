/*
 * Confirm listener for the end-of-search dialog raised by SearchHandler; onClick is empty, so the
 * button only closes the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class SearchEndCancelListener implements DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.SearchHandler handler;

    SearchEndCancelListener(com.BelvoLio.PhoneRemoteControl.SearchHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
    }

}
