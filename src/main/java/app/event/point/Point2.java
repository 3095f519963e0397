package app.event.point;

/**
 * description:  埋点接口
 *
 */
public interface Point2 {


    /**
     * 重置数据
     */
    void reset();

    /**
     * 获取事件名称
     */
    String getName();
}
