package com.brarefen.basics.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import device.media.AlbumProvider;

/**
 * Starts the app under Robolectric, its host here, as a device would for a user who allows the
 * storage permissions: `mvn -q test -Dtest=AppLauncher`. It writes a screenshot of the screen to
 * target/screenshots/main.png and prints what the screen shows. The app's tests start it the same
 * way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** The device's part: its album, and the permissions the user allows; then the launcher activity. */
    public static Activity start(boolean allowStorage) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers AlbumProvider under the "media" authority, so queries there reach it.
        Robolectric.setupContentProvider(AlbumProvider.class, "media");
        // The system starts the app's declared providers with it; Robolectric waits for a first use.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // close releases only the client; the provider stays created.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // Without allowStorage both permissions stay denied, as for a user who refuses.
        if (allowStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Takes the activity the manifest declares as launcher.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity the intent names, as the system does. */
    private static Activity launch(Intent intent) throws Exception {
        // Needs an explicit component; launch intents and the recorded starts here carry one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main thread and the picture loads run until nothing is left to do. */
    public static void settle() throws InterruptedException {
        // 40 rounds of 50 ms give 2000 ms of main-thread time. The 40 real sleeps of 15 ms, 600 ms
        // in all, let loads on other threads post back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** Starts the activity the last one asked for, as the system does: with a parcelled copy of its intent. */
    public static Activity next(Activity from) throws Exception {
        Parcel parcel = Parcel.obtain();
        try {
            // The next activity gets only what survives parcelling, as a real start between
            // activities does.
            shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
            // Rewinds so reading starts at the first written byte.
            parcel.setDataPosition(0);
            return launch(Intent.CREATOR.createFromParcel(parcel));
        } finally {
            parcel.recycle();
        }
    }

    /** Whether any of the view shows on the screen. */
    public static boolean onScreen(View view) {
        // isShown needs every ancestor visible. getGlobalVisibleRect is false when no part of the
        // view is on screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must be laid out first, since createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // The path is relative, so it lands under the directory the tests run in.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown views that a user reads: texts, pictures and lists, one a line. */
    public static String describe(View view, String indent) {
        // A view that is not shown is skipped together with all its children.
        if (!onScreen(view)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append("text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(indent).append("picture ").append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
        } else if (view instanceof RecyclerView) {
            // The count is the adapter's, including items not laid out. The lines below list only
            // the items on screen.
            out.append(indent).append("list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(":\n");
            // The list's items are indented under its line.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i), indent));
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        Activity activity = start(true);
        File shot = screenshot(activity, "main");
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " (screenshot: " + shot + "):");
        System.out.print(describe(activity.getWindow().getDecorView(), "  "));
    }
}
