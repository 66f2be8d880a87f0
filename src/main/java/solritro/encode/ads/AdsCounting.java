package solritro.encode.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import solritro.encode.smartvoicecontrol.R;

/**
 * The second ad network's banner, which FragTabSearch shows when the FAN banner fails.
 */
public class AdsCounting {
    private final Activity activity;

    public AdsCounting(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts an AdMob banner into layout and loads it.
     */
    public void showAdsBanner(LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getResources().getString(R.string.id_admob_banner));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
