package com.vivo.v5.interfaces;

import android.net.Uri;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's permission request. */
public interface IPermissionRequest {
    void deny();

    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);
}
