/*
 * Phone-state listener bound to a Show_Search activity that reacts only to the ringing state; idle
 * and off-hook changes fall through the switch untouched.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener2 extends PhoneStateListener {
	final Show_Search activity;

	CallStateListener2(Show_Search show_Search) {
		activity=show_Search;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {  
        // Pause a running search when a call comes in
        case TelephonyManager.CALL_STATE_RINGING: 
	        	// Only state 1 counts as running; a search that is already paused or idle is left
	        	// as it is.
	        	if (activity.playState==1) {
			    	activity.isPlayingFlag = false;
					activity.playState = 2;
					activity.startButton.setImageResource(R.drawable.s_paly);
	        	}
            break;  
		}
    }

}
