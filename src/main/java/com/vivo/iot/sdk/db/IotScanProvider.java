/*
 * Serves the four tables of the scan database through a ContentProvider, using a UriMatcher built
 * lazily to map URI paths to tables. Each operation ensures the matcher exists, gets the database
 * from the shared helper set in onCreate, switches on the match code and runs one SQLite call. A
 * URI that matches no code yields 0 or null. Paths ending in a number address one row by _id, and
 * only ids above zero are acted on; for those, the caller's selection and arguments are not used.
 * insert returns the new row's URI built through AppContext.getContentUri, or null when nothing is
 * inserted.
 */
package com.vivo.iot.sdk.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import device.scan.AppContext;

/**
 * Content provider for the tables of the IoT scan database.
 */
public class IotScanProvider extends ContentProvider {

    /**
     * Set in onCreate, which Android runs before any query, insert, update or delete call, so
     * those methods use it without a null check.
     */
    private IotScanDatabaseHelper dbHelper = null;

    /**
     * Shared by every instance and built on first use rather than in a static initializer; the
     * authority is read from AppContext at that point.
     */
    private static UriMatcher uriMatcher = null;

    private void ensureUriMatcher() {
        // The whole check runs under the class lock, so concurrent first calls build the matcher
        // once. Codes: 1 category table, 2 one category row, 3 products, 4 config files, 5 found
        // devices, 6 one found device.
        synchronized (IotScanProvider.class) {
            if (uriMatcher == null) {
                UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
                matcher.addURI(AppContext.getAuthority(), "device_category", 1);
                matcher.addURI(AppContext.getAuthority(), "device_category/#", 2);
                matcher.addURI(AppContext.getAuthority(), "products_code_info", 3);
                matcher.addURI(AppContext.getAuthority(), "config_file", 4);
                matcher.addURI(AppContext.getAuthority(), "found_device", 5);
                matcher.addURI(AppContext.getAuthority(), "found_device/#", 6);
                uriMatcher = matcher;
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ensureUriMatcher();

        int ret = 0;
        // An unknown URI gives UriMatcher.NO_MATCH, which hits no case and leaves ret at 0.
        int MatchTemp = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (MatchTemp) {
            case 1:
                ret = db.delete("device_category", selection, selectionArgs);
                break;
            case 2:
                // parseId reads the last path segment as a number, so "device_category/7" gives 7.
                long deviceCategoryId = ContentUris.parseId(uri);
                if (deviceCategoryId > 0) {
                    // The id concatenated here is a parsed long, not caller text.
                    ret = db.delete("device_category", "_id=" + deviceCategoryId, null);
                }
                break;
            case 4:
                ret = db.delete("config_file", selection, selectionArgs);
                break;
            case 5:
                ret = db.delete("found_device", selection, selectionArgs);
                break;
            case 6:
                long foundDeviceId = ContentUris.parseId(uri);
                if (foundDeviceId > 0) {
                    ret = db.delete("found_device", "_id=" + foundDeviceId, null);
                }
                break;
        }

        return ret;
    }

    /**
     * Returning null means no MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        // return string other than null if need.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each case returns from inside its block on success. SQLite's insert gives -1 on failure,
        // which falls through to the null at the end.
        ensureUriMatcher();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int MatchTemp = uriMatcher.match(uri);
        long id = 0;

        switch (MatchTemp) {
            case 1: {
                id = db.insert("device_category", null, values);
                if (id > 0) {
                    // getContentUri takes its own index, not the matcher code: categories use 1,
                    // products 2, config files 3 and found devices 4. For example, a new category
                    // row with id 12 gets that URI plus "/12".
                    return ContentUris.withAppendedId(AppContext.getContentUri(1), id);
                }
            }
                break;
            case 2:
                // Any number in the URI is not used: the row gets a fresh _id from SQLite, as in
                // case 1.
                id = db.insert("device_category", null, values);
                if (id > 0) {
                    return ContentUris.withAppendedId(AppContext.getContentUri(1), id);
                }
                break;
            case 3: {
                id = db.insert("products_code_info", null, values);
                if (id > 0) {
                    return ContentUris.withAppendedId(AppContext.getContentUri(2), id);
                }
            }
                break;
            case 4: {
                id = db.insert("config_file", null, values);
                if (id > 0) {
                    return ContentUris.withAppendedId(AppContext.getContentUri(3), id);
                }
            }
                break;
            case 5: {
                id = db.insert("found_device", null, values);
                if (id > 0) {
                    return ContentUris.withAppendedId(AppContext.getContentUri(4), id);
                }
            }
                break;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Getting the helper does not open the database; SQLiteOpenHelper opens it on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = IotScanDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureUriMatcher();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Stays null for an unmatched URI or a non-positive row id.
        Cursor cursor = null;
        int MatchTemp = uriMatcher.match(uri);

        switch (MatchTemp) {
            case 1:
                cursor = db.query("device_category", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case 2:
                long deviceCategoryId = ContentUris.parseId(uri);
                if (deviceCategoryId > 0) {
                    cursor = db.query("device_category", projection, "_id=" + deviceCategoryId,
                            null, null, null, sortOrder);
                }
                break;
            case 3:
                cursor = db.query("products_code_info", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case 4:
                cursor = db.query("config_file", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case 5:
                cursor = db.query("found_device", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case 6:
                long foundDeviceId = ContentUris.parseId(uri);
                if (foundDeviceId > 0) {
                    cursor = db.query("found_device", projection, "_id=" + foundDeviceId,
                            null, null, null, sortOrder);
                }
                break;
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ensureUriMatcher();

        int MatchTemp = uriMatcher.match(uri);
        int retNum = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (MatchTemp) {
            case 1:
                retNum = db.update("device_category", values, selection, selectionArgs);
                break;
            case 2:
                // Uses the row id from the URI, not the caller's selection, for single-row
                // updates.
                long id = ContentUris.parseId(uri);
                if (id > 0) {
                    retNum = db.update("device_category", values, "_id=" + id, null);
                }
                break;
            case 3:
                retNum = db.update("products_code_info", values, selection, selectionArgs);
                break;
            case 4:
                retNum = db.update("config_file", values, selection, selectionArgs);
                break;
            case 5:
                retNum = db.update("found_device", values, selection, selectionArgs);
                break;
            case 6:
                long foundDeviceId = ContentUris.parseId(uri);
                if (foundDeviceId > 0) {
                    retNum = db.update("found_device", values, "_id=" + foundDeviceId, null);
                }
                break;
        }

        return retNum;
    }

}
