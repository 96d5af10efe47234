/*
 * Plain public fields with no logic of their own. Each starts at its Java default (false, null or
 * 0) until code assigns it.
 */
package com.android.popupremind;

import android.app.Application;

/**
 * The application object. It holds the ad switches and the text ad settings that MainActivity
 * reads from the preferences and the update server, and the fragments read again.
 */
public class ConfigData extends Application {
    public boolean showBanner;
    public boolean showSplash;
    public boolean showMoreInfo;
    public boolean showJili;
    public boolean chaPing;
    public boolean notShowLocation;
    public String adTitle;
    public String adContent;
    public int maxAdShowCount;
}
