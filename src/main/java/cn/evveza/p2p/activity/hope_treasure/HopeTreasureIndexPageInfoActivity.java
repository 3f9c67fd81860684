/*
 * Shows a savings account summary: yesterday's income, total amount, per-unit income, total income
 * and a seven-point income-ratio chart. Each resume and each pull-to-refresh asks the presenter to
 * load the account. The answer arrives through statusBack: event 2000 stores the result and fills
 * the views, and event 2001 shows the message as a toast. The eye toggle masks or unmasks the
 * amounts through the shared amountVisible flag. The chart is drawn once, guarded by chartLoaded.
 * Fields used in initListener and initTitle exist only after initView has run ButterKnife.bind.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.TradeContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.HopeTreasureIndexPageInfoBean;

import com.xwjr.utilcode.customview.MyLineChartView2;
import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import app.api.PlaceholderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 希望宝首页信息
 */
public class HopeTreasureIndexPageInfoActivity extends BaseActivity implements TradeContract.TradeStatusCallback {

    @Bind(R.id.title_right_img)
    ImageView titleRightImg;
    @Bind(R.id.title_right_text)
    TextView titleRightText;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.title_right)
    RelativeLayout titleRight;
    @Bind(R.id.textView_yesterday_earn)
    TextView textViewYesterdayEarn;
    @Bind(R.id.textView_total_money)
    TextView textViewTotalMoney;
    @Bind(R.id.textView_million_earn)
    TextView textViewMillionEarn;
    @Bind(R.id.textView_total_earn)
    TextView textViewTotalEarn;
    @Bind(R.id.textView_turn_out)
    TextView textViewTurnOut;
    @Bind(R.id.textView_turn_in)
    TextView textViewTurnIn;
    @Bind(R.id.imageView_eye)
    ImageView imageViewEye;
    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.myLineChartView2)
    MyLineChartView2 myLineChartView2;

    /**
     * Built with this activity, which implements TradeContract.TradeStatusCallback, so
     * loadAccountInfo results are handled in statusBack.
     */
    private PlaceholderListener presenter;
    /**
     * Stays null until the first 2000 event. It is replaced on every later 2000 event and read by
     * the turn-out click, refreshAmountViews and updateChart.
     */
    private HopeTreasureIndexPageInfoBean.ResultBean result;
    private boolean amountVisible = true;//资产是否显示
    /**
     * Becomes true on the first refreshAmountViews call that has a result. It is never reset while
     * the activity lives.
     */
    private boolean chartLoaded;


    @Override
    protected void initView() {
        // The presenter is created before the layout is inflated. Loading only starts in onResume.
        presenter = new PlaceholderListener(this);
        setContentView(R.layout.activity_to_make_money);
        // From here on, every @Bind field is filled. initListener and initTitle depend on that.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The loading layout is dismissed in statusBack after a 2000 or 2001 event.
        showLoadingLayout();
        // Turns off pull-up loading, so onLoadMore below is left empty. Only pull-down refresh is
        // used.
        pullableScrollView.setCanLoad(false);
        titleCenter.setText(R.string.hope_treasure);
        titleBack.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        titleRightImg.setImageDrawable(getResources().getDrawable(R.mipmap.hope_setting));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity comes to the foreground, including when it returns from
        // the turn-in, turn-out or settings screens. The figures are therefore refetched after
        // each trade.
        presenter.loadAccountInfo();
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The right-hand text and image both open the same settings screen.
        titleRightText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(HopeTreasureIndexPageInfoActivity.this, HopeSettingActivity.class));
            }
        });
        titleRightImg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(HopeTreasureIndexPageInfoActivity.this, HopeSettingActivity.class));
            }
        });
        textViewTurnOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(HopeTreasureIndexPageInfoActivity.this, TurnOutActivity.class);
                // result is null until the first 2000 event, so a tap before the data arrives is
                // ignored: the turn-out screen needs the available amount.
                if (result == null) {
                    return;
                }
                intent.putExtra("Available_Money", result.getAvailableVol());
                startActivity(intent);
            }
        });
        textViewTurnIn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(HopeTreasureIndexPageInfoActivity.this, TurnInActivity.class));
            }
        });
        // Flips amountVisible, swaps the eye icon, then redraws the four amounts in their new
        // state.
        imageViewEye.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (amountVisible) {
                    amountVisible = false;
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.mipmap.assets_unsee));
                } else {
                    amountVisible = true;
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.mipmap.assets_see));
                }
                refreshAmountViews();
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The same load as in onResume. Its 2000 or 2001 result ends the refresh through
                // finishRefresh.
                presenter.loadAccountInfo();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 显示或隐藏资产金额，首次调用时绘制收益图表
     */
    private void refreshAmountViews() {
        // While result is still null, the visible branch throws at the first getter. The catch
        // then leaves the views unchanged and skips the chart. The hidden branch still writes the
        // stars.
        try {
            if (amountVisible) {
                // Each figure falls back to the text_zero string when EmptyUtils reports the value
                // as empty.
                if (EmptyUtils.isNotEmpty(result.getOcurrIncome())) {
                    textViewYesterdayEarn.setText(result.getOcurrIncome());
                } else {
                    textViewYesterdayEarn.setText(R.string.text_zero);
                }
                if (EmptyUtils.isNotEmpty(result.getTotalIncome())) {
                    textViewTotalEarn.setText(result.getTotalIncome());
                } else {
                    textViewTotalEarn.setText(R.string.text_zero);
                }
                if (EmptyUtils.isNotEmpty(result.getHfIncome())) {
                    textViewMillionEarn.setText(result.getHfIncome());
                } else {
                    textViewMillionEarn.setText(R.string.text_zero);
                }
                if (EmptyUtils.isNotEmpty(result.getTotalVol())) {
                    textViewTotalMoney.setText(result.getTotalVol());
                } else {
                    textViewTotalMoney.setText(R.string.text_zero);
                }
            } else {
                // When the amounts are hidden, all four figures show the star string, whatever the
                // data holds.
                textViewYesterdayEarn.setText(R.string.star);
                textViewTotalEarn.setText(R.string.star);
                textViewMillionEarn.setText(R.string.star);
                textViewTotalMoney.setText(R.string.star);
            }
            // The chart is drawn only once per activity, on the first call that gets here after
            // the data has arrived; later refreshes and eye toggles leave it as it is.
            if (!chartLoaded && result != null) {
                // The flag is set before drawing. A chart that fails or is skipped, for example a
                // list without exactly seven entries, is therefore not retried on later refreshes.
                chartLoaded = true;
                updateChart();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void statusBack(int event, Object data) {
        try {
            switch (event) {
                case 2000:
                    result = (HopeTreasureIndexPageInfoBean.ResultBean) data;
                    refreshAmountViews();
                    // Status 0 ends the pull-refresh after success, and status 1 ends it after the
                    // 2001 failure.
                    finishRefresh(0);
                    break;
                case 2001:
                    ToastUtils.showShortToast((String) data);
                    finishRefresh(1);
                    break;
            }
            // This runs after either event, unless a cast above throws first. In that case the
            // catch skips it and the loading layout stays.
            dismissLoadingLayout();
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes 0 or 1 through to refreshFinish, each call inside its own catch. Any other status
     * does nothing.
     */
    private void finishRefresh(int status) {
        switch (status) {
            case 0:
                try {
                    pullToRefreshLayout.refreshFinish(0);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                try {
                    pullToRefreshLayout.refreshFinish(1);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    private void updateChart() {
        try {
            // The chart is filled only when exactly seven ratio entries arrive. With any other
            // count, or a null list that throws into the catch, it stays empty.
            if (result.getIncomeratioList().size() == 7) {
                List<String> labelList = new ArrayList<>();
                List<Float> dataList = new ArrayList<>();
                for (int i = 0; i < result.getIncomeratioList().size(); i++) {
                    // Inserting at index 0 reverses the order. Entries e0 to e6 become labels and
                    // values e6 to e0, so the last entry in the list is drawn first.
                    labelList.add(0, formatDate(result.getIncomeratioList().get(i).getDate()));
                    dataList.add(0, parsePercent(result.getIncomeratioList().get(i).getIncomeratio()));
                }
                myLineChartView2.setXAxisList(labelList);
                myLineChartView2.setDataList(dataList);
                // The chart takes the full window width. Its height is that width times
                // ViewUtil.getWeight(578.0).
                ViewUtil.setViewLinearWidthHeight(myLineChartView2, ViewUtil.getWindowWidth(), (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(578.0)));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 字符串百分比转float
     */
    private float parsePercent(String s) {
        try {
            // Strips every percent sign before parsing, so "3.25%" gives 3.25f. A null or
            // unparsable string returns 0.0f instead of throwing.
            return Float.parseFloat(s.replaceAll("%", ""));
        } catch (Exception e) {
            return 0.0f;
        }
    }

    private String formatDate(String date) {
        // A three-part dash-separated value "A-B-C" becomes "B-C", dropping the first part. Any
        // other shape, such as "B-C" or a value without dashes, comes back unchanged. A null date
        // throws, which updateChart catches.
        String[] strings = date.split("-");
        if (strings.length == 3) {
            return strings[1] + "-" + strings[2];
        } else {
            return date;
        }
    }
}
