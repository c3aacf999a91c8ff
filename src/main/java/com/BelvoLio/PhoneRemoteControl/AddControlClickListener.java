/*
 * Handles the add-control button on the search screen: it refreshes the handset status on the
 * shared application object and, with a connected handset and the microphone on, marks
 * addRemoteOnReturn and closes the screen; otherwise it shows a microphone notice whose confirm
 * button does nothing beyond closing it.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class AddControlClickListener implements android.view.View.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    AddControlClickListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(View view)
    {
        // Status is refreshed before the check. Only a connected handset with the microphone on
        // lets the screen close with addRemoteOnReturn set.
        MyApplication.getInstance().updateHandsetStatus();
        if (MyApplication.getInstance().handsetConnected && MyApplication.getInstance().microphoneOn)
        {
            MyApplication.getInstance().addRemoteOnReturn = true;
            // isExiting makes the search loop thread leave on its next pass, and clearing
            // isPlayingFlag cuts short its wait between candidates.
            search.isExiting = true;
            search.isPlayingFlag = false;
            search.finish();
            return;
        } else
        {
            (new android.app.AlertDialog.Builder(Show_Search.appContext)).setTitle(search.dialogTitle).setMessage(search.getString(R.string.main_add_conrol_no_mic)).setPositiveButton(search.getString(R.string.dialog_confirm), new com.BelvoLio.PhoneRemoteControl.MicMissingDismissListener(this)).show();
            return;
        }
    }

}
