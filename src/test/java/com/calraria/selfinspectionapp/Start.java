package com.calraria.selfinspectionapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calraria.selfinspectionapp.utilities.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (README): the app launched as Android launches it, under Robolectric, from the manifest's launcher
 * activity, with the server stand-in on this machine and the setting pointing at it. A new user is walked from the
 * splash through language, disclaimer and tutorial to the dashboard; each screen reached is printed and saved as a
 * PNG under target/start/ (drawn where Robolectric has native graphics: -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);   // the user allows what the app asks for

        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = show(next(screen));                                     // splash, after its 5 s
        screen.findViewById(R.id.btn_english).performClick();           // language
        screen = show(next(screen));
        screen.findViewById(R.id.btnOk).performClick();                 // disclaimer
        screen = show(next(screen));
        screen.findViewById(R.id.txtSkip).performClick();               // tutorial
        show(next(screen));                                              // dashboard
        server.stop();
    }

    private Intent next(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(screen.getApplication()).getNextStartedActivity();
    }

    private static int count;

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + (++count) + "-" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + type.getSimpleName() + " (" + png + ")");
        return activity;
    }
}
