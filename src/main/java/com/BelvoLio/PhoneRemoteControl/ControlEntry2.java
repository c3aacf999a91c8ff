package com.BelvoLio.PhoneRemoteControl;

final class ControlEntry2 {
	String model;
	String name;
	int id;
	String defineId;
	String deviceId;
	String extra;
	final Show_Search activity;

	ControlEntry2(Show_Search activitySearch) {
		activity = activitySearch;
	}
}
