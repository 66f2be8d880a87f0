/*
 * Exercises the search tab inside a real MainActivity. open builds the activity, finds
 * FragTabSearch among its fragments and takes the storage permission request the tab starts when
 * created. speak clicks a speech button and answers the recognizer's request with a phrase, and
 * answerPermission replies to the saved permission request. Phone.install and Phone.offline set up
 * the device before the clicks, and the assertions then read the field, the started intents,
 * toasts and dialogs.
 */
package solritro.encode.MainFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import solritro.encode.Phone;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.utils.GlobalValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragTabSearchTest {
    /**
     * Package of the speech app that has to be installed before speech can start.
     */
    private static final String GOOGLE_APP = "com.google.android.googlequicksearchbox";
    private MainActivity activity;
    private FragTabSearch search;
    private Intent permissionRequest;

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager creates both tabs during setup, so the search tab is already among the
        // fragment manager's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragTabSearch) {
                search = (FragTabSearch) fragment;
            }
        }
        // Taking this request here lets later started() calls see only the intents the test
        // causes, and keeps it for answerPermission to reply to.
        permissionRequest = started();
    }

    /** Answers the storage permission request as the phone's permission screen does. */
    private void answerPermission(int result) {
        // Robolectric delivers a permission reply as an activity result that carries the names and
        // results extras of the platform's permission request.
        shadowOf(activity).receiveResult(permissionRequest, MainActivity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    private View view(int id) {
        return search.getView().findViewById(id);
    }

    private EditText field() {
        return (EditText) view(R.id.result_text_field);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a speech button and answers the recognizer with phrase; returns its request. */
    private Intent speak(int button, String phrase) {
        view(button).performClick();
        Intent request = started();
        shadowOf(activity).receiveResult(request, MainActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrase))));
        return request;
    }

    @Test
    public void voiceInputStartsReplacingAndNextAppendsInTheSpinnersLanguage() {
        Phone.install(GOOGLE_APP);
        GlobalValue.editText = "old text";
        open();
        ((Spinner) view(R.id.spinner)).setSelection(1);
        // Lets the selection event run before the button is clicked.
        Phone.run(Duration.ofMillis(100));
        Intent request = speak(R.id.btn_startspeak, "open the door");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("vi", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("open the door", field().getText().toString());
        // The next button appends after a period and a space, giving "open the door. close it".
        speak(R.id.btn_nextspeak, "close it");
        assertEquals("open the door. close it", field().getText().toString());
    }

    @Test
    public void nextReplacesAFieldOfOnlySpacesAndSpeechNeedsTheConnectionAndTheGoogleApp() {
        Phone.install(GOOGLE_APP);
        open();
        // A field holding only spaces counts as empty, so the next button replaces it instead of
        // appending.
        field().setText("   ");
        speak(R.id.btn_nextspeak, "hello");
        assertEquals("hello", field().getText().toString());

        Phone.offline();
        view(R.id.btn_startspeak).performClick();
        // Offline, no recognizer is started and the connection message appears instead.
        assertNull(started());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheGoogleAppSpeechAsksToInstallIt() {
        open();
        view(R.id.btn_startspeak).performClick();
        assertNull(started());
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the install dialog opens the speech app's store page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.run(Duration.ofMillis(100));
        assertEquals("https://play.google.com/store/apps/details?id=" + GOOGLE_APP, started().getDataString());
    }

    @Test
    public void eachSearchEngineOpensItsUrlWithTheText() {
        open();
        field().setText("cats");
        // engines and urls are index-aligned: a click on engines[i] has to open urls[i] followed
        // by the text.
        int[] engines = {R.id.search_google, R.id.search_yahoo, R.id.search_bing, R.id.search_map,
                R.id.search_chplay, R.id.search_video, R.id.search_image, R.id.search_wiki};
        String[] urls = {"http://www.google.com/search?q=", "http://search.yahoo.com/search?q=",
                "http://www.bing.com/search?q=", "http://maps.google.com/maps?q=",
                "http://play.google.com/store/search?q=", "http://www.youtube.com/results?search_query=",
                "http://www.google.com/search?hl=vi&site=imghp&tbm=isch&source=hp&biw=1366&bih=598&q=",
                "http://wikipedia.org/w/index.php?search="};
        for (int i = 0; i < engines.length; i++) {
            // Each round opens the engine dialog again before clicking the next engine.
            view(R.id.txt_search).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(engines[i]).performClick();
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i] + "cats", intent.getDataString());
        }
        // The &, # and % characters test the encoding. getQueryParameter only returns the original
        // text if those characters were escaped in the URL.
        field().setText("R&D #1 100%");
        view(R.id.txt_search).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_google).performClick();
        assertEquals("R&D #1 100%", started().getData().getQueryParameter("q"));
    }

    @Test
    public void shareOffersTheTextAndSmsSendsItWithoutVietnameseMarks() {
        open();
        field().setText("Xin chào Việt Nam, đường phố");
        view(R.id.txt_share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose app you want to share?", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Xin chào Việt Nam, đường phố", share.getStringExtra(Intent.EXTRA_TEXT));

        view(R.id.txt_sendsms).performClick();
        // The SMS intent arrives wrapped in a chooser, so it is read from the chooser's
        // EXTRA_INTENT.
        Intent sms = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("sms", sms.getData().getScheme());
        // The Vietnamese marks are removed letter by letter, and the rest of the text stays as it
        // was.
        assertEquals("Xin chao Viet Nam, duong pho", sms.getStringExtra("sms_body"));
    }

    @Test
    public void settingsRowsOpenHelpStorePageMailAndPrivacyPolicy() {
        open();
        // expected is indexed by row. Row 0 is null because help opens a dialog, not an intent,
        // and row 2 is checked by its package.
        String[] expected = {null, "https://play.google.com/store/apps/details?id=solritro.encode.smartvoicecontrol",
                "com.google.android.gm", "https://app.example/privacy-policy"};
        for (int row = 0; row < 4; row++) {
            view(R.id.ll_setting).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView list = menu.findViewById(R.id.list_view);
            // performItemClick needs a row view, so the adapter builds the view for that row.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // Choosing any row closes the settings menu.
            assertFalse(menu.isShowing());
            if (row == 0) {
                TextView help = (TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
                assertEquals(activity.getString(R.string.help), help.getText().toString());
            } else if (row == 2) {
                Intent mail = started();
                assertEquals(expected[row], mail.getComponent().getPackageName());
                assertEquals("mailto:support@app.example", mail.getDataString());
            } else {
                assertEquals(expected[row], started().getDataString());
            }
        }
    }

    @Test
    public void aFailedFanBannerIsReplacedByTheOtherNetworksBannerInTheSameLayout() {
        open();
        // Lets the banner load fail, so the replacement banner is added.
        Phone.run(Duration.ofMillis(100));
        LinearLayout ads = (LinearLayout) view(R.id.menu_admob_layout);
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The FAN banner stays first, and the other network's banner is added last in the same
        // layout.
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void storagePermissionIsAskedAGrantRunsInitAndADenialAsksAgain() {
        open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Set before the grant, so the field shows it only if init runs when permission is
        // granted.
        GlobalValue.editText = "after the grant";
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals("after the grant", field().getText().toString());

        // A second open gives a fresh permission request that can be denied.
        open();
        answerPermission(PackageManager.PERMISSION_DENIED);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.request_per_info_storage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button of the explanation dialog is expected to ask for the permission
        // again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.run(Duration.ofMillis(100));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
    }
}
