package app.contract;

/**
 * 弹窗操作状态监听接口
 */
public interface PopStatusListener {

    /**
     * 弹窗返回回调接口
     *
     * @param statusCode 返回状态
     * @param data       返回数据
     */
    void popStatusBack(int statusCode, Object data);
}
