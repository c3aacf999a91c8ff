/*
 * A dialog key listener that returns false for every key, so no key event is consumed here and the
 * dialog handles keys, back included, as usual.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoKeyDismissListener implements DialogInterface.OnKeyListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    NoKeyDismissListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent keyevent)
    {
        return false;
    }

}
