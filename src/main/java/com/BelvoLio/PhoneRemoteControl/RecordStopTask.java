/*
 * Ends the recording begun by message 2 when it fires 5000 ms later. It closes the prompt, stops
 * the recorder, decodes the recording on the timer thread and posts the result to the handler,
 * where 3 means success and 4 means failure.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.os.Message;

import java.util.TimerTask;

final class RecordStopTask extends TimerTask {
	final Show_Control control;

	RecordStopTask(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}

	public final void run() {//录音开始5秒后执行

		// Null check in case the prompt dialog was never created.
		if (control.progressDialog != null) {
			//关闭录音提示窗口
			this.control.progressDialog.dismiss();
		}
		
		//关闭录音状态
		this.control.isRecording = false;
		
		// recorder must already be set by RecordStartTask or message 2 before this runs.
		Show_Control.resetRecorder(this.control.recorder);
		Show_Control.stopRecorder(this.control.recorder);
		//设置录音停止
		this.control.recorder.stopRecording();

		try {
			Thread.sleep(200L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Show_Control.logMessage("Test", "录音停止,开始解码");
		this.cancel();
		// allowEdit picks decodeRecordingNew and otherwise decodeRecording, in line with the two
		// ways message 2 starts the recording.
		if (this.control.allowEdit) {
			if (this.control.decodeRecordingNew()) {
				Message successMessage = new Message();
				successMessage.what = 3;
				this.control.messageHandler.sendMessage(successMessage);
			} else {
				Message failureMessage = new Message();
				failureMessage.what = 4;
				this.control.messageHandler.sendMessage(failureMessage);
			}
		} else if (this.control.decodeRecording()) {
			Message successMessage = new Message();
			successMessage.what = 3;
			this.control.messageHandler.sendMessage(successMessage);
		} else {
			Message failureMessage = new Message();
			
			//解码失败
			failureMessage.what = 4;
				
			this.control.messageHandler.sendMessage(failureMessage);
		}
	}
}
