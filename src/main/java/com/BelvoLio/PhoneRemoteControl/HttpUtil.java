/*
 * Small HTTP helpers: fetchUrl does a GET and decodes the body as GB2312, and postForm sends UTF-8
 * form fields and returns either the body or a status string.
 */
package com.BelvoLio.PhoneRemoteControl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
   public static String fetchUrl(String address) throws IOException {
      // This sets a process-wide system property, so keep-alive is off for every later
      // HttpURLConnection, not only this one.
      System.setProperty("http.keepAlive", "false");
      URL url = new URL(address);
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(1000);
      connection.setRequestMethod("GET");
      String result;
      // Any status other than 200 gives null, so callers must check for null before using the
      // result.
      if (connection.getResponseCode() == 200) {
         result = new String(readStream(connection.getInputStream()), "GB2312");
      } else {
         result = null;
      }

      connection.disconnect();
      return result;
   }

   public static String postForm(String address, List params) {
      // Result codes are the response body on HTTP 200, "3" for any other status, and "0" if
      // building or sending the request throws.
      String result = "0";

      try {
         HttpPost post = new HttpPost(address);
         HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
         post.setEntity(entity);
         HttpResponse response = new DefaultHttpClient().execute(post);
         if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity responseEntity = response.getEntity();
            result = EntityUtils.toString(responseEntity);
         } else {
            result = "3";
         }
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Reads in 1024-byte chunks until end of stream, closes the input, and returns every byte read.
    */
   private static byte[] readStream(InputStream input) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];

      while(true) {
         int count = input.read(buffer);
         if (count == -1) {
            input.close();
            return output.toByteArray();
         }

         output.write(buffer, 0, count);
      }
   }
}
