/*
 * Shares a web page to WeChat, with a thumbnail fetched from a URL. register must be called before
 * shareWebpage, because it creates and registers the api that shareWebpage's background thread
 * sends through. shareWebpage builds the message on the calling thread. A new thread then
 * downloads the thumbnail with HttpURLConnection and readStream and sends the request.
 * downloadBytes does the same download as a standalone call.
 */
package cn.evveza.p2p.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXWebpageSharer {

    private Context context;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    public WXWebpageSharer(Context context) {
        this.context = context;
    }

    public void register() {
        initApi();
    }


    /**
     * Returns at once and the share is sent later from a worker thread; scene picks the target and
     * also becomes the request's transaction string.
     */
    public void shareWebpage(final String webpageUrl, final String thumbUrl, String title, String description, final int scene) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 下载缩略图，失败时重试，最多3次
                boolean retry =true;
                // A new attempt happens only when an IOException is thrown before retry is
                // cleared. An attempt that completes sends once and stops, even with a non-200
                // status. Example: a failure followed by a success gives two attempts, and three
                // failures send nothing.
                for (int tries = 0; retry && tries < 3; tries++){
                    try {
                        byte[]imageData=null;
                        //  不使用okhttp,使用java自带http进行图片下载
                        URL url = new URL(thumbUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        conn.connect();
                        if (conn.getResponseCode() == 200) {
                            imageData = readStream(conn.getInputStream());
                        }
                        conn.disconnect();

                        // thumbData stays null when the status is not 200, and the share is still
                        // sent without a thumbnail.
                        msg.thumbData = imageData;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(scene);
                        req.message = msg;
                        req.scene = scene;// SendMessageToWX.Req.WXSceneTimeline  是分享到朋友圈
                        api.sendReq(req);
                        retry=false;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }


    private void initApi() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Returns null for any status other than 200, and I/O errors propagate to the caller.
     */
    public byte[] downloadBytes(String remoteUrl) throws IOException {
        byte[] bytes = null;
        //  不使用okhttp
        URL url = new URL(remoteUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.connect();
        if (conn.getResponseCode() == 200) {
            bytes = readStream(conn.getInputStream());
        }
        conn.disconnect();

        return bytes;
    }


    /**
     * ReadSteam InputStream
     *
     * @param inStream
     * @return
     * @throws IOException
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int len = -1;
        // Copies the stream in 100-byte chunks until read returns 0 or -1, so a 250-byte body
        // arrives as 100, 100 and 50. The stream is not closed here.
        while ((len = inStream.read(buffer, 0, 100)) > 0) {
            outSteam.write(buffer, 0, len);
        }
        byte[] data = outSteam.toByteArray();
        return data;

    }
}
