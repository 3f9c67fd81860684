package app.contract;

/**
 * 选择接口类，定义选择数据的数据逻辑，负责通知选择事件
 */
public interface SelectionListener {

    /**
     * 选择项变化时回调
     *
     * @param position 选择项编号
     */
    void onItemSelected(int position);
}
