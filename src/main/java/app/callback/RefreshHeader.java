package app.callback;

/** A refresh header of NestedScrollRefreshLoadMoreLayout: told when the refresh starts. */
public interface RefreshHeader {
    void refresh();
}
