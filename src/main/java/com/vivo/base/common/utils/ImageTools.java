/*
 * Measures, scales, loads and saves images. loadScaledBitmap chains the steps: calBitmapSize reads
 * only the image header, and computeTargetSize fits the longer side to the screen's longer side,
 * or to 1.5 times it for very long pictures. getExifOrientation and rotatedSize then swap the
 * sides for 90 or 270 degree rotations, and loadBitmap asks Glide for that size. savePhoto writes
 * a JPEG copy to a fixed directory, adds date, optional GPS, model and make tags, and broadcasts a
 * media scan so the gallery picks the file up.
 */
package com.vivo.base.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Size;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vivo.base.common.CommonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.TimeZone;

public abstract class ImageTools {

    /**
     * 计算uri对应的Bitmap的宽和高
     *
     * @param uri 图片的uri
     * @return size,图片的宽和高
     */
    public static Size calBitmapSize(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = CommonApplication.Companion.getInstance().getApplication().getContentResolver().openInputStream(uri);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding bounds only fills outWidth and outHeight without allocating pixels; if the
            // stream cannot be decoded but nothing is thrown, both come back as -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return new Size(options.outWidth, options.outHeight);
        } catch (Exception e) {
            VTouchLog.error("ImageTools", "calBitmapSize.uri = " + uri + ", exception = " + e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        // Reached only after an exception, such as an unopenable uri, and reports the screen's
        // short side by its long side as the size.
        return new Size(ScreenUtils.getScreenShortSide(), ScreenUtils.getScreenLongSide());
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the string value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * 根据给定的宽和高进行拉伸或裁剪
     *
     * @param targetWidth  为0时使用当前屏幕的宽
     * @param targetHeight 为0时使用当前屏幕的高
     * @param callback     成功后的处理进行回调
     * @return 加载请求
     */
    public static FutureTarget<Bitmap> loadBitmap(Context context, Object model, int targetWidth, int targetHeight, ImageLoadCallback callback) {
        RequestOptions options = new RequestOptions();
        // No transformation, animation, disk cache or memory cache is used, so each call decodes
        // the source again at the size passed to submit.
        RequestOptions requestOptions = options.dontTransform().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        // A width or height of 0 is replaced by the screen dimension for the current orientation,
        // read from the application's configuration rather than from the given context.
        int innerTargetWidth = targetWidth == 0 ? ScreenUtils.getCurrentScreenWidth(CommonApplication.instance.getApplication().getResources().getConfiguration().orientation) : targetWidth;
        int innerTargetHeight = targetHeight == 0 ? ScreenUtils.getCurrentScreenHeight(CommonApplication.instance.getApplication().getResources().getConfiguration().orientation) : targetHeight;
        return Glide.with(context).asBitmap().load(model)
                .apply(requestOptions).listener(new RequestListener<Bitmap>() {
                    // Glide may pass a null exception, which is forwarded to onFailure as is;
                    // returning false lets Glide go on to notify the target, so the returned
                    // FutureTarget also sees the failure.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean first) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object resourceModel, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            // The callback gets a mutable ARGB_8888 copy that it can edit or
                            // recycle, separate from the bitmap Glide manages; the model passed
                            // along is the one given to loadBitmap.
                            Bitmap bitmapCopy = resource.copy(Bitmap.Config.ARGB_8888, true);
                            VTouchLog.debug("ImageTools", "load bitmap success " + bitmapCopy.getWidth() + " " + bitmapCopy.getHeight() + " " + bitmapCopy.toString());
                            callback.onSuccess(bitmapCopy, model);
                        }
                        return false;
                    }
                }).submit(innerTargetWidth, innerTargetHeight);
    }


    public static FutureTarget<Bitmap> loadScaledBitmap(Context context, Uri uri, ImageLoadCallback callback) {
        // Example with a 1080 by 2400 screen: a 4000 by 3000 photo tagged 90 degrees is not super
        // long (4000 < 7200), so its longer side scales to 2400, giving 2400 by 1800, and the
        // rotation swaps this to 1800 by 2400.
        Size bitmapSize = getImageSize(uri);
        int orientation = getExifOrientation(uri);
        Size size = rotatedSize(bitmapSize, orientation);
        return loadBitmap(context, uri, size.getWidth(), size.getHeight(), callback);
    }

