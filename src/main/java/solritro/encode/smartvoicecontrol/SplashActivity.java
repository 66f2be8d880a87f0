/*
 * Runs the launch screen: it chooses between the introduction and the main screen, may show one
 * full-screen ad, and refreshes a stored list of exit ads in the background. A SharedPreferences
 * flag marks the first launch. On later launches an interstitial is requested from two networks at
 * once and the first to load is shown, while a 1 or 2 second timer moves on if no ad has claimed
 * the screen first. The showAds flag is the shared latch that lets only the first of the timer or
 * an ad act, and after a shown ad the app navigates when that ad closes. Separately, a JSON list
 * of exit ads is fetched from a random link and parsed, and its icons are downloaded one at a time
 * into the database.
 */
package solritro.encode.smartvoicecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import butterknife.BindArray;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import solritro.encode.MainFragment.MainActivity;
import solritro.encode.ads.exitads.ListAdsExit;
import solritro.encode.ads.exitads.ParentExit;
import solritro.encode.database.DataBaseAdapter;
import solritro.encode.framework.ConnectionInternet;
import solritro.encode.utils.GlobalFuntion;

import java.util.Locale;
import java.util.Random;

public class SplashActivity extends Activity {
    /**
     * This preference file is shared by onCreate, saveData and goNextActivity, and its ISFIRST key
     * stays true until the first navigation writes false.
     */
    private final String SAVE_NAME = "SMARTVOICECONTROL";
    public boolean isFirst, isVietNam;
    public static boolean isfirstads = true;
    long timeStart;


    DataBaseAdapter database;


    /**
     * State for the exit-ad refresh: the count of failed list fetches, the count of icons stored,
     * and the index being downloaded.
     */
    int countResponseErrorExit = 0, xExit = 0, jExit = 0;
    private RequestQueue mRequestQueueExit;
    String urlExit, sinstallExit;
    int lengExit;
    private ListAdsExit objDataExit;
    ListAdsExit[] listAdsExit;
    ParentExit parentExit;

    /**
     * This latch is set by whichever of the timer or an ad load acts first; both check it, so
     * anything that arrives later does nothing.
     */
    boolean showAds = false;
    public static boolean ads_interstitial_show;

    InterstitialAd interstitialADMOB;
    com.facebook.ads.InterstitialAd interstitialFAN;

    boolean isLoadFAN = false;
    boolean isLoadAdmob = false;

