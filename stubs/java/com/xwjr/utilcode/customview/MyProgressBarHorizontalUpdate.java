// 替代 com.xwjr.utilcode 库的 MyProgressBarHorizontalUpdate：版本更新下载时的横向进度条（setProgress 0-100）
package com.xwjr.utilcode.customview;

import android.content.Context;
import android.util.AttributeSet;

public class MyProgressBarHorizontalUpdate extends MyProgressBarHorizontal {
    public MyProgressBarHorizontalUpdate(Context context) {
        super(context);
    }

    public MyProgressBarHorizontalUpdate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
