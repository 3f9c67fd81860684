// 替代 com.xwjr.utilcode 库的 PhotoView：查看大图用的 ImageView（居中完整显示，不支持手势缩放）
package com.xwjr.utilcode.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