    String id_admob_interstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // admob unit id
    String id_fan_interstitial = "YOUR_FAN_PLACEMENT_ID";

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before init reads the array.
     */
    @BindArray(R.array.arr_link_exit_en_custom_ads)
    String[] arr_link_exit_custom_ads;

    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_layout);
        ButterKnife.bind(this);
        isFirst = true;
        isfirstads = true;
        isVietNam = GlobalFuntion.checkNumberPhoneCountry(this);
        SharedPreferences myprefs = getSharedPreferences(SAVE_NAME, MODE_PRIVATE);
        // Reads the stored flag, which defaults to true on a fresh install, and saveData writes
        // the same value straight back so the key exists before any navigation.
        isFirst = myprefs.getBoolean("ISFIRST", true);
        saveData();
        timeStart = System.currentTimeMillis();
        // Ads are requested only on later launches (or on very old SDKs), so on newer SDKs a first
        // launch always leaves through the timer to the introduction.
        if (!isFirst || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            timeStart = System.currentTimeMillis();
            loadInterstitialAds();
        }
        init();
    }

    public void init() {
        random = new Random();
        database = new DataBaseAdapter(this);
        int lengRan = arr_link_exit_custom_ads.length;
        // Picks an index from 1 to length - 2, so the first and last links are never used; with 5
        // links it is 1, 2 or 3. The array needs at least three entries, otherwise nextInt
        // receives zero or less and throws.
        int ran = random.nextInt(lengRan - 2) + 1;
        // Passing false keeps this check silent, and the second check below shows the toast when
        // the device is offline.
        if (ConnectionInternet.checkMobileInternet(this, false)) {  // check kết nối
            stringRequestExit(arr_link_exit_custom_ads[ran]);
        }
        // When online the timer waits 2000 ms, giving an ad time to load, and when offline it
        // waits 1000 ms. Either way the runnable navigates only if no ad has set showAds.
        if (ConnectionInternet.checkMobileInternet(this, true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!showAds) {
                        showAds = true;
                        actionBeforeCloseAds();
                    }
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!showAds) {
                        showAds = true;
                        actionBeforeCloseAds();
                    }
                }
            }, 1000);
        }


    }

    /**
     * Both branches save isFirst as false before leaving, so every later launch takes the first
     * branch to MainActivity, and finish() removes the splash from the back stack.
     */
    public void goNextActivity() {
        if (!isFirst || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            isFirst = false;
            saveData();
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_main);
            finish();
        } else {
            isFirst = false;
            saveData();
            Intent intent = new Intent(SplashActivity.this, IntroduceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_main);
            finish();
        }

    }

    private void saveData() {
        SharedPreferences myprefs = getSharedPreferences(SAVE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();
        editor.putBoolean("ISFIRST", isFirst);
        // apply() writes to disk asynchronously, but the in-memory value is visible to the next
        // getSharedPreferences read at once.
        editor.apply();
    }

    /**
     * Each failure retries with another random link, and links may repeat. Once the failures reach
     * the array length (with 5 links, the fifth failure), the fetch stops; the timer or the ad
     * still moves on.
     */
    private void stringRequestExit(String urlAPIExit) {
        StringRequest stringRequest = new StringRequest(urlAPIExit, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                onReceiveDataExit(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                countResponseErrorExit = countResponseErrorExit + 1;
                if (countResponseErrorExit < arr_link_exit_custom_ads.length) {
                    int lengRan = arr_link_exit_custom_ads.length;
                    int ran = random.nextInt(lengRan - 2) + 1;
                    stringRequestExit(arr_link_exit_custom_ads[ran]);
                }
            }
        });
        getRequestQueueExit().add(stringRequest);
    }

    /**
     * Old exit ads are deleted only after the list is parsed and its length read. A bad or empty
     * response throws first and leaves the stored ads untouched; the timer or the ad still moves on.
     */
    public void onReceiveDataExit(String response) {
        try {
            Gson gson = new Gson();
            parentExit = gson.fromJson(response, ParentExit.class);
            listAdsExit = parentExit.listAds;
            lengExit = listAdsExit.length;
            database.deleteAds("HOUSE_ADS_EXIT");
            // Starts the chain at index 0; imageRequestExit issues the next request only from a
            // callback, so only one icon download is in flight at a time.
            imageRequestExit(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks listAdsExit from index j and skips entries whose package is installed or that target
     * the other SIM country; for each remaining entry it downloads the icon. Each request's
     * callbacks move on to the next index, so the shared fields objDataExit, jExit, urlExit and
     * sinstallExit are read by the same request that set them. Skips recurse directly, with one
     * stack frame per skipped entry, and the chain ends when j reaches lengExit.
     */
    public void imageRequestExit(final int j) {
        if (j < lengExit) {
            jExit = j;
            objDataExit = listAdsExit[j];
            if (!GlobalFuntion.isPackageExists(this, objDataExit.packId)) {
                // Because && binds tighter than ||, an entry is skipped when the SIM is Vietnamese
                // and all_vi_en is 2, or when the SIM is not Vietnamese and all_vi_en is 1.
                if (checkNumberPhoneCountry() && objDataExit.all_vi_en == 2 || !checkNumberPhoneCountry() && objDataExit.all_vi_en == 1) {
                    imageRequestExit(jExit + 1);
                } else if (objDataExit.all_vi_en == 0) {
                    if (Locale.getDefault().getLanguage().equalsIgnoreCase("vi")) {
                        urlExit = objDataExit.url_icon_vi;
                        sinstallExit = objDataExit.text_install_vi;
                    } else {
                        urlExit = objDataExit.url_icon_en;
                        sinstallExit = objDataExit.text_install_en;
                    }
                    // Width and height of 0 ask for the bitmap without downscaling, and a null
                    // config leaves decoding to BitmapFactory's default.
                    final ImageRequest request = new ImageRequest(urlExit,
                            new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    database.insertAdsExit(objDataExit.link_store, bitmap, sinstallExit, objDataExit.packId, objDataExit.all_vi_en);
                                    // xExit counts the icons stored, and jExit moves on only after
                                    // the insert, which keeps the chain in order.
                                    xExit = xExit + 1;
                                    jExit = jExit + 1;
                                    imageRequestExit(jExit);
                                }
                            }, 0, 0, null,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    // A failed icon is skipped and the chain continues with the
                                    // next entry.
                                    imageRequestExit(jExit + 1);
                                }
                            });
                    getRequestQueueExit().add(request);
                } else if (objDataExit.all_vi_en == 1) {
                    urlExit = objDataExit.url_icon_vi;
                    sinstallExit = objDataExit.text_install_vi;
                    final ImageRequest request = new ImageRequest(urlExit,
                            new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    database.insertAdsExit(objDataExit.link_store, bitmap, sinstallExit, objDataExit.packId, objDataExit.all_vi_en);
                                    xExit = xExit + 1;
                                    jExit = jExit + 1;
                                    imageRequestExit(jExit);
                                }
                            }, 0, 0, null,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    imageRequestExit(jExit + 1);
                                }
                            });
                    getRequestQueueExit().add(request);
                } else {
                    urlExit = objDataExit.url_icon_en;
                    sinstallExit = objDataExit.text_install_en;
                    final ImageRequest request = new ImageRequest(urlExit,
                            new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    database.insertAdsExit(objDataExit.link_store, bitmap, sinstallExit, objDataExit.packId, objDataExit.all_vi_en);
                                    xExit = xExit + 1;
                                    jExit = jExit + 1;
                                    imageRequestExit(jExit);
                                }
                            }, 0, 0, null,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    imageRequestExit(jExit + 1);
                                }
                            });
                    getRequestQueueExit().add(request);
                }
            } else {
                imageRequestExit(jExit + 1);
            }
        }
    }

    /**
     * Creates one queue lazily on the application context, so queued requests do not hold this
     * activity, and the list fetch and every icon download share it.
     */
    public RequestQueue getRequestQueueExit() {
        if (mRequestQueueExit == null) {
            mRequestQueueExit = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueueExit;
    }

    /**
     * True only when the SIM country ISO code is vn, compared case-insensitively; a missing
     * service, a null code or any exception gives false.
     */
    public boolean checkNumberPhoneCountry() {
        boolean isVN = false;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getSimCountryIso();
            if (countryCode != null) {
                if (countryCode.equalsIgnoreCase("vn")) {
                    isVN = true;
                }
            }
        } catch (Exception ignored) {
        }
        return isVN;
    }


    /**
     * Both networks load at the same time, and whichever reports loaded first is shown, provided
     * the timer has not already acted.
     */
    private void loadInterstitialAds() {
        loadInterstitialFAN(SplashActivity.this, id_fan_interstitial);
        loadInterstitialADMOB(SplashActivity.this, id_admob_interstitial);
    }

    private void loadInterstitialFAN(final Activity context, String placementId) {
        interstitialFAN = new com.facebook.ads.InterstitialAd(context, placementId);
        interstitialFAN.loadAd();
        interstitialFAN.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the shown ad is what moves the app on, since the timer does nothing once
                // showAds is true.
                actionBeforeCloseAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Each ad listener checks the other's loaded flag as well as showAds, so only one
                // of the two ads is shown.
                if (!isLoadAdmob && !showAds) {
                    isLoadFAN = true;
                    showAds = true;
                    long timeEnd = System.currentTimeMillis();
                    // Keeps the ad from appearing earlier than one second after start: an ad
                    // loaded at 400 ms waits 600 ms, while one loaded at 1500 ms shows at once.
                    // Only the immediate branch sets ads_interstitial_show through checkShowAds.
                    if (timeEnd - timeStart < 1000) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialFAN.show();
                            }
                        }, timeStart + 1000 - timeEnd);
                    } else {
                        checkShowAds();
                        interstitialFAN.show();
                    }

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
    }


    private void loadInterstitialADMOB(final Activity context, String ads_fullscreen_id_admob) {

        interstitialADMOB = new InterstitialAd(context);
        interstitialADMOB.setAdUnitId(ads_fullscreen_id_admob);
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialADMOB.loadAd(adRequest);

        interstitialADMOB.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Plays the same role as the FAN dismissal: closing the AdMob ad moves the app on.
                actionBeforeCloseAds();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Mirrors the FAN branch, and the one-second floor works the same way.
                if (!isLoadFAN && !showAds) {
                    isLoadAdmob = true;
                    showAds = true;
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart < 1000) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialADMOB.show();
                            }
                        }, timeStart + 1000 - timeEnd);
                    } else {
                        checkShowAds();
                        interstitialADMOB.show();
                    }
                }
            }
        });
    }

    private void actionBeforeCloseAds() {
        goNextActivity();
    }

    public void checkShowAds() {
        ads_interstitial_show = true;
    }

    @Override
    public void onDestroy() {
        // Releases the FAN interstitial when the splash is destroyed.
        if (interstitialFAN != null) {
            interstitialFAN.destroy();
        }
        super.onDestroy();
    }

    /**
     * Ignored so the user cannot leave before the timer or an ad decides where to go.
     */
    @Override
    public void onBackPressed() {
        // disable back button
    }

}
