package scan;

import java.util.List;

/**
 * Receives scan progress and results. results is a raw List, so its element type is not checked
 * here.
 */
public interface ScanListener {
    void onCallback(ScanResult2 callback);
    void onProgress(float progress);
    void onCodeResult(List results);
}