    /**
     * 根据给定的bitmap的宽和高，计算出展示图像的宽和高
     *
     * @param uri 图像的uri
     * @return size 展示图像的宽和高
     */
    public static Size getImageSize(Uri uri) {
        VTouchLog.info("ImageTools", "getImageSize.uri = " + uri);
        Size bitmapSize = calBitmapSize(uri);
        Size size = computeTargetSize(bitmapSize);

        return size;
    }

    /**
     * Keeps the original size when both sides are below the desired long edge; otherwise it scales
     * the longer side to that edge and the other side in proportion, truncating to int. A square
     * picture takes the height branch. Example with a long screen side of 2400: a 1000 by 9000
     * picture is super long, so the edge becomes 3600, and the width is 3600 * 1000 / 9000 = 400,
     * giving 400 by 3600.
     */
    public static Size computeTargetSize(Size bitmapSize) {
        int screenShortSize = ScreenUtils.getScreenShortSide();
        int screenLongSize = ScreenUtils.getScreenLongSide();
        boolean superLongPic = isSuperLongPic(bitmapSize);
        float desiredImageLongEdge = Math.max(screenLongSize, screenShortSize);
        if (superLongPic) {
            desiredImageLongEdge = (float) (desiredImageLongEdge * 1.5);
        }

        float fw = 0;
        float fh = 0;
        int finalWidth = 0;
        int finalHeight = 0;

        // If the screen sizes are not positive, neither branch runs and 0 by 0 is returned.
        if (desiredImageLongEdge > 0) {
            if (desiredImageLongEdge > bitmapSize.getWidth() && desiredImageLongEdge > bitmapSize.getHeight()) {
                finalWidth = bitmapSize.getWidth();
                finalHeight = bitmapSize.getHeight();
            } else if (bitmapSize.getWidth() > bitmapSize.getHeight()) {
                fw = desiredImageLongEdge;
                fh = fw * bitmapSize.getHeight();
                fh = fh / bitmapSize.getWidth();
                finalWidth = (int) fw;
                finalHeight = (int) fh;
            } else {
                fh = desiredImageLongEdge;
                fw = fh * bitmapSize.getWidth();
                fw = fw / bitmapSize.getHeight();
                finalWidth = (int) fw;
                finalHeight = (int) fh;
            }
        }


        VTouchLog.info("ImageTools", "getImageSize.desireImageLongEdge = " + desiredImageLongEdge + ", imageSize = " + bitmapSize + ", finalWidth = " + finalWidth
                + ", finalHeight = " + finalHeight + ", isSuperLongPic= " + superLongPic);
        return new Size(finalWidth, finalHeight);
    }


