/*
 * Lets the user dictate text with the platform speech recognizer, edit it, and then send it to a
 * web search, an SMS or a share target. onCreateView inflates the layout, asks for storage read
 * permission, runs init to wire the views and the language spinner, and loads a banner ad. If the
 * permission is granted later, init runs again. Every button tap goes through one onClick, which
 * first copies the edit field into textSend and GlobalValue.textSearchTranslate and then
 * dispatches by view id. Voice results come back through onActivityResult, which replaces or
 * appends to the field depending on isSpeakMore, set just before recognition starts.
 */
package solritro.encode.MainFragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import solritro.encode.ads.AdsCounting;
import solritro.encode.database.DataBaseAdapter;
import solritro.encode.framework.ConnectionInternet;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.utils.GlobalFuntion;
import solritro.encode.utils.GlobalValue;

public class FragTabSearch extends Fragment implements View.OnClickListener{
    /**
     * Request code given to startActivityForResult and checked in onActivityResult. The permission
     * request also uses 1, but its answer arrives through onRequestPermissionsResult instead.
     */
    private final int VOICE_RECOGNITION_REQUEST_FRAGSEARCH = 1;
    /**
     * Set false at the start of onClick and true again after the switch, so any click that arrives
     * while it is false is dropped.
     */
    private boolean clickAllowed = true;
    /**
     * Name of the private SharedPreferences file that init reads.
     */
    public static final String SAVE_NAME = "SAYTOSEARCH";
    /**
     * Loaded in init from the CHECKBOX preference, with 1 as the default.
     */
    int checkbox;
    /**
     * True when the next recognition result should be appended to the existing text rather than
     * replace it. The click handler sets it right before calling speakToMe.
     */
    private boolean isSpeakMore = false;
    /**
     * Language tag sent as EXTRA_LANGUAGE and passed to sendSms. init resets it to vi or en, and
     * the spinner overwrites it whenever an item is selected.
     */
    private String languageCode = "en";
    /**
     * Snapshot of the edit field taken at each click and at each recognition result. The search
     * dialog's buttons read it only when they are tapped.
     */
    String textSend = "";
    View viewmain;
    /**
     * Interface language read from the database in init. The value vn puts Vietnamese first in the
     * spinner, and the value is also passed to share.
     */
    String languageInterface;
    AdView adViewFAN;
    DataBaseAdapter data;
    ArrayAdapter<String> adapter1;
    Spinner spinLanguageSpeak;
    EditText edittext;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. init
        // and loadBannerFAN both read viewmain, so this must come first.
        viewmain = inflater.inflate(R.layout.frag_tabsearch,container,false);
        // The request is asynchronous, so init runs straight away either way, and runs again from
        // onRequestPermissionsResult on grant.
        isStoragePermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        init();
        loadBannerFAN(getActivity());
        return viewmain;
    }
    /**
     * Restores the edit text from GlobalValue.editText, wires the click listeners, and builds the
     * spinner. It writes slots 0 and 1 of the shared GlobalValue name and code arrays so that the
     * first entry matches the interface language. For example, interface vn gives the items
     * Vietnamese and English with the codes vi and en. It can run more than once, and each run
     * creates a new DataBaseAdapter and spinner adapter.
     */
    public void init(){
        SharedPreferences pre =getActivity().getSharedPreferences(SAVE_NAME,Context.MODE_PRIVATE);
        checkbox=pre.getInt("CHECKBOX",1);
        data = new DataBaseAdapter(getActivity());

        edittext = viewmain.findViewById(R.id.result_text_field);
        viewmain.findViewById(R.id.txt_search).setOnClickListener(this);
        viewmain.findViewById(R.id.txt_share).setOnClickListener(this);
        viewmain.findViewById(R.id.txt_sendsms).setOnClickListener(this);
        edittext.setText(GlobalValue.editText);
        // spiner chọn my translate //
        languageInterface = data.getCursorLanguage(languageInterface);
        if (languageInterface.equalsIgnoreCase("vn")) {
            languageCode = pre.getString("languageCode", "vi");
            GlobalValue.enNameCountryNation[0] = "Vietnamese";
            GlobalValue.enCodeCountryNation[0] = "vi";
            GlobalValue.enNameCountryNation[1] = "English";
            GlobalValue.enCodeCountryNation[1] = "en";
            // The code just read from preferences is replaced here, so languageCode starts as the
            // interface language until the spinner reports a selection.
            languageCode = "vi";
        } else {
            languageCode = pre.getString("languageCode", "en");
            GlobalValue.enNameCountryNation[0] = "English";
            GlobalValue.enCodeCountryNation[0] = "en";
            GlobalValue.enNameCountryNation[1] = "Vietnamese";
            GlobalValue.enCodeCountryNation[1] = "vi";
            languageCode = "en";
        }

        viewmain.findViewById(R.id.btn_startspeak).setOnClickListener(this);
        viewmain.findViewById(R.id.btn_nextspeak).setOnClickListener(this);
        viewmain.findViewById(R.id.ll_setting).setOnClickListener(this);
        spinLanguageSpeak=viewmain.findViewById(R.id.spinner);
        // The adapter wraps GlobalValue.enNameCountryNation itself, so spinner positions line up
        // with enCodeCountryNation as read in onItemSelected.
        adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.custum_spinner, GlobalValue.enNameCountryNation);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinLanguageSpeak.setAdapter(adapter1);
        spinLanguageSpeak.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the parallel code array; in the English-first order, position 1
                // gives vi. The spinner also reports its initial position 0 after layout, which
                // sets slot 0's code.
                languageCode = GlobalValue.enCodeCountryNation[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Adds a Facebook Audience Network banner (ad unit id from resources, 50dp high) to the ad
     * container and starts loading it. If loading fails, the banner is destroyed and AdsCounting
     * fills the same container instead.
     */
    public void loadBannerFAN(final android.app.Activity activity) {
        final LinearLayout lay_ads = viewmain.findViewById(R.id.menu_admob_layout);
        adViewFAN = new AdView(activity, (getResources().getString(R.string.id_fan_banner)),AdSize.BANNER_HEIGHT_50);
        adViewFAN.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adViewFAN.destroy();
                new AdsCounting(activity).showAdsBanner(lay_ads);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The banner is attached before loadAd, so the fallback from onError goes into the
        // container that already holds it.
        lay_ads.addView(adViewFAN);
        adViewFAN.loadAd();
        lay_ads.setHorizontalScrollBarEnabled(true);
    }
    /**
     * Launches the speech recognizer in free-form mode with a prompt and the current languageCode,
     * and the result returns to onActivityResult under request code 1. If no activity handles the
     * intent, the exception is only printed and the tap has no visible effect.
     */
    public void speakToMe(View v) {
        // Intent pops up Voice Services
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getResources().getString(R.string.note_speech));
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_FRAGSEARCH);

        } catch (ActivityNotFoundException a) {
            a.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent matchdetected) {
        // Only OK results for this request code are handled, so a cancelled recognition leaves the
        // field unchanged.
        if (requestCode == VOICE_RECOGNITION_REQUEST_FRAGSEARCH && resultCode == getActivity().RESULT_OK) {
            // EXTRA_RESULTS is ordered best match first; only that entry is used.
            String speechWord = matchdetected.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            textSend = ((EditText) viewmain.findViewById(R.id.result_text_field)).getText().toString();
            if (isSpeakMore) {
                // With the field holding hello and the speech result world, the field becomes
                // hello. world.
                textSend += ". " + speechWord;
            } else {
                textSend = speechWord;
            }
            ((EditText) viewmain.findViewById(R.id.result_text_field)).setText(textSend);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickAllowed == true) {
            clickAllowed = false;
            // Every button acts on the current field text, copied into textSend and the shared
            // GlobalValue.textSearchTranslate before the switch.
            textSend = ((EditText) viewmain.findViewById(R.id.result_text_field)).getText().toString();
            GlobalValue.textSearchTranslate = textSend;
            switch(v.getId()){
                case R.id.btn_nextspeak:
                    if (ConnectionInternet.checkMobileInternet(getActivity(), true)) {
                        // Recognition starts only when the package named here is installed;
                        // otherwise the user is asked to install it from the store.
                        if (GlobalFuntion.isPackageExists(getActivity(), "com.google.android.googlequicksearchbox")) {
                            isSpeakMore = false;
                            // isSpeakMore becomes true as soon as any character other than a space
                            // (code 32) is found. So a field of only spaces is replaced, while "
                            // a" is appended to.
                            for (int i = 0; i < textSend.length(); i++) {
                                if (textSend.charAt(i) != 32) {
                                    isSpeakMore = true;
                                    break;
                                }
                            }
                            speakToMe(v);
                        } else {
                            GlobalFuntion.requestInstallApp(getActivity(), "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox", getResources().getString(R.string.voice));
                        }
                    }
                    break;
                case R.id.ll_setting:
                    turnOnMenu(getActivity());
                    break;
                case R.id.txt_search:
                    searchDialog(getActivity());
                    break;
                case R.id.txt_sendsms:
                    GlobalFuntion.sendSms(textSend, getActivity(), languageCode);
                    break;
                case R.id.txt_share:
                    GlobalFuntion.share(textSend, getActivity(), languageInterface);
                    break;
                case R.id.btn_startspeak:
                    if (ConnectionInternet.checkMobileInternet(getActivity(), true)) {
                        if (GlobalFuntion.isPackageExists(getActivity(), "com.google.android.googlequicksearchbox")) {
                            // Start-speak always replaces the field with the new result, whatever
                            // it held.
                            isSpeakMore = false;
                            speakToMe(v);
                        } else {
                            GlobalFuntion.requestInstallApp(getActivity(), "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox", getResources().getString(R.string.voice));
                        }
                    }
                    break;
            }
            // Re-enabled after the switch so that the next tap is handled.
            clickAllowed = true;
        }
    }
    /**
     * Shows a dialog of search targets. Each button passes one site's base query URL and textSend
     * to searchWith, then closes the dialog. textSend is read at tap time, so it holds the text
     * captured by the click that opened the dialog.
     */
    private void searchDialog(final Activity activity) {
        final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(
                activity).create();
        // Inflated with a null parent because setView places the layout inside the dialog's own
        // container.
        View alertLayout = LayoutInflater.from(activity).inflate(
                R.layout.search_layout, null);
        alert.setView(alertLayout);
        alertLayout.findViewById(R.id.search_google).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://www.google.com/search?q=",
                                textSend, activity);
                        alert.cancel();
                    }
                });

        alertLayout.findViewById(R.id.search_yahoo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith(
                                "http://search.yahoo.com/search?q=", textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_bing).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://www.bing.com/search?q=",
                                textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_map).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://maps.google.com/maps?q=", textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_chplay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://play.google.com/store/search?q=",
                                textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_video).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://www.youtube.com/results?search_query=",
                                textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_image).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion
                                .searchWith(
                                        "http://www.google.com/search?hl=vi&site=imghp&tbm=isch&source=hp&biw=1366&bih=598&q=",
                                        textSend, activity);
                        alert.cancel();
                    }
                });
        alertLayout.findViewById(R.id.search_wiki).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalFuntion.searchWith("http://wikipedia.org/w/index.php?search=",
                                textSend, activity);
                        alert.cancel();
                    }
                });
        alert.show();
    }

    /**
     * Shows a bottom-anchored, undimmed menu built from the name_setting_search array. The tapped
     * row's text picks the action: entry 0 opens help, 1 opens the app's store page, 2 sends mail,
     * and 3 opens the privacy policy link. Each action then closes the menu.
     */
    private void turnOnMenu(final Activity activity) {
        final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(
                activity).create();
        View alertLayout = LayoutInflater.from(activity).inflate(
                R.layout.setting_menu_list, null);
        alert.setView(alertLayout);
        ListView listView = alertLayout.findViewById(R.id.list_view);
        final String menu[] = getResources().getStringArray(
                R.array.name_setting_search);
        listView.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, menu));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TextView txt = (TextView) view;
                // The row is matched by its displayed text against the menu entries, not by
                // position, and a row that matches none does nothing.
                if (txt.getText() == menu[1]) {
                    GlobalFuntion
                            .visitWebSite(
                                    "https://play.google.com/store/apps/details?id=solritro.encode.smartvoicecontrol",
                                    activity);
                    alert.cancel();
                } else if (txt.getText() == menu[0]) {
                    openHelp(activity);
                    alert.cancel();
                } else if (txt.getText() == menu[2]) {
                    GlobalFuntion.sendGmail(activity);
                    alert.cancel();
                } else if (txt.getText() == menu[3]) {
                    GlobalFuntion
                            .visitWebSite(
                                    getResources().getString(
                                            R.string.link_privacypolicy),
                                    activity);
                    alert.cancel();
                }
            }

        });
        android.view.Window window = alert.getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        // Window attributes are changed before show(): gravity pins the dialog to the screen
        // bottom, and clearing FLAG_DIM_BEHIND leaves the content behind it undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        alert.show();
    }
    /**
     * Shows the help layout in a dialog with no buttons of its own.
     */
    private void openHelp(Activity activity) {
        final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(
                activity).create();
        View alertLayout = LayoutInflater.from(activity).inflate(R.layout.help_layout, null);
        alert.setView(alertLayout);
        alert.show();

    }
    @Override
    public void onDestroy() {
        // adViewFAN is null if onCreateView never ran, so destroy is guarded.
        if (adViewFAN != null) {
            adViewFAN.destroy();
        }
        super.onDestroy();
    }
    /**
     * On API 23 and above, requests the given permission with code 1 unless it is already held.
     * Below 23, nothing is asked at runtime. The answer arrives in onRequestPermissionsResult.
     */
    public void isStoragePermissionGranted(String per) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(per)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{per}, 1);
            }
        }
    }
    /**
     * When the result arrays are empty, as for a cancelled request, neither branch runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-runs the whole setup: preferences, listeners and a fresh spinner adapter.
                    init();
                }
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The dialog's single button asks again, so each further refusal shows this
                    // dialog once more.
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.request_per))
                            .setMessage(getResources().getString(
                                    R.string.request_per_info_storage))
                            .setNegativeButton(
                                    getResources().getString(R.string.lbl_yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isStoragePermissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }).show();

                }
            }
        }
    }
}
