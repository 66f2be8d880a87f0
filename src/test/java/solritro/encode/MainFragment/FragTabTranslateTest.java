/*
 * Checks the translate tab inside MainActivity, reading and driving its package-private fields
 * directly. open builds the activity and sorts the two tabs out of its fragments. translate types
 * text and clicks the button, and row builds a history row the way the list would. Network tests
 * start the HTTP server from StandInServer, serving stubs/server/files, and advance the clock so
 * Volley can deliver the response. The history test opens the activity twice to show that rows
 * survive in the database.
 */
package solritro.encode.MainFragment;

import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import solritro.encode.Phone;
import solritro.encode.adapter.RecyclerViewAdapter;
import solritro.encode.database.DataBaseAdapter;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.utils.GlobalValue;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragTabTranslateTest {
    private MainActivity activity;
    private FragTabSearch search;
    private FragTabTranslate translate;

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragTabTranslate) {
                translate = (FragTabTranslate) fragment;
            } else {
                // The pager holds only the two tabs, so every other fragment found here is the
                // search tab.
                search = (FragTabSearch) fragment;
            }
        }
        // Drops the storage permission request started by the search tab, so later started() calls
        // see only this tab's intents.
        started();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void translate(String text) {
        translate.editInput.setText(text);
        translate.btntranslate.performClick();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** History row i as the RecyclerView builds it. */
    private View row(int i) {
        // Creating and binding a holder by hand gives the row view for index i without scrolling
        // the list.
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) translate.rev_translate.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(translate.rev_translate, 0);
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void theMainScreenHoldsBothTabsJoinedThroughGlobalValue() {
        open();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Voice search", pager.getAdapter().getPageTitle(0));
        assertEquals("Translate", pager.getAdapter().getPageTitle(1));
        assertEquals("en", GlobalValue.giaodien);
        ((TextView) search.getView().findViewById(R.id.result_text_field)).setText("good morning");
        // Clicking share makes the search tab record its text in GlobalValue.textSearchTranslate.
        search.getView().findViewById(R.id.txt_share).performClick();
        // Showing the translate tab makes it take that text. Switching back hides it, and it hands
        // its own input to GlobalValue.editText.
        pager.setCurrentItem(1, false);
        assertEquals("good morning", translate.editInput.getText().toString());
        translate.editInput.setText("bonjour");
        pager.setCurrentItem(0, false);
        assertEquals("bonjour", GlobalValue.editText);
    }

    @Test
    public void translationsShowTheirResultAndStayListedWhenTheTabIsMadeAnew() throws Exception {
        HttpServer server = StandInServer.start(new File("stubs/server/files"));
        try {
            open();
            translate("hello big Zebra");
            // The progress bar shows as soon as the request is queued, before any response.
            assertEquals(View.VISIBLE, translate.probar.getVisibility());
            // Advances the clock so the server's answer is delivered to the response listener.
            Phone.run(Duration.ofSeconds(2));
            assertEquals(View.GONE, translate.probar.getVisibility());
            assertEquals(View.VISIBLE, translate.layout_result_tran.getVisibility());
            assertEquals("chào lớn Zebra", translate.txtOutput.getText().toString());
            assertEquals("Vietnamese", translate.txtCountryOutput.getText().toString());
            assertEquals(1, translate.rev_translate.getAdapter().getItemCount());
            // Spinner 1 at 2 and spinner 2 at 1 translate French to English, as the newest row
            // checked below confirms.
            translate.spinnerlanguage1.setSelection(2);
            translate.spinnerlanguage2.setSelection(1);
            translate("chat rouge");
            Phone.run(Duration.ofSeconds(2));
            assertEquals("cat red", translate.txtOutput.getText().toString());
        } finally {
            server.stop(0);
        }
        // Opening again builds new fragments over the same database, so both rows are read back
        // from storage, newest first.
        open();
        assertEquals(2, translate.rev_translate.getAdapter().getItemCount());
        View newest = row(0);
        assertEquals("French", text(newest, R.id.txt_nuoc1));
        assertEquals("chat rouge", text(newest, R.id.dich_input));
        assertEquals("English", text(newest, R.id.txt_nuoc2));
        assertEquals("cat red", text(newest, R.id.dich_output));
        assertEquals("chào lớn Zebra", text(row(1), R.id.dich_output));
    }

    @Test
    public void anEmptyInputOrNoConnectionSendsNothingAndAFailedRequestSaysSo() {
        open();
        // Input made only of spaces never shows the progress bar, because nothing is sent.
        translate("   ");
        assertEquals(View.GONE, translate.probar.getVisibility());
        // No server is running here, so the request fails, the progress bar hides and the failure
        // toast appears.
        translate("hello");
        Phone.run(Duration.ofSeconds(2));
        assertEquals(View.GONE, translate.probar.getVisibility());
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
        Phone.offline();
        translate("hello");
        assertEquals(View.GONE, translate.probar.getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Neither the failed nor the offline attempt stored a row.
        assertEquals(0, translate.data.getcount());
    }

    @Test
    public void historyRowsSpeakShareAndSearchTheirOutput() throws Exception {
        // The row is inserted before open, so the first history list already shows it.
        new DataBaseAdapter(RuntimeEnvironment.getApplication()).INSERT_code("English", "hello", "Vietnamese", "chào");
        open();
        View row = row(0);
        row.findViewById(R.id.btn_voice_listview).performClick();
        // Without the speech service installed, the speak button shows a dialog asking to install
        // it.
        assertEquals("Please install Service: Google Text-to-speech", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        Phone.install("com.google.android.tts");
        row.findViewById(R.id.btn_voice_listview).performClick();
        assertEquals("chào", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        row.findViewById(R.id.btn_share_listview).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("chào", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.btn_search_listview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("   Choose your search engine", ((TextView) dialog.findViewById(R.id.txtlabellanguage)).getText().toString());
        dialog.findViewById(R.id.search_wiki).performClick();
        // The à is percent-encoded as its UTF-8 bytes C3 A0.
        assertEquals("http://wikipedia.org/w/index.php?search=ch%C3%A0o", started().getDataString());
    }

    @Test
    public void deleteClearsTheInputAndVoiceFillsItInSpinnerOnesLanguage() {
        Phone.install("com.google.android.googlequicksearchbox");
        open();
        translate.editInput.setText("some text");
        translate.btn_delete.performClick();
        assertEquals("", translate.editInput.getText().toString());
        // Position 2 of spinner 1 has the code "fr", which the recognizer request has to carry.
        translate.spinnerlanguage1.setSelection(2);
        translate.btn_voiceDetectlanguage.performClick();
        Intent request = started();
        assertEquals("fr", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(activity).receiveResult(request, MainActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bonjour"))));
        assertEquals("bonjour", translate.editInput.getText().toString());
    }
}
