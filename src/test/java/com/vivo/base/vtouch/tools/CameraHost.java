package com.vivo.base.vtouch.tools;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import camera.CameraController;
import com.vivo.base.ui.BaseActivity;
import threading.ThreadManager;

/**
 * The device side of the camera under Robolectric: one back camera with the characteristics
 * Camera2Manager reads, the permissions a user granted, and a sensor that "sees" a picture file:
 * each frame goes, as a YUV_420_888 image, through the ImageReader listener Camera2Manager
 * registered (ImageReader -> onImageAvailable -> CameraPresenter), on the camera thread. Also the
 * gallery: it answers a pick (request 21) with a file.
 */
public final class CameraHost {
    public static final Size[] SIZES = {new Size(640, 480), new Size(1280, 720), new Size(1920, 1080)};
    private static volatile Bitmap shown;

    private CameraHost() {
    }

    static Bitmap shownFrame() {
        return shown;
    }

    /**
     * Back camera "0" and the CAMERA/storage permissions. ScreenUtils keeps the screen size it
     * first read for the whole process; a test with another screen starts it afresh.
     */
    public static void install(Application app) {
        for (String name : new String[]{"shortSidePixels", "longSidePixels", "densityDpi"}) {
            try {
                Field f = com.vivo.base.common.utils.ScreenUtils.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setInt(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = shadowOf(c);
        sc.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        sc.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        sc.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        sc.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        sc.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size s : SIZES) {
            map.addOutputSize(0x21, s).addOutputSize(0x22, s).addOutputSize(0x23, s); // HAL formats: BLOB (JPEG), IMPLEMENTATION_DEFINED, YCbCr_420_888
        }
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", c);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the camera thread and the main thread until both are idle (their clocks move by step). */
    public static void settle() {
        Looper camera = ThreadManager.getInstance().getHandler().getLooper();
        for (int i = 0; i < 5; i++) {
            shadowOf(camera).idle();
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            shadowOf(camera).idle();
        }
    }

    /** The Camera2Manager of a camera activity, or null before its camera service exists. */
    public static CameraController cameraOf(Activity activity) {
        if (!(activity instanceof BaseActivity) || ((BaseActivity) activity).getLauncherDelegate() == null) {
            return null;
        }
        return ((BaseActivity) activity).getLauncherDelegate().getNavigator().getCameraManager(activity);
    }

    /**
     * Streams count frames of the picture through the ImageReader listener, then reports the first
     * frame drawn on the preview TextureView. Returns the frame size, or null when no preview runs.
     */
    public static Size stream(Activity activity, Bitmap picture, int count) throws Exception {
        settle();
        CameraController manager = cameraOf(activity);
        if (manager == null || !manager.isPreviewing()) {
            return null;
        }
        Size size = manager.getPreviewSize();
        // What the user sees upright (portrait, the picture fitted in the middle), and the sensor
        // frame: the same turned by the sensor orientation (90), landscape W x H.
        int w = size.getWidth(), h = size.getHeight();
        Bitmap upright = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(upright);
        c.drawColor(0xFF202020);
        float scale = Math.min(h / (float) picture.getWidth(), w / (float) picture.getHeight());
        float pw = picture.getWidth() * scale, ph = picture.getHeight() * scale;
        c.drawBitmap(picture, null, new android.graphics.RectF((h - pw) / 2, (w - ph) / 2, (h + pw) / 2, (w + ph) / 2),
                new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        android.graphics.Matrix turn = new android.graphics.Matrix();
        turn.postRotate(-90);
        Bitmap frame = Bitmap.createBitmap(upright, 0, 0, h, w, turn, true);
        ImageReader.OnImageAvailableListener listener =
                (ImageReader.OnImageAvailableListener) field(manager, "imageListener");
        Handler handler = ThreadManager.getInstance().getHandler();
        for (int i = 0; i < count; i++) {
            Image image = new YuvImage(frame, i);
            ImageReader reader = mock(ImageReader.class);
            when(reader.acquireNextImage()).thenReturn(image);
            handler.post(() -> listener.onImageAvailable(reader));
            shadowOf(handler.getLooper()).idle();
        }
        shown = upright;
        TextureView texture = find(activity.getWindow().getDecorView(), TextureView.class);
        if (texture != null && texture.getSurfaceTextureListener() != null) {
            TextureView.SurfaceTextureListener l = texture.getSurfaceTextureListener();
            handler.post(() -> l.onSurfaceTextureUpdated(texture.getSurfaceTexture()));
        }
        settle();
        return size;
    }

    /** Answers the activity's pending gallery pick (request 21) with the file. */
    public static boolean answerPick(Activity activity, File file) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(activity).getNextStartedActivityForResult();
        if (pick == null || pick.requestCode != 21) {
            return false;
        }
        shadowOf(activity).getNextStartedActivity(); // the same start, from the plain queue
        Intent data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        return true;
    }

    /** The album picture the launch data holds (the scan mode keeps it there), as "WxH", or "no". */
    static String albumPicture() {
        com.vivo.base.common.datamanager.LauncherData data =
                com.vivo.vtouch.common.datamanager.LauncherDataSource.Companion.getInstance().getData();
        Bitmap b = data == null ? null : data.getBitmap();
        return b == null ? "no" : b.getWidth() + "x" + b.getHeight();
    }

    public static Bitmap load(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) throw new IllegalArgumentException("not a picture: " + path);
        return b;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** One sensor frame: YUV_420_888 with a packed Y plane and interleaved chroma (pixel stride 2). */
    static final class YuvImage extends Image {
        private final int w, h;
        private final long ts;
        private final Plane[] planes;

        YuvImage(Bitmap rgb, long ts) {
            this.w = rgb.getWidth();
            this.h = rgb.getHeight();
            this.ts = ts;
            int[] px = new int[w * h];
            rgb.getPixels(px, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h];
            byte[] uv = new byte[w * h / 2]; // U V U V ... (NV12 order)
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int c = px[j * w + i];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[j * w + i] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                    if ((j & 1) == 0 && (i & 1) == 0) {
                        int k = (j / 2) * w + i;
                        uv[k] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                        uv[k + 1] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    }
                }
            }
            ByteBuffer uvBuf = ByteBuffer.wrap(uv);
            planes = new Plane[]{plane(ByteBuffer.wrap(y), w, 1), plane(uvBuf.duplicate(), w, 2),
                    plane(((ByteBuffer) uvBuf.duplicate().position(1)).slice(), w, 2)};
        }

        private static Plane plane(ByteBuffer buf, int rowStride, int pixelStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return buf; }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return w; }
        @Override public int getHeight() { return h; }
        @Override public long getTimestamp() { return ts; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}
