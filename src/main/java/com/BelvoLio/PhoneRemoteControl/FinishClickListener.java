/*
 * Click listener that closes the view pager activity it was created for, with no other side
 * effect.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   final MyViewPagerActivity activity;

   FinishClickListener(MyViewPagerActivity pagerActivity) {
      this.activity = pagerActivity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
