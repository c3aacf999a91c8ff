/*
 * Drives a press-style test button. On touch down it shows the pressed image and calls
 * playCommand. For device index 0 it then opens the test dialog; otherwise, while isRunning is
 * set, it clears the flag, schedules FlagSetterTask after 2000 ms and toasts success or failure
 * from deviceReady. Touch up restores the normal image.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;

final class TestButtonTouchListener
  implements View.OnTouchListener
{
  final MainControl mainControl;

  TestButtonTouchListener(MainControl control)
  {
    mainControl = control;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      mainControl.batteryIcon.setImageResource(R.drawable.main_test_button_press);
      mainControl.playCommand();
      if (mainControl.deviceType2 == 0)
      {
        mainControl.showTestDialog();
        break;
      }
      if (mainControl.isRunning)
      {
        mainControl.isRunning = false;
        new Timer().schedule(new FlagSetterTask(mainControl), 2000L);
        if (mainControl.deviceType2 == 0)
        {
          Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_test_msg), Toast.LENGTH_SHORT).show();
        }
        else if (mainControl.deviceReady)
          Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_device_success), Toast.LENGTH_SHORT).show();
        else
          Toast.makeText(MainControl.appContext, mainControl.getString(R.string.main_control_device_failed), Toast.LENGTH_SHORT).show();
      }
      break;
    case MotionEvent.ACTION_UP:
      mainControl.batteryIcon.setImageResource(R.drawable.main_test_button);
      break;
    default:
      break;
    }
    // Returning true for every action keeps the view receiving the rest of the gesture, including
    // the up event that restores the image.
    return true;
  }
}
