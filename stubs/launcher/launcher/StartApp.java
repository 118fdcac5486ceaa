package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The host's part of the start command (README): starts the server replacement, opens the app's
 * launcher activity (or -Dlaunch.activity with -Dlaunch.extras=name=value,name=int:1) under
 * Robolectric, follows the activities it starts as a phone would, lets the looper and the
 * background tasks settle, prints the screen that is up and saves a PNG of it (-Dlaunch.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start(80);
        String name = System.getProperty("launch.activity", "com.jalrarix.fang100.ui.activity.SplashActivity");
        Intent intent = new Intent().setClassName("com.jalrarix.fang100", name);
        String extras = System.getProperty("launch.extras", "");
        for (String pair : extras.split(",")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("boolean:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(8)));
            else intent.putExtra(key, value);
        }
        Activity activity = open(intent);
        for (int i = 0; i < 100; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("com.jalrarix.fang100")) {
                System.out.println("started: " + next.getComponent().getClassName());
                activity = open(next);
            }
        }
        System.out.println("screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        print(root);
        String png = System.getProperty("launch.png", "target/screen.png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
