/*
 * Plain mutable record of two strings, three int ids and the Show_Search it belongs to.
 */
package com.BelvoLio.PhoneRemoteControl;

final class ItemEntry {
	String defineId;
	String label;
	int layoutId;
	int imageId;
	int iconId;
	final Show_Search activity;

	ItemEntry(Show_Search activity) {
		this.activity = activity;
	}
}
