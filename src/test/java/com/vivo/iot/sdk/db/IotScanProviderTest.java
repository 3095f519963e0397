/*
 * Inserts one row into each of the four tables behind the SDK's content provider, addressed by
 * content URIs 1 to 4, and queries it back by the column it set. The resolver comes from
 * freshSdk's application. Each value "v" + i is unique, so exactly one row must match.
 */
package com.vivo.iot.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.iot.sdk.IotTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.scan.AppContext;

@RunWith(RobolectricTestRunner.class)
public class IotScanProviderTest {
    @Test
    public void insertThenQueryEachTableThroughTheManifestAuthority() throws Exception {
        ContentResolver resolver = IotTestSupport.freshSdk().getContentResolver();
        String[][] rows = {{"device_category", "class_name"}, {"products_code_info", "vendor_code"},
                {"config_file", "type"}, {"found_device", "device_id"}};
        for (int i = 0; i < rows.length; i++) {
            ContentValues values = new ContentValues();
            values.put(rows[i][1], "v" + i);
            // Table i is addressed as URI i + 1; found_device, the fourth row, uses
            // getContentUri(4).
            Uri row = resolver.insert(AppContext.getContentUri(i + 1), values);
            // The table name is the assertion message, so a failure names the table.
            assertNotNull(rows[i][0], row);
            try (Cursor c = resolver.query(AppContext.getContentUri(i + 1), null, rows[i][1] + "=?",
                    new String[]{"v" + i}, null)) {
                assertEquals(rows[i][0], 1, c.getCount());
            }
        }
    }
}
