package event;

/** Preview active or not; the camera activity's idle timer follows it. */
public class CameraStateEvent {
    private final boolean active;

    public CameraStateEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
