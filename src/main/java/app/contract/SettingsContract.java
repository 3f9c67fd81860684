package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 设置页契约接口，定义了设置页的数据加载与视图展示逻辑
 */
public interface SettingsContract {

    /**
     * 设置页视图接口，负责视图层的设置数据渲染
     */
    interface SettingsView extends BaseMarker {

        /**
         * 刷新设置页数据
         */
        void refreshSettings();

        /**
         * 加载设置页数据
         */
        void loadSettings();

        /**
         * 保存设置页数据
         */
        void saveSettings(String key, String value, String type, String code, String channel, String remark);
        /**
         * Adds reserved after the six parameters of saveSettings; the shared parameters keep the
         * same order.
         */
        void saveSettingsFull(String key, String value, String type, String code, String channel, String remark, String reserved);
        /**
         * Adds status and operator after saveSettingsFull's list; every parameter is a String, so
         * order mistakes compile.
         */
        void saveSettingsExtended(String key, String value, String type, String code, String channel, String remark, String reserved, String status, String operator);

        /**
         * 重置设置页数据
         */
        void resetSettings();
    }

    /**
     * 设置页数据回调接口，负责将数据加载结果回传给View
     */
    interface SettingsStatusCallback extends GenericMarker<SettingsView> {

        /**
         * 设置页数据回调
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}
