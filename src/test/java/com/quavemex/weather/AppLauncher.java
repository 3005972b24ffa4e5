/*
 * Boots the app under Robolectric the way the launcher does and records what the first screen
 * shows. The class setup starts the weather stub first and publishes its URL through a system
 * property before the run starts. The run then starts a statistics stub, resolves the package's
 * LAUNCHER activity and builds it through its full lifecycle. It idles the main looper for two
 * simulated seconds, draws the window into one PNG with any showing dialog centred on top, and has
 * printTexts walk both view trees.
 */
package com.quavemex.weather;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.nio.file.Paths;
import com.quavemex.weather.server.WeatherServer;
import unnamed.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host (./start runs it; it is no test of the suite): boots the app under
 * Robolectric as Android does, from the manifest's Application to its LAUNCHER activity, lets the
 * main looper settle, writes a PNG of the window and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The replacement servers, on 127.0.0.1, and the settings that point the app at them. */
    @BeforeClass
    public static void startServers() throws Exception {
        // Runs in @BeforeClass, so the host property already holds the stub's URL when the run
        // starts. The JSON path is resolved against the working directory.
        WeatherServer weather = WeatherServer.start(Paths.get("stubs/server/weather-data.json"));
        System.setProperty(ServiceLocator.HOST_PROPERTY, weather.url());
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The statistics stub needs the upload key from the app's own string resource, so it can
        // only start inside the run, once the application exists.
        com.data.plus.statistic.server.StatisticsServer statistics = com.data.plus.statistic.server.StatisticsServer
                .start(app.getString(com.duo.duo.airs.R.string.statistics_upload_key));
        System.setProperty("statistics.report.url", statistics.reportUrl());
        // The launcher activity is resolved from the manifest rather than named. MATCH_ALL keeps
        // filtering flags from hiding a match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        System.out.println("application: " + app.getClass().getName());
        // The first match wins. With no LAUNCHER activity, get(0) throws
        // IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        main.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() drives create, start, post-create, resume and visible, so the window is attached
        // and laid out before drawing.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Twenty idles of 100 ms move the main looper's clock two seconds in total, so delayed
        // messages posted at start, such as a first-start dialog, get to run.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // Can be overridden with -Dstart.png. The folder must already exist or FileOutputStream
        // throws.
        String out = System.getProperty("start.png", "target/start.png");
        // Math.max(1, …) keeps createBitmap from rejecting a zero-sized window; such a window
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        root.draw(canvas);
        // A dialog on top (the privacy dialog of a first start) is its own window: drawn over the activity.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (top != null) {
            canvas.save();
            // Centres the dialog. For example, a 1080x1920 window and a 900x600 dialog give an
            // offset of (90, 660).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream file = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("activity: " + name + " (window " + root.getWidth() + "x" + root.getHeight() + ", " + out + ")");
        printTexts(root);
        if (top != null) {
            System.out.println("dialog:");
            printTexts(top);
        }
    }

    /**
     * Depth-first walk in child order. An invisible or gone view skips its whole subtree, and any
     * TextView subclass with non-empty text prints, buttons included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
