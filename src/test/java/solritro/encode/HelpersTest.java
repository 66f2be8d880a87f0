/*
 * Checks the helper classes on a plain Activity. It covers Utilities_Time's conversions, the
 * connection check's message and GlobalFuntion's screen measures, letter lookup, recursive
 * deletion and the translate and share intents.
 */
package solritro.encode;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import solritro.encode.framework.ConnectionInternet;
import solritro.encode.framework.Utilities_Time;
import solritro.encode.utils.GlobalFuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit creates a new test instance per method, so each test gets a freshly built activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void timesConvertBetweenMillisecondsTextAndPercentages() {
        Utilities_Time time = new Utilities_Time();
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", time.milliSecondsToTimer(3725000));
        // 90000000 ms is 25 h, so hours are not wrapped at 24.
        assertEquals("25:00:00", time.milliSecondsToTimer(90000000));
        assertEquals(20, time.getProgressPercentage(2500, 10000));
        // The expected 45000 is half of the 90 whole seconds in 90500 ms; the extra half second is
        // not counted.
        assertEquals(45000, time.progressToTimer(50, 90500));
    }

    @Test
    public void theConnectionCheckToastsOnlyWhenOfflineAndAsked() {
        // Robolectric reports a connected network by default, so the first check passes without a
        // toast.
        assertTrue(ConnectionInternet.checkMobileInternet(activity, true));
        assertNull(ShadowToast.getLatestToast());
        // Once offline, the check returns false with either argument, but only true makes it show
        // the toast.
        Phone.offline();
        assertFalse(ConnectionInternet.checkMobileInternet(activity, false));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(ConnectionInternet.checkMobileInternet(activity, true));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void globalFunctionsMeasureTheScreenMapLettersAndOpenOtherApps() throws Exception {
        assertFalse(GlobalFuntion.isTablet(activity));
        // At 360x640 dp the diagonal is about 734 dp, and 734 / 160 is about 4.59 inches.
        assertEquals(4.59, GlobalFuntion.getSizeInch(activity), 0.01);
        // xxhdpi is a density of 3, so 10 dp becomes 30 px.
        assertEquals(30, GlobalFuntion.convertDpToPixel(10, activity));
        // A Vietnamese letter with a mark maps to a non-negative index, while a plain letter gives
        // -1.
        assertEquals(8, GlobalFuntion.getIndexOfSignalString('ạ'));
        assertEquals(-1, GlobalFuntion.getIndexOfSignalString('a'));
        int random = GlobalFuntion.randomnumber();
        assertTrue(random == 5 || random == 6);
        assertFalse(GlobalFuntion.isVietNam(activity));
        assertFalse(GlobalFuntion.checkNumberPhoneCountry(activity));

        File folder = Files.createTempDirectory("temp").toFile();
        assertTrue(new File(folder, "inner").mkdir());
        assertTrue(new File(folder, "inner/file.txt").createNewFile());
        // Deletion is recursive: the folder, its nested folder and the file in it are all gone
        // afterwards.
        GlobalFuntion.deleteTempFile(folder);
        assertFalse(folder.exists());

        GlobalFuntion.translate(activity, "hello");
        Intent translate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.translate", translate.getComponent().getPackageName());
        assertEquals("hello", translate.getStringExtra(Intent.EXTRA_TEXT));
        GlobalFuntion.share("xin chào", activity, "vn");
        // Passing "vn" gives the chooser title in Vietnamese.
        assertEquals("Chọn ứng dụng bạn muốn chia sẻ?", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
    }
}
