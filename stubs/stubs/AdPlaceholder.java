package stubs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in helper shared by the ad network SDK stand-ins (com.qq.e, com.bytedance.sdk.openadsdk,
 * com.kwad.sdk.api): the placeholder ad is one plain solid-colour view, a colour per network.
 */
public class AdPlaceholder {
    /** How long a placeholder splash or video runs, in milliseconds. */
    public static final long DURATION = 3000;

    /** Height of a banner or native placeholder, in dp. */
    public static final int BANNER_HEIGHT_DP = 50;

    public static View create(Context context, int color, View.OnClickListener onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight(100);
        view.setOnClickListener(onClick);
        return view;
    }

    /**
     * Gives a banner or native placeholder a banner-like height of its own, as a real network's
     * view brings its own size, so it leaves the rest of the screen to the project's views.
     */
    public static View bannerSized(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(BANNER_HEIGHT_DP * view.getResources().getDisplayMetrics().density)));
        return view;
    }

    /** Shows the view over the activity's content. */
    public static void showOnContent(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs r on the main thread after delay milliseconds. */
    public static void later(long delay, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }
}
