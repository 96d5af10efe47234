/*
 * Starts both stub servers, launches MainActivity and lets it settle, prints every dialog still
 * showing, any activity it started and the content view tree, closes a covering interstitial by
 * clicking it, then renders the main screen, switches to the reminder tab and renders that too.
 * screen prints the tree through print, a depth-first walk, and draws the whole decor view into a
 * bitmap. The servers are stopped in finally so a failing step does not leave them running.
 */
package com.android.popupremind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.AdServerStub;
import stubs.UpdateServerStub;

/**
 * The README's start command (mvn -q test -Dtest=ShowApp): runs MainActivity under Robolectric
 * with the stand-in servers, prints what the main screen and the reminder screen show and saves
 * a picture of each as target/main.png and target/reminders.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a common phone screen: Robolectric's default 320x470dp leaves no room under the Home buttons
@Config(qualifiers = "w360dp-h640dp")
public class ShowApp {
    @Test
    public void show() throws Exception {
        AdServerStub ads = AdServerStub.start();
        UpdateServerStub update = UpdateServerStub.start();
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // The list of shown dialogs can include ones no longer showing; those are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                System.out.println("== dialog");
                print(d.findViewById(android.R.id.content), "");
            }
            // Only the first queued launch is read, such as the splash screen.
            Intent started = shadowOf(a).getNextStartedActivity();
            if (started != null) System.out.println("== started " + started.getComponent().getShortClassName());
            // a full-screen interstitial ad covers the content until it is clicked
            ViewGroup content = a.findViewById(android.R.id.content);
            if (content.getChildCount() > 1) {
                System.out.println("== interstitial ad shown, clicked to close it");
                // The last child is the one added most recently and so drawn on top.
                content.getChildAt(content.getChildCount() - 1).performClick();
            }
            screen(a, "main");
            ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
            settle();
            screen(a, "reminders");
        } finally {
            ads.stop();
            update.stop();
        }
    }

    /** Lets the servers' answers arrive and the ads show. */
    static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms give about a second of real time for server threads to answer,
        // while the looper's clock moves 20 ms per round.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    static void screen(MainActivity a, String name) throws Exception {
        System.out.println("== " + name + ": " + a.getSupportActionBar().getTitle());
        View root = a.getWindow().getDecorView();
        print(root.findViewById(android.R.id.content), "");
        // The bitmap takes the decor view's laid-out size under the configured screen qualifiers.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The target directory must already exist, or the stream cannot be opened and the test
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/" + name + ".png");
    }

    static void print(View v, String indent) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String line = indent + v.getClass().getSimpleName();
        try {
            // Views without an id are left unnamed; a generated id makes getResourceEntryName
            // throw, which is caught below.
            if (v.getId() != View.NO_ID) line += " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id made at run time has no name
        }
        // CompoundButton extends TextView, so a checkbox line carries both its text and its mark.
        if (v instanceof TextView) line += " \"" + ((TextView) v).getText() + "\"";
        if (v instanceof CompoundButton) line += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        System.out.println(line);
        if (v instanceof ViewGroup) {
            // Each level down is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
