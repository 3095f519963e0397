package scan;

import java.util.List;

/**
 * Receives scan progress and results (onCodeResult: the decoded codes; onCallback: one code after
 * its handler filled it).
 */
public interface ScanListener {
    void onCallback(ScanResult2 callback);
    void onProgress(float progress);
    void onCodeResult(List<ScanResult2> results);
}
