package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native express ad loader (com.qq.e): loadAD delivers count
 * placeholder ad views, or onNoAD before GDTAdSdk.init.
 */
public class NativeExpressAD {
    public final Context context;
    public final String posId;
    public final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Delivers synchronously and always exactly count views; the real SDK loads asynchronously and
     * may return fewer.
     */
    public void loadAD(int count) {
        if (GDTAdSdk.appId == null) {
            listener.onNoAD(new AdError(AdError.NOT_INITIALIZED, "GDTAdSdk not initialized"));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new NativeExpressADView(context, listener));
        }
        listener.onADLoaded(views);
    }
}
