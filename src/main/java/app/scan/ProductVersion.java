/*
 * Reads the product version system property, or an empty string when it is unavailable.
 */
package app.scan;

public abstract class ProductVersion {
    public static String getProductVersion() {
        return SystemPropertyReader.getSystemProperty("ro.vivo.product.version", "");
    }
}
