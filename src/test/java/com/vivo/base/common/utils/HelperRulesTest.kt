/*
 * Checks several helpers under Robolectric: LauncherData.parse on launcher URIs, NightModeUtils
 * against the vivo_nightmode_used system setting, the default DensityUtils level and factor, and
 * FontSizeLimitUtils at a large font scale.
 */
package com.vivo.base.common.utils

import android.net.Uri
import android.provider.Settings
import com.vivo.base.common.datamanager.LauncherData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {
    /**
     * A getter, so each use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launchDataParsing() {
        val data = LauncherData()
        // Repeated mode_list values are collected in order. With no id, the source is
        // SOURCE_ID_UNKNOWN and the business is out-screen. The given default_mode=person is not
        // kept: the default becomes text, the first listed mode.
        assertTrue(data.parse(Uri.parse("app://l/launcher?mode_list=text&mode_list=translate&default_mode=person&ext_only_parse=1")))
        assertEquals(LauncherData.SOURCE_ID_UNKNOWN, data.sourceId)
        assertEquals(listOf("text", "translate"), data.modeList)
        assertEquals("text", data.defaultMode)
        assertEquals(LauncherData.BUSINESS_OUT_SCREEN, data.business)
        assertTrue(data.isOnlyParse)
        val inScreen = LauncherData()
        // id=hiboard with a picture_path gives the in-screen business and MODE_DEFAULT as the
        // default mode.
        inScreen.parse(Uri.parse("app://l/launcher?id=hiboard&picture_path=/sdcard/a.jpg"))
        assertEquals(LauncherData.BUSINESS_IN_SCREEN, inScreen.business)
        assertEquals(LauncherData.MODE_DEFAULT, inScreen.defaultMode)
        // Parsing null returns false.
        assertFalse(LauncherData().parse(null))
    }

    @Test
    fun nightModeIsOnlyTheValueOne() {
        // tag is false before the setting exists and becomes true once the setting holds the
        // string 1.
        assertFalse(NightModeUtils.tag)
        Settings.System.putString(app.contentResolver, "vivo_nightmode_used", "1")
        assertTrue(NightModeUtils.tag)
        Settings.System.putString(app.contentResolver, "vivo_nightmode_used", "on")
        // The string on is not read as night mode.
        assertFalse(NightModeUtils.isNightMode())
    }

    @Test
    fun scaleLevelIsTheMiddleOneWithoutAnInitialDensity() {
        // With no initial density recorded, the level is LEVEL_THREE and the factor is exactly
        // 1.0.
        assertEquals(DensityUtils.ScaleLevel.LEVEL_THREE, DensityUtils.scaleLevel)
        assertEquals(1.0f, DensityUtils.getScaleFactor(), 0f)
    }

    @Test
    fun fontScaleAboveEveryLevelIsTheHighestLevel() {
        RuntimeEnvironment.setFontScale(2.0f)
        // A font scale of 2.0 maps to level 7.
        assertEquals(7, FontSizeLimitUtils.getFontSizeLevel(app))
    }
}
