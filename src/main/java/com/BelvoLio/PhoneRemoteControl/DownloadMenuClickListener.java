/*
 * Opens the download menu as a single-choice dialog whose clicks are handled by
 * DownloadChoiceListener.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.app.AlertDialog;
import android.view.View;

final class DownloadMenuClickListener implements View.OnClickListener {
	final Show_Control control;

	DownloadMenuClickListener(Show_Control control) {
		this.control = control;
	}

	public final void onClick(View view) {
		// Item order must match the which indexes in DownloadChoiceListener. The short list lacks
		// only the final keys item.
		String[] fullOptions = new String[]{this.control.getString(R.string.remote_main_download_cloud), this.control.getString(R.string.remote_main_download_2in1), this.control.getString(R.string.remote_more_option_down), this.control.getString(R.string.remote_main_download_mini), this.control.getString(R.string.remote_more_option_clean), this.control.getString(R.string.remote_more_option_keys)};
		String[] shortOptions = new String[]{this.control.getString(R.string.remote_main_download_cloud), this.control.getString(R.string.remote_main_download_2in1), this.control.getString(R.string.remote_more_option_down), this.control.getString(R.string.remote_main_download_mini), this.control.getString(R.string.remote_more_option_clean)};
		boolean showKeys;
		// Kinds up to 4, kind 9 and the other layout get the keys item.
		if (this.control.controlKind <= 4 || this.control.controlKind == 9 || this.control.isOtherLayout) {
			showKeys = true;
		} else {
			showKeys = false;
		}

		this.control.playFeedback();
		AlertDialog.Builder builder = new AlertDialog.Builder(Show_Control.appContext);
		builder.setTitle(this.control.getString(R.string.dialog_select)).setIcon(android.R.drawable.ic_dialog_info);
		if (showKeys) {
			builder.setSingleChoiceItems(fullOptions, 0, new DownloadChoiceListener(this));
		} else {
			builder.setSingleChoiceItems(shortOptions, 0, new DownloadChoiceListener(this));
		}

		builder.setNegativeButton(this.control.getString(R.string.dialog_concel), null);
		builder.show();
	}
}
