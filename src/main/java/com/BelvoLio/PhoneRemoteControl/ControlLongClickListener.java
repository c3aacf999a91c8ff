/*
 * Handles a long press on a control's view by recording that control's ID in
 * MainControl.selectedControlId. It then opens a single-choice menu of four actions, and
 * ControlMenuClickListener handles the entry the user picks.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.view.View;

final class ControlLongClickListener implements View.OnLongClickListener
{
  final MainControl control;

  ControlLongClickListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    // The view's tag must hold the control ID as decimal text; a non-numeric tag makes parseInt
    // throw before any menu opens.
    this.control.selectedControlId = Integer.parseInt(view.getTag().toString());
    String[] items = { "进入学习", "修改遥控信息", "删除遥控", "上传到用户测试" };
    this.control.menuItems[0] = "进入学习";
    new AlertDialog.Builder(MainControl.appContext).setTitle(this.control.getString(R.string.dialog_select)).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(items, 0, new ControlMenuClickListener(ControlLongClickListener.this)).setNegativeButton(this.control.getString(R.string.dialog_concel), null).show();
    return true;
  }
}
