/*
 * Downloads either the database archive or the app package for ResultPopup on a background thread
 * and reports through owner.handler. While reading it posts message 1 after each read so the
 * handler can show owner.progress. At end of stream it posts 3 for the database or 2 for the
 * package, and the handler then installs the file.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable {
    final ResultPopup owner;

    DownloadRunnable(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void run() {
        try {
            URL url;
            String savePath;
            // checkType 2 selects the database URL and archive path; every other value selects the
            // package URL and path.
            if (owner.checkType == 2) {
                url = new URL(owner.dbUrl);
                savePath = owner.dbArchivePath;
            } else {
                url = new URL(owner.apkUrl);
                savePath = owner.apkPath;
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream ins = conn.getInputStream();
            File file = new File(owner.saveDir);
            // mkdir creates only the last directory level, so saveDir's parent must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            File saveFile = new File(savePath);
            FileOutputStream fos = new FileOutputStream(saveFile);
            int count = 0;
            byte buf[] = new byte[1024];
            // Each pass reads up to 1024 bytes and turns the running total into a percentage, e.g.
            // 512000 of 1024000 bytes gives 50.
            do {
                int numread = ins.read(buf);
                count += numread;
                owner.progress = (int) (((float) count / length) * 100);

                owner.handler.sendEmptyMessage(1);
                // A read of 0 or -1 ends the download: the dialog closes and the completion
                // message for the chosen file type is posted.
                if (numread <= 0) {
                    if (owner.downloadDialog != null) {
                        owner.downloadDialog.dismiss();
                    }
                    if (owner.checkType == 2) {
                        owner.handler.sendEmptyMessage(3);
                    } else {
                        owner.handler.sendEmptyMessage(2);
                    }
                    break;
                }
                fos.write(buf, 0, numread);
            } while (!owner.cancelled);
            fos.close();
            ins.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
