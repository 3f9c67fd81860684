/*
 * A dialog whose layout, message, optional image and optional OK button are chosen by the
 * constructor and applied in onCreate. Views are found by resource name through
 * Utils.getResourceId with Utils.appContext, not through generated ids, so the layout must contain
 * views named imgView and process_msg, and btnOK when the button is shown.
 */
package com.lanvilio.chinapay.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.chinapay.util.Utils;

/**
 * 加载框
 * 
 */
public class LoadingDialog extends Dialog {
    private int            layoutRes;
    Context                context;
    private ImageView      image;

    private String         message;
    private TextView       messageView;
    private TextView       okButton;
    private String         okText;
    private boolean        showOkButton = false;
    private boolean        showImage    = false;
    /**
     * Set through setCallback. It is not read inside this class.
     */
    Dismissible            callback;

    public void setCallback(Dismissible callback) {
        this.callback = callback;
    }

    /**
     * This constructor sets only the context, so layoutRes, the texts and both flags keep their
     * field defaults.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int layoutRes, int theme, String message, String okText, boolean showOkButton, boolean showImage) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.okText = okText;
        this.showOkButton = showOkButton;
        this.showImage = showImage;
        this.layoutRes = layoutRes;
        // 设置透明背景
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutRes);
        // The image is always looked up, so the layout needs imgView even when showImage is false.
        image = (ImageView) this.findViewById(Utils.getResourceId(Utils.appContext, "id", "imgView"));
        if (showImage) {// 动画框显示或者隐藏
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        messageView = (TextView) this.findViewById(Utils.getResourceId(Utils.appContext, "id", "process_msg"));// 提示语显示
        messageView.setText(message);
        if (showOkButton) {// 按纽显示或者隐藏
            // btnOK is looked up only when showOkButton is true. Otherwise okButton stays null and
            // the button keeps whatever visibility the layout gives it.
            okButton = (TextView) this.findViewById(Utils.getResourceId(Utils.appContext, "id", "btnOK"));
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(okText);
            okButton.setOnClickListener(new OkClickListener(this));// 按纽点击
        }
    }
}
