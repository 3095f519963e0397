/*
 * Holds bitmaps by key in one lazily created instance, with every map access locked on the map
 * itself. release recycles and drops every entry whose key is not in keepKeys, while remove hands
 * back a single bitmap without recycling it.
 */
package com.vivo.base.common.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageCache {
    private static ImageCache instance;

    private final HashMap cache = new HashMap();
    private final List keepKeys = new ArrayList();

    private ImageCache() {
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void release() {
        synchronized (cache) {
            // Keys are gathered during the scan and removed afterwards, because removing from the
            // map while iterating its entry set would throw ConcurrentModificationException.
            List removeKeys = new ArrayList();
            Iterator iterator = cache.entrySet().iterator();
            Map.Entry entry;
            while(iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                if (keepKeys.contains(entry.getKey())) {
                    VTouchLog.info("ImageCache", "release.keep cache, the key = " + entry.getKey());
                } else {
                    removeKeys.add((String) entry.getKey());
                    Bitmap bitmap =  (Bitmap) entry.getValue();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

            if (removeKeys.size() > 0) {
                iterator = removeKeys.iterator();

                while(iterator.hasNext()) {
                    String key = (String) iterator.next();
                    cache.remove(key);
                }
            }
        }

        VTouchLog.info("ImageCache", "released");
    }

    /**
     * Returns null when the key is absent; the returned bitmap is left unrecycled for the caller
     * to manage.
     */
    public Bitmap remove(String key) {
        synchronized (cache) {
            return (Bitmap) cache.remove(key);
        }
    }
}
