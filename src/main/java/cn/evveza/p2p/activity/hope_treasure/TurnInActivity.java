/*
 * Screen where the user moves money in from a bank card: it shows the chosen card, takes an amount
 * and asks for a password before calling SubmitPresenter.turnIn. initView builds the lists and the
 * presenter and binds the layout. initListener sets the title and starts loading cards and work
 * dates, and initTitle wires the clicks. statusBack handles the loaded data and fills bankList and
 * the forecast date. popStatusBack handles popup results and either picks a card or submits with
 * the password. selectedBank stays null until a non-empty card list has arrived.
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

import app.contract.PopStatusListener;
import app.contract.SettingsContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.BankListBean;
import cn.evveza.p2p.model.bean.WorkDateBean;

import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.api.SubmitPresenter;

import java.util.ArrayList;
import java.util.List;

public class TurnInActivity extends BaseActivity implements PopStatusListener, SettingsContract.SettingsStatusCallback {


    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.textView_bankName)
    TextView textViewBankName;
    @Bind(R.id.linearLayout_bankName)
    LinearLayout linearLayoutBankName;
    @Bind(R.id.editText_turnInMoney)
    EditText editTextTurnInMoney;
    @Bind(R.id.textView_forecastEarningTime)
    TextView textViewForecastEarningTime;
    @Bind(R.id.button_sureTurnIn)
    TextView buttonSureTurnIn;
    @Bind(R.id.activity_turn_in)
    LinearLayout activityTurnIn;
    @Bind(R.id.view_statusBar)
    View viewStatusBar;

    /**
     * Cards from the last list result; a new list replaces it as a whole rather than being merged
     * in.
     */
    private List<BankListBean.ResultBean> bankList;
    /**
     * Card used in the confirmation text and the submit call. It is set to the first card when the
     * list arrives, or to the card the user picks.
     */
    private BankListBean.ResultBean selectedBank;
    /**
     * Labels shown in the card picker, rebuilt from bankList on each click so that label i matches
     * card i.
     */
    private List<String> bankNameList;
    private WorkDateBean.ResultBean workDate;
    private SubmitPresenter presenter;

    @Override
    protected void initView() {
        bankList = new ArrayList<>();
        bankNameList = new ArrayList<>();
        presenter=new SubmitPresenter(this);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_turn_in);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleCenter.setText(R.string.turn_in);
        titleBack.setVisibility(View.VISIBLE);
        // Until statusBack receives these results, the card label and the forecast date keep
        // whatever the layout shows.
        presenter.loadCards();
        presenter.loadWorkDate();
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        linearLayoutBankName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each label is the bank name plus the card's last four digits in parentheses,
                // e.g. a card ending in 1234 shows as name(1234).
                bankNameList.clear();
                for (int i = 0; i < bankList.size(); i++) {
                    bankNameList.add(bankList.get(i).getBankName() + "(" + lastFourDigits(bankList.get(i).getCardNo()) + ")");
                }
                PopupWindowHelper helper = new PopupWindowHelper(TurnInActivity.this, TurnInActivity.this);
                helper.showStringList(bankNameList);
            }
        });

        buttonSureTurnIn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An amount that is only '.' is skipped with no toast, since Double.valueOf could
                // not parse it.
                if(!editTextTurnInMoney.getText().toString().equals(".")) {

                    // Empty input or an amount below 1 shows hint8: '0.5' is rejected and '1'
                    // passes. The empty check comes first, so Double.valueOf never sees an empty
                    // string.
                    if (EmptyUtils.isEmpty(editTextTurnInMoney.getText().toString()) || Double.valueOf(editTextTurnInMoney.getText().toString()) < 1) {
                        ToastUtils.showShortToast(R.string.hint8);
                    } else {
                        // With no cards, selectedBank is still null, so the popup is not shown
                        // at all.
                        if (bankList.size() > 0) {
                            // The confirmation text puts the selected card's last four digits and
                            // bank name between the hint_turn_in strings. The amount line is the
                            // trimmed input followed by hint_turn_in_5.
                            String hint1 = getString(R.string.hint_turn_in_1) + lastFourDigits(selectedBank.getCardNo()) + getString(R.string.hint_turn_in_2) + selectedBank.getBankName() + getString(R.string.hint_turn_in_3);
                            String hint2 = getString(R.string.hint_turn_in_4);
                            String amount = editTextTurnInMoney.getText().toString().trim() + getString(R.string.hint_turn_in_5);
                            PopupWindowHelper helper = new PopupWindowHelper(TurnInActivity.this, TurnInActivity.this);
                            helper.showPasswordInput(hint1, hint2, amount);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void statusBack(int flag, Object obj) {
        // Flags ending in 0 carry a result object, and those ending in 1 carry a message string
        // that is toasted. Each case prints its own exceptions.
        switch (flag){
            /*联网返回*******************************************************************************/
            case 2020:
                try{
                    bankList.clear();
                    // The delivered list becomes bankList, and updateBankInfo then selects its
                    // first card.
                    bankList=(List<BankListBean.ResultBean>)obj;
                    updateBankInfo();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2021:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 2030:
                try{
                    workDate=(WorkDateBean.ResultBean)obj;
                    // The forecast shows the next-next work date, with dashes added by formatDate
                    // when it has eight characters.
                    textViewForecastEarningTime.setText(formatDate(workDate.getNextnextworkdate()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2031:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 2040:
                try{
                    // After a successful turn-in, the result screen opens with 2040 as its extra,
                    // and this form closes so that back does not return to it.
                    Intent intent=new Intent(this,OperateStatusActivity.class);
                    intent.putExtra("OperateStatusActivity",2040);
                    startActivity(intent);
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2041:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void popStatusBack(int flag, Object obj) {
        switch (flag) {
            case 1010:
                // the popup returns the entered password
                String password=(String)obj;
                // Submits the selected card's contract number, bank code, name and card number.
                // The amount is the input text as typed, the same text that passed the checks on
                // the confirm click.
                presenter.turnIn(selectedBank.getContractNo(),editTextTurnInMoney.getText().toString(),selectedBank.getBankCode(),selectedBank.getBankName(),selectedBank.getCardNo(),password);
                break;
            case 1011:
                // the popup returns the index of the picked list item
                if (bankList.size()>0){
                // The index is applied to bankList, whose order matches the labels built on the
                // picker click.
                textViewBankName.setText(bankList.get((Integer) obj).getBankName() + "(" + lastFourDigits(bankList.get((Integer) obj).getCardNo()) + ")");
                selectedBank=bankList.get((Integer) obj);
                }
                break;
        }
    }

    /**
     * Inserts dashes into an eight-character date, e.g. '12345678' becomes '1234-56-78'. Any other
     * length is returned unchanged.
     */
    private String formatDate(String date) {
        if (date.length() == 8) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        } else {
            return date;
        }
    }
    /**
     * Returns the last four characters, e.g. '1234567890' gives '7890'. Shorter strings come back
     * whole.
     */
    private String lastFourDigits(String cardNumber) {
        if (cardNumber.length() >= 4) {
            return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } else {
            return cardNumber;
        }
    }

    /**
     * Shows and selects the first card. An empty list leaves the label and selectedBank unchanged.
     */
    private void updateBankInfo(){
        if (bankList.size()>0){
            textViewBankName.setText(bankList.get(0).getBankName() + "(" + lastFourDigits(bankList.get(0).getCardNo()) + ")");
            selectedBank=bankList.get(0);
        }

    }

}
