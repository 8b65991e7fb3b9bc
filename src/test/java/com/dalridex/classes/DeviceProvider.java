/*
 * A ContentProvider registered through Robolectric under either the media or the contacts
 * authority. It records every insert and update in call order, answers any query with one contact
 * row, and fails every file open. Tests create it with media() or contacts() and then read its
 * lists to see what the app wrote.
 */
package com.dalridex.classes;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store and contacts, which belong to the host: records what the app inserts
 * and updates, and knows one contact.
 */
public class DeviceProvider extends ContentProvider {
    static final String CONTACT_NAME = "Ann Example";
    /**
     * Holds the values from each insert in call order; the list's size after each add becomes the
     * new row id.
     */
    final List<ContentValues> inserted = new ArrayList<>();
    final List<Uri> updatedUris = new ArrayList<>();
    final List<ContentValues> updated = new ArrayList<>();

    static DeviceProvider media() {
        return Robolectric.setupContentProvider(DeviceProvider.class, "media");
    }

    static DeviceProvider contacts() {
        return Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Ids start at 1 and count up across inserts whatever the uri is, so the third insert
        // returns uri/3.
        return ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // updatedUris and updated grow together, so the same index pairs a uri with its values;
        // every update reports one row changed.
        updatedUris.add(uri);
        updated.add(values);
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        // For any uri or selection, the single row's id is the uri's last path segment, so a query
        // on …/contacts/7 answers id 7, and the row always reports a phone number.
        cursor.addRow(new Object[]{uri.getLastPathSegment(), CONTACT_NAME, 1});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every attempt to open file content fails with FileNotFoundException carrying the uri.
        throw new FileNotFoundException(uri.toString());
    }
}
