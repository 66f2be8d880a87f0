/*
 * Checks the six-page intro screen. Each page fragment carries its number in section_number and
 * shows the image for that number, from the English or the Vietnamese set depending on the SIM
 * country. Only the page's own dot is marked as pressed, and only page 6 enables the start button,
 * whose click finishes the intro and opens the main screen. The back key is ignored.
 */
package solritro.encode.smartvoicecontrol;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solritro.encode.MainFragment.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {
    /**
     * Indexed by section_number minus 1, since page numbers run from 1 to 6.
     */
    private static final int[] EN_PAGES = {R.drawable.en_thu1, R.drawable.en_thu2, R.drawable.en_thu3,
            R.drawable.en_thu4, R.drawable.en_thu5, R.drawable.en_thu6};
    private static final int[] VI_PAGES = {R.drawable.thu1, R.drawable.thu2, R.drawable.thu3,
            R.drawable.thu4, R.drawable.thu5, R.drawable.thu6};
    private static final int[] DOTS = {R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4,
            R.id.circle5, R.id.circle6};

    private static int resId(View view) {
        // Robolectric records the resource id each drawable was loaded from, which lets the test
        // tell the images apart.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sixPagesShowTheirImageAndDotAndOnlyTheLastStartsTheMainScreen() {
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        // Pressing back must not finish the intro.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size());
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            int number = page.getArguments().getInt("section_number");
            View root = page.getView();
            assertEquals(EN_PAGES[number - 1], resId(root.findViewById(R.id.img_info)));
            for (int dot = 1; dot <= 6; dot++) {
                // Only the dot whose position matches the page number uses the pressed drawable.
                assertEquals(dot == number ? R.drawable.circle_press : R.drawable.circle_normal,
                        resId(root.findViewById(DOTS[dot - 1])));
            }
            View start = root.findViewById(R.id.btn_start);
            assertEquals(number == 6 ? View.VISIBLE : View.GONE, start.getVisibility());
            // Only page 6 shows the start button and accepts clicks; the other pages hide and
            // disable it.
            assertEquals(number == 6, start.isEnabled());
            if (number == 6) {
                start.performClick();
                assertTrue(activity.isFinishing());
                assertEquals(MainActivity.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void aVietnameseSimShowsTheVietnameseImages() {
        // The SIM country must be set before the activity is built, since the pages choose their
        // image set while it starts.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("vn");
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(VI_PAGES[page.getArguments().getInt("section_number") - 1],
                    resId(page.getView().findViewById(R.id.img_info)));
        }
    }
}
