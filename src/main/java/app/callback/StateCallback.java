package app.callback;

public interface StateCallback {
    /**
     * Delivers the state together with all three display flags in one call.
     */
    void apply(int state, boolean loading, boolean showDarkMask, boolean showLoadingText);

    void release();

    void start();

    void pause();

    void stop();
}
