package com.android.popupremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ads.internal.AdConfigCache;
import app.remind.RemindDatabase;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void startsWithBottomNavigationDatabaseAndAdSdk() throws Exception {
        new File(RemindDatabase.dbFile).delete();
        AdConfigCache.adConfig = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = a.findViewById(R.id.nav_view);
        assertEquals(2, nav.getMenu().size());
        NavController navController = Navigation.findNavController(a, R.id.nav_host_fragment_activity_main);
        assertEquals(R.id.navigation_home, navController.getCurrentDestination().getId());
        assertEquals("悬浮窗", a.getSupportActionBar().getTitle().toString());
        nav.setSelectedItemId(R.id.navigation_dashboard);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_dashboard, navController.getCurrentDestination().getId());
        assertEquals("提醒", a.getSupportActionBar().getTitle().toString());

        // the remind table was created
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RemindDatabase.dbFile, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select count(*) from remind", null)) {
            assertTrue(c.moveToFirst());
        }
        db.close();
        // the ad SDK got its config from the ad server
        StandIns.waitFor(() -> AdConfigCache.adConfig != null);
    }
}
