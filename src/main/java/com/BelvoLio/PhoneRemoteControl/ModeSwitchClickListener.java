/*
 * Handles the remote tab button. Outside debug mode, a tap on another tab switches to tab 1: it
 * swaps the three menu icons, shows page1Layout, hides the data and bottom panels, retitles the
 * view and refreshes the control list. A tap while already on tab 1 sets isPaused and finishes the
 * activity. In debug mode the control dialog opens instead.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class ModeSwitchClickListener
  implements View.OnClickListener
{
  final MainControl mainControl;

  ModeSwitchClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(View view)
  {
    if (!MainControl.debugMode)
    {
      if (mainControl.currentTab != 1)
      {
        mainControl.currentTab = 1;
        mainControl.controls1Button.setImageResource(R.drawable.menu_remote1);
        mainControl.controls2Button.setImageResource(R.drawable.menu_user0);
        mainControl.controls3Button.setImageResource(R.drawable.menu_setting0);
        mainControl.page1Layout.setVisibility(View.VISIBLE);
        mainControl.dataLayout.setVisibility(View.GONE);
        mainControl.bottomPanel.setVisibility(View.GONE);
        mainControl.titleView.setText(mainControl.appTitle + "-" + mainControl.getString(R.string.titel_remote));
        mainControl.refreshControlList();
      }
      else
      {
        mainControl.isPaused = true;
        mainControl.finish();
      }
    }
    else
      mainControl.showControlDialog(true);
  }
}
