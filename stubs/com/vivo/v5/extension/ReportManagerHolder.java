package com.vivo.v5.extension;

import com.vivo.v5.common.reflection.adapter.AdapterClass;

/** Stand-in for the web engine SDK (outside code, served by no registry): holder of the engine report setter. */
public final class ReportManagerHolder {
    public static AdapterClass.AdapterMethod reportInfoSetter;

    private ReportManagerHolder() {
    }
}
