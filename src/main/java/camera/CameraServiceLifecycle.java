/*
 * Concrete camera service whose create and destroy run onCreate and onDestroy with no bundle, so
 * the 5-second monitor wait and setFlipped(false) apply.
 */
package camera;

import android.content.Context;

public class CameraServiceLifecycle extends CameraServiceImpl {

    public CameraServiceLifecycle(Context context) {
        super(context);
    }

    @Override
    public void cleanup(long j) {
        super.cleanup(j);
    }

    @Override
    public void create() {
        super.onCreate(null);
    }

    @Override
    public void destroy() {
        super.onDestroy(null);
    }
}
