/*
 * Builds and runs the translate tab. onCreateView binds the views and string arrays with
 * ButterKnife, opens the DataBaseAdapter, starts a TextToSpeech engine, fills both language
 * spinners and then lists the stored history. A click on the translate button sends a Volley GET
 * built from the two spinner positions and the input text. A successful response is shown, stored
 * through INSERT_code and followed by a rebuilt history list. Voice input starts the platform
 * speech recognizer in spinner 1's language, and onActivityResult writes the best match into the
 * field. Text passes to and from the search tab through GlobalValue's static fields.
 */
package solritro.encode.MainFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import solritro.encode.adapter.RecyclerViewAdapter;
import solritro.encode.customview.CircleButton;
import solritro.encode.database.DataBaseAdapter;
import solritro.encode.framework.ConnectionInternet;
import solritro.encode.object.ObjSearchResults;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.utils.GlobalFuntion;
import solritro.encode.utils.GlobalValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Translates the input from spinner 1's language to spinner 2's through the translation service,
 * stores each result in BingTranslate and lists the stored history below.
 */
public class FragTabTranslate extends Fragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks, so only the recognizer started by speakToMe can
     * fill the input.
     */
    private final int VOICE_RECOGNITION_REQUEST_FRAGTRANSLATE = 2;
    /**
     * Static copy of tts, so the static speakOut can reach an engine without a fragment reference.
     * It holds the engine of the most recently created view and is null until onCreateView first
     * runs.
     */
    private static TextToSpeech textToSpeech;
    /**
     * Engine owned by this fragment and shut down in onDestroy.
     */
    private TextToSpeech tts;

    @BindView(R.id.progressBar)
    ProgressBar probar;
    @BindView(R.id.layout_result_translate)
    LinearLayout layout_result_tran;
    @BindView(R.id.btn_translate)
    CircleButton btntranslate;
    @BindView(R.id.result_text_field)
    EditText editInput;
    @BindView(R.id.txt_country2)
    TextView txtCountryOutput;
    @BindView(R.id.txt_nd2)
    TextView txtOutput;
    @BindView(R.id.rev_translate)
    RecyclerView rev_translate;
    @BindView(R.id.spinner1)
    Spinner spinnerlanguage1;
    @BindView(R.id.spinner2)
    Spinner spinnerlanguage2;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;
    @BindView(R.id.btn_voiceInput)
    ImageView btn_voiceDetectlanguage;
    @BindView(R.id.layout_transla)
    LinearLayout layout_transla;
    @BindView(R.id.layout_detectlanguage)
    LinearLayout layout_detectlanguage;
    @BindView(R.id.layout_parent_lv_history)
    LinearLayout layout_parent_lvh;

    /**
     * Spinner 1's display names, index-aligned with arr_idlanguage. Spinner 2 uses the _2 pair the
     * same way, so one selected position indexes both arrays of its pair.
     */
    @BindArray(R.array.languages_name)
    String[] arr_namelanguage;
    @BindArray(R.array.languages_name_2)
    String[] arr_namelanguage_2;
    /**
     * Codes sent as the from parameter and given to the recognizer as its language.
     */
    @BindArray(R.array.languages_id)
    String[] arr_idlanguage;
    /**
     * Codes sent as the to parameter.
     */
    @BindArray(R.array.languages_id_2)
    String[] arr_idlanguage_2;

    /**
     * Opened in onCreateView; translate writes to it and showHistory reads from it.
     */
    DataBaseAdapter data;
    /**
     * Created on first use by getRequestQueue.
     */
    private RequestQueue mRequestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tabtranslate, container, false);
        // Binding has to come first, because every annotated field below is null until it runs.
        ButterKnife.bind(this, view);
        data = new DataBaseAdapter(getActivity());
        // Replaces the interface language code with the value the database returns for the current
        // one.
        GlobalValue.giaodien = data.getCursorLanguage(GlobalValue.giaodien);
        tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The engine's default language speaks the text.
            }
        });
        textToSpeech = tts;
        spinnerlanguage1.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.custum_spinner, arr_namelanguage));
        spinnerlanguage2.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.custum_spinner, arr_namelanguage_2));
        btntranslate.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_voiceDetectlanguage.setOnClickListener(this);
        // A RecyclerView draws nothing without a layout manager, so a vertical list is set before
        // any adapter.
        rev_translate.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fills the list at once, so rows stored by an earlier instance show before any new
        // translation.
        showHistory();
        return view;
    }

    /**
     * Shown, the tab takes the search tab's text; hidden, it leaves its own input for the search
     * tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView has bound the views, while editInput is
        // still null. Nothing is exchanged in that case.
        if (editInput == null) {
            return;
        }
        if (isVisibleToUser) {
            // An empty search text leaves the current input as it is rather than clearing it.
            if (!TextUtils.isEmpty(GlobalValue.textSearchTranslate)) {
                editInput.setText(GlobalValue.textSearchTranslate);
            }
        } else {
            // On leaving the tab, its input is handed to the search tab.
            GlobalValue.editText = editInput.getText().toString();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_translate:
                translate();
                break;
            case R.id.btn_delete:
                editInput.setText("");
                break;
            case R.id.btn_voiceInput:
                // Speech only starts when online. Passing true makes the check show its own
                // message when offline.
                if (ConnectionInternet.checkMobileInternet(getActivity(), true)) {
                    // Without the speech app, requestInstallApp offers its store page instead of
                    // starting recognition.
                    if (GlobalFuntion.isPackageExists(getActivity(), "com.google.android.googlequicksearchbox")) {
                        speakToMe();
                    } else {
                        GlobalFuntion.requestInstallApp(getActivity(), "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox", getResources().getString(R.string.voice));
                    }
                }
                break;
        }
    }

    /**
     * An empty input or no connection sends nothing.
     */
    private void translate() {
        final String input = editInput.getText().toString();
        // The trim is only used for the test, so input made only of spaces sends nothing, while
        // other input is sent with its spaces kept.
        if (input.trim().isEmpty() || !ConnectionInternet.checkMobileInternet(getActivity(), true)) {
            return;
        }
        // The positions are read once and kept final. The response handler therefore labels and
        // stores the languages chosen at send time, even if the spinners change while the request
        // is running.
        final int from = spinnerlanguage1.getSelectedItemPosition();
        final int to = spinnerlanguage2.getSelectedItemPosition();
        // Example: with both spinners at 0 and input "a b&c", the URL is link_translate + "?from="
        // + arr_idlanguage[0] + "&to=" + arr_idlanguage_2[0] + "&text=a%20b%26c". Uri.encode
        // escapes the space and the &, so the text stays one parameter.
        String url = getResources().getString(R.string.link_translate) + "?from=" + arr_idlanguage[from]
                + "&to=" + arr_idlanguage_2[to] + "&text=" + Uri.encode(input);
        // Stays visible until one of the two listeners hides it.
        probar.setVisibility(View.VISIBLE);
        // A StringRequest built without a method sends a GET. Volley calls both listeners on the
        // main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String output) {
                probar.setVisibility(View.GONE);
                layout_result_tran.setVisibility(View.VISIBLE);
                txtCountryOutput.setText(arr_namelanguage_2[to]);
                // The whole response body is shown as the translation.
                txtOutput.setText(output);
                try {
                    // A failed insert is only logged. The result stays on screen and the history
                    // is rebuilt either way.
                    data.INSERT_code(arr_namelanguage[from], input, arr_namelanguage_2[to], output);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Rebuilt after the insert, so the new row appears at the top.
                showHistory();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                probar.setVisibility(View.GONE);
                // On failure the result area and the history stay as they were.
                Toast.makeText(getActivity(), getResources().getString(R.string.translate_failed), Toast.LENGTH_SHORT).show();
            }
        });
        getRequestQueue().add(stringRequest);
    }

    /**
     * Creates one queue per fragment on the application context, so the queue holds no reference
     * to the activity. Later calls reuse it.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Lists the stored rows, newest first. BingTranslate ids run densely from 1 to getcount().
     */
    private void showHistory() {
        List<Object> items = new ArrayList<>();
        // Example: with three stored rows, ids 3, 2 and 1 are read in that order. With no rows the
        // loop does not run, and an empty list is set.
        for (int id = data.getcount(); id >= 1; id--) {
            // Each getCursor call reads one column of row id. Columns 2, 4, 1 and 3 are passed in
            // the order ObjSearchResults' constructor takes them.
            items.add(new ObjSearchResults(data.getCursor("", id, 2), data.getCursor("", id, 4),
                    data.getCursor("", id, 1), data.getCursor("", id, 3)));
        }
        // Each call replaces the previous adapter with a new one.
        rev_translate.setAdapter(new RecyclerViewAdapter(getActivity(), items));
    }

    /**
     * QUEUE_FLUSH drops any text still being spoken and starts this text at once.
     */
    public static void speakOut(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    private void speakToMe() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.note_speech));
            // The recognition language is spinner 1's code, which is the language being translated
            // from.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, arr_idlanguage[spinnerlanguage1.getSelectedItemPosition()]);
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_FRAGTRANSLATE);
        } catch (ActivityNotFoundException a) {
            a.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent matchdetected) {
        // A different request code or a cancelled recognition leaves the input unchanged.
        if (requestCode == VOICE_RECOGNITION_REQUEST_FRAGTRANSLATE && resultCode == getActivity().RESULT_OK) {
            // The first entry of the results list is the recognizer's best match.
            editInput.setText(matchdetected.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the engine before the fragment is destroyed.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
