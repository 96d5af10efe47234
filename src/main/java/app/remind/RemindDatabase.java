/*
 * Holds one SQLite database at a fixed file path. openDatabase must run before the database field
 * is used. closeDatabase releases the database and clears the field.
 */
package app.remind;

import ads.internal.StringConcat;
import ads.internal.TextBuilders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class RemindDatabase {
    /**
     * If the data directory is "/data", this gives "/data/data/com.android.popupremind", and
     * dbFile then adds "/remind.db".
     */
    public static final String dbDir
            = TextBuilders.newBuilder("/data").append(
                    Environment.getDataDirectory().getAbsolutePath()).append("/").append("com.android.popupremind").toString();
    public static final String dbFile = StringConcat.concat(dbDir, "/", "remind.db");
    public Context context;
    public SQLiteDatabase database;

    public RemindDatabase(Context context) {
        this.context = context;
    }

    /**
     * Opens the database file, creating its directory and the remind table when they are missing.
     */
    public void openDatabase() {
        // Creates the parent directory first, because the database cannot be opened while its
        // directory is missing. The mkdirs result is ignored, so an existing directory is fine.
        new File(dbDir).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // "if not exists" keeps existing rows on every later open. ahead, bRing and bVibrate
        // default to 0 when an insert omits them.
        database.execSQL("create table if not exists remind (id integer primary key autoincrement, "
                + "remindname text, date text, time text, repeat text, ahead integer default 0, "
                + "bRing integer default 0, bVibrate integer default 0)");
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            // Clearing the field makes a second close call do nothing.
            database = null;
        }
    }
}
