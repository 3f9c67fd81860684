/*
 * Lets the user move an amount from their available balance into the fund described by the
 * "payFactory" intent extra, paying with a chosen bank card. initView creates the presenter, reads
 * the extra and binds the views, and initData then asks the presenter for the balance and the card
 * list. The presenter answers through statusBack with numeric codes, and the popup helper answers
 * through popStatusBack with either a card pick or the entered password. bankList, bankNames and
 * selectedBank are shared between the click handlers and these two callbacks, and the password
 * callback finally submits the payment through payFeedPlant.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.SubmitPresenter;
import app.contract.PopStatusListener;
import app.contract.SettingsContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.BankListBean;
import cn.evveza.p2p.model.bean.FeedPlantBean;

import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金转入页
 */
public class SwiftTransferActivity extends BaseActivity implements PopStatusListener, SettingsContract.SettingsStatusCallback {
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.textView_bankName)
    TextView textViewBankName;
    @Bind(R.id.linearLayout_bankName)
    LinearLayout linearLayoutBankName;
    @Bind(R.id.textView_availableMoney)
    TextView textViewAvailableMoney;
    @Bind(R.id.editText_payMoney)
    EditText editTextPayMoney;
    @Bind(R.id.textView_payWay)
    TextView textViewPayWay;
    @Bind(R.id.textView_payFactory)
    TextView textViewPayFactory;
    @Bind(R.id.button_surePay)
    TextView buttonSurePay;
    @Bind(R.id.activity_fund_pay)
    LinearLayout activityFundPay;
    @Bind(R.id.view_statusBar)
    View viewStatusBar;
    /**
     * Reports its results back through statusBack, since this activity is passed to it as the
     * callback.
     */
    private SubmitPresenter payController;
    private FeedPlantBean.ResultBean payFactory;
    private List<BankListBean.ResultBean> bankList;
    private List<String> bankNames;
    private BankListBean.ResultBean selectedBank;//选中的银行卡

    @Override
    protected void initView() {
        bankList = new ArrayList<>();
        bankNames = new ArrayList<>();
        payController = new SubmitPresenter(this);
        // The launching intent must carry a FeedPlantBean.ResultBean under "payFactory", because
        // initData and the payment call both dereference it.
        payFactory = (FeedPlantBean.ResultBean) getIntent().getSerializableExtra("payFactory");
        setContentView(R.layout.activity_fund_pay);
        // Binding must follow setContentView because the view ids are looked up in the layout it
        // inflates. initData relies on this having already run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(R.string.fund_pay);
        titleBack.setVisibility(View.VISIBLE);
        textViewPayFactory.setText(payFactory.getOtherInvestorName());
        // The balance comes back as code 2000 or 2001 and the cards as 2020 or 2021 in statusBack.
        payController.loadBalance();
        payController.loadCards();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initListener() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        linearLayoutBankName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // bankNames is rebuilt on each click so that position i in the popup list always
                // matches bankList index i. popStatusBack code 1011 relies on this.
                bankNames.clear();
                for (int i = 0; i < bankList.size(); i++) {
                    // Each entry is the bank name followed by the card's last four characters,
                    // e.g. card "1234567890123456" shows as "(3456)" after the name.
                    bankNames.add(bankList.get(i).getBankName() + "(" + maskCardNo(bankList.get(i).getCardNo()) + ")");
                }
                new PopupWindowHelper(SwiftTransferActivity.this, SwiftTransferActivity.this).showStringList(bankNames);
            }
        });
        buttonSurePay.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A lone "." is dropped silently before any parsing, since Double.valueOf(".")
                // would throw.
                if (editTextPayMoney.getText().toString().equals(".")) {
                    return;
                } else if (EmptyUtils.isEmpty(editTextPayMoney.getText().toString()) || Double.valueOf(editTextPayMoney.getText().toString()) < 1) {
                    ToastUtils.showShortToast(R.string.hint2);
                    return;
                } else if (Double.valueOf(editTextPayMoney.getText().toString()) > Double.valueOf(textViewAvailableMoney.getText().toString())) {
                    ToastUtils.showShortToast(R.string.hint12);
                } else if (bankList.size() > 0) {
                    String title = getString(R.string.hint_buy_1);
                    String payWayStr = getString(R.string.hint_buy_4);
                    String money = editTextPayMoney.getText().toString().trim() + getString(R.string.hint_buy_5);
                    new PopupWindowHelper(SwiftTransferActivity.this, SwiftTransferActivity.this).showPasswordInput(title, payWayStr, money);
                }
            }
        });
    }

    /**
     * Unlisted codes are ignored. Any exception thrown inside, such as a failed cast of obj, is
     * caught and printed, so a bad payload leaves the screen unchanged.
     */
    @Override
    public void statusBack(int statusCode, Object obj) {
        try {
            switch (statusCode) {
                case 2000:
                    textViewAvailableMoney.setText((String) obj);
                    break;
                case 2001:
                    ToastUtils.showShortToast((String) obj);
                    break;
                case 2020:
                    bankList.clear();
                    // bankList now refers to the list object passed in obj rather than a copy into
                    // the old list.
                    bankList = (List<BankListBean.ResultBean>) obj;
                    setDefaultBank();
                    break;
                case 2021:
                    ToastUtils.showShortToast((String) obj);
                    break;
                case 2060:
                    // Code 2060 opens OperateStatusActivity with 2060 under the key
                    // "OperateStatusActivity" and then closes this screen.
                    Intent intent = new Intent(SwiftTransferActivity.this, OperateStatusActivity.class);
                    intent.putExtra("OperateStatusActivity", 2060);
                    startActivity(intent);
                    finish();
                    break;
                case 2061:
                    ToastUtils.showShortToast((String) obj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void popStatusBack(int code, Object obj) {
        switch (code) {
            case 1010:
                // Password confirmed (obj is the entered password). selectedBank must already
                // be set by setDefaultBank or by a pick. It stays null until a card list arrives.
                payController.payFeedPlant(selectedBank.getContractNo(), editTextPayMoney.getText().toString().trim(), payFactory.getOtherContractNo(), payFactory.getOtherFundNo(), (String) obj, selectedBank.getCardNo(), selectedBank.getBankCode(), selectedBank.getBankName(), payFactory.getOtherInvestorName());
                break;
            case 1011:
                // obj is the position chosen in the list built from bankNames.
                if (bankList.size() > 0) {
                    // For example, position 1 shows and selects the second card in bankList.
                    textViewBankName.setText(bankList.get((int) obj).getBankName() + "(" + maskCardNo(bankList.get((int) obj).getCardNo()) + ")");
                    selectedBank = bankList.get((int) obj);
                }
                break;
        }
    }

    /**
     * Returns the last four characters of the card number, or the whole string when it is shorter.
     * For example, "123" stays "123" and "1234567890123456" becomes "3456".
     */
    private String maskCardNo(String cardNo) {
        String lastFour = cardNo;
        if (cardNo.length() >= 4) {
            lastFour = cardNo.substring(cardNo.length() - 4, cardNo.length());
        }
        return lastFour;
    }

    /**
     * Selects the first card in the list and shows it. An empty list leaves both the label and
     * selectedBank as they were.
     */
    private void setDefaultBank() {
        if (bankList.size() > 0) {
            textViewBankName.setText(bankList.get(0).getBankName() + "(" + maskCardNo(bankList.get(0).getCardNo()) + ")");
            selectedBank = bankList.get(0);
        }
    }
}
