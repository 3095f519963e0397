/*
 * Saves a copy of a bitmap into the app's picture directory on a background executor, then tags
 * the file with EXIF metadata and asks the media scanner to index it. savePicture only schedules
 * the work, and saveBitmapToFile runs on the executor thread. saveBitmapToFile decides from the
 * caller's flag or the stored auto-save preference whether to save at all. It then writes the
 * image and adds capture time, an optional GPS position, model and make, and finally broadcasts
 * the file path. getDeviceModelName and isLocationSwitchOn supply that metadata step.
 */
package app.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.base.CameraScanApplication;
import com.vivo.base.common.utils.PreferenceUtils;
import com.vivo.base.common.utils.DisplayUtils;
import com.vivo.base.common.utils.SystemPropertiesUtils;
import com.vivo.base.common.utils.ExifUtils;
import com.vivo.base.common.utils.ImageTools;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.common.utils.LocationUtils;

import java.io.File;
import java.util.HashMap;
import java.util.TimeZone;

import app.executor.AppExecutors;

public abstract class  PictureSaver {

    private final static String tag = "PictureSaver";

    /**
     * 用于获取手机型号名称
     *
     * @return 手机型号名称
     */
    private static String getDeviceModelName() {
        // Tries four system properties in turn and stops at the first one whose value is not the
        // "unknown" default; if none of them is set, the result is the string "unknown".
        String deviceName = SystemPropertiesUtils.getSystemProperty("ro.vivo.camera.watermark", "unknown");
        if ("unknown".equals(deviceName)) {
            deviceName = SystemPropertiesUtils.getSystemProperty("ro.vivo.internet.name", "unknown");
            if ("unknown".equals(deviceName)) {
                deviceName = SystemPropertiesUtils.getSystemProperty("ro.vivo.market.name", "unknown");
                if ("unknown".equals(deviceName)) {
                    deviceName = SystemPropertiesUtils.getSystemProperty("ro.product.model", "unknown");
                }
            }
        }
        return deviceName;
    }

    private static boolean isLocationSwitchOn() {
        // The setting defaults to 1 when absent, so location counts as on unless the setting
        // exists with another value such as 0.
        int cameraLocationSwitch = Settings.Global.getInt(CameraScanApplication.getInstance().getApplication()
                .getContentResolver(), "camera_location_switch", 1);
        if (cameraLocationSwitch == 1) {
            return true;
        }
        return false;
    }

    /**
     * 保存图片到SD卡
     *
     * @param bitmap   图片数据
     * @param saveDirectly 若true则直接保存图片，若false则根据相机内的自动保存设置决定是否保存
     * @param name    图片名称
     */
    public static void savePicture(final Bitmap bitmap, final boolean saveDirectly, final String name) {
        VTouchLog.debug(tag, "enter savePicture");
        // Returns at once and the bitmap is read later on the executor thread; if the caller
        // recycles it first, the isRecycled check skips the save without any error.
        AppExecutors.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                saveBitmapToFile(bitmap, saveDirectly, name);
            }
        });
    }

    private static void saveBitmapToFile(Bitmap bitmap, boolean saveDirectly, String name) {
        //若直接保存，则不判断相机设置，否则判断是否满足保存图片条件
        if (saveDirectly ||
                PreferenceUtils.INSTANCE.getBoolean(CameraScanApplication.getInstance().getApplication(),
                        "picture_auto_save", false, "vision")) {
            VTouchLog.debug(tag, "savePicture start");
            // A null or already recycled bitmap skips the write and the metadata, but the end log
            // line still runs.
            if (null != bitmap && !bitmap.isRecycled()) {
                //保存图片为copy副本
                Bitmap pic = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                String newName = DisplayUtils.newImageFileName();
                // A null or empty name falls back to a generated file name. The same name is used
                // for the write and for the File that receives EXIF data, so the two always point
                // to the same file.
                if (TextUtils.isEmpty(name)) {
                    name = newName;
                }
                ImageTools.saveBitmapToSdCard(pic, DisplayUtils.getJoviVisionDirectory(), name);
                // Only the private copy is recycled, so the caller's bitmap is left untouched.
                if (!pic.isRecycled()) {
                    pic.recycle();
                }
                File savedFile = new File(DisplayUtils.getJoviVisionDirectory(), name);

                HashMap<String, String> exifMapInfo = new HashMap<>();

                // The timestamp is the moment of saving in the device's default time zone, not
                // when the bitmap was produced.
                ExifUtils.putDateTime(System.currentTimeMillis(), TimeZone.getDefault(), exifMapInfo);
                if (PictureSaver.isLocationSwitchOn()) {
                    // The last known location may be old; it is added only when the global switch
                    // read by isLocationSwitchOn is on.
                    ExifUtils.putGpsInfo(LocationUtils.getLastKnownLocation(CameraScanApplication.getInstance().getApplication()),
                            exifMapInfo);
                }
                ExifUtils.putModel(getDeviceModelName(), exifMapInfo);
                ExifUtils.putMake("examplevendor", exifMapInfo);

                // EXIF is written after the image file exists, and the scan is requested last so
                // that the indexed file already carries its metadata.
                ExifUtils.writeExifToFile(savedFile.getAbsolutePath(), exifMapInfo);
                scanMediaFile(savedFile.getAbsolutePath());
            }
            VTouchLog.debug(tag, "savePicture end");
        }
    }

    private static void scanMediaFile(String imgPath) {
        // ask the media scanner to index the saved file
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        media.setData(Uri.fromFile(new File(imgPath)));
        CameraScanApplication.getInstance().getApplication().sendBroadcast(media);
    }

}
