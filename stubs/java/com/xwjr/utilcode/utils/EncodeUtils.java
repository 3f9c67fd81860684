// 替代 com.xwjr.utilcode.utils.EncodeUtils（作者的工具库，无处可得）：Base64 图片转 Bitmap
package com.xwjr.utilcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class EncodeUtils {

    public static Bitmap stringtoBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
