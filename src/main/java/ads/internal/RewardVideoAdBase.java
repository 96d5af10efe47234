/*
 * Shared state for reward video adapters such as GdtRewardVideoAd and TtRewardVideoAd: the
 * placement id, an optional listener read when events fire, and the activity. The activity is held
 * weakly, so loadAD and showAD check it for null.
 */
package ads.internal;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class RewardVideoAdBase implements RewardVideoAdContract {
    public RewardVideoADListener listener;
    public Reference<Activity> activityRef;
    public String placementId;

    public RewardVideoAdBase(Activity activity, String placementId) {
        activityRef = new WeakReference(activity);
        this.placementId = placementId;
    }

    @Override
    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }
}
