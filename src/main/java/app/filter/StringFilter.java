package app.filter;

/**
 * 字符串过滤接口
 *
 */
public interface StringFilter {
    /**
     * 过滤字符串
     *
     * @param value 被过滤的字符串
     */
    boolean accept(String value);
}