    /**
     * Maps only the three pure rotation tags to 90, 180 and 270 degrees. A null or empty uri,
     * unreadable data, a missing tag or any other tag value, mirrored ones included, gives 0.
     */
    public static int getExifOrientation(Uri imageUri) {
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString())) {
            return 0;
        }

        ExifInterface exif = null;
        InputStream inputStream = null;

        try {
            inputStream = CommonApplication.Companion.getInstance().getApplication().getContentResolver().openInputStream(imageUri);
            // The constructor reads the attributes from the stream, so closing the stream in
            // finally right afterwards does not lose them.
            exif = new ExifInterface(inputStream);
        } catch (Exception e) {
            VTouchLog.debug("ImageTools", "getExifOrientation.cannot read exif" + e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        if (exif == null) {
            return 0;
        } else {
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int rotation = 0;


            if (exifOrientation != -1) {
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        return rotation;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        return rotation;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        return rotation;
                }
            }
            return 0;
        }
    }

    private static Size rotatedSize(Size size, int orientation) {
        // Any orientation other than 0 or 180 swaps width and height.
        return orientation == 0 || orientation == 180 ? size : new Size(size.getHeight(), size.getWidth());
    }

    /**
     * Tries three device-specific system properties and then ro.product.model, moving on only
     * while the previous one answers "unknown"; if all of them do, "unknown" is returned.
     */
    private static String getDeviceName() {
        String model = SystemPropertiesUtils.getSystemProperty("ro.vivo.camera.watermark", "unknown");
        if ("unknown".equals(model)) {
            model = SystemPropertiesUtils.getSystemProperty("ro.vivo.internet.name", "unknown");
            if ("unknown".equals(model)) {
                model = SystemPropertiesUtils.getSystemProperty("ro.vivo.market.name", "unknown");
                if ("unknown".equals(model)) {
                    model = SystemPropertiesUtils.getSystemProperty("ro.product.model", "unknown");
                }
            }
        }
        return model;
    }

    private static boolean isLocationEnabled() {
        // A missing setting defaults to 1, so location tagging is on unless the setting is stored
        // as something other than 1.
        int isLocationStatus = Settings.Global.getInt(CommonApplication.Companion.getInstance().getApplication().getContentResolver(), "camera_location_switch", 1);
        return 1 == isLocationStatus;
    }

    private static boolean isSuperLongPic(Size picSize) {
        int standardSize = Math.max(ScreenUtils.getScreenShortSide(), ScreenUtils.getScreenLongSide());
        // Example: with a longer screen side of 2400, a picture counts as super long once its
        // longer side reaches 7200.
        return Math.max(picSize.getWidth(), picSize.getHeight()) >= standardSize * 3;
    }

    public static String saveBitmapToSdCard(Bitmap bitmap, String path, String name) {
        String resultPath = "";
        // Returns the empty string when the bitmap is null, storage is not mounted, compression
        // fails or any exception is thrown. The directory is created first if absent, and an
        // existing file of the same name is overwritten.
        if(bitmap != null && isExternalStorageMounted()){
            FileOutputStream fileOutputstream = null;
            try {
                File jpgFile = new File(path);
                if (!jpgFile.exists()) {
                    jpgFile.mkdirs();
                }
                File mediaFile = new File(path, name);
                fileOutputstream = new FileOutputStream(mediaFile);
                boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream)fileOutputstream);
                if (compress) {
                    fileOutputstream.flush();
                    resultPath = path + "/" + name;
                }
            } catch (Exception e) {
                VTouchLog.verbose("ImageTools", "savePhotoToSDCard ex:" + e.getMessage());
            } finally {
                IoUtils.closeQuietly(fileOutputstream);
            }
        }
        return resultPath;
    }

    public static void savePhoto(Bitmap bitmap, boolean flag, String name) {
        // Saves when the caller forces it with flag or when the picture_auto_save preference in
        // the vision store is on; a null bitmap does nothing.
        if (flag || PreferenceUtils.INSTANCE.getBoolean(CommonApplication.instance.getApplication(), "picture_auto_save", false, "vision")) {
            if (bitmap != null) {
                // The copy is what gets written and then recycled, so the caller's bitmap is not
                // recycled here.
                Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                String defaultName= DisplayUtils.newImageFileName();
                // An empty or null name is replaced with a generated file name, and that same name
                // is then used to locate the file for the EXIF tags and the scan.
                if(TextUtils.isEmpty(name)){
                    name = defaultName;
                }
                saveBitmapToSdCard(copyBitmap, DisplayUtils.getJoviVisionDirectory(), name);
                if (!copyBitmap.isRecycled()) {
                    copyBitmap.recycle();
                }

                //1.填充exif信息
                File destFile = new File(DisplayUtils.getJoviVisionDirectory(), name);

                HashMap<String, String> exifInfo = new HashMap<>();
                ExifUtils.putDateTime(System.currentTimeMillis(), TimeZone.getDefault(), exifInfo);

                //获取gps信息
                boolean locationEnabled = isLocationEnabled();
                // GPS tags come from the last known location and are added only while the location
                // switch setting is on.
                if (locationEnabled) {
                    ExifUtils.putGpsInfo(LocationUtils.getLastKnownLocation(CommonApplication.Companion.getInstance().getApplication()), exifInfo);
                }

                //获取手机型号
                String deviceName = getDeviceName();
                ExifUtils.putModel(deviceName, exifInfo);

                //获取手机厂商信息
                ExifUtils.putMake("vivo", exifInfo);

                //将Exif信息写入到图片文件中
                ExifUtils.writeExifToFile(destFile.getAbsolutePath(), exifInfo);

                //2.发出广播，通知更新MediaDB刷新系统相册展示
                scanFile(destFile.getAbsolutePath());
            }
        }
    }

    /**
     * 通知系统更新相册
     */
    public static void scanFile(String path) {
        // The broadcast carries a file uri for the path so that the media scanner indexes the file
        // and the gallery shows it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        CommonApplication.Companion.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * onSuccess receives the copied bitmap together with the load model; onFailure receives
     * Glide's exception, which can be null.
     */
    public interface ImageLoadCallback {
        void onSuccess(Bitmap bitmap, Object model);

        void onFailure(GlideException exception);
    }
}
