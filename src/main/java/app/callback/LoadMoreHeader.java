package app.callback;

/** A load-more footer of NestedScrollRefreshLoadMoreLayout: told when loading more starts. */
public interface LoadMoreHeader {
    void loadMore();
}
