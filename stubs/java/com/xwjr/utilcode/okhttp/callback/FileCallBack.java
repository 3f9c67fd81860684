// 替代 com.xwjr.utilcode.okhttp.callback.FileCallBack（作者的网络库，无处可得）：把应答体存为指定目录下的文件并报告进度
package com.xwjr.utilcode.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    // 主线程：progress 为 0~1，total 为总字节数
    public void inProgress(float progress, long total) {
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        Handler handler = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1f / total : 0f;
                // 百分比变化时才报告，免得塞满主线程
                if ((int) (progress * 100) != lastPercent) {
                    lastPercent = (int) (progress * 100);
                    handler.post(() -> inProgress(progress, total));
                }
            }
        }
        return file;
    }

    @Override
    public void dispatchResponse(Object result) {
        onResponse((File) result);
    }

    // 调用方重写 onResponse(File) 或 onResponse(Object) 之一，两种都会被调用
    public void onResponse(File file) {
        onResponse((Object) file);
    }

    public void onResponse(Object file) {
    }
}
