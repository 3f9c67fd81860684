/*
 * Builds and shows the app's full-screen popups: pick lists, password entry, coupon choice, the
 * app update download, share choices, tips and explanation sheets. Each public show method
 * inflates its own layout, wires click listeners on its views, then creates a MATCH_PARENT
 * PopupWindow, stores it in the shared popupWindow field and shows it with bottom gravity. Choices
 * go back to the caller through PopStatusListener.popStatusBack as an integer result code plus a
 * payload: a row index, the entered password, a chosen coupon bean or an empty string. Listeners
 * read popupWindow only when clicked, so the field must still hold the window they belong to.
 * Popups that never report back work with either constructor.
 */
package cn.evveza.p2p.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.contract.PopStatusListener;
import app.util.RiskLevelFormatter;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.CouponBean;
import cn.evveza.p2p.model.bean.UpdateBean;

import com.xwjr.utilcode.customview.MyProgressBarHorizontalUpdate;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.FileCallBack;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.KeyboardUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.SizeUtils;
import com.xwjr.utilcode.utils.TimeUtils;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class PopupWindowHelper {
    /**
     * Used to inflate every layout, read strings and drawables, and start MyWebViewActivity.
     * Because showTipByType and showNoPermission call startActivity on it without adding
     * FLAG_ACTIVITY_NEW_TASK, it should be an Activity context.
     */
    private Context context;
    /**
     * Holds the most recently created window. Each show method overwrites it, and every dismiss
     * listener reads it at click time. If a second popup is shown from the same helper while the
     * first is still open, taps in the first one act on the second window, so keep one open popup
     * per helper.
     */
    private PopupWindow popupWindow;
    /**
     * Receives result codes from the popups that report back. It is only assigned by the
     * two-argument constructor and is called directly with no null check.
     */
    private PopStatusListener callback;

    /**
     * 带有回调
     *
     * @param context
     * @param callback
     */
    public PopupWindowHelper(Context context, PopStatusListener callback) {
        // Required form for showStringList, showStringListWithCode, showPasswordInput,
        // showCouponList, showUpdate, showWxShare, showGestureError, showGestureSetHint,
        // showExitHint and showHint120/124/125Tip, since each of these can call
        // callback.popStatusBack.
        this.context = context;
        this.callback = callback;
    }


    /**
     * 构造
     *
     * @param context
     */
    public PopupWindowHelper(Context context) {
        // Leaves callback null, so a helper built this way suits only popups whose listeners just
        // dismiss or open a web page, such as the tip, fund, income, risk and permission popups.
        this.context = context;
    }

    /**
     * 显示字符串列表
     *
     * @param stringList
     */
    public void showStringList(final List<String> stringList) {

        // Fixes the result code at 1011. A tap on a row therefore reaches the listener as (1011,
        // rowIndex).
        showStringListWithCode(stringList, 1011);

    }

    /**
     * 显示字符串列表
     *
     * @param stringList
     * @param resultCode
     */
    public void showStringListWithCode(final List<String> stringList, final int resultCode) {
        // pop_string_list supplies the full-screen background layer, a cancel button and the list.
        // The background and the cancel button only dismiss, so closing without choosing reports
        // nothing to the callback.
        View view = View.inflate(context, R.layout.pop_string_list, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        ListView listView = (ListView) view.findViewById(R.id.listView);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each row uses pop_textview and shows its string unchanged. Rows follow the order of
        // stringList, so the position passed on tap indexes straight back into the caller's list.
        listView.setAdapter(new BaseListAdapter<String>(context, stringList, R.layout.pop_textview) {
            @Override
            public void convert(ViewHolder viewHolder, String s) {
                TextView textView = (TextView) viewHolder.findView(R.id.textView);
                textView.setText(s);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports first and dismisses afterwards. For example, with stringList ["a", "b",
                // "c"] and resultCode 1011, tapping "c" sends (1011, 2).
                callback.popStatusBack(resultCode, position);
                popupWindow.dismiss();
            }
        });

        // The window covers the whole screen, so taps outside the visible content land on
        // relativeLayout_BG. That is why dismissal on a background tap is done by that view's
        // listener and not by the window's outside-touch handling.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A non-null background drawable together with setFocusable(true) is what lets a
        // PopupWindow handle the back key and outside touches. The empty BitmapDrawable draws
        // nothing itself.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The same pop_show_hide animation style is used by most popups in this class, so changing
        // that style changes all of them.
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 密码输入弹框
     */
    public void showPasswordInput(String title, final String type, final String money) {
        // title, type and money are only displayed, each in its own text view. None of them is
        // parsed or checked here.
        View view = View.inflate(context, R.layout.pop_input_password, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        Button button_sure = (Button) view.findViewById(R.id.button_sure);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        TextView textView_type = (TextView) view.findViewById(R.id.textView_type);
        TextView textView_money = (TextView) view.findViewById(R.id.textView_money);
        final EditText editText = (EditText) view.findViewById(R.id.editText);


        textView.setText(title);
        textView_type.setText(type);
        textView_money.setText(money);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The keyboard is hidden on every exit path (background, cancel and confirm), so
                // the soft input is not left open after the window holding editText goes away.
                KeyboardUtils.hideSoftInput(context, editText);
                popupWindow.dismiss();
            }
        });
        button_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                KeyboardUtils.hideSoftInput(context, editText);
                popupWindow.dismiss();
            }

        });

        button_sure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                KeyboardUtils.hideSoftInput(context, editText);
                // The length check runs on the raw text, but the callback receives the trimmed
                // text. "12345" shows the hint67 toast and keeps the popup open. "123456" sends
                // (1010, "123456") and dismisses.
                if (editText.getText().toString().length() < 6) {
                    ToastUtils.showShortToast(R.string.hint67);
                } else {
                    // The entered value is passed on only here, and only for input of six or more
                    // characters. Cancelling or tapping the background reports nothing.
                    callback.popStatusBack(1010, editText.getText().toString().trim());
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // ADJUST_RESIZE shrinks the popup's window when the keyboard opens, keeping the input
        // field and buttons visible above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 优惠券列表
     *
     * @param couponBeanList   可使用的
     * @param noCouponBeanList 不可使用的
     */
    public void showCouponList(final List<CouponBean.ResultsBean> couponBeanList, final List<CouponBean.ResultsBean> noCouponBeanList) {
        // couponBeanList holds coupons that can be chosen and noCouponBeanList holds coupons shown
        // greyed out. Both lists must be non-null, because size() is called on each.
        View view = View.inflate(context, R.layout.pop_coupon, null);
        TextView textView_noUseCoupon = (TextView) view.findViewById(R.id.textView_noUseCoupon);
        TextView textView_finish = (TextView) view.findViewById(R.id.textView_finish);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        ListView listView_gray = (ListView) view.findViewById(R.id.listView_gray);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        RelativeLayout relativeLayout_noUseCoupon = (RelativeLayout) view.findViewById(R.id.relativeLayout_noUseCoupon);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Choosing "no coupon" sends (5071, ""), while a picked coupon arrives as (5070, bean).
        // The receiver tells the two apart by the code.
        relativeLayout_noUseCoupon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(5071, "");
                popupWindow.dismiss();
            }
        });

        // An empty usable list hides its ListView completely. Otherwise the list gets an adapter,
        // is made non-focusable and has its height set by ViewUtil.setListViewHeight.
        if (couponBeanList.size() == 0) {
            listView.setVisibility(View.GONE);

        } else {
            listView.setAdapter(new BaseListAdapter<CouponBean.ResultsBean>(context, couponBeanList, R.layout.listview_coupon) {
                @Override
                public void convert(ViewHolder viewHolder, final CouponBean.ResultsBean bean) {
                    TextView textView_type = (TextView) viewHolder.findView(R.id.textView_type);
                    TextView textView_parValue = (TextView) viewHolder.findView(R.id.textView_parValue);
                    TextView textView_productType = (TextView) viewHolder.findView(R.id.textView_productType);
                    TextView textView_minInvest = (TextView) viewHolder.findView(R.id.textView_minInvest);
                    TextView textView_deadlineTime = (TextView) viewHolder.findView(R.id.textView_deadlineTime);
                    TextView textView_description = (TextView) viewHolder.findView(R.id.textView_description);
                    LinearLayout linearLayout = (LinearLayout) viewHolder.findView(R.id.linearLayout);
                    ImageView imageView_iconType = (ImageView) viewHolder.findView(R.id.imageView_iconType);
                    // The listener is attached to the row's linearLayout and captures this row's
                    // bean, so each tap reports exactly the coupon drawn in that row.
                    linearLayout.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            callback.popStatusBack(5070, bean);
                            popupWindow.dismiss();
                        }
                    });

                    // Chooses label, value text and icon from the package type. A null type throws
                    // NullPointerException at the switch. Any unlisted type shows the error_coupon
                    // label, an empty value and the cash icon.
                    switch (bean.getCouponPackage().getType()) {
                        case "CASH":
                            textView_type.setText(context.getString(R.string.coupon_type_cash));
                            // CASH, PRINCIPAL and REBATE all show the par value as-is, followed by
                            // the yuan unit.
                            textView_parValue.setText(bean.getCouponPackage().getParValue() + context.getString(R.string.unit_yuan));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_cash));
                            break;
                        case "PRINCIPAL":
                            textView_type.setText(context.getString(R.string.coupon_type_principal));
                            textView_parValue.setText(bean.getCouponPackage().getParValue() + context.getString(R.string.unit_yuan));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_principal));
                            break;
                        case "REBATE":
                            textView_type.setText(context.getString(R.string.coupon_type_rebate));
                            textView_parValue.setText(bean.getCouponPackage().getParValue() + context.getString(R.string.unit_yuan));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_rebate));
                            break;
                        case "INTEREST":
                            textView_type.setText(context.getString(R.string.coupon_type_interest));
                            // INTEREST par values are divided by 100 before formatting. A par
                            // value of "150" becomes 1.5, which DecimalUtil.keep2nb formats and
                            // the percent string follows. A value Double.valueOf cannot parse
                            // throws NumberFormatException here.
                            textView_parValue.setText(DecimalUtil.keep2nb(Double.valueOf(bean.getCouponPackage().getParValue()) / 100) + context.getString(R.string.percent));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_interest));
                            break;
                        default:
                            textView_type.setText(context.getString(R.string.error_coupon));
                            textView_parValue.setText("");
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_cash));
                            break;
                    }
                    // Only the first character of the product name is shown. For a name such as
                    // "Fund A", the row shows "F". A null or empty name leaves the view with
                    // whatever text the layout gives it.
                    if (!TextUtils.isEmpty(bean.getCouponPackage().getProductName())) {
                        if (bean.getCouponPackage().getProductName().length() > 0) {
                            textView_productType.setText(bean.getCouponPackage().getProductName().substring(0, 1));
                        }
                    }
                    textView_minInvest.setText(bean.getCouponPackage().getMinimumInvest());
                    // The expiry is parsed with Long.valueOf, formatted by
                    // TimeUtils.millis2String, and cut to its first ten characters. A formatted
                    // string shorter than ten characters would throw
                    // StringIndexOutOfBoundsException.
                    textView_deadlineTime.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeExpire())).substring(0, 10));
                    textView_description.setText(bean.getCouponPackage().getDescription());
                }
            });
            // Turning off focus keeps the list from taking focus away from the popup's other
            // views. setListViewHeight then gives the list a height based on its rows.
            listView.setFocusable(false);
            ViewUtil.setListViewHeight(listView);
        }
        // The unusable list follows the same rule: when empty it is hidden, otherwise it is
        // filled.
        if (noCouponBeanList.size() == 0) {
            listView_gray.setVisibility(View.GONE);

        } else {
            // Rows here use listview_coupon_gray and get no click listener, so an unusable coupon
            // can be seen but never chosen. Apart from the grey icons, text formatting matches the
            // usable list.
            listView_gray.setAdapter(new BaseListAdapter<CouponBean.ResultsBean>(context, noCouponBeanList, R.layout.listview_coupon_gray) {
                @Override
                public void convert(ViewHolder viewHolder, CouponBean.ResultsBean bean) {
                    TextView textView_type = (TextView) viewHolder.findView(R.id.textView_type);
                    TextView textView_parValue = (TextView) viewHolder.findView(R.id.textView_parValue);
                    TextView textView_productType = (TextView) viewHolder.findView(R.id.textView_productType);
                    TextView textView_minInvest = (TextView) viewHolder.findView(R.id.textView_minInvest);
                    TextView textView_deadlineTime = (TextView) viewHolder.findView(R.id.textView_deadlineTime);
                    TextView textView_description = (TextView) viewHolder.findView(R.id.textView_description);
                    LinearLayout linearLayout = (LinearLayout) viewHolder.findView(R.id.linearLayout);
                    ImageView imageView_iconType = (ImageView) viewHolder.findView(R.id.imageView_iconType);

                    switch (bean.getCouponPackage().getType()) {
                        case "CASH":
                            textView_type.setText(context.getString(R.string.coupon_type_cash));
                            textView_parValue.setText(String.format("%s%s", bean.getCouponPackage().getParValue(), context.getString(R.string.unit_yuan)));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_cash_gray));
                            break;
                        case "PRINCIPAL":
                            textView_type.setText(context.getString(R.string.coupon_type_principal));
                            textView_parValue.setText(String.format("%s%s", bean.getCouponPackage().getParValue(), context.getString(R.string.unit_yuan)));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_principal_gray));
                            break;
                        case "REBATE":
                            textView_type.setText(context.getString(R.string.coupon_type_rebate));
                            textView_parValue.setText(String.format("%s%s", bean.getCouponPackage().getParValue(), context.getString(R.string.unit_yuan)));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_rebate_gray));
                            break;
                        case "INTEREST":
                            textView_type.setText(context.getString(R.string.coupon_type_interest));
                            // Same divide-by-100 rule as the usable list: "250" becomes 2.5 before
                            // formatting. String.format("%s%s") only joins the value and the unit.
                            textView_parValue.setText(String.format("%s%s", (DecimalUtil.keep2nb(Double.valueOf(bean.getCouponPackage().getParValue()) / 100)), context.getString(R.string.percent)));
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_interest_gray));
                            break;
                        default:
                            textView_type.setText(context.getString(R.string.error_coupon));
                            textView_parValue.setText("");
                            imageView_iconType.setImageDrawable(context.getResources().getDrawable(R.mipmap.coupon_cash_gray));
                            break;
                    }
                    if (!TextUtils.isEmpty(bean.getCouponPackage().getProductName())) {
                        if (bean.getCouponPackage().getProductName().length() > 0) {
                            textView_productType.setText(bean.getCouponPackage().getProductName().substring(0, 1));
                        }
                    }
                    textView_minInvest.setText(bean.getCouponPackage().getMinimumInvest());
                    textView_deadlineTime.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeExpire())).substring(0, 10));
                    textView_description.setText(bean.getCouponPackage().getDescription());
                }
            });
            // Sizing and focus here match the usable list, applied in the reverse order.
            ViewUtil.setListViewHeight(listView_gray);
            listView_gray.setFocusable(false);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // ADJUST_RESIZE is set even though this popup has no text input. It only matters if the
        // layout later gains one.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示升级弹框
     */
    public void showUpdate(final UpdateBean updateBean) {
        // Shows the version's change log and an update button that downloads and installs the new
        // package inside the popup.
        View view = View.inflate(context, R.layout.pop_update, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        final Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        final Button button_sure = (Button) view.findViewById(R.id.button_sure);

        TextView textView_updateContent = (TextView) view.findViewById(R.id.textView_updateContent);
        final TextView textView_percent = (TextView) view.findViewById(R.id.textView_percent);
        final TextView textView_percentSize = (TextView) view.findViewById(R.id.textView_percentSize);
        final MyProgressBarHorizontalUpdate myProgressBarHorizontal = (MyProgressBarHorizontalUpdate) view.findViewById(R.id.myProgressBarHorizontal);

        try {

            // The change log is rendered as HTML. Any exception while reading or parsing it is
            // only printed, and the text view keeps its layout text, so the popup still opens.
            textView_updateContent.setText(Html.fromHtml(updateBean.getData().getNativeVersion().getChangeLog()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the update is forced, the cancel button is hidden from the start, which leaves no
        // dismiss path in the shown code.
        if (updateBean.getData().getNativeVersion().isForceUpdate()) {
            button_cancel.setVisibility(View.GONE);
        }
        // 背景点击不关闭弹框
        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });
        button_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancel reports (903, "") before dismissing, so the caller can continue as if no
                // update was offered.
                callback.popStatusBack(903, "");
                popupWindow.dismiss();
            }
        });
        button_sure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Starting the download hides cancel for the rest of this popup's life, even for
                // optional updates, and reveals the progress bar.
                button_cancel.setVisibility(View.GONE);
                myProgressBarHorizontal.setVisibility(View.VISIBLE);

                // Downloads from the version's download URL into AppConfig.APK_PATH under
                // AppConfig.APK_NAME. The FileCallBack methods below update this popup's views and
                // finally start installation.
                OkHttpUtils
                        .get()
                        .url(updateBean.getData().getNativeVersion().getDownloadUrl())
                        .build()
                        .execute(new FileCallBack(AppConfig.APK_PATH, AppConfig.APK_NAME) {
                            @Override
                            public void onResponse(Object o) {
                                // FileCallBack hands the saved file over as Object, so it is cast
                                // back to File before installing.
                                File file = (File) o;
                                installApk(file);
                            }

                            @Override
                            public void inProgress(float progress, long total) {
                                // progress is treated as a fraction. For example, 0.42 sets the
                                // bar to 42 and shows "42" plus the percent string. The int cast
                                // truncates, so 0.999 still shows 99.
                                myProgressBarHorizontal.setProgress((int) (100 * progress));
                                // The button is disabled on every progress tick rather than once
                                // at start. A second download therefore cannot begin after the
                                // first tick arrives.
                                button_sure.setEnabled(false);
                                button_sure.setText(context.getString(R.string.downloading));
                                textView_percent.setText((int) (100 * progress) + context.getString(R.string.percent));
                                // Shows the downloaded size over the total size. With total
                                // 20971520 bytes and progress 0.5, the left value is SizeUtils.b2M
                                // of 10485760 and the right is b2M of 20971520, each followed by
                                // the M unit and separated by the division string.
                                textView_percentSize.setText(SizeUtils.b2M(total * progress) + context.getString(R.string.M)
                                        + context.getString(R.string.division)
                                        + SizeUtils.b2M(total) + context.getString(R.string.M));

                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // On failure the button becomes enabled again with the retry
                                // label. Its listener is still the one that started this download,
                                // so tapping it runs the whole download again.
                                ToastUtils.showShortToast(R.string.error_download);
                                button_sure.setText(R.string.retry_download);
                                button_sure.setEnabled(true);
                            }

                            // Starts installation right away. It then relabels the button to
                            // install and replaces its listener, so later taps reinstall the same
                            // file instead of downloading again.
                            public void installApk(final File file) {
                                AppUtils.installApp(context, file);
                                button_sure.setEnabled(true);
                                button_sure.setText(R.string.install);
                                button_sure.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        AppUtils.installApp(context, file);

                                    }
                                });
                            }
                        });
            }
        });


        // Unlike the other popups, this window gets no focusable flag, background drawable or
        // outside-touch setting, and its background listener does nothing. In the shown code only
        // the cancel button dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 分享
     */
    public void showWxShare() {
        // Offers two share targets. Each one reports its own code, 703 or 704, with an empty
        // payload and then dismisses. The background and cancel button only dismiss.
        View view = View.inflate(context, R.layout.pop_wx_share, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        RelativeLayout relativeLayout_wxShare = (RelativeLayout) view.findViewById(R.id.relativeLayout_wxShare);
        RelativeLayout relativeLayout_wxFriendShare = (RelativeLayout) view.findViewById(R.id.relativeLayout_wxFriendShare);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        relativeLayout_wxShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(703, "");
                popupWindow.dismiss();
            }
        });
        relativeLayout_wxFriendShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(704, "");
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 显示提示信息
     *
     * @param code
     */
    public void showTipByType(int code) {
        // All four texts start empty, so an unmatched code still reaches the layout code below
        // with empty values.
        String tip = "";
        String go = "";
        String title = "";
        String url = "";
        // Codes 2, 3, 4, 5, 7 and 9 each choose a tip, a button label, a web page title and a URL.
        // Codes 2, 4 and 9 share one URL with different texts. Any other code leaves everything
        // empty: the popup shows no tip, and its button opens the web activity with an empty title
        // and URL.
        switch (code) {
            case 2:
                tip = context.getString(R.string.account_content);
                go = context.getString(R.string.account_go);
                title = context.getString(R.string.account);
                url = "https://www.lending.example/mobile/asset/openDeposit";
                break;
            case 3:
                tip = context.getString(R.string.bankcard_content);
                go = context.getString(R.string.bankcard_go);
                title = context.getString(R.string.bankcard);
                url = "https://www.lending.example/mobile/asset/bankcard";
                break;
            case 4:
                tip = context.getString(R.string.nopassword_content);
                go = context.getString(R.string.nopassword_go);
                title = context.getString(R.string.nopassword);
                url = "https://www.lending.example/mobile/asset/openDeposit";
                break;
            case 5:
                tip = context.getString(R.string.quick_content);
                go = context.getString(R.string.quick_go);
                title = context.getString(R.string.quickagreement);
                url = "https://www.lending.example/mobile/asset/quickRechargeAgreement";
                break;
            case 7:
                tip = context.getString(R.string.balance_short);
                go = context.getString(R.string.go_recharge);
                title = context.getString(R.string.recharge);
                url = "https://www.lending.example/mobile/asset/recharge";
                break;
            case 9:

                tip = context.getString(R.string.no_deposit);
                go = context.getString(R.string.to_deposit);
                title = context.getString(R.string.to_deposit);
                url = "https://www.lending.example/mobile/asset/openDeposit";
                break;
            default:

                break;
        }
        // Final copies let the anonymous click listener below capture the title and URL picked by
        // the switch.
        final String webTitle = title;
        final String webUrl = url;

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        // In this method, button is the action button that opens the web page, while button_close
        // and the background only dismiss.
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);

        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                popupWindow.dismiss();
            }
        });

        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes a source tag, a page title and a URL under these exact extra keys, so any
                // change to the key names must be matched in MyWebViewActivity.
                Intent intent = new Intent(context, MyWebViewActivity.class);
                intent.putExtra("WebFrom", "WebFrom_Account");
                intent.putExtra("WebFrom_Title", webTitle);
                intent.putExtra("WebFrom_AccountUrl", webUrl);

                context.startActivity(intent);

                // The activity is started before the popup is dismissed, so the tip stays visible
                // until the new screen takes over.
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 非个人用户错误提示
     */
    public void showEnterpriseTip() {
        // Reuses the pop_tip layout with the enterprise_user text. Clearing the action button's
        // text turns it into one more dismiss target. Nothing is reported to the callback.
        String tip = context.getString(R.string.enterprise_user);

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 非出借人错误提示
     */
    public void showNotInvestorTip() {
        // Same pop_tip arrangement as showEnterpriseTip, with the not_investor text instead. All
        // three clickable views only dismiss.
        String tip = context.getString(R.string.not_investor);

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public void showFundView() {
        // Sizes the status-bar spacer to the window width and status-bar height, so the content
        // below it starts under the status bar. A tap on the background is the only way this popup
        // dismisses.
        View view = View.inflate(context, R.layout.pop_fund_view, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        ViewUtil.setViewSize(view.findViewById(R.id.view_statusBar), ViewUtil.getWindowWidth(context), ViewUtil.getStatusBarHeight(context));

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Turning off clipping lets the window extend past the screen bounds, so the full-screen
        // layout, including the spacer, can reach the top edge.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showIncomeView() {
        // Same structure as showFundView, using the pop_income_view layout: status-bar spacer,
        // dismiss on background tap and no clipping.
        View view = View.inflate(context, R.layout.pop_income_view, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        ViewUtil.setViewSize(view.findViewById(R.id.view_statusBar), ViewUtil.getWindowWidth(context), ViewUtil.getStatusBarHeight(context));

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 借款风险
     *
     * @param marginLeftPx
     * @param marginTopPx
     * @param upOffSet
     * @param topString
     * @param bottomString
     */
    public void showBidRiskView(int marginLeftPx, int marginTopPx, int upOffSet, String topString, String bottomString) {
        // Places the risk hint image and both text views at a caller-given pixel position on the
        // full-screen layout. Dismissal happens only through the background.
        View view = View.inflate(context, R.layout.pop_bid_risk_view, null);
        ImageView imageView_riskHint = (ImageView) view.findViewById(R.id.imageView_riskHint);
        final TextView textView_top = (TextView) view.findViewById(R.id.textView);
        final TextView textView_bottom = (TextView) view.findViewById(R.id.textView_top);
        final RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);

        // The margins start from a copy of the image's current layout params, so any size the
        // layout gives the image is kept.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView_riskHint.getLayoutParams());
        LogUtils.i("imgviewheight:" + ViewUtil.getViewHeight(imageView_riskHint));
        LogUtils.i("upOffset:" + upOffSet);
        // The top margin is lifted by half the image height so the image is centred on
        // marginTopPx. With marginTopPx 300 and an image height of 40, the top margin is 280. The
        // right and bottom margins are 0.
        layoutParams.setMargins(marginLeftPx, marginTopPx - ViewUtil.getViewHeight(imageView_riskHint) / 2, 0, 0);

        imageView_riskHint.setLayoutParams(layoutParams);
        // One LayoutParams instance is shared by the image and both text views. All three get the
        // same margins, and a later change to the object affects all of them.
        textView_top.setLayoutParams(layoutParams);
        textView_bottom.setLayoutParams(layoutParams);

        textView_top.setText(topString);
        textView_bottom.setText(bottomString);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 用户没有权限
     */
    public void showNoPermission() {
        // The view button opens MyWebViewActivity with the WebFrom_OctoberActivity tag and no
        // other extras. It does not dismiss, so the popup is still there when the user comes back.
        View view = View.inflate(context, R.layout.pop_no_permission, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button view_button = (Button) view.findViewById(R.id.button_view);
        Button button_close = (Button) view.findViewById(R.id.button_close);

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        view_button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MyWebViewActivity.class);
                intent.putExtra("WebFrom", "WebFrom_OctoberActivity");
                context.startActivity(intent);
            }

        });

        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 手势密码错误，重新登录
     */
    public void showGestureError() {
        // The re-login text is the only clickable view that gets a listener, and the background
        // has none. Tapping re-login sends (712, "") but leaves the popup open, so the receiver is
        // responsible for what happens next.
        View view = View.inflate(context, R.layout.pop_gesture_error, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        TextView textView_reLogin = (TextView) view.findViewById(R.id.textView_reLogin);

        textView_reLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(712, "");
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 是否需要设置手势密码
     */
    public void showGestureSetHint() {
        // Reports 713 for cancel and 714 for setting up, each with an empty payload, then
        // dismisses. The background has no listener, so tapping it does nothing.
        View view = View.inflate(context, R.layout.pop_gesture_set_hint, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);

        TextView textView_cancel = (TextView) view.findViewById(R.id.textView_cancel);
        TextView textView_setting = (TextView) view.findViewById(R.id.textView_setting);

        textView_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(713, "");
                popupWindow.dismiss();
            }
        });

        textView_setting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(714, "");
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    public void showExitHint() {
        // Reports 715 for exit and 716 for see more, each with an empty payload. A background tap
        // only dismisses and reports nothing.
        View view = View.inflate(context, R.layout.pop_exit_hint, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);

        TextView textView_exit = (TextView) view.findViewById(R.id.textView_exit);
        TextView textView_seeMore = (TextView) view.findViewById(R.id.textView_seeMore);

        textView_exit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(715, "");
                popupWindow.dismiss();
            }
        });

        textView_seeMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(716, "");
                popupWindow.dismiss();
            }
        });

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 提示弹框，任何关闭方式都会回调
     */
    public void showHint120Tip() {
        // All three clickable views send the same (1014, ""), so the receiver cannot tell which
        // one closed the tip.
        String tip = context.getString(R.string.hint120);

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(1014, "");
                popupWindow.dismiss();
            }
        });

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(1014, "");
                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(1014, "");
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaving the window non-focusable, not outside-touchable and without a background
        // drawable means the back key is not handled by this popup. Closing goes through the three
        // listeners, each of which reports.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showHint124Tip() {
        // Only the action button reports (1015, ""). The close button and the background dismiss
        // without telling the callback.
        String tip = context.getString(R.string.hint124);

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(1015, "");
                popupWindow.dismiss();
            }
        });

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showHint125Tip() {
        // Identical to showHint124Tip except for the hint125 text. It even reports the same code
        // 1015, so the receiver cannot tell the two tips apart by code.
        String tip = context.getString(R.string.hint125);

        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.popStatusBack(1015, "");
                popupWindow.dismiss();
            }
        });

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    public void showTipText(String tip) {
        // Shows the caller's text in pop_tip with the action button's text cleared. All three
        // clickable views only dismiss and nothing is reported, so either constructor works.
        View view = View.inflate(context, R.layout.pop_tip, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        Button button = (Button) view.findViewById(R.id.button);
        Button button_close = (Button) view.findViewById(R.id.button_close);
        TextView textView_tipContent = (TextView) view.findViewById(R.id.textView_tipContent);
        textView_tipContent.setText(tip);
        button.setText("");

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });
        button_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 风险等级判定标准说明
     *
     * @param type
     */
    public void showRiskDescription(String type) {

        // type selects a fixed header line and a numbered list of criteria for BALANCED, ACTIVE,
        // CONSERVED or PRUDENT. Any other value leaves both empty, and a null type throws
        // NullPointerException at the switch.
        String title = "";
        String content = "";
        switch (type) {
            case "BALANCED":
                title = "（符合下列条件之一即可）";
                content = "1、\t纯信用借款，无任何担保人且没有抵押、质押、应收债权等作保障；\n" +
                        "2、\t征信有过逾期记录但已结清；\n" +
                        "3、\t借款人经营情况一般，已知资产负债率不超过80%；\n";
                break;
            case "ACTIVE":
                title = "（命中下列条件之一即可）";
                content = "1、\t借款人经营情况一般，已知资产负债率超过80%；\n" +
                        "2、\t征信当前逾期严重，逾期金额在10000元以上且未提供结清证明；\n" +
                        "3、\t人法执行中或失信有记录；\n";
                break;
            case "CONSERVED":
                title = "（须同时满足下列条件）";
                content = "1、\t借款主体为企业法人性质，股东签署共借或担保；\n" +
                        "2、\t银行流水充足，经营数据可追溯性强；\n" +
                        "3、\t征信记录良好，无逾期记录；\n" +
                        "4、\t法人家庭资产充足，有房有车；\n" +
                        "5、\t借款人经营情况良好，盈利情况稳定，资产负债率不超过50%；\n";
                break;
            case "PRUDENT":
                title = "（符合下列条件之一即可）";
                content = "1、\t保证担保借款模式，提供至少1名自然人做担保，或提供其他具备一定担保能力的机构做担保；\n" +
                        "2、\t基于核心企业+保证担保借款模式，与核心企业有交易往来可以佐证；\n" +
                        "3、\t征信记录较好，偶有小额短期逾期但已结清；\n" +
                        "4、\t借款人经营情况良好，已知资产负债率不超过60%；\n" +
                        "5、\t借款人是公务员、事业单位编制或在大型央企、国企任职人员；\n";
                break;
        }


        View view = View.inflate(context, R.layout.pop_risk_description, null);
        RelativeLayout relativeLayout_BG = (RelativeLayout) view.findViewById(R.id.relativeLayout_BG);
        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        TextView tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // The heading is built from three text views. Only the middle one depends on type, through
        // RiskLevelFormatter.levelSpan.
        tv_title1.setText("风险等级");
        tv_title2.setText(RiskLevelFormatter.levelSpan(type));
        tv_title3.setText("的判定标准");

        // The criteria list goes into tv_content and the header line into tv_description. An
        // unknown type leaves both views blank while the heading still shows.
        tv_content.setText(content);
        tv_description.setText(title);
        // Both the close icon and the background only dismiss. The popup reports nothing to the
        // callback.
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        relativeLayout_BG.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_show_hide);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
