/*
 * Turns a JSON reply from the endpoints under HOST into exactly one status callback. A success
 * code maps the inner payload to the given type and reports okCode. A failure code, a parse error
 * or a network error reports okCode + 1 with a message string. A loading dialog is shown before
 * each request and dismissed after it.
 */
package app.api;

import app.config.AppKeys;

import cn.evveza.p2p.R;
import cn.evveza.p2p.customview.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.Utils;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 希望宝接口的应答：外层为 code/message/result 或 errorCode/errorMessage/data，
 * 码为 "0000" 时把内层数据转成 type 回调 okCode，否则回调 okCode + 1 和提示文字
 */
class HopeTreasureCallback extends StringCallback {

    // 希望宝接口地址
    static final String HOST = "https://www.lending.example/xwb/api/";

    interface Listener {
        void statusBack(int code, Object data);
    }

    private final int okCode;
    private final Type type;
    private final Listener listener;

    HopeTreasureCallback(int okCode, Type type, Listener listener) {
        this.okCode = okCode;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        LoadingDialog.show();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        LoadingDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            // The presence of errorCode selects which key names are read. For example,
            // {"errorCode":"1001","errorMessage":"x"} reports okCode + 1 with "x".
            boolean wrapped = json.has("errorCode");
            JsonElement code = json.get(wrapped ? "errorCode" : "code");
            if (code != null && AppKeys.resultCodeSuccess.equals(code.getAsString())) {
                listener.statusBack(okCode, new Gson().fromJson(json.get(wrapped ? "data" : "result"), type));
            } else {
                // If the message key is absent, get returns null and the NullPointerException goes
                // to the catch below, which reports the generic parse-error text instead.
                listener.statusBack(okCode + 1, json.get(wrapped ? "errorMessage" : "message").getAsString());
            }
        } catch (Exception e) {
            // Any failure in the block lands here: a non-object body, a Gson type mismatch, or an
            // exception thrown by the listener itself. It reports okCode + 1, so a listener that
            // throws on the success code gets a second callback.
            e.printStackTrace();
            listener.statusBack(okCode + 1, Utils.getContext().getString(R.string.error_data_analyze));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        listener.statusBack(okCode + 1, Utils.getContext().getString(R.string.error_net_connect));
    }
}
