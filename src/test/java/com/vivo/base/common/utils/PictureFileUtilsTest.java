/*
 * Checks two helpers. ExifUtils.putDateTime writes into a map a capture time in the given time
 * zone, plus a GPS date and time in UTC. IoUtils.getFileMD5 returns a file's digest as a hex
 * string.
 */
package com.vivo.base.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.TimeZone;

/** The tags written into a saved picture and the digest of a saved file. */
@RunWith(RobolectricTestRunner.class)
public class PictureFileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void captureTimeIsLocalWithDaylightSavingAndGpsTimeIsUtc() {
        HashMap info = new HashMap();
        // 2024-07-01 12:00 UTC, when Berlin is on summer time (UTC+2)
        ExifUtils.putDateTime(1719835200000L, TimeZone.getTimeZone("Europe/Berlin"), info);
        // A time of 12:00 UTC at an offset of +2 is written as 14:00:00 in DateTime. GPSTimeStamp
        // keeps 12:00:00, and GPSDateStamp holds the UTC date.
        assertEquals("2024-07-01 14:00:00", info.get("DateTime"));
        assertEquals("2024-07-01", info.get("GPSDateStamp"));
        assertEquals("12:00:00", info.get("GPSTimeStamp"));
    }

    @Test
    public void md5KeepsItsLeadingZero() throws Exception {
        File file = folder.newFile("rule");
        Files.write(file.toPath(), "scan rule 7".getBytes(StandardCharsets.UTF_8));
        // The expected digest is 32 uppercase hex digits starting with 0, so the assertion checks
        // both the zero padding and the case.
        assertEquals("0DAC8F6A438E5B1291B59A47A0A91744", IoUtils.getFileMD5(file));
    }
}
