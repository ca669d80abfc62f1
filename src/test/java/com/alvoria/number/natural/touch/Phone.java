package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs the app as a phone does: starts the manifest's launcher, draws the screen shown like a
 * frame after each touch, idles the main looper and opens the activities the app starts.
 */
final class Phone {
    ActivityController<? extends Activity> controller;
    Activity activity;

    /** Starts the launcher activity that the manifest names. */
    static Phone start() {
        TouchNaturalCommon app = (TouchNaturalCommon) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher in the manifest", launcher);
        Phone phone = new Phone();
        phone.open(main.setClassName(app, launcher.activityInfo.name));
        return phone;
    }

    /** Starts the launcher and waits for the front page to hand over to the Nucli screen. */
    static Phone nucli() {
        Phone phone = start();
        phone.draw();
        phone.idle(500);
        phone.follow();
        phone.draw();
        phone.idle(600);
        phone.draw();
        return phone;
    }

    /** Launches the app, makes the number current and opens a screen from the Nucli screen's bar. */
    static Phone screen(int number, int button) {
        Phone phone = nucli();
        phone.tnc().setCurrentNumber(number);
        phone.press(button);
        return phone;
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the app started last, as Android would. */
    Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        open(next);
        return activity;
    }

    TouchNaturalCommon tnc() {
        return (TouchNaturalCommon) activity.getApplicationContext();
    }

    View view() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One frame of the screen shown, drawn as a phone draws it. */
    Bitmap draw() {
        View v = view();
        Bitmap frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(frame));
        return frame;
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends one event of one or more fingers, given as x, y pairs, then draws a frame. */
    void touch(int action, float... xy) {
        send(action, xy);
        draw();
    }

    /** Sends one event of one or more fingers, given as x, y pairs, and draws nothing. */
    void send(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int n = 0; n < count; n++) {
            properties[n] = new MotionEvent.PointerProperties();
            properties[n].id = n;
            properties[n].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[n] = new MotionEvent.PointerCoords();
            coords[n].x = xy[2 * n];
            coords[n].y = xy[2 * n + 1];
            coords[n].pressure = 1;
            coords[n].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** One finger goes down on the first point, moves through the others and lifts on the last. */
    void drag(float... path) {
        touch(MotionEvent.ACTION_DOWN, path[0], path[1]);
        for (int n = 2; n < path.length; n += 2) {
            touch(MotionEvent.ACTION_MOVE, path[n], path[n + 1]);
        }
        touch(MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]);
    }

    /** Two fingers, one fixed at (x, y), the other moving from the first distance to the next. */
    void pinch(float x, float y, float... distances) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y, x + distances[0], y);
        for (float d : distances) {
            touch(MotionEvent.ACTION_MOVE, x, y, x + d, y);
        }
        float last = distances[distances.length - 1];
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y, x + last, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Centre of a button of the activity bar: along the bottom in portrait, the right in landscape. */
    float[] button(int id) {
        float w = view().getWidth();
        float h = view().getHeight();
        if (w > h) {
            return new float[] {w - h / 12, h - (id + 0.5f) * h / 6};
        }
        return new float[] {(id + 0.5f) * w / 6, h - w / 12};
    }

    /** Taps a button of the activity bar and opens the screen it starts. */
    Activity press(int id) {
        float[] centre = button(id);
        tap(centre[0], centre[1]);
        follow();
        draw();
        return activity;
    }
}
