/*
 * Switches tabs using the last character of the clicked view's resource name, so that name must
 * end in a digit; for example, a name ending in 2 selects tab 2.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

/**
 * 菜单翻页
 */
final class PageSelectClickListener implements View.OnClickListener {
    final MainControl control;

    /**
     * 菜单翻页
     */
    PageSelectClickListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(View view) {
        String viewId = control.getResources().getResourceName(view.getId());
        int selectTab = Integer.parseInt(viewId.substring(viewId.length() - 1));
        // Clicking the current tab does nothing; otherwise feedbackSent is cleared before
        // switchTab runs.
        if (selectTab != control.currentTab) {
            control.feedbackSent = false;
            control.currentTab = selectTab;
            control.switchTab();
        }
    }
}
