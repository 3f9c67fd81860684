package app.contract;

/**
 * 标记接口
 */
public interface FlagListener {

    /**
     * 标记接口回馈
     *
     * @param statusCode 状态码
     * @param data       返回数据
     */
    void statusFlagBack(int statusCode, Object data);
}
