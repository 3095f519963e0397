package com.vivo.v5.webkit;

/** Stand-in for the web engine SDK (outside code, served by no registry): the geolocation callback the app receives. */
public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
