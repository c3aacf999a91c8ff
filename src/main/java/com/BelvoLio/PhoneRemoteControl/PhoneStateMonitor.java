/*
 * Phone-state listener whose call-state callback does nothing.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.telephony.PhoneStateListener;

final class PhoneStateMonitor extends PhoneStateListener {
	final Show_Control control;

	private PhoneStateMonitor(Show_Control control) {
		super();
		this.control = control;
	}

	/**
	 * The byte argument is ignored, and this constructor only delegates to the private one.
	 */
	PhoneStateMonitor(Show_Control control, byte unused) {
		this(control);
	}

	public final void onCallStateChanged(int state, String incomingNumber) {
	}
}
