/*
 * Second step of an account-opening or add-bank-card form. It prefills sex and birthday from the
 * ID number in the fragment arguments and offers pickers for the card deadline (or long-term),
 * profession, identity, and province and city; the user also enters a password twice. Picker
 * results are stored in professionCode, provinceCode and cityCode, which the submit methods send
 * together with values reread from the fragment arguments. The next-step button first checks the
 * password pair and the statement box, then chooses submitOpenAccount or submitAddBankCard from
 * the host activity's process string. Status codes reaching onInvestStatus either record a bound
 * card or show a message.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LoginState;
import app.contract.InvestContract;
import app.util.ResultCallback;
import app.bid.UserStore;
import app.api.HopeTreasurePresenter;
import app.util.FieldValidator;
import app.util.OccupationLists;
import app.contract.PopStatusListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.HopeTreasureIndexPageInfoActivity;
import cn.evveza.p2p.activity.hope_treasure.OpenAccountActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.QuickAuthApplyBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.xwjr.utilcode.customview.addressPicker.AddressInitTask;
import com.xwjr.utilcode.customview.addressPicker.AddressPicker;
import com.xwjr.utilcode.customview.datePicker.DatePicker;
import com.xwjr.utilcode.utils.IDCardCheckUtil;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callback interfaces. popStatusBack handles list and tip selections by code,
 * onResult toggles the next-step button by tag, and onInvestStatus handles submission outcomes.
 */
public class V2SecondStepFragment extends BaseFragment implements  PopStatusListener,ResultCallback, InvestContract.InvestStatusCallback {

    /**
     * The bound fields must stay non-private so the binder in this package can assign and clear
     * them.
     */
    @Bind(R.id.editText_cardDeadline)
    EditText editTextCardDeadline;
    @Bind(R.id.checkbox_deadline)
    CheckBox checkboxDeadline;
    @Bind(R.id.relativeLayout_cardDeadline)
    RelativeLayout relativeLayoutCardDeadline;
    @Bind(R.id.editText_sex)
    EditText editTextSex;
    @Bind(R.id.textView_termLong)
    TextView textViewTermLong;
    @Bind(R.id.editText_profession)
    EditText editTextProfession;
    @Bind(R.id.relativeLayout_profession)
    RelativeLayout relativeLayoutProfession;
    @Bind(R.id.editText_birthday)
    EditText editTextBirthday;
    @Bind(R.id.editText_province)
    EditText editTextProvince;
    @Bind(R.id.relativeLayout_province)
    RelativeLayout relativeLayoutProvince;
    @Bind(R.id.editText_city)
    EditText editTextCity;
    @Bind(R.id.relativeLayout_city)
    RelativeLayout relativeLayoutCity;
    @Bind(R.id.editText_recommend)
    EditText editTextRecommend;
    @Bind(R.id.editText_identity)
    EditText editTextIdentity;
    @Bind(R.id.relativeLayout_identity)
    RelativeLayout relativeLayoutIdentity;
    @Bind(R.id.checkbox_statement)
    CheckBox checkboxStatement;
    @Bind(R.id.editText_password)
    EditText editTextPassword;
    @Bind(R.id.editText_rePassword)
    EditText editTextRePassword;
    @Bind(R.id.button_nextStep)
    TextView buttonNextStep;

    private HopeTreasurePresenter presenter;
    /**
     * Holds the last picked deadline formatted as year-month-day. Unchecking the long-term box
     * copies it back into the field, so it starts empty and the field shows nothing before any
     * pick.
     */
    private String cardDeadline = "";
    private PopupWindowHelper listPicker;
    /**
     * Used here only to derive sex and birthday. The submit methods read the ID number from the
     * arguments again.
     */
    private String idCardNumber = "";
    /**
     * professionCodes and professions are parallel lists: one index gives both a code and its
     * display name. This is how popStatusBack maps a picked position to both values.
     */
    private ArrayList<String> professionCodes = new ArrayList<>();
    private ArrayList<String> professions = new ArrayList<>();
    /**
     * Parallel in the same way as the profession lists. Index 0 is the default and the only entry
     * the identity picker accepts.
     */
    private ArrayList<String> identityCodes = new ArrayList<>();
    private ArrayList<String> identities = new ArrayList<>();
    /**
     * The inputs handed to FieldValidator, rebuilt on each initValidator call.
     */
    private List<EditText> validatedFields = new ArrayList<>();
    /**
     * Stays null until a profession is picked; in that case the submit methods pass null.
     */
    private String professionCode;
    private String identityCode;
    /**
     * provinceCode and cityCode are set only in onAddressPickedCode and stay null until an address
     * is picked.
     */
    private String provinceCode;
    private String cityCode;

