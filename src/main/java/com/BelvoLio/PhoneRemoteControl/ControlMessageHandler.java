/*
 * Turns numbered messages from timer tasks and dialog listeners into UI work on the shared
 * Show_Control, on the looper of the thread that builds the handler. Recording is a chain: message
 * 2 starts the recorder, and RecordStopTask stops it after 5000 ms, decodes it and posts 3 or 4
 * back here. Messages 17, 18 and 29 show a loading dialog that DismissProgressTask closes after
 * 2000 ms, then start a download. Message 26 pairs ProgressTickTask with KeySequenceTask so the
 * progress bar and the code sends finish together.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Timer;

//主线程的Message回调函数
final class ControlMessageHandler extends Handler {
	final Show_Control control;

	ControlMessageHandler(Show_Control show_Control) {
		super();
		this.control = show_Control;
	}
	
	
	/**
	 * Handles what codes from tasks and dialogs: 2 records, 3/4 report a decode result, 5 shows a
	 * status toast, 17/18/29 start downloads, and 26 runs the key-sequence download.
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		// 开始录音,5秒后停止录音
		case 2:
			Show_Control.logMessage("Test", "录音开始");
			//显示录音提示窗口
			this.control.progressDialog = ProgressDialog.show(Show_Control.appContext, this.control.appName, this.control.getString(R.string.control_study_msg));
			//5秒后停止录音
			(new Timer()).schedule(new RecordStopTask(this.control), 5000L);
			
			//开始录音
			this.control.isRecording = true;
			
			// With allowEdit, the key's FC command goes out at once and RecordStartTask begins
			// recording 200 ms later. Otherwise recording starts here and no command is sent. In
			// both cases RecordStopTask fires at 5000 ms.
			if (this.control.allowEdit) {
				//延迟200毫秒后再开始录音
				(new Timer()).schedule(new RecordStartTask(this.control), 200L);
				//  FC + HEX(KEY出厂ID)
				String command = "FC" + Show_Control.toHex(this.control.currentKey);
				Show_Control.sendCode(this.control, command, 1);
			} else {
				//立即开始录音
				this.control.isRecording = true;
				this.control.recorder = AudioRecorder.create();
				Show_Control.startRecorder(this.control.recorder, this.control.recordFilePath);
			}

			return;
		case 3:
			//解码成功的话,更新EditTextView中的Text编码
			this.control.editText.setText(this.control.codeUtil.encode(this.control.resultCode));
			this.control.textView.setText(String.valueOf(this.control.resultText) + "," + this.control.getString(R.string.mod_edit_but_code_len) + this.control.resultCode.length());
			this.control.editing = false;
			return;
		case 4:
			//解码失败,用出厂默认码
			this.control.editText.setText(this.control.codeUtil.encode(this.control.codeStrings[this.control.currentKey]));
			this.control.textView.setText(this.control.resultText);
			this.control.editing = false;
			return;
		case 5:
			//弹框显示状态信息
			Toast.makeText(Show_Control.appContext, this.control.statusMessage, Toast.LENGTH_SHORT).show();
			return;
		case 17:
			// The loading dialog appears only when downloadType is not 1 and not all of these
			// hold: handset connected, microphone on, downloadType 0. For example, type 0 with the
			// handset unplugged shows it; type 0 with handset and microphone ready, or type 1,
			// does not. The download runs in every case.
			if (!MyApplication.getInstance().handsetConnected || !MyApplication.getInstance().microphoneOn || this.control.downloadType != 0) {
				if (this.control.downloadType != 1) {
					this.control.loadingDialog = ProgressDialog.show(Show_Control.appContext, this.control.appName, this.control.getString(R.string.main_control_downloading));
					(new Timer()).schedule(new DismissProgressTask(this.control), 2000L);
				}
			}

			Show_Control.downloadControl(this.control, this.control.downloadControlId);
			return;
		case 18:
			this.control.loadingDialog = ProgressDialog.show(Show_Control.appContext, this.control.appName, this.control.getString(R.string.main_control_downloading));
			(new Timer()).schedule(new DismissProgressTask(this.control), 2000L);
			Show_Control.downloadControlCompact(this.control, this.control.downloadControlId);
			return;
		case 26:
			AlertDialog.Builder builder = new AlertDialog.Builder(Show_Control.appContext);
			builder.setTitle(this.control.appName);
			// 加载下载进度布局
			LayoutInflater inflater = LayoutInflater.from(Show_Control.appContext);
			View progressView = inflater.inflate(R.layout.main_download_progress, null);
			this.control.progressBar = (ProgressBar) progressView.findViewById(R.id.progress);
			builder.setView(progressView);
			// The key listener swallows the back key, so the progress dialog can't be closed until
			// ProgressTickTask dismisses it.
			builder.setOnKeyListener(new DialogKeyListener(this));
			// ProgressTickTask adds 1 every 22 × sumDownloadCount ms, so 100 ticks last as long as
			// sumDownloadCount sends at 2200 ms each. With 10 codes, 100 × 220 ms = 22000 ms = 10
			// × 2200 ms. sumDownloadCount must be positive, because Timer rejects a zero period.
			this.control.progressValue = 0;
			// 更新progressBar
			this.control.progressBar.setProgress(this.control.progressValue);
			this.control.dialog = builder.create();
			// 展示对话框
			this.control.dialog.show();
			// KeySequenceTask reads downloadCodes[count], so count is reset before that task
			// starts 5 ms later.
			this.control.count = 0;
			
			// 每隔 22*下载数 毫秒进度加1
			(new Timer()).schedule(new ProgressTickTask(this.control), (long) (22 * this.control.sumDownloadCount), (long) (22 * this.control.sumDownloadCount));
			
			// 延迟5毫秒开始,间隔2200ms 依次发送下载码
			(new Timer()).schedule(new KeySequenceTask(this.control), 5L, 2200L);
			return;
		case 29:
			this.control.loadingDialog = ProgressDialog.show(Show_Control.appContext, this.control.appName, this.control.getString(R.string.main_control_downloading));
			(new Timer()).schedule(new DismissProgressTask(this.control), 2000L);
			Show_Control.downloadControlWithAir(this.control, this.control.downloadControlId);
			return;
		}
	}
}
