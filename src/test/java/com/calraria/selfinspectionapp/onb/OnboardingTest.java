/*
 * Walks the onboarding screens, language, disclaimer, the two tutorials and the thank-you screen,
 * under Robolectric, the way a user would. A test arranges state through Pref flags, opens a
 * screen, taps its views, and then checks where it routed. started() takes the next intent that
 * the application started, and next() reduces that intent to a bare activity name, so a chain of
 * screens can be read off one step at a time. Pref values written earlier in a test stay set for
 * later steps of that test, which the splash and skip checks depend on.
 */
package com.calraria.selfinspectionapp.onb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.activities.*;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/** The onboarding screens and the thank-you screen as a user walks them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The Robolectric application, which serves as the context for Pref and as the shadow that
     * records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started() {
        // Robolectric removes the returned intent from its queue, so each call consumes one start;
        // it returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String next() {
        Intent intent = started();
        // For example, the short name ".activities.TutorialActivity" becomes "TutorialActivity";
        // null means no screen was started.
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".activities.", "");
    }

    private String splash() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash must start nothing at once; it routes only after its delay has passed.
        assertNull(next());
        // Advancing the main looper by 5 s of simulated time runs the splash's delayed routing
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return next();
    }

    private static int pages(Activity screen) {
        CarouselView carousel = screen.findViewById(R.id.carouselView);
        // Relies on the carousel holding a ViewPager2 as its first child; the adapter's item count
        // is the number of pages.
        return ((ViewPager2) carousel.getChildAt(0)).getAdapter().getItemCount();
    }

    private String disclaimerIn(String language) {
        Configuration config = new Configuration();
        config.setLocale(new Locale(language));
        // A configuration context reads the string in the given language without changing the
        // application's own locale.
        return app.createConfigurationContext(config).getString(R.string.lbl_disclaimer);
    }

    @Test
    public void splashRoutesByStoredFlags() {
        // Each flag adds to the one before: with no flags the route is language, after the first
        // launch it is the disclaimer, and once the disclaimer has been shown it is the tutorial.
        assertEquals("LanguageSelectionActivity", splash());
        Pref.setValue(app, "is_first_launch", true);
        assertEquals("DisclaimerActivity", splash());
        Pref.setValue(app, "ShownDisclaimer", true);
        assertEquals("TutorialActivity", splash());
    }

    @Test
    public void languageAskedStoredAndUsed() {
        Activity screen = Robolectric.setupActivity(LanguageSelectionActivity.class);
        screen.findViewById(R.id.btn_ok).performClick();
        // The snackbar is posted to the main looper, so it exists only after an idle.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please select a language.", message.getText().toString());
        assertNull(next());

        // Choosing Hindi stores the first-launch flag and the code "hi", and it switches the
        // screen's locale at once.
        screen.findViewById(R.id.btn_hindi).performClick();
        assertTrue(Pref.getValue(app, "is_first_launch", false));
        assertEquals("hi", Pref.getValue(app, "default_language", ""));
        assertEquals("hi", screen.getResources().getConfiguration().locale.getLanguage());
        // The disclaimer is built from the intent that the language screen started, so it is the
        // screen the user actually reaches.
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, started()).setup().get();
        // This guards the next check: if both translations were equal, the title would match even
        // with the locale ignored.
        assertNotEquals(disclaimerIn("en"), disclaimerIn("hi"));
        assertEquals(disclaimerIn("hi"), disclaimer.getTitle().toString());
    }

    @Test
    public void disclaimerShownUntilAccepted() {
        Activity screen = Robolectric.setupActivity(DisclaimerActivity.class);
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btnOk).performClick();
        assertEquals("TutorialActivity", next());
        // A second opening finishes at once and forwards to the tutorial, which shows that
        // acceptance was stored.
        assertTrue(Robolectric.setupActivity(DisclaimerActivity.class).isFinishing());
        assertEquals("TutorialActivity", next());
    }

    @Test
    public void tutorialWritesStartLogAndSkips() throws Exception {
        // Mounted storage and granted permissions let the tutorial write its log file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The inspection number stored here must start the log text.
        Pref.setValue(app, "InspectionNumber", "1001");
        Activity screen = Robolectric.setupActivity(TutorialActivity.class);
        assertEquals(3, pages(screen));
        File log = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Self Inspection/Log/Battery_Log_.txt");
        String text = new String(Files.readAllBytes(log.toPath()));
        // Passing the text as the message shows the log's content when the check fails.
        assertTrue(text, text.startsWith("1001") && text.contains("Battery % On Start"));
        assertFalse(Pref.getValue(app, "InspectionStartTime", "").isEmpty());

        ((CheckBox) screen.findViewById(R.id.chkSkip)).setChecked(true);    // don't show again
        // With "don't show again" ticked, Skip leads to BreakInActivity, and any later tutorial
        // forwards straight there.
        screen.findViewById(R.id.txtSkip).performClick();
        assertEquals("BreakInActivity", next());
        assertTrue(Robolectric.setupActivity(TutorialActivity.class).isFinishing());
        assertEquals("BreakInActivity", next());
    }

    @Test
    public void ecnTutorialFromDetailsSkipsToVideo() {
        // Both flags are set before the details screen opens, so tapping the ECN locator starts
        // the ECN tutorial.
        Pref.setValue(app, "is_show_suggestion", true);
        Pref.setValue(app, "showECNWalkthrough", true);
        Robolectric.setupActivity(InspectionDetailsActivity.class).findViewById(R.id.txtECNLocator).performClick();
        // Built from the intent the details screen started, so any extras it passed are present.
        Activity screen = Robolectric.buildActivity(ECNTutorialActivity.class, started()).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals(6, pages(screen));
        screen.findViewById(R.id.txtSkip).performClick();
        assertEquals("VideoViewActivity", next());
    }

    @Test
    public void thankYouBackOnlyToastsButtonGoesToDashboard() {
        Activity screen = Robolectric.setupActivity(ThankYouActivity.class);
        // Back only shows a toast and leaves the screen open.
        screen.onBackPressed();
        assertEquals(app.getString(R.string.ok_press), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btnCompleteInspection).performClick();
        Intent intent = started();
        assertEquals(BreakInActivity.class.getName(), intent.getComponent().getClassName());
        // assertEquals on getFlags requires exactly these two flags, which clear the old task
        // before the dashboard opens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
