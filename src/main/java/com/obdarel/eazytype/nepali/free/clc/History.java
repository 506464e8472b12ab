/*
 * Shows the saved history rows for one calculator in a list and lets the user clear them.
 * onFinishInflate must run first, because it finds the list and the clear button and creates the
 * database helper that both refreshRecord and the clear click use. refreshRecord stores the
 * calculator name, reads that calculator's rows and lists their second column. The clear click
 * deletes rows for the last stored name. Each path opens the database and closes it before
 * returning, and shows a single placeholder line when nothing is left.
 */
package com.obdarel.eazytype.nepali.free.clc;

import app.unitconvert.ui.DatabaseHelper;
import app.unitconvert.ui.NoOpClickListener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class History
extends LinearLayout {
    public final Context context;
    public View clearButton;
    public final String[] emptyHistory;
    public ListView historyList;
    public ArrayList historyItems;
    public ArrayAdapter historyAdapter;
    public DatabaseHelper dbHelper;
    public String currentCalculator = "";

    public History(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A one-entry array that is shown in place of records whenever there are none.
        this.emptyHistory = new String[]{"There is  no history yet"};
        this.context = context;
    }

    public final void refreshRecord(String calculatorName) {
        this.currentCalculator = calculatorName;
        this.dbHelper.database = this.dbHelper.getReadableDatabase();
        ArrayList historyRecords = new ArrayList();
        String[] args = new String[]{calculatorName};
        // Only column index 1 of each row is collected below, so the column order of the history
        // table matters here.
        Cursor cursor = ((SQLiteDatabase)this.dbHelper.database).rawQuery("select * from history where calculator_name = ?", args);
        if (cursor.moveToFirst()) {
            do {
                historyRecords.add((Object)cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        ((SQLiteDatabase)this.dbHelper.database).close();
        this.historyItems = historyRecords;
        // With no matching rows, the placeholder array backs the adapter instead, giving a list of
        // exactly one line.
        if (!historyRecords.isEmpty()) {
            this.historyAdapter = new ArrayAdapter(this.context, 17367043, this.historyItems);
        } else {
            this.historyAdapter = new ArrayAdapter(this.context, 17367043, (Object[])this.emptyHistory);
        }
        this.historyList.setAdapter(this.historyAdapter);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.historyList = (ListView)this.findViewById(2131427815);
        this.dbHelper = new DatabaseHelper(this.context);
        this.clearButton = this.findViewById(2131427567);
        this.clearButton.setOnClickListener(this::onClick);
    }

    /**
     * Deletes the rows whose calculator_name equals the name refreshRecord last stored. It then
     * shows the placeholder directly, without querying again.
     */
    public void onClick(View view) {
        String[] args = new String[]{this.currentCalculator};
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        this.dbHelper.database = writableDatabase;
        writableDatabase.delete("history", "calculator_name=?", args);
        ((SQLiteDatabase)this.dbHelper.database).close();
        this.historyAdapter = new ArrayAdapter(this.context, 17367043, (Object[])this.emptyHistory);
        this.historyList.setAdapter(this.historyAdapter);
    }
}
