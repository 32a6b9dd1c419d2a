/*
 * Starts the app as the launcher would and saves the settled screen as an image. It starts the
 * backend stub, finds the launcher activity through the package manager, builds it through its
 * lifecycle, then draws its decor view sixty times into one bitmap while the main looper's clock
 * moves on. The reflective handles to the frame's drawing time are found once, before the loop.
 * Each frame then writes the current uptime into them, so animations render at the advanced time
 * and not at the time the view was first attached.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import bmobserver.BmobServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric standing in for the device: first the
 * stand-in for the Bmob backend and theme market (stubs/bmobserver), then the Application named in
 * the manifest, then the launcher activity, its looper run until the screen
 * settles (six seconds). Writes what the screen shows to target/start-screen.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so requests the app makes while starting reach it;
        // it is stopped only after the image is written.
        BmobServer market = BmobServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first activity that resolves for MAIN/LAUNCHER in this package; get(0) throws
        // if the manifest declares none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before its width and height size the bitmap.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The frame's time, which ViewRootImpl sets on a device and animations are drawn at.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        // The field is looked up on the runtime class of the attach-info object, because that
        // class is nested in View and is not public.
        Field drawingTime = attachInfo.get(root).getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // A frame every 100 ms for six seconds, as the screen would draw them: animations move on.
        for (int i = 0; i < 60; i++) {
            // Each pass moves Robolectric's clock on by 100 ms and runs the messages and callbacks
            // that fall due, so 60 passes cover six seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Clears the bitmap to transparent so a frame never draws over the previous one.
            bitmap.eraseColor(0);
            // SystemClock.uptimeMillis returns Robolectric's clock here, which the idleFor call
            // just advanced.
            drawingTime.setLong(attachInfo.get(root), SystemClock.uptimeMillis());
            root.draw(new Canvas(bitmap));
        }
        // Resolved against the working directory the test runs in.
        File out = new File("target/start-screen.png");
        FileOutputStream stream = new FileOutputStream(out);
        // PNG is lossless, so the quality argument has no effect on the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Started " + app.getClass().getName() + " and " + cls.getName()
                + "; screen written to " + out.getAbsolutePath());
        market.stop();
    }
}
