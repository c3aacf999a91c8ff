/*
 * Holds one control's type name, define id and the ids of its popup layout, icon and layout, tied
 * to the Show_Control screen that created it.
 */
package com.BelvoLio.PhoneRemoteControl;

final class ControlEntry {
	String typeName;
	int popupLayoutId;
	String defineId;
	int iconId;
	int layoutId;
	final Show_Control control;

	ControlEntry(Show_Control show_Control) {
		this.control = show_Control;
	}
}
