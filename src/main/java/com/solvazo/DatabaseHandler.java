/*
 * Keeps the sound chosen for each home screen widget in a SQLite database named widgetUpdate,
 * which has one table, widgets. Callers add a row when a widget is configured, look a row up by
 * widget id when redrawing, and delete rows when widgets are removed. Each method opens its own
 * database handle, and addWidget and deleteWidget close that handle themselves.
 */
package com.solvazo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "widgetUpdate";
 
    // Widgets table name
    private static final String TABLE_WIDGETS = "widgets";
     
    // Widgets table column names
    private static final String KEY_ID = "id";
    private static final String KEY_WIDGET_ID = "widgetid";
    private static final String KEY_POZICIJA = "pozicija";
 
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the row key; widgetid and pozicija hold the widget id and sound index as TEXT,
        // matching the strings in DatabaseElement.
        String CREATE_WIDGETS_TABLE = "CREATE TABLE " + TABLE_WIDGETS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_WIDGET_ID + " TEXT,"+ KEY_POZICIJA + " TEXT" + ")";
        db.execSQL(CREATE_WIDGETS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WIDGETS);
 
        // Create tables again
        onCreate(db);
    }
 
   /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
 
    // Adding new widget
    void addWidget(DatabaseElement element) {
        // There is no uniqueness check, so adding the same widget id twice stores two rows.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_WIDGET_ID, element.getwidgetID()); // Widget ID
        values.put(KEY_POZICIJA, element.getPozicija()); // Sound position
        // Inserting Row
        db.insert(TABLE_WIDGETS, null, values);
        db.close(); // Closing database connection
    }
 
    // Getting single widget
    DatabaseElement getWidget(int widgetid) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        // The projection order makes column 1 the widget id and column 2 the position. The int id
        // is passed as text to match the TEXT column.
        Cursor cursor = db.query(TABLE_WIDGETS, new String[] { KEY_ID,
                KEY_WIDGET_ID, KEY_POZICIJA }, KEY_WIDGET_ID + "=?",
                new String[] { String.valueOf(widgetid) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
 
        
       // When several rows share one id, only the first is returned. No match returns null, which
       // callers use to skip widgets that were never configured.
       if(cursor.getCount() != 0)
        {     	 
            DatabaseElement element= new DatabaseElement(cursor.getString(1),cursor.getString(2));
            cursor.close();
            return element;
        }else
        {
        	cursor.close();
        	return null;
        }
    
    }
     
    // Getting all widgets
    public List<DatabaseElement> getAllWidgets() {
        List<DatabaseElement> elementList = new ArrayList<DatabaseElement>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WIDGETS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order (id, widgetid, pozicija), so indexes 1 and 2
        // mean the same as in getWidget.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatabaseElement element = new DatabaseElement();
                element.setwidgetID(cursor.getString(1));
                element.setPozicija(cursor.getString(2));
                // Adding widget to list
                elementList.add(element);
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        // return widget list
        return elementList;
    }
 
    // Deleting single widget
    public void deleteWidget(int widgetID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row for that widget id, duplicates included.
        db.delete(TABLE_WIDGETS, KEY_WIDGET_ID + " = ?",
                new String[] { String.valueOf(widgetID) });
        db.close();
    }
 
 
    // Getting widgets count
    public int getWidgetsCount() {
        // Counts rows by fetching them all and reading the cursor count; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_WIDGETS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
 
}
