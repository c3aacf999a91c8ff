/*
 * Builds a one-line log text from the app version, SDK level, Android release, device model and a
 * caller message. When run, it posts that text with the current time as a form to a remote log
 * endpoint. Construction only reads package info; run does the network call, so it has to run off
 * the main thread.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LogUploader implements Runnable {
   String info;

   public LogUploader(Context context, String message) {
      PackageManager packageManager = context.getPackageManager();

      String versionName;
      try {
         PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
         versionName = packageInfo.versionName;
      }catch (PackageManager.NameNotFoundException e){
         e.printStackTrace();
         // If the package cannot be looked up, the version falls back to 1.0.
         versionName="1.0";
      }

      String versionInfo = "V:" + versionName + ",SDK:" + Build.VERSION.SDK_INT +
              ",android:" + Build.VERSION.RELEASE;
      String deviceInfo = versionInfo + "," + Build.MODEL + ",";
      this.info = deviceInfo + message;
   }

   @Override
   public final void run() {
      ArrayList params = new ArrayList();
      BasicNameValuePair textParam = new BasicNameValuePair("text_msg", MyApplication.getCurrentTime() + ", " + this.info);
      params.add(textParam);
      BasicNameValuePair typeParam = new BasicNameValuePair("type", "db");
      params.add(typeParam);
      HttpUtil.postForm("http://log.example/UPdate_value/log.aspx", params);
   }
}
