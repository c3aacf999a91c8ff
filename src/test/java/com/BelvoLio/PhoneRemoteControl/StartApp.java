/*
 * Starts the local web service, builds MainControl through Robolectric, prints every non-empty
 * text that is on screen, then draws the window into a bitmap and saves it as a PNG. printTexts
 * walks the view tree depth-first. The screenshot needs setup() to have laid the window out first,
 * because the bitmap takes its size from the decor view.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: runs the web-service stand-in and MainControl in Robolectric, prints the main screen's visible
 * texts and saves a screenshot to target/main_screen.png. Run with the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
   @Test
   public void start() throws Exception {
      webservice.WebServiceStandIn.start();
      // setup() runs the activity through create, start, resume and visible, so the decor view is
      // attached and measured before it is read and drawn below.
      MainControl activity = Robolectric.buildActivity(MainControl.class).setup().get();
      View root = activity.getWindow().getDecorView();
      printTexts(root);
      // The size comes from the decor view as laid out under the @Config screen qualifiers, so the
      // image shows the whole window.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File file = new File("target/main_screen.png");
      try (FileOutputStream out = new FileOutputStream(file)) {
         // PNG is lossless, so the quality argument of 100 has no effect here.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: " + file.getAbsolutePath());
   }

   private static void printTexts(View view) {
      // isShown also checks the ancestors, and returning here skips every child of a hidden group.
      if (!view.isShown()) {
         return;
      }
      // Empty texts are left out, so layout-only labels print no blank lines.
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
         System.out.println(((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
         }
      }
   }
}
