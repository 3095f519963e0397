package com.vivo.v5.interfaces;

/** Stand-in for the web engine SDK (outside code, served by no registry): the engine's geolocation callback. */
public interface IGeolocationPermissions {
    interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
