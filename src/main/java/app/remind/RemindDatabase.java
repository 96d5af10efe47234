package app.remind;

import ads.internal.StringConcat;
import ads.internal.TextBuilders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class RemindDatabase {
    /**
     * With a data directory of /data, this becomes /data/data/com.android.popupremind.
     */
    public static final String dbDir
            = TextBuilders.newBuilder("/data").append(
                    Environment.getDataDirectory().getAbsolutePath()).append("/").append("com.android.popupremind").toString();
    /**
     * For example, /data/data/com.android.popupremind/remind.db.
     */
    public static final String dbFile = StringConcat.concat(dbDir, "/", "remind.db");
    public Context context;
    /**
     * Not opened here; it stays null until assigned elsewhere.
     */
    public SQLiteDatabase database;

    public RemindDatabase(Context context) {
        this.context = context;
    }
}
