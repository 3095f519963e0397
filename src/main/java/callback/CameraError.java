package callback;

/** A camera failure: code 2 is an open/preview error. */
public class CameraError {
    public final int code;
    public final String message;

    public CameraError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
