package com.vivo.identifier;

import android.content.Context;

/**
 * Stand-in for the vendor identifier SDK (a ROM service, not served by any registry). Off the
 * vendor ROM the identifier service is absent, and the SDK answers null as it does there.
 */
public final class IdentifierManager {
    private IdentifierManager() {
    }

    public static String getVAID(Context context) {
        return null;
    }
}
