package event;

/** Camera state posted on the bus: 0 ready, 1 resumed, 2 paused, 5 first frame shown, 8 fragment paused. */
public class CameraEvent {
    public final int type;

    public CameraEvent(int type) {
        this.type = type;
    }
}
