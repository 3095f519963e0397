package app.callback;

public interface StateCallback {
    /**
     * Delivers the offset together with the three flags in one call.
     */
    void apply(int offset, boolean isOverflow, boolean isVisible, boolean isSettling);

    void release();

    void start();

    void pause();

    void stop();
}
