/*
 * Native ad contract: set the listener, call loadAD, then show, then destroy.
 */
package ads.internal;

import com.zh.pocket.ads.nativ.NativeADListener;

public interface NativeAd {
    void setNativeADListener(NativeADListener listener);

    void loadAD();

    void show();

    void destroy();
}
