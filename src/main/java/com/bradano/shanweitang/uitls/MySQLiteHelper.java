/*
 * SQLite store for search keywords in a single table, whose autoincrement id orders entries by
 * insertion. Adding a keyword first deletes any rows with the same text and then inserts it again.
 * Each keyword therefore appears once, and a repeated search moves it to the top of the query,
 * which sorts by descending id.
 */
package com.bradano.shanweitang.uitls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史数据库: 表 search_history(id, name), 最近搜索的在前, 同一关键词只保留一条
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "search_history";

    public MySQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, losing the stored history.
        db.execSQL("drop table if exists " + TABLE);
        onCreate(db);
    }

    /**
     * 搜索历史, 最近的在前
     */
    public List<String> queryList() {
        List<String> list = new ArrayList<>();
        // Descending id returns the newest first, and the cursor is closed once all rows are read.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 记录一个搜索关键词(已有的移到最前)
     */
    public void addData(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before inserting gives the keyword a fresh, highest id. For example, history
        // a(1), b(2) becomes b(2), a(3) after adding a.
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    /**
     * 清空搜索历史
     */
    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
