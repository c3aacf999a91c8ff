package com.BelvoLio.PhoneRemoteControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: start the app, let its threads and timers run, follow the screens it opens, read what it played. */
final class Jobs {
   private Jobs() {
   }

   /** MainControl started as the launcher starts it, past the first run (privacy dialog) unless a test wants that. */
   static MainControl start() {
      // The host's media player plays every file the app hands it for half a second.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
      new PreferenceStore(RuntimeEnvironment.getApplication()).putString("isFirst", "NO");
      return launch();
   }

   static MainControl launch() {
      return launch(new Intent(RuntimeEnvironment.getApplication(), MainControl.class));
   }

   /**
    * MainControl started with intent, once the start's timed write of the default code to the cache (DefaultControlTask,
    * 200 ms later on a timer thread) is done, so that write neither lands under a test's own nor runs into the next test.
    */
   static MainControl launch(Intent intent) {
      File wav = cache("tsg_temp.wav");
      wav.delete();
      MainControl activity = Robolectric.buildActivity(MainControl.class, intent).setup().get();
      await(() -> wav.length() > 0, 10000);
      settle(100);
      return activity;
   }

   static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Lets background threads and timers run for about ms milliseconds of real time, serving the main looper meanwhile. */
   static void settle(long ms) {
      for (long waited = 0; waited < ms; waited += 20) {
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      }
   }

   /** Lets the app's threads and timers run, serving the main looper, until done holds or ms have passed; whether it holds. */
   static boolean await(BooleanSupplier done, long ms) {
      for (long waited = 0; !done.getAsBoolean() && waited < ms; waited += 20) {
         settle(20);
      }
      return done.getAsBoolean();
   }

   /** The activity that from started last, checked to be of type screen, created and shown. */
   static <T extends Activity> T follow(Activity from, Class<T> screen) {
      Intent intent = shadowOf(from).getNextStartedActivity();
      assertEquals(screen.getName(), intent.getComponent().getClassName());
      T activity = Robolectric.buildActivity(screen, intent).setup().get();
      idle();
      return activity;
   }

   static AlertDialog dialog() {
      return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
   }

   static String toast() {
      return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
   }

   static String text(int id) {
      return RuntimeEnvironment.getApplication().getString(id);
   }

   static File cache(String name) {
      return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
   }

   /**
    * The code a WAV file written by CodeEncoder carries (once the app has written it), read back by the app's own
    * decoder (Show_Control.decodeRecordingNew, which reads one channel: a stereo file is cut to its left channel first).
    */
   static String played(File wav) throws Exception {
      await(() -> wav.length() > 0, 10000);
      byte[] data = Files.readAllBytes(wav.toPath());
      int channels = data[22];
      File mono = File.createTempFile("frame", ".pcm");
      try (FileOutputStream out = new FileOutputStream(mono)) {
         for (int i = 44; i + 1 < data.length; i += 2 * channels) {
            out.write(data, i, 2);
         }
      }
      Show_Control reader = Robolectric.buildActivity(Show_Control.class).get();
      reader.recordFilePath = mono.getPath();
      assertTrue("the frame decodes", reader.decodeRecordingNew());
      mono.delete();
      // The decoder puts "FA" before the frame, whose first two bytes and length byte precede the code.
      return reader.resultCode.substring(8);
   }
}
