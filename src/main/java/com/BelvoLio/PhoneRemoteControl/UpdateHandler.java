/*
 * Runs on the handler's thread and applies the download events posted by DownloadRunnable and by
 * other ResultPopup code to the UI and preferences. Message 1 moves the progress bar. Message 2
 * installs the package and message 3 installs the database, and each clears its matching "new
 * version" flag. Message 4 shows owner.resultMessage as a toast.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

final class UpdateHandler extends Handler {
    final ResultPopup owner;

    UpdateHandler(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.progressBar.setProgress(owner.progress);
            break;
        case 2:
            // The "has_new_soft" flag is cleared once installApk returns, even though the install
            // itself is finished by the system.
            owner.installApk();
            owner.prefs.putString("has_new_soft", "");
            break;
        case 3:
            // Above API 23 the temporary file is exposed through the app's FileProvider, whose
            // authority is the package name plus ".fileprovider".
            if (Build.VERSION.SDK_INT > 23) {
                try {
                    String FILE_PROVIDER_AUTHORITY = owner.context
                            .getPackageName() + ".fileprovider";
                    File tempFile = new File(ResultPopup.tempSavePath);
                    Uri contentUri = FileProvider.getUriForFile(owner.context,
                            FILE_PROVIDER_AUTHORITY, tempFile);
                    owner.context.grantUriPermission(
                            owner.context.getPackageName(), contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // The temporary file is deleted before installDb runs.
            File db_file = new File(ResultPopup.tempSavePath);
            if (db_file.exists()) {
                db_file.delete();
            }
            // The new version and the cleared "has_new_data" flag are saved only when installDb
            // reports success, so a failure keeps the old version recorded.
            if (owner.installDb()) {
                owner.prefs.putString("db_v", owner.newDbVersion);
                owner.prefs.putString("has_new_data", "");
                Toast.makeText(
                        owner.context,
                        owner.context
                                .getString(R.string.msg_db_update_success)
                                + owner.newDbVersion, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(owner.context,
                        owner.context.getString(R.string.msg_db_update_failed),
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case 4:
            Toast.makeText(owner.context, owner.resultMessage,
                    Toast.LENGTH_SHORT).show();
            break;
        }
        super.handleMessage(msg);
    }
}
