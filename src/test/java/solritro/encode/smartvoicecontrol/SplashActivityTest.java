/*
 * Drives the splash screen under Robolectric and advances its clock with Phone.run. When its timer
 * fires, the splash opens the intro on the first run and the main screen on later runs, unless the
 * showAds flag says an ad has taken over the move; the first run also clears the first-run flag in
 * the SMARTVOICECONTROL preferences. While it waits, it fetches a list of exit ads through Volley,
 * retries on failure, and stores the entries whose app is neither installed nor meant for another
 * language. Tests that must not fetch take the network away first.
 */
package solritro.encode.smartvoicecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import solritro.encode.MainFragment.MainActivity;
import solritro.encode.Phone;
import solritro.encode.ads.exitads.ObjectAdsExit;
import solritro.encode.database.DataBaseAdapter;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call takes the intent off Robolectric's queue, so a second call returns null unless
        // another activity was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Launches the splash with the stand-in server up and returns the database it filled. */
    private static DataBaseAdapter fetchExitAds() throws Exception {
        // Serves the files under stubs/server/files over HTTP for the fetch; stopping the server
        // in finally frees the port even when the run throws.
        HttpServer server = StandInServer.start(new File("stubs/server/files"));
        try {
            launch();
            // Four seconds of phone clock, run in steps with real pauses, give the Volley replies
            // time to arrive and be stored.
            Phone.run(Duration.ofSeconds(4));
        } finally {
            server.stop(0);
        }
        // A fresh adapter on the application context opens the same database file the splash wrote
        // to.
        return new DataBaseAdapter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunOpensTheIntroAndLaterRunsTheMainScreen() {
        Phone.offline();
        SplashActivity first = launch();
        first.onBackPressed();
        assertFalse(first.isFinishing());
        Phone.run(Duration.ofMillis(1500));
        assertEquals(IntroduceActivity.class.getName(), started(first));
        // The first run must set ISFIRST to false, so the next launch skips the intro.
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("SMARTVOICECONTROL", Context.MODE_PRIVATE).getBoolean("ISFIRST", true));

        SplashActivity later = launch();
        Phone.run(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), started(later));
    }

    @Test
    public void laterRunsLoadBothInterstitialsAndTheTimerMovesOnOnce() {
        Phone.offline();
        SplashActivity first = launch();
        // No interstitial is created on the first run.
        assertNull(first.interstitialFAN);
        Phone.run(Duration.ofMillis(1500));
        // Takes the first run's start off the queue, so the reads below see only what the later
        // splash starts.
        started(first);
        SplashActivity later = launch();
        assertNotNull(later.interstitialFAN);
        assertNotNull(later.interstitialADMOB);
        Phone.run(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), started(later));
        // A second read finds nothing, so the timer started the main screen only once.
        assertNull(started(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void theTimerDoesNothingOnceAnAdHasTakenTheTransition() {
        Phone.offline();
        SplashActivity splash = launch();
        // Marks the transition as owned by an ad before the timer fires.
        splash.showAds = true;
        Phone.run(Duration.ofSeconds(3));
        assertNull(started(splash));
    }

    @Test
    public void exitAdsAreFetchedAndStoredSkippingInstalledAppsAndOtherLanguages() throws Exception {
        // The camera app is installed, so its ad must be skipped; only notes and music are stored,
        // in list order.
        Phone.install("com.example.camera");
        DataBaseAdapter database = fetchExitAds();
        assertEquals(2, database.getMaxIDTable("HOUSE_ADS_EXIT", "id"));
        ObjectAdsExit notes = database.getObjectAdsExit(1);
        assertEquals("https://app.example/store/notes", notes.getLink());
        assertEquals("com.example.notes", notes.getPackId());
        assertEquals("Install Notes", notes.getText_intall());
        assertNotNull(notes.getData_image());
        assertEquals("com.example.music", database.getObjectAdsExit(2).getPackId());
    }

    @Test
    public void aVietnameseSimTakesVietnameseOnlyAdsAndSkipsEnglishOnlyOnes() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("vn");
        Locale locale = Locale.getDefault();
        // The default locale is set too, and restored in finally so later tests keep theirs.
        Locale.setDefault(new Locale("vi"));
        DataBaseAdapter database;
        try {
            database = fetchExitAds();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(3, database.getMaxIDTable("HOUSE_ADS_EXIT", "id"));
        assertEquals("Cài đặt Ghi chú", database.getObjectAdsExit(1).getText_intall());
        assertEquals("com.example.weather", database.getObjectAdsExit(2).getPackId());
        assertEquals("Cài đặt Thời tiết", database.getObjectAdsExit(2).getText_intall());
        // The camera ad is stored here because this test installs nothing.
        assertEquals("com.example.camera", database.getObjectAdsExit(3).getPackId());
    }

    @Test
    public void aFailedFetchIsRetriedUntilEveryLinkHasFailedAndTheTimerStillMovesOn() {
        // With the network left up but no server listening, every request fails.
        SplashActivity splash = launch();
        Phone.run(Duration.ofMillis(1500));
        // Within 1.5 s the failure count reaches 5 while the splash is still waiting.
        assertEquals(5, splash.countResponseErrorExit);
        assertFalse(splash.isFinishing());
        Phone.run(Duration.ofSeconds(1));
        assertEquals(IntroduceActivity.class.getName(), started(splash));
    }

    @Test
    public void aBadListKeepsTheStoredAdsAndLeavesTheSplashToTheAdShowing() {
        Phone.offline();
        SplashActivity splash = launch();
        splash.showAds = true;
        splash.database.insertAdsExit("https://app.example/store/old", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Install Old", "com.example.old", 0);
        // A reply without the expected list leaves the stored row untouched and, with showAds set,
        // does not finish the splash.
        splash.onReceiveDataExit("{\"info\":\"no list\"}");
        assertFalse(splash.isFinishing());
        assertEquals("com.example.old", splash.database.getObjectAdsExit(1).getPackId());
    }
}
