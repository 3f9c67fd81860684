/*
 * Posts crash logs as a single form field to a log-report endpoint and hands no result back to the
 * caller.
 */
package app.api;

import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.LogUtils;

import okhttp3.Call;

/**
 * 异常日志上传器
 */
public class CrashLogUploader {

    /**
     * 上传异常日志
     * @param data 日志数据
     */
    public void upload(String data) {
        // The reply body is never inspected. Any response only logs a "maybe success" line, a
        // network error logs a failure line, and nothing is retried.
        OkHttpUtils.post().url("https://www.lendingapp.example/apphub/log/report/YOUR_APPHUB_APP_ID")
                .addParams("crashLog", data)
               .build()
               .execute(new StringCallback() {

                   @Override
                   public void onResponse(String response) {
                      handleUploadResponse(response);
                   }

                   @Override
                   public void onError(Call call, Exception e) {
                       LogUtils.i("crashLogUploadFail");
                   }

                   private void handleUploadResponse(String _content) {
                       LogUtils.i("crashLogUploadMaybeSuccess");
                   }
               });
    }

    /**
     * Entry point for a saved crash log, which is uploaded unchanged.
     */
    public void onCrashLogSaved(String jsonStr) {
        upload(jsonStr);
    }

}
