/*
 * Turns lists of bid beans into ListView rows. The novice, status-dependent, personal and
 * corporate methods each attach a new anonymous BaseListAdapter whose convert fills one possibly
 * recycled row from one ResultsBean, then pass the same list to ViewUtil.setListViewHeight. Each
 * row formats its rate, term and status text. A click writes the shared static
 * AppConfig.bidDetailType and then starts BidDetailActivity with the bean id under "bid_id" and
 * request code 6009, so the result returns to the passed activity. Only setBidAdapter reads
 * AppConfig.currentStatus, using it to choose between personal and corporate labels and detail
 * types.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.config.AppConfig;
import app.util.RiskLevelFormatter;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.ChoiceBidListBean;
import cn.evveza.p2p.model.bean.HomeBidBean;

import com.xwjr.utilcode.customview.MyProgressCircle2;
import com.xwjr.utilcode.customview.MyProgressHalfCircle;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.TimeUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.List;

/**
 * Holds no state of its own; every method is static and gets the activity, list and data from its
 * caller.
 */
public class BidListFactory {

    public static void setHomeBidAdapter(final Context context, ListView listview, List<HomeBidBean.DataBean.ContentBean> beanList) {
    }

    public static void setChoiceBidAdapter(final Context context, ListView listview, BaseListAdapter adapter, List<ChoiceBidListBean.ResultsBean> beanList) {
    }

    /**
     * 新手标
     */
    public static void setNoviceAdapter(Activity activity, ListView listview, BaseListAdapter adapter, List<ChoiceBidListBean.ResultsBean> beanList) {
        // Builds the row adapter over beanList with the listview_novice layout; convert runs once
        // per shown row and may receive a view that showed another bean before, so it sets every
        // value it uses.
        listview.setAdapter(new BaseListAdapter<ChoiceBidListBean.ResultsBean>(activity, beanList, R.layout.listview_novice) {
            @Override
            public void convert(final ViewHolder holder, final ChoiceBidListBean.ResultsBean bean) {
                // Every id looked up here must exist in listview_novice with the type it is cast
                // to, or binding the row fails.
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.linearLayout);

                TextView textView_title = (TextView) holder.findView(R.id.textView_title);
                ImageView imageView_icon = (ImageView) holder.findView(R.id.imageView_icon);
                TextView textView_percent = (TextView) holder.findView(R.id.textView_percent);
                TextView textView_status = (TextView) holder.findView(R.id.textView_status);
                TextView textView_annual = (TextView) holder.findView(R.id.textView_annual);

                MyProgressHalfCircle myProgressHalfCircle = (MyProgressHalfCircle) holder.findView(R.id.myProgressHalfCircle);

                // The gauge size is the window width times ViewUtil.getWeight of each design
                // value, truncated to int, so it follows the screen width rather than fixed
                // pixels.
                ViewUtil.setViewRelativeWidthHeight(myProgressHalfCircle, (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(690.0)), (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(325.0)));
                // The invest percent is scaled by 100 and truncated, e.g. 0.456 becomes 45.6 and
                // then 45, so the gauge only reaches a full count when the bean reports 1.0 or
                // more.
                myProgressHalfCircle.setCurrentCount((int)(Double.valueOf(bean.getInvestPercent()) * 100));
                // The novice string and the bean title are joined with no separator between them.
                textView_title.setText(context.getString(R.string.novice) + bean.getTitle());

                // The listener captures this row's bean and activity; since convert runs again for
                // a recycled row, the row gets a new listener with its new bean each time.
                linearLayout.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Type 2 stands for the novice list and is written before the intent
                        // starts; the personal and corporate lists write 0 and 1 the same way.
                        AppConfig.bidDetailType = 2;
                        Intent intent = new Intent(activity, BidDetailActivity.class);
                        intent.putExtra("bid_id", bean.getId());
                        // All four lists use request code 6009, so results reach the passed
                        // activity under the same code whichever list opened the detail.
                        activity.startActivityForResult(intent, 6009);
                    }
                });

                // A rate of exactly zero shows the text_zero_1 resource; any other rate is divided
                // by 100 before keep1nb, e.g. 1250 becomes 12.5.
                if (Double.valueOf(bean.getRate()) == 0.0) {
                    textView_annual.setText(R.string.text_zero_1);
                } else {
                    textView_annual.setText(DecimalUtil.keep1nb(Double.valueOf(bean.getRate()) / 100));
                }

