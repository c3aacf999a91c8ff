/*
 * On click, clears the fullscreen window flag before finishing the view pager activity, so the
 * window leaves fullscreen as the activity closes.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.view.WindowManager;

final class FullscreenExitClickListener implements View.OnClickListener {
   final MyViewPagerActivity activity;

   FullscreenExitClickListener(MyViewPagerActivity pagerActivity) {
      this.activity = pagerActivity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.activity.finish();
   }
}
