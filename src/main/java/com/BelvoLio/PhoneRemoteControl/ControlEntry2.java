/*
 * Plain mutable record of one control_list row, filled field by field by TypeItemClickListener.
 */
package com.BelvoLio.PhoneRemoteControl;

final class ControlEntry2 {
	String name;
	String brand;
	int id;
	String defineId;
	String deviceId;
	String model;
	final Show_Search activity;

	ControlEntry2(Show_Search activitySearch) {
		activity = activitySearch;
	}
}
