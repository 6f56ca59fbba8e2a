/*
 * Captures the application context when the system creates this provider and keeps it in the
 * static appContext field for other code to read. Every query, insert, update, delete and type
 * request is answered with null or 0, so the provider exposes no data.
 */
package com.prideza.sdk2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PrinterContentProvider extends ContentProvider {
    public static Context appContext;

    @Override
    public final boolean onCreate() {
        appContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public final String getType(Uri uri) { return null; }

    @Override
    public final Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
