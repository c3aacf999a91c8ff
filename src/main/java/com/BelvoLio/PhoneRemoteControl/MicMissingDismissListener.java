/*
 * Confirm listener for the microphone notice built by AddControlClickListener; onClick is empty,
 * so the button only closes the dialog.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class MicMissingDismissListener implements android.content.DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.AddControlClickListener owner;

    MicMissingDismissListener(com.BelvoLio.PhoneRemoteControl.AddControlClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
    }

}
