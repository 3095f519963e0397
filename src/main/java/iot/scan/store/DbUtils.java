/*
 * Static helpers that store and look up IoT scan data: found devices, product code records, device
 * categories and config file records. Writes go straight to the writable database of the SQLite
 * helper singleton built on AppContext.context. Reads go through the content resolver, using the
 * URI that AppContext.getContentUri returns for an int type. The public methods catch their
 * exceptions and log them under the DbUtils tag, so a failure shows up as false, null or no
 * change. The two batch writers run inside a transaction that is committed only after their loop
 * finishes.
 */
package iot.scan.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.DeviceCategoryInfo;
import com.vivo.iot.sdk.db.FoundDeviceInfo;
import com.vivo.iot.sdk.db.IotScanDatabaseHelper;
import com.vivo.iot.sdk.db.ProductCodeInfo;

import device.scan.AppContext;
import device.scan.IoUtils;
import device.scan.Logger;

import java.util.ArrayList;

public abstract class DbUtils {
    /**
     * Inserts one found_device row from the five device fields. It returns true only when insert
     * gives a row id of 0 or more, since SQLiteDatabase.insert returns -1 on error. Null input, a
     * missing helper or database, or an exception give false.
     */
    public static boolean addFoundDevice(FoundDeviceInfo foundDeviceInfo) {
        if (foundDeviceInfo == null) {
            return false;
        } else {
            boolean ret = false;

            try {
                SQLiteOpenHelper iotScanDatabaseHelper = IotScanDatabaseHelper.getInstance(AppContext.context);
                if (iotScanDatabaseHelper != null) {
                    SQLiteDatabase database = iotScanDatabaseHelper.getWritableDatabase();
                    if (database != null) {
                        ContentValues values = new ContentValues();
                        values.put("manufacturer_id", foundDeviceInfo.getManufacturerId());
                        values.put("device_id", foundDeviceInfo.getDeviceId());
                        values.put("device_mac", foundDeviceInfo.getDeviceMac());
                        values.put("device_ip", foundDeviceInfo.getDeviceIp());
                        values.put("device_router", foundDeviceInfo.getDeviceRouter());
                        long rowId = database.insert("found_device", null, values);
                        ret = rowId >= 0;
                    }
                }
            } catch (Exception e) {
                Logger.e("DbUtils", "[addFoundDeviceInfo] ex:" + e.getMessage());
            }

            return ret;
        }
    }

    /**
     * Replaces the whole products_code_info table with the list inside one transaction and returns
     * the new row ids in list order. Null or empty input gives null and leaves the table
     * untouched.
     */
    public static long[] addProductCodeInfos(ArrayList<ProductCodeInfo> productCodeInfos) {
        if (productCodeInfos != null && productCodeInfos.size() != 0) {
            SQLiteDatabase database = null;
            long[] result = new long[productCodeInfos.size()];

            try {
                SQLiteOpenHelper iotScanDatabaseHelper = IotScanDatabaseHelper.getInstance(AppContext.context);
                if (iotScanDatabaseHelper != null) {
                    database = iotScanDatabaseHelper.getWritableDatabase();
                    if (database != null) {
                        database.beginTransaction();
                        // Deleting every row first makes this a full replace; the delete is undone
                        // along with the inserts if the transaction is never marked successful.
                        database.delete("products_code_info", null, null);

                        for (int i = 0; i < productCodeInfos.size(); ++i) {
                            ProductCodeInfo info = productCodeInfos.get(i);
                            ContentValues values = new ContentValues();
                            values.put("vendor_id", info.getVendorId());
                            values.put("vendor_code", info.getVendorCode());
                            values.put("vendor_name", info.getVendorName());
                            values.put("main_product_code", info.getMainProductCode());
                            values.put("main_code", info.getMainCode());
                            values.put("main_name", info.getMainName());
                            values.put("sub_product_code", info.getSubProductCode());
                            values.put("sub_code", info.getSubCode());
                            values.put("sub_name", info.getSubName());
                            values.put("category", info.getCategory());
                            result[i] = database.insert("products_code_info", null, values);
                            // Returning here skips setTransactionSuccessful, so endTransaction in
                            // finally rolls back the delete and the earlier inserts and the old
                            // rows stay. Example: with three items, a -1 on the second insert
                            // returns null and keeps the previous table.
                            if (result[i] == -1L) {
                                return null;
                            }
                        }

                        database.setTransactionSuccessful();
                    }
                }
                // Without a database the untouched result array is returned as well
                return result;
            } catch (Exception e) {
                Logger.e("DbUtils", "[addProductCodeInfos] ex:" + e.getMessage());
            } finally {
                // Ends the transaction opened above: it commits when setTransactionSuccessful was
                // reached and rolls back otherwise.
                if (database != null) {
                    database.endTransaction();
                }

            }

            // Reached only after an exception has been logged.
            return null;
        } else {
            return null;
        }
    }

