/*
 * Checks how the custom image view measures itself: with no drawable it takes the exact height it
 * is given, and once a drawable is set its height becomes half its width, overriding the exact
 * height spec.
 */
package solritro.encode.customview;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoundedRectImageViewTest {
    @Test
    public void withADrawableItsHeightIsHalfItsWidth() {
        RoundedRectImageView view = new RoundedRectImageView(RuntimeEnvironment.getApplication());
        int exactly = View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(600, exactly), View.MeasureSpec.makeMeasureSpec(100, exactly));
        assertEquals(100, view.getMeasuredHeight());
        view.setImageDrawable(new ColorDrawable(0xff1565c0));
        view.measure(View.MeasureSpec.makeMeasureSpec(600, exactly), View.MeasureSpec.makeMeasureSpec(100, exactly));
        // A width of 600 halved gives 300, even though the height spec still says exactly 100.
        assertEquals(300, view.getMeasuredHeight());
    }
}
