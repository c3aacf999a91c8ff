package com.BelvoLio.PhoneRemoteControl;

final class ItemEntry {
	String text;
	String label;
	int count;
	int index;
	int code;
	final Show_Search activity;

	ItemEntry(Show_Search activity) {
		this.activity = activity;
	}
}
