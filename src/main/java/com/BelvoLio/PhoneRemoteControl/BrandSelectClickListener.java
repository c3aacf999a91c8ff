package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.view.View;

final class BrandSelectClickListener
  implements View.OnClickListener
{
  final MainControl mainControl;

  BrandSelectClickListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final void onClick(View view)
  {
    // handsetName and brandPickerFromSearch are reset, and the current filterMode is passed on
    // before the brand screen opens.
    MyApplication.getInstance().handsetName = "";
    MyApplication.getInstance().brandPickerType = mainControl.filterMode;
    MyApplication.getInstance().brandPickerFromSearch = false;
    Intent intent = new Intent();
    intent.setClass(mainControl.getApplicationContext(), Show_Brand_Select.class);
    mainControl.startActivity(intent);
  }
}