    private String cachedText;


    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // The picker helper and the presenter are created before inflation, and both are given
        // this fragment.
        listPicker = new PopupWindowHelper(getContext(), this);
        presenter = new HopeTreasurePresenter(this);
        // Inflated without a parent. ButterKnife.bind then fills every @Bind field and throws if
        // the layout lacks a required id.
        View view = View.inflate(getContext(), R.layout.v2_second_step_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // All steps share one try block, so the first failure skips the rest after printing the
        // stack trace. For example, an empty identities list throws at get(0), which leaves
        // identityCode null and the identity field blank.
        try {
            // Must run after createView has bound the views, otherwise the validator list would
            // hold nulls.
            initValidator();
            idCardNumber = getArguments().getString("idCardNB");
            professionCodes = OccupationLists.getProfessionCodes(getContext());
            professions = OccupationLists.getProfessionNames(getContext());
            identityCodes = OccupationLists.getIdentityCodes(getContext());
            identities = OccupationLists.getIdentityNames(getContext());
            // Sex and birthday are derived from the ID number rather than typed, so they are
            // filled only here.
            editTextSex.setText(IDCardCheckUtil.getSexName(idCardNumber));
            editTextBirthday.setText(IDCardCheckUtil.getDate(idCardNumber));
            // Preselecting index 0 gives identityCode a value even if the identity picker is never
            // opened.
            editTextIdentity.setText(identities.get(0));
            identityCode = identityCodes.get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        // Each pickable input and its surrounding row open the same picker, so a tap anywhere on
        // the row works.
        editTextCardDeadline.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePicker();
            }
        });
        textViewTermLong.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggleLongTerm();
            }
        });
        // Checking the box shows the long-term label in the deadline field. Unchecking restores
        // cardDeadline, so the last picked date reappears, or the field empties if no date was
        // picked.
        checkboxDeadline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editTextCardDeadline.setText(R.string.long_term2);
                } else {
                    editTextCardDeadline.setText(cardDeadline);
                }
            }
        });
        editTextProfession.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showProfessionPicker();
            }
        });
        relativeLayoutProfession.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showProfessionPicker();
            }
        });
        editTextIdentity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdentityPicker();
            }
        });
        relativeLayoutIdentity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdentityPicker();
            }
        });
        editTextProvince.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAddressPicker();
            }
        });
        editTextCity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAddressPicker();
            }
        });
        relativeLayoutProvince.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAddressPicker();
            }
        });
        relativeLayoutCity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAddressPicker();
            }
        });

        buttonNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The host activity is consulted only after validation passes. It must be an
                // OpenAccountActivity or the cast throws ClassCastException, and a null process
                // string would throw inside the string switch.
                if (validateInput()) {
                    switch (((OpenAccountActivity) getActivity()).getOperateProcess()) {
                        case "OperateProcessOpenAccount":
                            submitOpenAccount();
                            break;
                        case "OperateProcessAddBankCard":
                            submitAddBankCard();
                            break;
                        // Any other process string shows a hint and submits nothing.
                        default:
                            ToastUtils.showShortToast(R.string.hint121);
                            break;
                    }
                }
            }
        });
    }

    /**
     * With long-term checked, the request carries Permanent "1" and a null deadline. Otherwise it
     * carries "0" and the field text with dashes removed, so text built as Y-M-D by showDatePicker
     * is sent as YMD.
     */
    private void submitOpenAccount() {
        String Permanent;
        String CardDeadline;
        // The checkbox decides the mode, not the field text, because while long-term is on the
        // field shows a label rather than a date.
        if (checkboxDeadline.isChecked()) {
            Permanent = "1";
            CardDeadline = null;
        } else {
            Permanent = "0";
            CardDeadline =
                    editTextCardDeadline.getText().toString().replaceAll("-", "");
        }

        // Every value except the picked codes and the two passwords is reread from the fragment
        // arguments at submit time. A key that is missing from the arguments yields null.
        presenter.openAccount(getArguments().getString("idCardNB"),
                getArguments().getString("BankCode"),
                getArguments().getString("BankNo"),
                getArguments().getString("Name"),
                CardDeadline,
                provinceCode,
                cityCode,
                getArguments().getString("BankChannelId"),
                professionCode,
                Permanent,
                editTextPassword.getText().toString(),
                editTextRePassword.getText().toString(),
                getArguments().getString("AuthApplyNo"),
                getArguments().getString("Mobile"));
    }

    /**
     * Same request shape as submitOpenAccount, except that the first argument is the fund customer
     * id from UserStore instead of the ID number.
     */
    private void submitAddBankCard() {
        String Permanent;
        String CardDeadline;
        if (checkboxDeadline.isChecked()) {
            Permanent = "1";
            CardDeadline = null;
        } else {
            Permanent = "0";
            CardDeadline =
                    editTextCardDeadline.getText().toString().replaceAll("-", "");
        }

        presenter.addBankCard(UserStore.getFundCustomerId(),
                getArguments().getString("BankCode"),
                getArguments().getString("BankNo"),
                getArguments().getString("Name"),
                CardDeadline,
                provinceCode,
                cityCode,
                getArguments().getString("BankChannelId"),
                professionCode,
                Permanent,
                editTextPassword.getText().toString(),
                editTextRePassword.getText().toString(),
                getArguments().getString("AuthApplyNo"),
                getArguments().getString("Mobile"));
    }

    /**
     * Conditions are tested in order and stop at the first failure, which shows exactly one toast.
     * The order is: the password passes isXWBPasswordOK, the two entries match, and the statement
     * box is checked.
     */
    private boolean validateInput() {
        boolean validated = false;
        if (!RegexUtils.isXWBPasswordOK(editTextPassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint117);
        } else if (!editTextPassword.getText().toString().equals(editTextRePassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint118);
        } else if (!checkboxStatement.isChecked()) {
            ToastUtils.showShortToast(R.string.hint119);
        } else {
            validated = true;
        }
        return validated;
    }

    private void initValidator() {
        try {
            // Clearing first stops the list from holding each field twice when this runs again.
            validatedFields.clear();

            validatedFields.add(editTextCardDeadline);//期限
            validatedFields.add(editTextProfession);//职业
            validatedFields.add(editTextProvince);//所在省
            validatedFields.add(editTextCity);//所在市
            validatedFields.add(editTextPassword);//交易密码
            validatedFields.add(editTextRePassword);//重复交易密码
            validatedFields.add(editTextIdentity);//身份
            validatedFields.add(editTextSex);//性别
            validatedFields.add(editTextBirthday);//生日
            //校验以上输入框
            new FieldValidator(validatedFields, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddressPicker() {
        // Each call builds a new address task. onAddressPicked fills the visible names, while
        // onAddressPickedCode stores the trimmed codes the submit methods send.
        AddressInitTask task = new AddressInitTask(getActivity(), new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                editTextProvince.setText(province);
                editTextCity.setText(city);
            }

            @Override
            public void onAddressPickedCode(String province, String city, String county) {
                // Keeps the first two characters of the province code and the first four of the
                // city code, so a code like 123456 becomes 12 and 1234. A shorter code throws
                // StringIndexOutOfBoundsException, and nothing here catches it.
                provinceCode = province.substring(0, 2);
                cityCode = city.substring(0, 4);
                LogUtils.i(province + "   " + city + "    " + county);
                LogUtils.i(provinceCode + "   " + cityCode + "    ");
            }
        });
        // The county level is hidden, so only province and city are chosen, though both callbacks
        // still receive a county value.
        task.setHideCounty(true);
        task.execute("北京市", "北京市", "东城区");
    }

    //显示职业列表
    private void showProfessionPicker() {
        // Code 1012 is the value popStatusBack matches to treat the result as a profession
        // position.
        listPicker.showStringListWithCode(professions, 1012);
    }

    //显示身份列表
    private void showIdentityPicker() {
        // Code 1013 is the value popStatusBack matches to treat the result as an identity
        // position.
        listPicker.showStringListWithCode(identities, 1013);
    }

    //切换长期情况
    private void toggleLongTerm() {
        try {
            // Flipping the box fires its change listener, which swaps the field text between the
            // long-term label and cardDeadline.
            checkboxDeadline.setChecked(!checkboxDeadline.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示期限选择器
    private void showDatePicker() {
        try {
            DatePicker picker = new DatePicker(getActivity());
            picker.setSubmitText(getString(R.string.address_choose_sure));
            picker.setCancelText(getString(R.string.address_choose_cancel));
            picker.setOnDateSelectListener(new DatePicker.OnDateSelectListener() {
                @Override
                public void onSelect(String year, String month, String day) {
                    // cardDeadline is assigned before the box is unchecked because
                    // setChecked(false) on a checked box fires the listener, and that listener
                    // copies cardDeadline into the field. If the box was already unchecked, no
                    // callback fires and the setText just before has already shown the date.
                    cardDeadline = String.format("%s-%s-%s", year, month, day);
                    editTextCardDeadline.setText(cardDeadline);
                    checkboxDeadline.setChecked(false);//清除掉是否是长期的勾选
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void popStatusBack(int popType, Object data) {
        switch (popType) {
            case 1012://职业选择
                try {
                    // data is the picked position boxed as an Integer. A non-Integer value or an
                    // out-of-range index is caught. If only professionCodes is too short, the name
                    // is shown but professionCode keeps its old value.
                    editTextProfession.setText(professions.get((int) data));
                    professionCode = professionCodes.get((int) data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1013://身份选择
                try {
                    // Only position 0 is accepted. Any other position shows a hint and clears both
                    // the text and identityCode, so the form is left with no identity until the
                    // first entry is picked again.
                    switch ((int) data) {
                        case 0:
                            editTextIdentity.setText(identities.get(0));
                            identityCode = identityCodes.get(0);
                            break;
                        default:
                            ToastUtils.showShortToast(R.string.hint115);
                            identityCode = "";
                            editTextIdentity.setText("");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1014://返回首页
                try {
                    // Opens the index page and finishes the host activity, so Back does not return
                    // to this form.
                    startActivity(new Intent(getActivity(), HopeTreasureIndexPageInfoActivity.class));
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int tag, Object data) {
        try {
            // Tag 699 enables the next-step button and 698 disables it; any other tag is ignored.
            switch (tag) {
                case 699:
                    buttonNextStep.setEnabled(true);
                    break;
                case 698:
                    buttonNextStep.setEnabled(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInvestStatus(int status, Object data) {
        try {
            switch (status) {
                case 2150://绑定银行卡成功
                    // data must be the response's DataBean. Its customer number is set on the user
                    // before saveFundCustomerId, which takes no argument, runs; then the bound
                    // flag is raised and the tip is shown. A wrong data type throws
                    // ClassCastException, and the catch then skips every one of these steps.
                    QuickAuthApplyBean.DataBean bean = (QuickAuthApplyBean.DataBean) data;
                    UserInfo.getInstance().getUser().setFundcustomerid(bean.getCustomerNo());
                    UserStore.saveFundCustomerId();
                    LoginState.bankBound = true;
                    listPicker.showHint120Tip();
                    break;
                case 2151:
                    // For status 2151, data is cast to a String and shown as the message.
                    ToastUtils.showShortToast((String) data);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and clears every bound field through the binder, so any later callback
        // that touches a view reads null.
        ButterKnife.unbind(this);
    }

}
