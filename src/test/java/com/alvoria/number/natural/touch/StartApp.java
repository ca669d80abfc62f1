package com.alvoria.number.natural.touch;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a phone does (README): launches the manifest's launcher, draws each screen it
 * shows, lets the front page hand over to the Nucli screen, saves each frame under
 * target/screens/ and prints the activity showing. Run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Phone phone = Phone.start();
        save(phone, 1);
        phone.idle(500);
        phone.follow();
        phone.draw();
        phone.idle(600);
        save(phone, 2);
    }

    private static void save(Phone phone, int frame) throws IOException {
        String name = phone.activity.getClass().getSimpleName();
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, frame + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            phone.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + name + " (current number " + phone.tnc().getCurrentNumber()
                + "), saved " + png.getPath());
    }
}
