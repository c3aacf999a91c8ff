/*
 * Starts recording to recordFilePath on the timer thread, 200 ms after message 2 has sent the
 * key's FC command.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.util.TimerTask;

final class RecordStartTask extends TimerTask {
	final Show_Control control;

	RecordStartTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {
		//开始录音
		this.control.isRecording = true;
		this.control.recorder = AudioRecorder.create();
		Show_Control.startRecorder(this.control.recorder, this.control.recordFilePath);
		this.cancel();
	}
}
