/*
 * Serves a fixed list of prepared page views to a ViewPager. Each page object is the view itself,
 * added to the pager when shown and removed when destroyed.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ViewPagerAdapter extends PagerAdapter {
   final MyViewPagerActivity activity;
   private final ArrayList items;

   ViewPagerAdapter(MyViewPagerActivity pagerActivity, ArrayList pages) {
      this.activity = pagerActivity;
      this.items = pages;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object instantiateItem(View container, int position) {
      ((ViewPager)container).addView((View)this.items.get(position));
      // Returning the view itself as the page key lets isViewFromObject match pages by identity.
      return this.items.get(position);
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      boolean same;
      if (view == object) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * Removes the view stored at position, which is the same object instantiateItem returned for
    * it.
    */
   @Override
   public final void destroyItem(View container, int position, Object object) {
      ((ViewPager)container).removeView((View)this.items.get(position));
   }
}