    /**
     * True only if the query yields at least one row. A null cursor, an empty result or an
     * exception give false, and finally closes the cursor on each of these paths.
     */
    private static boolean exists(SQLiteDatabase database, String tableName, String selection, String[] selectionArgs) {
        boolean ret = false;
        Cursor cursor = null;

        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, null);
            if (cursor == null) {
                return false;
            }

            if (!cursor.moveToFirst()) {
                return false;
            }

            ret = true;
        } catch (Exception e) {
            Logger.e("DbUtils", "[exist] ex:" + e.getMessage());
        } finally {
            IoUtils.close(cursor);
        }

        return ret;
    }


    /**
     * A null projection returns all columns, and the null sort order leaves ordering to the
     * provider.
     */
    private static Cursor queryProvider(int type, String args, String[] values) {
        return queryProviderWithOrder(type, args, values, null);
    }

    private static Cursor queryProviderWithOrder(int type, String args, String[] values, String sortOrder) {
        return AppContext.context.getContentResolver().query(AppContext.getContentUri(type), null, args, values, sortOrder);
    }

    /**
     * Reads the first row whose type matches case-insensitively; it returns null when nothing
     * matches or the query throws.
     */
    public static ConfigFileInfo queryConfigFileInfo(String type) {
        ConfigFileInfo info = null;
        Cursor cursor = null;

        try {
            cursor = queryProvider(3, "type=? COLLATE NOCASE", new String[]{type});
            if (cursor != null && cursor.moveToFirst()) {
                int typeIndex = cursor.getColumnIndex("type");
                int md5Index = cursor.getColumnIndex("md5");
                int versionIndex = cursor.getColumnIndex("version");
                int fileNameIndex = cursor.getColumnIndex("file_name");
                int downloadUrlIndex = cursor.getColumnIndex("download_url");
                int updateTimeIndex = cursor.getColumnIndex("update_time");
                info = new ConfigFileInfo();
                info.setType(cursor.getString(typeIndex));
                info.setMd5(cursor.getString(md5Index));
                info.setVersion(cursor.getInt(versionIndex));
                info.setFileName(cursor.getString(fileNameIndex));
                info.setDownloadUrl(cursor.getString(downloadUrlIndex));
                info.setUpdateTime(cursor.getLong(updateTimeIndex));
            }
        } catch (Exception e) {
            Logger.e("DbUtils", "[queryConfigFileInfo] ex:" + e.getMessage());
        } finally {
            IoUtils.close(cursor);
        }

        return info;
    }

    /**
     * Matches device_id exactly, without NOCASE, and returns manufacturer_id from the first row,
     * or null.
     */
    public static String queryManufacturerId(String deviceId) {
        String manufacturerId = null;
        Cursor cursor = null;

        try {
            cursor = queryProvider(4, "device_id=?", new String[]{deviceId});
            if (cursor != null && cursor.moveToFirst()) {
                manufacturerId = cursor.getString(cursor.getColumnIndex("manufacturer_id"));
            }
        } catch (Exception e) {
            Logger.e("DbUtils", "[queryFoundDeviceByDeviceId] ex:" + e.getMessage());
        } finally {
            IoUtils.close(cursor);
        }

        return manufacturerId;
    }

    /**
     * Both codes must be non-empty; the lookup then filters on vendor and main product code with
     * no sub code.
     */
    public static ProductCodeInfo queryProductCodeInfo(String vendorCode, String mainProductCode) {
        return !TextUtils.isEmpty(vendorCode) && !TextUtils.isEmpty(mainProductCode) ? queryProductCodeInfoByCodes(vendorCode, mainProductCode, null) : null;
    }

    /**
     * The filter grows with the codes given: vendor code alone, vendor plus main product code, or
     * all three. A sub code without a main code is dropped, so ("A", "", "S1") uses the
     * vendor_code-only branch. Only the first matching row is read.
     */
    public static ProductCodeInfo queryProductCodeInfoByCodes(String vendorCode, String mainProductCode, String subProductCode) {
        if (TextUtils.isEmpty(vendorCode)) {
            return null;
        } else {
            ProductCodeInfo info = null;
            Cursor cursor = null;

            try {
                String selection;
                String[] params;
                if (!TextUtils.isEmpty(mainProductCode) && !TextUtils.isEmpty(subProductCode)) {
                    // Each COLLATE NOCASE binds to the comparison it follows, so only the product
                    // codes are compared case-insensitively; vendor_code uses the default
                    // collation.
                    selection = "vendor_code=? AND main_product_code=? COLLATE NOCASE AND sub_product_code=? COLLATE NOCASE ";
                    params = new String[]{vendorCode, mainProductCode, subProductCode};
                } else if (!TextUtils.isEmpty(mainProductCode)) {
                    selection = "vendor_code=? AND main_product_code=? COLLATE NOCASE ";
                    params = new String[]{vendorCode, mainProductCode};
                } else {
                    selection = "vendor_code=?";
                    params = new String[]{vendorCode};
                }

                cursor = queryProvider(2, selection, params);
                if (cursor != null && cursor.moveToFirst()) {
                    int vendorIdIndex = cursor.getColumnIndex("vendor_id");
                    int vendorCodeIndex = cursor.getColumnIndex("vendor_code");
                    int vendorNameIndex = cursor.getColumnIndex("vendor_name");
                    int mainProductCodeIndex = cursor.getColumnIndex("main_product_code");
                    int mainCodeIndex = cursor.getColumnIndex("main_code");
                    int mainNameIndex = cursor.getColumnIndex("main_name");
                    int subProductCodeIndex = cursor.getColumnIndex("sub_product_code");
                    int subCodeIndex = cursor.getColumnIndex("sub_code");
                    int subNameIndex = cursor.getColumnIndex("sub_name");
                    int categoryIndex = cursor.getColumnIndex("category");
                    info = new ProductCodeInfo();
                    info.setVendorId(cursor.getString(vendorIdIndex));
                    info.setVendorCode(cursor.getString(vendorCodeIndex));
                    info.setVendorName(cursor.getString(vendorNameIndex));
                    info.setMainProductCode(cursor.getString(mainProductCodeIndex));
                    // main_code and sub_code are read as long; the other columns are read as
                    // strings.
                    info.setMainCode(cursor.getLong(mainCodeIndex));
                    info.setMainName(cursor.getString(mainNameIndex));
                    info.setSubProductCode(cursor.getString(subProductCodeIndex));
                    info.setSubCode(cursor.getLong(subCodeIndex));
                    info.setSubName(cursor.getString(subNameIndex));
                    info.setCategory(cursor.getString(categoryIndex));
                } else {
                    // Logged when the provider returns no cursor or no row matches; info stays
                    // null.
                    Logger.e("DbUtils", "[queryProductCodeInfo] cursor null," + vendorCode + ", " + mainProductCode);
                }
            } catch (Exception e) {
                Logger.e("DbUtils", "[queryProductCodeInfo] ex:" + e.getMessage());
            } finally {
                IoUtils.close(cursor);
            }

            return info;
        }
    }

    /**
     * Upserts each category keyed by the (class_id, vendor_id) pair, with exists choosing insert
     * or update. The whole batch is one transaction, so an exception partway through skips the
     * commit and rolls back every row. Null or empty input does nothing.
     */
    public static void updateDeviceCategories(ArrayList<DeviceCategoryInfo> infos) {
        if (infos != null && infos.size() != 0) {
            SQLiteDatabase database = null;

            try {
                SQLiteOpenHelper iotScanDatabaseHelper = IotScanDatabaseHelper.getInstance(AppContext.context);
                if (iotScanDatabaseHelper != null) {
                    database = iotScanDatabaseHelper.getWritableDatabase();
                    if (database != null) {
                        database.beginTransaction();

                        for (int i = 0; i < infos.size(); ++i) {
                            DeviceCategoryInfo dci = infos.get(i);
                            // class_id is turned into a string because selection arguments are
                            // passed as strings.
                            String[] categoryVendorIdInfo = new String[]{String.valueOf(dci.getClassId()), dci.getVendorId()};
                            ContentValues values = new ContentValues();
                            values.put("vendor_id", dci.getVendorId());
                            values.put("class_id", dci.getClassId());
                            values.put("class_name", dci.getClassName());
                            values.put("class_url", dci.getUrl());
                            values.put("vendor_ids", dci.getVendorIds());
                            if (!exists(database, "device_category", "class_id=? AND vendor_id=?", categoryVendorIdInfo)) {
                                database.insert("device_category", null, values);
                            } else {
                                database.update("device_category", values, "class_id=? AND vendor_id=?", categoryVendorIdInfo);
                            }
                        }

                        database.setTransactionSuccessful();
                    }
                }
            } catch (Exception e) {
                Logger.e("DbUtils", "[updateDeviceCategorys] ex:" + e.getMessage());
            } finally {
                if (database != null) {
                    database.endTransaction();
                }

            }

        }
    }

    /**
     * Rewrites the found_device rows with this device_id from all five fields, writing device_id
     * back unchanged. Only a -1 result counts as failure, so a device_id with no row also returns
     * true. Null input, a missing helper or database, or an exception give false.
     */
    public static boolean updateFoundDevice(FoundDeviceInfo foundDeviceInfo) {
        if (foundDeviceInfo == null) {
            return false;
        } else {
            boolean ret = false;

            try {
                SQLiteOpenHelper iotScanDatabaseHelper = IotScanDatabaseHelper.getInstance(AppContext.context);
                if (iotScanDatabaseHelper != null) {
                    SQLiteDatabase database = iotScanDatabaseHelper.getWritableDatabase();
                    if (database != null) {
                        ContentValues values = new ContentValues();
                        values.put("manufacturer_id", foundDeviceInfo.getManufacturerId());
                        values.put("device_id", foundDeviceInfo.getDeviceId());
                        values.put("device_mac", foundDeviceInfo.getDeviceMac());
                        values.put("device_ip", foundDeviceInfo.getDeviceIp());
                        values.put("device_router", foundDeviceInfo.getDeviceRouter());
                        long updatedRows = database.update("found_device", values, "device_id=?", new String[]{foundDeviceInfo.getDeviceId()});
                        if (updatedRows == -1L) {
                            return false;
                        }

                        ret = true;
                    }
                }
            } catch (Exception e) {
                Logger.e("DbUtils", "[updateFoundDevice] ex:" + e.getMessage());
            }

            return ret;
        }
    }

    /**
     * Inserts or replaces the config_file row of info's type. False on null input or failure.
     */
    public static boolean updateConfigFileInfo(ConfigFileInfo info) {
        if (info == null) {
            return false;
        }
        try {
            SQLiteDatabase database = IotScanDatabaseHelper.getInstance(AppContext.context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("type", info.getType());
            values.put("md5", info.getMd5());
            values.put("version", info.getVersion());
            values.put("file_name", info.getFileName());
            values.put("download_url", info.getDownloadUrl());
            values.put("update_time", info.getUpdateTime());
            // Tries an update first, matching type case-insensitively, and inserts only when no
            // row changed. Example: a stored row typed "Model" is updated by info of type "model",
            // and its type becomes "model".
            if (database.update("config_file", values, "type=? COLLATE NOCASE", new String[]{info.getType()}) > 0) {
                return true;
            }
            // insert returns -1 on error, so a row id of 0 or more means the new row was written.
            return database.insert("config_file", null, values) >= 0;
        } catch (Exception e) {
            Logger.e("DbUtils", "[updateConfigFileInfo] ex:" + e.getMessage());
            return false;
        }
    }
}
