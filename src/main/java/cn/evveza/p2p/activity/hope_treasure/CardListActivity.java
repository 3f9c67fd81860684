/*
 * Lists the user's bank cards and offers a button to add one. initView creates the card list and
 * the PlaceholderListener presenter and binds the layout, then initTitle shows the loading layout
 * and asks the presenter to load cards. The presenter answers through statusBack: 2140 carries the
 * card list, which showCardList renders with a new adapter, and 2141 only dismisses the loading
 * layout.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.PlaceholderListener;
import app.contract.TradeContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.HopeCardListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理
 */

public class CardListActivity extends BaseActivity implements TradeContract.TradeStatusCallback {

    @Bind(R.id.view_statusBar)
    View viewStatusBar;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.textView_addBankCard)
    TextView textView_addBankCard;
    private BaseListAdapter adapter;
    /**
     * Replaced by the presenter's result on each 2140 callback; the empty list created in initView
     * is never passed to an adapter.
     */
    private List<HopeCardListBean.ResultBean> cardList;
    private PlaceholderListener presenter;

    @Override
    protected void initView() {
        cardList = new ArrayList<>();
        presenter = new PlaceholderListener(this);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Uses titleCenter and presenter, so it depends on initView having run first.
     */
    @Override
    protected void initTitle() {
        // 显示Loading
        showLoadingLayout();
        // 标题设置
        titleCenter.setText(R.string.bank_card);
        // 刷新数据
        presenter.loadCards();
    }

    @Override protected void initListener() {
        // 返回监听
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                finish();
            }
        });
        // 添加银行卡监听
        textView_addBankCard.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                try {
                    Intent intent = new Intent(CardListActivity.this, OpenAccountActivity.class);
                    intent.putExtra("OperateProcess", "OperateProcessAddBankCard");
                    // Opens the account flow in add-card mode, with 2152 as the request code for
                    // its result.
                    startActivityForResult(intent, 2152);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("unchecked") @Override public void statusBack(int which, Object result) {
        switch (which) {
            case 2140:
                try {
                    // An exception while casting or rendering is only printed, and the loading
                    // layout then stays shown.
                    cardList = (List<HopeCardListBean.ResultBean>) result;
                    // 显示银行卡列表
                    showCardList();
                    // 取消Loading
                    dismissLoadingLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2141:
                try {
                    // 取消Loading
                    dismissLoadingLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示银行卡列表
     */
    private void showCardList() {
        // A new adapter is built on every load instead of updating the old one, so each result
        // fully replaces what the list shows.
        adapter = new BaseListAdapter<HopeCardListBean.ResultBean>(CardListActivity.this,
                cardList, R.layout.listview_cardlist) {
            @Override public void convert(ViewHolder holder, HopeCardListBean.ResultBean item) {
                // 绑定元素
                ImageView icon = (ImageView) holder.findView(R.id.imageView_icon);
                TextView cardName = (TextView) holder.findView(R.id.textView_cardName);
                // 渲染元素
                Glide.with(CardListActivity.this).load(item.getImageUrl())
                        .animate(R.anim.img_enter_alpha).centerCrop().into(icon);
                // Rows read like "BankName(6789)", keeping only the card number's last four
                // characters.
                cardName.setText(item.getBankName() + "(" + maskCardNo(item.getCardNo()) + ")");
            }

        };
        listView.setAdapter(adapter);
    }

    /**
     * Keeps the last four characters: "123456789" becomes "6789", while "12" is returned
     * unchanged; a null number throws on length().
     */
    private String maskCardNo(String item) {
        if (item.length() >= 4) {
            return item.substring(item.length() - 4, item.length());
        } else {
            return item;
        }
    }
}
