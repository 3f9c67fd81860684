/*
 * Keeps one app-wide loading dialog with an animated GIF and counts nested show and dismiss calls.
 * create builds the dialog into the static field, replacing any earlier one. show raises showCount
 * and displays the dialog if it is hidden; dismiss lowers the count, never below 0, and hides the
 * dialog only when it reaches 0. For example, show, show, dismiss leaves it visible with count 1,
 * and a second dismiss hides it. Every exception is swallowed.
 */
package cn.evveza.p2p.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.evveza.p2p.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Title: LoadingDialog<p>
 * Description: 自定义ProgressDialog<p>
 */
@SuppressWarnings("all")
public class LoadingDialog {

    public static Dialog dialog = null;

    public static int showCount = 0;

    @Nullable
    public static LoadingDialog create(Context context) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.my_progressdialog, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Glide.with(context)
                    .load(R.mipmap.loadingview)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            dialog = new Dialog(context, R.style.myCustomProgressDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key cannot close it; only dismiss does.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void show() {
        try {
            showCount++;
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }catch (Exception e){

        }
    }

    public static void dismiss() {
        try {
            if (showCount!=0){
                showCount--;
            }
            if (dialog != null) {
                if (dialog.isShowing() && showCount == 0) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

}
