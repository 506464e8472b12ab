package app.unitconvert.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Calculator history: one row per result, tagged with the calculator that made it. The record is
 * the second column, which History reads by index 1.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "calculator_history.db";
    public static final int DATABASE_VERSION = 1;

    /** The handle last opened by a caller; each user opens it, works and closes it. */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history (_id integer primary key autoincrement, record text, calculator_name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists history");
        onCreate(db);
    }

    /**
     * Stores one finished calculation such as "12+3=15" for calculatorName.
     */
    public void addRecord(String record, String calculatorName) {
        ContentValues values = new ContentValues();
        values.put("record", record);
        values.put("calculator_name", calculatorName);
        this.database = this.getWritableDatabase();
        this.database.insert("history", null, values);
        this.database.close();
    }
}
