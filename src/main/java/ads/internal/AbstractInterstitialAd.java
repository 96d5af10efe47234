/*
 * Base for interstitial ads. The constructor keeps the activity weakly and stores the code id.
 * Subclasses read activityRef, codeId and listener when they load and show.
 */
package ads.internal;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AbstractInterstitialAd implements InterstitialAd {
    public String codeId;
    /**
     * The activity is held weakly so a cached ad does not keep it alive, and subclasses check
     * get() for null before using it.
     */
    public Reference<Activity> activityRef;
    public InterstitialADListener listener;

    public AbstractInterstitialAd(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    @Override
    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }
}
