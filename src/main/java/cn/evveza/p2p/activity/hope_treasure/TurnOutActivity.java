/*
 * Screen for moving money out to a bank card. The user picks a card and a take-out way, enters an
 * amount no larger than the available money passed in the intent, and confirms with a password
 * before SubmitPresenter.turnOut is called. initView reads the labels and the intent amount and
 * builds the presenter. initListener fills the defaults and starts loading cards and work dates,
 * and initTitle wires the clicks. statusBack handles the loaded data, and popStatusBack handles
 * popup choices, using pickerMode to tell which list an index came from. takeOutWayCode and
 * workDate decide the arrival text.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class TurnOutActivity extends BaseActivity implements PopStatusListener, SettingsContract.SettingsStatusCallback {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.title_right_img)
    ImageView titleRightImg;
    @Bind(R.id.title_right_text)
    TextView titleRightText;
    @Bind(R.id.textView_bankName)
    TextView textViewBankName;
    @Bind(R.id.linearLayout_bankName)
    LinearLayout linearLayoutBankName;
    @Bind(R.id.textView_availableMoney)
    TextView textViewAvailableMoney;
    @Bind(R.id.textView_takeOutWay)
    TextView textViewTakeOutWay;
    @Bind(R.id.linearLayout_takeOutWay)
    LinearLayout linearLayoutTakeOutWay;
    @Bind(R.id.editText_takeOutMoney)
    EditText editTextTakeOutMoney;
    @Bind(R.id.textView_arriveTime)
    TextView textViewArriveTime;
    @Bind(R.id.button_sureTurnOut)
    TextView buttonSureTurnOut;
    @Bind(R.id.activity_turn_out)
    LinearLayout activityTurnOut;
    @Bind(R.id.view_statusBar)
    View viewStatusBar;

    /**
     * Cards from the last list result, replaced as a whole when a new list arrives. Card picker
     * indexes refer to its order.
     */
    private List<BankListBean.ResultBean> bankList;
    /**
     * Null until the work-date result arrives; the normal way's arrival date is read from it.
     */
    private WorkDateBean.ResultBean workDate;
    /**
     * Amount string from the 'Available_Money' extra. It is shown in a text view and later read
     * back from there for the upper-limit check.
     */
    private String availableMoney;
    private BankListBean.ResultBean selectedBank;
    /**
     * Code sent with turnOut: '3' for the quick way and '6' for the normal way. It starts as '3'
     * in initListener.
     */
    private String takeOutWayCode;
    private String quickWayLabel;
    private String normalWayLabel;
    private String innerHourLabel;
    // 0: bank card list is shown, 1: take-out way list is shown
    private int pickerMode;
    /**
     * Shared by both pickers and refilled on each click, so item i matches the index the popup
     * returns for the list now shown.
     */
    private List<String> pickerItems;
    private SubmitPresenter presenter;

    @Override
    protected void initView() {
        quickWayLabel=getString(R.string.hint_turn_out_quick);
        normalWayLabel=getString(R.string.hint_turn_out_normal);
        innerHourLabel = getString(R.string.hint_inner_one_hour);
        bankList = new ArrayList<>();
        pickerItems=new ArrayList<>();
        presenter=new SubmitPresenter(this);
        availableMoney = getIntent().getStringExtra("Available_Money");
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        setContentView(R.layout.activity_turn_out);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleCenter.setText(R.string.turn_out);
        titleBack.setVisibility(View.VISIBLE);
        textViewAvailableMoney.setText(availableMoney);
        // The defaults match the first entry of the way picker: the quick way, code '3', with
        // innerHourLabel as the arrival text.
        takeOutWayCode = "3";
        textViewTakeOutWay.setText(quickWayLabel);
        textViewArriveTime.setText(innerHourLabel);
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
                // Set before the popup opens, so that popStatusBack reads the returned index as a
                // card index.
                pickerMode=0;
                pickerItems.clear();
                for (int i = 0; i < bankList.size(); i++) {
                    // Each label is the bank name plus the card's last four digits in parentheses,
                    // in bankList order.
                    pickerItems.add(bankList.get(i).getBankName() + "(" + lastFourDigits(bankList.get(i).getCardNo()) + ")");
                }
                PopupWindowHelper helper = new PopupWindowHelper(TurnOutActivity.this, TurnOutActivity.this);
                helper.showStringList(pickerItems);
            }
        });

        linearLayoutTakeOutWay.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickerMode=1;
                pickerItems.clear();
                // This order fixes the indexes popStatusBack expects: 0 is the quick way and 1 is
                // the normal way.
                pickerItems.add(quickWayLabel);
                pickerItems.add(normalWayLabel);
                PopupWindowHelper helper = new PopupWindowHelper(TurnOutActivity.this, TurnOutActivity.this);
                helper.showStringList(pickerItems);
            }
        });
        buttonSureTurnOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // An amount that is only '.' is ignored without a toast, since Double.valueOf
                // cannot parse it.
                if(!editTextTakeOutMoney.getText().toString().equals(".")) {

                    // Empty input or an amount below 1 shows hint3. The empty check runs first, so
                    // parsing never sees an empty string.
                    if (EmptyUtils.isEmpty(editTextTakeOutMoney.getText().toString()) || Double.valueOf(editTextTakeOutMoney.getText().toString()) < 1) {
                        ToastUtils.showShortToast(R.string.hint3);
                    } else {
                        // Compares against the available amount as displayed: with 100.00 shown,
                        // entering 150 shows hint11 and entering 100 goes on.
                        if (Double.valueOf(editTextTakeOutMoney.getText().toString()) > Double.valueOf(textViewAvailableMoney.getText().toString())) {
                            ToastUtils.showShortToast(R.string.hint11);
                        } else {
                            if (bankList.size() > 0) {
                                // The confirmation text puts the selected card's last four digits
                                // and bank name between the hint_turn_out strings. The amount line
                                // is the trimmed input plus hint_turn_out_5.
                                String hint1 = getString(R.string.hint_turn_out_1) + lastFourDigits(selectedBank.getCardNo()) + getString(R.string.hint_turn_out_2) + selectedBank.getBankName() + getString(R.string.hint_turn_out_3);
                                String hint2 = getString(R.string.hint_turn_out_4);
                                String amount = editTextTakeOutMoney.getText().toString().trim() + getString(R.string.hint_turn_out_5);
                                PopupWindowHelper helper = new PopupWindowHelper(TurnOutActivity.this, TurnOutActivity.this);
                                helper.showPasswordInput(hint1, hint2, amount);
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    public void statusBack(int flag, Object obj) {
        // exceptions in these callbacks are ignored, but for the bank list (2020)
        switch (flag){
            /*联网返回*******************************************************************************/
            case 2020:
                try{
                    // The cleared list is dropped and the delivered list is used instead; a
                    // failure here is reported as a data error.
                    bankList.clear();
                    bankList=(List<BankListBean.ResultBean>)obj;
                    updateBankInfo();
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 2021:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                }
                break;

            case 2030:
                try{
                    // Stored only here; it is read when the normal way is picked. If that way was
                    // picked before this arrived, its arrival date is shown now.
                    workDate=(WorkDateBean.ResultBean)obj;
                    if ("6".equals(takeOutWayCode)) {
                        textViewArriveTime.setText(formatDate(workDate.getNextnextworkdate()));
                    }
                }catch (Exception e){
                }
                break;
            case 2031:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                }
                break;

            case 2050:
                try{
                    // A successful take-out opens the result screen with 2050 as the extra and
                    // closes this form.
                    Intent intent=new Intent(this,OperateStatusActivity.class);
                    intent.putExtra("OperateStatusActivity",2050);
                    startActivity(intent);
                    finish();
                }catch (Exception e){
                }
                break;
            case 2051:
                try{
                    ToastUtils.showShortToast((String)obj);
                }catch (Exception e){
                }
                break;

        }
    }

    @Override
    public void popStatusBack(int flag, Object obj) {
        switch (flag) {
            case 1010:
                // the popup returns the entered password
                String password =  (String)obj;
                // Sends the contract number, the trimmed amount, the current way code and the
                // password, then the card's bank code, name and number. This argument order
                // differs from turnIn.
                presenter.turnOut(selectedBank.getContractNo(),editTextTakeOutMoney.getText().toString().trim(),takeOutWayCode,password,selectedBank.getBankCode(),selectedBank.getBankName(),selectedBank.getCardNo());
                break;
            case 1011:
                // the popup returns the index of the picked list item
                switch (pickerMode) {
                    case 0:
                        if (bankList.size()>0) {
                            // The popup index maps straight to bankList, matching the labels built
                            // on the card-row click.
                            textViewBankName.setText(bankList.get((Integer) obj).getBankName() + "(" + lastFourDigits(bankList.get((Integer) obj).getCardNo()) + ")");
                            selectedBank=bankList.get((Integer) obj);
                        }
                        break;
                    case 1:
                        switch ((Integer) obj) {
                            case 0://内部快速
                                // Quick way: code '3' with innerHourLabel as the arrival text, so
                                // no work date is needed.
                                takeOutWayCode = "3";
                                textViewTakeOutWay.setText(quickWayLabel);
                                textViewArriveTime.setText(innerHourLabel);
                                break;
                            case 1://普通提现
                                takeOutWayCode = "6";
                                textViewTakeOutWay.setText(normalWayLabel);
                                // Normal take-out arrives on the work date two days ahead, shown
                                // as yyyy-MM-dd; it stays blank until the work dates arrive (2030).
                                textViewArriveTime.setText(workDate == null ? "" : formatDate(workDate.getNextnextworkdate()));
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Eight-character dates get dashes after the fourth and sixth characters, e.g. '12345678'
     * becomes '1234-56-78'. Other lengths pass through unchanged.
     */
    private String formatDate(String date) {
        if (date.length() == 8) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        } else {
            return date;
        }
    }

    /**
     * Returns the last four characters of the card number, e.g. '1234567890' gives '7890'. Shorter
     * numbers are returned whole.
     */
    private String lastFourDigits(String cardNumber) {
        if (cardNumber.length() >= 4) {
            return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } else {
            return cardNumber;
        }
    }
    /**
     * Shows and selects the first card. An empty list changes nothing and leaves selectedBank as
     * it was.
     */
    private void updateBankInfo(){
        if (bankList.size()>0){
            textViewBankName.setText(bankList.get(0).getBankName() + "(" + lastFourDigits(bankList.get(0).getCardNo()) + ")");
            selectedBank=bankList.get(0);
        }

    }
}