                // getLoanRequest must be non-null here. A non-zero extra rate extends the label to
                // percent, add, extra divided by 100 through keep1nb, then percent again, e.g. an
                // extra of 100 gives keep1nb(1.0) in the middle.
                if (Double.valueOf(bean.getLoanRequest().getExtraRate()) == 0.0) {
                    textView_percent.setText(context.getString(R.string.percent));
                } else {
                    textView_percent.setText(context.getString(R.string.percent) + context.getString(R.string.add) + DecimalUtil.keep1nb(Double.valueOf(bean.getLoanRequest().getExtraRate()) / 100) + context.getString(R.string.percent));
                }

                // getStatus must be non-null, since a switch on a null String throws
                // NullPointerException. Only OPENED hides the status text; every other branch
                // shows it, so a reused row never keeps an old visibility.
                switch (bean.getStatus()) {
                    case "OPENED":
                        textView_status.setVisibility(View.GONE);
                        break;
                    // 预发布
                    case "SCHEDULED":
                        textView_status.setVisibility(View.VISIBLE);
                        // The open time in milliseconds goes through TimeUtils.millis2String and
                        // is cut to characters 5 through 15; a formatted string shorter than 16
                        // characters throws StringIndexOutOfBoundsException.
                        textView_status.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeOpen())).substring(5, 16));
                        textView_status.setTextColor(context.getResources().getColor(R.color.text_red_big));
                        break;
                    // 完成
                    case "FINISHED":
                        // 结算中
                    case "SETTLED":
                        // 结算完成
                    case "CLEARED":
                        // The three end states reach this one branch by fall-through and show
                        // bid_finished in the text999 colour.
                        textView_status.setVisibility(View.VISIBLE);
                        textView_status.setText(context.getString(R.string.bid_finished));
                        textView_status.setTextColor(context.getResources().getColor(R.color.text999));
                        break;
                    // Any unrecognised status is drawn exactly like an end state.
                    default:
                        textView_status.setVisibility(View.VISIBLE);
                        textView_status.setText(context.getString(R.string.bid_finished));
                        textView_status.setTextColor(context.getResources().getColor(R.color.text999));
                        break;
                }
            }
        });

        // Must stay after setAdapter, so the list is handed over only once the adapter for
        // beanList is in place.
        ViewUtil.setListViewHeight(listview);
    }

    /**
     * 标的列表，按当前类型显示个人散标或企业信贷
     */
    public static void setBidAdapter(Activity activity, ListView listview, BaseListAdapter adapter, List<ChoiceBidListBean.ResultsBean> beanList) {
        // Shares listview_bid_item with the personal and corporate lists, but picks its type label
        // and detail type from AppConfig.currentStatus and shows the risk grade instead of
        // blanking it.
        listview.setAdapter(new BaseListAdapter<ChoiceBidListBean.ResultsBean>(activity, beanList, R.layout.listview_bid_item) {
            @Override
            public void convert(final ViewHolder holder, final ChoiceBidListBean.ResultsBean bean) {
                // All ids below must exist in listview_bid_item with the cast types, the same set
                // the personal and corporate lists look up.
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.linearLayout);

                TextView textView_bidAutoFlag = (TextView) holder.findView(R.id.textView_bidAutoFlag);
                TextView textView_bidName = (TextView) holder.findView(R.id.textView_bidName);
                TextView textView_bidRisk = (TextView) holder.findView(R.id.textView_bidRisk);

                TextView textView_bidType = (TextView) holder.findView(R.id.textView_bidType);
                TextView textView_timeOpen = (TextView) holder.findView(R.id.textView_timeOpen);
                TextView textView_annualizedEarn = (TextView) holder.findView(R.id.textView_annualizedEarn);
                TextView textView_deadlineTime = (TextView) holder.findView(R.id.textView_deadlineTime);
                TextView textView_deadlineTimeUnit = (TextView) holder.findView(R.id.textView_deadlineTimeUnit);
                TextView textView_extraRate = (TextView) holder.findView(R.id.textView_extraRate);
                TextView textView_bidSecret = (TextView) holder.findView(R.id.textView_bidSecret);
                MyProgressCircle2 myProgressCircle = (MyProgressCircle2) holder.findView(R.id.myProgressCircle2);

                // Width and height use the same design value, so the progress circle is always
                // square.
                ViewUtil.setViewRelativeWidthHeight(myProgressCircle, (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)), (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)));
                // A currentStatus of 3 or more selects the corporate label and anything below
                // selects the personal one; the click handler applies the same split to
                // bidDetailType.
                if (AppConfig.currentStatus < 3) {
                    textView_bidType.setText(context.getString(R.string.per_bid));
                } else {
                    textView_bidType.setText(context.getString(R.string.cor_bid));
                }

                // The risk grade is rendered by RiskLevelFormatter.levelSpan; the personal and
                // corporate lists clear this view instead.
                textView_bidRisk.setText(RiskLevelFormatter.levelSpan(bean.getRiskGrade()));
                // The title is shown with a leading "-".
                textView_bidName.setText("-" + bean.getTitle());

                linearLayout.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(activity, BidDetailActivity.class);
                        intent.putExtra("bid_id", bean.getId());


                        // currentStatus is read again when the row is clicked, not captured at
                        // bind time, so a change in between can make the detail type differ from
                        // the label on the row.
                        if (AppConfig.currentStatus < 3) {
                            AppConfig.bidDetailType = 0;
                        } else {
                            AppConfig.bidDetailType = 1;
                        }

                        activity.startActivityForResult(intent, 6009);
                    }
                });

                // tempRate joins base and extra rate into one string, e.g. rate 1250 and extra 100
                // give keep1nb(12.5) + "+" + keep1nb(1.0); a zero base rate is the literal "0.0",
                // where the novice list uses a string resource.
                String tempRate = "";
                if (Double.valueOf(bean.getRate()) == 0.0) {
                    tempRate = "0.0";
                } else {
                    tempRate = DecimalUtil.keep1nb(Double.valueOf(bean.getRate()) / 100);
                }

                if (Double.valueOf(bean.getLoanRequest().getExtraRate()) != 0.0) {
                    tempRate = tempRate + "+" + DecimalUtil.keep1nb(Double.valueOf(bean.getLoanRequest().getExtraRate()) / 100);
                }

                textView_annualizedEarn.setText(tempRate);
                // The percent resource sits in its own view after the combined numbers, so it
                // appears once even when an extra rate is shown.
                textView_extraRate.setText(context.getString(R.string.percent));

                // The days field only chooses the unit, while totalDays or totalMonths is what is
                // shown. With a float duration the days become a range, e.g. totalDays 30 and
                // floatDuration 5 give subZeroAndDot(25.0), then the separate string, then 30.
                if (Double.valueOf(bean.getDuration().getDays()) != 0.0) {
                    if (Double.valueOf(bean.getFloatDuration()) != 0.0f) {
                        textView_deadlineTime.setText(DecimalUtil.subZeroAndDot(Double.valueOf(bean.getDuration().getTotalDays()) - Double.valueOf(bean.getFloatDuration())) + context.getResources().getString(R.string.separate) + bean.getDuration().getTotalDays());
                    } else {
                        textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalDays()));
                    }
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.day));

                } else {
                    // Zero days means the term is counted in months and labelled with month_per.
                    textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalMonths()));
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.month_per));
                }

                // getStatus must be non-null. Every branch sets time-open visibility, circle
                // label, circle count and both rate colours, so nothing from the bean a recycled
                // row showed before remains.
                switch (bean.getStatus()) {
                    // 可投标
                    case "OPENED":
                        textView_timeOpen.setVisibility(View.GONE);
                        // Truncated like the novice gauge, e.g. 0.999 gives 99, so an open bid
                        // shows a full circle only at 1.0 or more.
                        int progress_invest = (int) (Double.valueOf(bean.getInvestPercent()) * 100);
                        // Open bids keep the "0%" label with the real count, while closed states
                        // pass 0 together with a word.
                        myProgressCircle.setCurrentStatus("0%");
                        myProgressCircle.setCurrentCount(progress_invest);

                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 预发布
                    case "SCHEDULED":
                        myProgressCircle.setCurrentStatus("0%");
                        // A scheduled bid shows an empty circle in red plus its open time, cut to
                        // the same characters as in the novice list.
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.VISIBLE);
                        textView_timeOpen.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeOpen())).substring(5, 16));
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 完成
                    case "FINISHED":
                        textView_timeOpen.setVisibility(View.GONE);
                        // FINISHED and SETTLED render identically, with bid_finished on the circle
                        // and the text46 colour.
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    // 结算中
                    case "SETTLED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                case "CLEARED":
                    textView_timeOpen.setVisibility(View.GONE);
                    // CLEARED is the only end state with its own cleared label on the circle.
                    myProgressCircle.setCurrentStatus(context.getString(R.string.cleared));
                    myProgressCircle.setCurrentCount(0.0f);
                    textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                    textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                    break;
                    // Unknown statuses are shown like finished bids, so a recycled row never keeps
                    // the previous status text.
                    default:
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.GONE);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                }

                // 自动投标标志
                if (bean.getLoanRequest().getAutoAble() != null) {
                    switch (bean.getLoanRequest().getAutoAble()) {
                        case "AUTO"://可自动投标
                            textView_bidAutoFlag.setVisibility(View.VISIBLE);
                            break;
                        case "MANUAL":
                            textView_bidAutoFlag.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    textView_bidAutoFlag.setVisibility(View.GONE);
                }

                // 加密标志
                if (EmptyUtils.isEmpty(bean.getLoanRequest().getCode())) {
                    textView_bidSecret.setVisibility(View.GONE);
                } else {
                    textView_bidSecret.setVisibility(View.VISIBLE);
                }
            }
        });

        // Kept after setAdapter for the same reason as in the novice list.
        ViewUtil.setListViewHeight(listview);
    }

    /**
     * 个人散标
     */
    public static void setPerBidAdapter(Activity activity, ListView listview, BaseListAdapter adapter, List<ChoiceBidListBean.ResultsBean> beanList) {
        // Same row binding as setBidAdapter with the type fixed: the personal label, a blank risk
        // view and bidDetailType 0, whatever AppConfig.currentStatus holds.
        listview.setAdapter(new BaseListAdapter<ChoiceBidListBean.ResultsBean>(activity, beanList, R.layout.listview_bid_item) {
            @Override
            public void convert(final ViewHolder holder, final ChoiceBidListBean.ResultsBean bean) {
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.linearLayout);

                TextView textView_bidAutoFlag = (TextView) holder.findView(R.id.textView_bidAutoFlag);
                TextView textView_bidName = (TextView) holder.findView(R.id.textView_bidName);
                TextView textView_bidRisk = (TextView) holder.findView(R.id.textView_bidRisk);

                TextView textView_bidType = (TextView) holder.findView(R.id.textView_bidType);
                TextView textView_timeOpen = (TextView) holder.findView(R.id.textView_timeOpen);
                TextView textView_annualizedEarn = (TextView) holder.findView(R.id.textView_annualizedEarn);
                TextView textView_deadlineTime = (TextView) holder.findView(R.id.textView_deadlineTime);
                TextView textView_deadlineTimeUnit = (TextView) holder.findView(R.id.textView_deadlineTimeUnit);
                TextView textView_extraRate = (TextView) holder.findView(R.id.textView_extraRate);
                TextView textView_bidSecret = (TextView) holder.findView(R.id.textView_bidSecret);
                MyProgressCircle2 myProgressCircle = (MyProgressCircle2) holder.findView(R.id.myProgressCircle2);

                ViewUtil.setViewRelativeWidthHeight(myProgressCircle, (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)), (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)));
                textView_bidType.setText(context.getString(R.string.per_bid));
                // Cleared rather than filled, so a reused row never shows a risk grade left over
                // from setBidAdapter's binding of the same layout.
                textView_bidRisk.setText("");

                textView_bidName.setText("-" + bean.getTitle());

                linearLayout.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // 0 matches what setBidAdapter writes when currentStatus is below 3.
                        AppConfig.bidDetailType = 0;
                        Intent intent = new Intent(activity, BidDetailActivity.class);
                        intent.putExtra("bid_id", bean.getId());
                        activity.startActivityForResult(intent, 6009);
                    }
                });

                // Built as in setBidAdapter, e.g. a zero rate with extra 200 gives "0.0+" followed
                // by keep1nb(2.0).
                String tempRate = "";
                if (Double.valueOf(bean.getRate()) == 0.0) {
                    tempRate = "0.0";
                } else {
                    tempRate = DecimalUtil.keep1nb(Double.valueOf(bean.getRate()) / 100);
                }

                if (Double.valueOf(bean.getLoanRequest().getExtraRate()) != 0.0) {
                    tempRate = tempRate + "+" + DecimalUtil.keep1nb(Double.valueOf(bean.getLoanRequest().getExtraRate()) / 100);
                }

                textView_annualizedEarn.setText(tempRate);
                textView_extraRate.setText(context.getString(R.string.percent));

                // Days versus months and the day range follow the same rule as setBidAdapter.
                if (Double.valueOf(bean.getDuration().getDays()) != 0.0) {
                    if (Double.valueOf(bean.getFloatDuration()) != 0.0f) {
                        textView_deadlineTime.setText(DecimalUtil.subZeroAndDot(Double.valueOf(bean.getDuration().getTotalDays()) - Double.valueOf(bean.getFloatDuration())) + context.getResources().getString(R.string.separate) + bean.getDuration().getTotalDays());
                    } else {
                        textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalDays()));
                    }
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.day));

                } else {
                    textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalMonths()));
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.month_per));
                }

                // getStatus must be non-null; the branches reset the same five view properties as
                // in setBidAdapter.
                switch (bean.getStatus()) {
                    // 可投标
                    case "OPENED":
                        textView_timeOpen.setVisibility(View.GONE);
                        int progress_invest = (int) (Double.valueOf(bean.getInvestPercent()) * 100);
                        myProgressCircle.setCurrentStatus("0%");
                        myProgressCircle.setCurrentCount(progress_invest);

                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 预发布
                    case "SCHEDULED":
                        myProgressCircle.setCurrentStatus("0%");
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.VISIBLE);
                        textView_timeOpen.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeOpen())).substring(5, 16));
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 完成
                    case "FINISHED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    // 结算中
                    case "SETTLED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    case "CLEARED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.cleared));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    default:
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.GONE);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                }

                // 自动投标标志
                if (bean.getLoanRequest().getAutoAble() != null) {
                    switch (bean.getLoanRequest().getAutoAble()) {
                        case "AUTO"://可自动投标
                            textView_bidAutoFlag.setVisibility(View.VISIBLE);
                            break;
                        case "MANUAL":
                            textView_bidAutoFlag.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    textView_bidAutoFlag.setVisibility(View.GONE);
                }

                // 加密标志
                if (EmptyUtils.isEmpty(bean.getLoanRequest().getCode())) {
                    textView_bidSecret.setVisibility(View.GONE);
                } else {
                    textView_bidSecret.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs only after the personal adapter is attached.
        ViewUtil.setListViewHeight(listview);
    }


    /**
     * 企业信贷
     */
    public static void setCorBidAdapter(Activity activity, ListView listview, BaseListAdapter adapter, List<ChoiceBidListBean.ResultsBean> beanList) {
        // Same row binding as setBidAdapter with the type fixed: the corporate label, a blank risk
        // view and bidDetailType 1, whatever AppConfig.currentStatus holds.
        listview.setAdapter(new BaseListAdapter<ChoiceBidListBean.ResultsBean>(activity, beanList, R.layout.listview_bid_item) {
            @Override
            public void convert(final ViewHolder holder, final ChoiceBidListBean.ResultsBean bean) {
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.linearLayout);

                TextView textView_bidAutoFlag = (TextView) holder.findView(R.id.textView_bidAutoFlag);
                TextView textView_bidName = (TextView) holder.findView(R.id.textView_bidName);
                TextView textView_bidRisk = (TextView) holder.findView(R.id.textView_bidRisk);

                TextView textView_bidType = (TextView) holder.findView(R.id.textView_bidType);
                TextView textView_timeOpen = (TextView) holder.findView(R.id.textView_timeOpen);
                TextView textView_annualizedEarn = (TextView) holder.findView(R.id.textView_annualizedEarn);
                TextView textView_deadlineTime = (TextView) holder.findView(R.id.textView_deadlineTime);
                TextView textView_deadlineTimeUnit = (TextView) holder.findView(R.id.textView_deadlineTimeUnit);
                TextView textView_extraRate = (TextView) holder.findView(R.id.textView_extraRate);
                TextView textView_bidSecret = (TextView) holder.findView(R.id.textView_bidSecret);
                MyProgressCircle2 myProgressCircle = (MyProgressCircle2) holder.findView(R.id.myProgressCircle2);

                ViewUtil.setViewRelativeWidthHeight(myProgressCircle, (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)), (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(90.0)));
                textView_bidType.setText(context.getString(R.string.cor_bid));
                // Blanked for the same reason as in the personal list.
                textView_bidRisk.setText("");

                textView_bidName.setText("-" + bean.getTitle());

                linearLayout.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // 1 matches what setBidAdapter writes when currentStatus is 3 or more.
                        AppConfig.bidDetailType = 1;
                        Intent intent = new Intent(activity, BidDetailActivity.class);
                        intent.putExtra("bid_id", bean.getId());
                        activity.startActivityForResult(intent, 6009);
                    }
                });

                // Same construction as the other bid lists, e.g. rate 900 and no extra give
                // keep1nb(9.0) alone.
                String tempRate = "";
                if (Double.valueOf(bean.getRate()) == 0.0) {
                    tempRate = "0.0";
                } else {
                    tempRate = DecimalUtil.keep1nb(Double.valueOf(bean.getRate()) / 100);
                }

                if (Double.valueOf(bean.getLoanRequest().getExtraRate()) != 0.0) {
                    tempRate = tempRate + "+" + DecimalUtil.keep1nb(Double.valueOf(bean.getLoanRequest().getExtraRate()) / 100);
                }

                textView_annualizedEarn.setText(tempRate);
                textView_extraRate.setText(context.getString(R.string.percent));

                // Unit and range rules match setBidAdapter, e.g. totalDays 90 with floatDuration 0
                // shows "90" with the day label.
                if (Double.valueOf(bean.getDuration().getDays()) != 0.0) {
                    if (Double.valueOf(bean.getFloatDuration()) != 0.0f) {
                        textView_deadlineTime.setText(DecimalUtil.subZeroAndDot(Double.valueOf(bean.getDuration().getTotalDays()) - Double.valueOf(bean.getFloatDuration())) + context.getResources().getString(R.string.separate) + bean.getDuration().getTotalDays());
                    } else {
                        textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalDays()));
                    }
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.day));

                } else {
                    textView_deadlineTime.setText(String.valueOf(bean.getDuration().getTotalMonths()));
                    textView_deadlineTimeUnit.setText(context.getResources().getString(R.string.month_per));
                }

                // getStatus must be non-null; each branch resets the same view properties as in
                // the other bid lists.
                switch (bean.getStatus()) {
                    // 可投标
                    case "OPENED":
                        textView_timeOpen.setVisibility(View.GONE);
                        int progress_invest = (int) (Double.valueOf(bean.getInvestPercent()) * 100);
                        myProgressCircle.setCurrentStatus("0%");
                        myProgressCircle.setCurrentCount(progress_invest);

                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 预发布
                    case "SCHEDULED":
                        myProgressCircle.setCurrentStatus("0%");
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.VISIBLE);
                        textView_timeOpen.setText(TimeUtils.millis2String(Long.valueOf(bean.getTimeOpen())).substring(5, 16));
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text_red));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    // 完成
                    case "FINISHED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    // 结算中
                    case "SETTLED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    case "CLEARED":
                        textView_timeOpen.setVisibility(View.GONE);
                        myProgressCircle.setCurrentStatus(context.getString(R.string.cleared));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                    default:
                        myProgressCircle.setCurrentStatus(context.getString(R.string.bid_finished));
                        myProgressCircle.setCurrentCount(0.0f);
                        textView_timeOpen.setVisibility(View.GONE);
                        textView_annualizedEarn.setTextColor(context.getResources().getColor(R.color.text46));
                        textView_extraRate.setTextColor(context.getResources().getColor(R.color.text46));
                        break;
                }

                // 自动投标标志
                if (bean.getLoanRequest().getAutoAble() != null) {
                    switch (bean.getLoanRequest().getAutoAble()) {
                        case "AUTO"://可自动投标
                            textView_bidAutoFlag.setVisibility(View.VISIBLE);
                            break;
                        case "MANUAL":
                            textView_bidAutoFlag.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    textView_bidAutoFlag.setVisibility(View.GONE);
                }

                // 加密标志
                if (EmptyUtils.isEmpty(bean.getLoanRequest().getCode())) {
                    textView_bidSecret.setVisibility(View.GONE);
                } else {
                    textView_bidSecret.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs only after the corporate adapter is attached.
        ViewUtil.setListViewHeight(listview);
    }
}
