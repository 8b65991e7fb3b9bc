/*
 * Persists one row per home-screen widget in an SQLite table keyed by the widget id as text,
 * holding the ringtone's type, name, raw resource id, duration text and list position. The Android
 * helper creates the table the first time the database is opened. addContact writes a row with
 * replace-on-conflict, and getAllWidgets reads every row back into DatabaseElement objects built
 * through RingtoneItemBuilder.
 */
package com.helper.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldeto.RingtoneItem;
import com.meldeto.RingtoneItemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each home-screen widget's id with the ringtone it plays.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes the helper call onUpgrade for databases that were created with a
     * lower version.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "widgetsManager";
    private static final String TABLE_WIDGETS = "widgets";
    private static final String KEY_WIDGET_ID = "widget_id";
    private static final String KEY_ITEM_TYPE = "item_type";
    private static final String KEY_NAME = "name";
    private static final String KEY_SOUND_R_ID = "sound_r_id";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_POSITION = "position";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The widget id is the primary key, which is what lets CONFLICT_REPLACE in addContact
        // overwrite an earlier row for the same id; the duration is stored as text exactly as the
        // item gives it.
        db.execSQL("CREATE TABLE " + TABLE_WIDGETS + " (" + KEY_WIDGET_ID + " TEXT PRIMARY KEY, " + KEY_ITEM_TYPE + " INTEGER, "
                + KEY_NAME + " TEXT, " + KEY_SOUND_R_ID + " INTEGER, " + KEY_DURATION + " TEXT, " + KEY_POSITION + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the widget, replacing what an earlier configuration of the same id stored.
     */
    public void addContact(DatabaseElement element) {
        RingtoneItem item = element.getRingtoneItem();
        ContentValues values = new ContentValues();
        values.put(KEY_WIDGET_ID, element.get_widgetID());
        // Stores the enum's integer form, which getAllWidgets maps back with ItemType.fromInteger,
        // so the two conversions must stay a matching pair.
        values.put(KEY_ITEM_TYPE, item.getItemType().getValue());
        values.put(KEY_NAME, item.getRingtoneName());
        values.put(KEY_SOUND_R_ID, item.getSoundFileR_ID());
        values.put(KEY_DURATION, item.getRingtoneDuration());
        values.put(KEY_POSITION, item.getPositionInList());
        getWritableDatabase().insertWithOnConflict(TABLE_WIDGETS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<DatabaseElement> getAllWidgets() {
        List<DatabaseElement> widgets = new ArrayList<>();
        // The projection order fixes the column indexes 0 to 5 that the getters below read by
        // position; reordering one without the other mixes up the fields.
        Cursor cursor = getReadableDatabase().query(TABLE_WIDGETS, new String[]{KEY_WIDGET_ID, KEY_ITEM_TYPE, KEY_NAME, KEY_SOUND_R_ID, KEY_DURATION, KEY_POSITION},
                null, null, null, null, null);
        // On an empty table the loop never runs and an empty list is returned.
        while (cursor.moveToNext()) {
            RingtoneItem item = new RingtoneItemBuilder()
                    .setItemType(RingtoneItem.ItemType.fromInteger(cursor.getInt(1)))
                    .setRingtoneName(cursor.getString(2))
                    .setSoundFileR_ID(cursor.getInt(3))
                    .setRingtoneDuration(cursor.getString(4))
                    .setRingtonePositionInList(cursor.getInt(5))
                    .createRingtoneItem();
            widgets.add(new DatabaseElement(cursor.getString(0), item));
        }
        cursor.close();
        return widgets;
    }
}
