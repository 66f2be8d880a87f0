/*
 * Walks through the app's first screens: the splash, the intro and then the main screen. next
 * reads the intent the previous screen last started and checks that it names the expected
 * activity, so the walk fails as soon as any screen starts something else. show prints and saves
 * each screen on the way, and the screens counter sets the order of the files.
 */
package solritro.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import solritro.encode.MainFragment.MainActivity;
import solritro.encode.smartvoicecontrol.IntroduceActivity;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.smartvoicecontrol.SplashActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as a phone's launcher does, Robolectric being the phone. With the
 * stand-in server up it launches SplashActivity, lets its timer run and starts each activity the
 * app asks for in turn, printing each screen's name and visible texts and saving it as a PNG under
 * target/screens/. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Incremented before each save, so file names are numbered from 1.
     */
    private int screens = 0;

    @Test
    public void start() throws Exception {
        // The server runs for the whole walk and is stopped in finally, even when an assertion
        // fails.
        HttpServer server = StandInServer.start(new File("stubs/server/files"));
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            // Advances the clock so the splash timer can fire. next then reads the activity the
            // splash started.
            Phone.run(Duration.ofSeconds(3));
            Activity intro = next(splash, IntroduceActivity.class);
            ViewPager pager = intro.findViewById(R.id.container);
            // Jumps without animation to page index 5, whose start button is clicked below.
            pager.setCurrentItem(5, false);
            // Lets the page change settle before the screen is drawn.
            Phone.run(Duration.ofMillis(500));
            show(intro);
            pager.getChildAt(5).findViewById(R.id.btn_start).performClick();
            show(next(intro, MainActivity.class));
        } finally {
            server.stop(0);
        }
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so it receives any extras the previous
        // screen passed.
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        Phone.run(Duration.ofMillis(500));
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(decor);
        // The bitmap takes the decor's laid-out size. The class qualifiers fix the layout to
        // 360x640 dp at xhdpi, which is twice that size in pixels: 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private void printTexts(View view) {
        // Prints only text that is really on screen: the view is shown, has a non-empty visible
        // rectangle and holds text.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Visits children depth first, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
