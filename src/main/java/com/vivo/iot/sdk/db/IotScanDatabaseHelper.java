/*
 * Creates and versions the SQLite database behind IotScanProvider, with four tables: device
 * categories, product codes, config files and found devices. Any version change, up or down, drops
 * all four tables and recreates them empty, so no stored rows survive a schema change. getInstance
 * hands out one shared helper per process, created lazily under a lock.
 */
package com.vivo.iot.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import device.scan.Logger;

public class IotScanDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Opening a database stored with a different number runs onUpgrade or onDowngrade, and both
     * wipe every table.
     */
    public final static int DB_VERSION = 2;
    public final static String DB_NAME = "iot.db";
    private static volatile IotScanDatabaseHelper instance = null;

    public IotScanDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private void createTables(SQLiteDatabase db) {
        Logger.error("IotScanDatabaseHelper", "[createTable]");

        String device_category_create = "CREATE TABLE device_category (_id INTEGER PRIMARY KEY,vendor_id TEXT,class_id LONG,class_name TEXT,class_url TEXT,vendor_ids TEXT );";
        db.execSQL(device_category_create);

        // main_product_code and sub_product_code use COLLATE NOCASE, so comparisons on them ignore
        // ASCII case: "ab" equals "AB".
        String products_code_info_create = "CREATE TABLE products_code_info (_id INTEGER PRIMARY KEY,vendor_id TEXT,vendor_code TEXT,vendor_name TEXT,main_product_code TEXT COLLATE NOCASE,main_code LONG,main_name TEXT,sub_product_code TEXT COLLATE NOCASE,sub_code LONG,sub_name TEXT,category TEXT );";
        db.execSQL(products_code_info_create);

        String config_file_create = "CREATE TABLE config_file (_id INTEGER PRIMARY KEY,type TEXT,md5 TEXT,version INT,file_name TEXT,download_url TEXT,update_time LONG );";
        db.execSQL(config_file_create);

        String found_device_create = "CREATE TABLE found_device (_id INTEGER PRIMARY KEY,manufacturer_id TEXT,device_id TEXT,device_mac TEXT,device_ip TEXT,device_router TEXT );";
        db.execSQL(found_device_create);
    }

    private void dropTables(SQLiteDatabase db) {
        Logger.error("IotScanDatabaseHelper", "[dropTable]");

        String device_category_drop = "DROP TABLE IF EXISTS device_category";
        db.execSQL(device_category_drop);

        String products_code_info_drop = "DROP TABLE IF EXISTS products_code_info";
        db.execSQL(products_code_info_drop);

        String config_file_drop = "DROP TABLE IF EXISTS config_file";
        db.execSQL(config_file_drop);

        String found_device_drop = "DROP TABLE IF EXISTS found_device";
        db.execSQL(found_device_drop);
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static IotScanDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (IotScanDatabaseHelper.class) {
                if (instance == null) {
                    // The volatile field plus a second null check inside the lock ensure
                    // concurrent first calls create only one helper.
                    instance = new IotScanDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.error("IotScanDatabaseHelper", "[onCreate]");
        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.error("IotScanDatabaseHelper", "[onDowngrade] oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // Drops first because the CREATE TABLE statements have no IF NOT EXISTS and would fail on
        // tables that are still there.
        dropTables(db);
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.error("IotScanDatabaseHelper", "[onUpgrade] oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        dropTables(db);
        createTables(db);
    }
}
