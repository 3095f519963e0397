package com.vivo.base.vtouch.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

/**
 * The host's compositor for camera previews: a TextureView is a hardware layer that a software
 * canvas cannot draw, so while the stand-in camera streams into it the screen shows the frame the
 * camera produced, scaled to fill the view (centre crop).
 */
@Implements(TextureView.class)
public class HostTextureView extends ShadowTextureView {
    @RealObject private TextureView real;

    @Implementation
    protected void draw(Canvas canvas) {
        Bitmap frame = CameraHost.shownFrame();
        if (frame == null || real.getWidth() == 0 || real.getHeight() == 0) {
            return;
        }
        float scale = Math.max(real.getWidth() / (float) frame.getWidth(), real.getHeight() / (float) frame.getHeight());
        int w = Math.round(real.getWidth() / scale), h = Math.round(real.getHeight() / scale);
        int x = (frame.getWidth() - w) / 2, y = (frame.getHeight() - h) / 2;
        canvas.drawBitmap(frame, new Rect(x, y, x + w, y + h), new Rect(0, 0, real.getWidth(), real.getHeight()), null);
    }
}
