package com.vivo.v5.webkit;

import android.net.Uri;

/** Stand-in for the web engine SDK (outside code, served by no registry): the permission request the app receives (shape of android.webkit.PermissionRequest). */
public abstract class PermissionRequest {
    public abstract void deny();

    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);
}
