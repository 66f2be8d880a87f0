/*
 * Builds the two list adapters against a real activity under Robolectric and checks the rows they
 * inflate. Audio rows turn a count of seconds into hours, minutes and seconds, and show the size
 * with a Kb suffix. Checking a row's box shows a header view, which is hidden again once no box is
 * checked, and each box's state follows its position when a row view is reused. SMS rows show the
 * number, the body and a timestamp formatted in the default time zone.
 */
package solritro.encode.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import solritro.encode.object.ObjAudio;
import solritro.encode.object.ObjSMS;
import solritro.encode.smartvoicecontrol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * setup drives the activity through create, start and resume, so its context can inflate the
     * row layouts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Only passed as the parent argument to getView.
     */
    private final ListView parent = new ListView(activity);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void audioRowsShowTheirDurationAndSizeAndKeepEachCheckboxWithTheHeaderWhileAnyIsChecked() {
        LinearLayout header = new LinearLayout(activity);
        header.setVisibility(View.GONE);
        MyListViewAdapter adapter = new MyListViewAdapter(activity, R.layout.item_listview, new ArrayList<>(Arrays.asList(
                new ObjAudio("/sdcard/a.amr", "Memo 1", "3725", "120", "17/12/2026", 0L),
                new ObjAudio("/sdcard/b.amr", "Memo 2", "125", "8", "16/12/2026", 0L))), header);
        View row = adapter.getView(0, null, parent);
        assertEquals("Memo 1", text(row, R.id.txt_nameRecord));
        assertEquals("17/12/2026", text(row, R.id.txt_timeRecord));
        // 3725 seconds is 3600 + 120 + 5, so the duration reads as 1 hour, 2 minutes and 5
        // seconds, each field padded to two digits; 125 seconds below gives 00:02:05.
        assertEquals("01:02:05", text(row, R.id.txt_lengRecord));
        assertEquals("120 Kb", text(row, R.id.txt_sizeRecord));
        assertEquals("00:02:05", text(adapter.getView(1, null, parent), R.id.txt_lengRecord));

        CheckBox checkbox = row.findViewById(R.id.checkbox);
        checkbox.performClick();
        assertEquals(View.VISIBLE, header.getVisibility());
        // Reusing the checked row view for position 1 must clear the box, and handing it back to
        // position 0 must restore it, so the checked state belongs to positions, not to views.
        adapter.getView(1, row, parent);
        assertFalse(checkbox.isChecked());
        adapter.getView(0, row, parent);
        assertTrue(checkbox.isChecked());
        // Unchecking the only checked box hides the header again.
        checkbox.performClick();
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void smsRowsShowNumberBodyAndDate() {
        TimeZone zone = TimeZone.getDefault();
        // The timestamp is in epoch milliseconds; pinning the default zone to UTC makes the
        // formatted text the same on every machine, and the finally block puts the old zone back
        // for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            SMSListAdapter adapter = new SMSListAdapter(activity, Arrays.asList(new ObjSMS("0901234567", "See you", "1700000000000")));
            View row = adapter.getView(0, null, parent);
            assertEquals("0901234567", text(row, R.id.txt_smsphonenumber));
            assertEquals("See you", text(row, R.id.txt_smsinfo));
            assertEquals("14/11/2023 22:13:20", text(row, R.id.txt_smstime));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
