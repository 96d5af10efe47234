/*
 * Reads the start_app flag, then builds a SplashAD for the splash_container frame with this
 * activity as its listener and shows it at once. onDismiss and onFailed both route to next(),
 * which launches MainActivity before finish() when the flag is set. onShow and onClicked do
 * nothing.
 */
package com.android.popupremind;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

/**
 * The splash ad screen. It shows a splash ad in its one container and finishes when the ad is
 * dismissed or fails, starting MainActivity first when its start_app extra asks for that.
 */
public class SplashADActivity extends AppCompatActivity implements SplashADListener {
    public SplashAD splashAD;
    public boolean startApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Defaults to false, so without the extra the screen just finishes once the ad ends.
        startApp = getIntent().getBooleanExtra("start_app", false);
        FrameLayout container = findViewById(R.id.splash_container);
        splashAD = new SplashAD(this, "SPLASH_AD_ID");
        splashAD.setSplashADListener(this);
        splashAD.show(container);
    }

    public void next() {
        if (startApp) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onDismiss() {
        next();
    }

    @Override
    public void onFailed(ADError error) {
        // The error is logged, and the flow then continues just as if the ad had been dismissed.
        Log.e("SplashAD", error.toString());
        next();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClicked() {
    }
}
