/*
 * Shows a payment order with its card details and collects the card password, SMS code, expiry
 * date or CVN2, then starts an SmsPayTask to pay. Two static mode flags, Utils.isHtf and
 * Utils.isBosh, choose one of three layouts and much of the behaviour; when neither is set, the
 * default layout is used. In Htf and Bosh modes, order xml from the intent is parsed into
 * CPGlobaInfo and checked, and then an InitTask is run. In default mode, the screen is filled at
 * once from OrderHolder.cardInfo. Every layout, view id, style and drawable is looked up by name
 * at runtime through Utils.getResourceId and Utils.packageName, so that package name must be set
 * before any view work.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.chinapay.other.ActionFlags;
import com.lanvilio.chinapay.other.CardEncryptor;
import com.lanvilio.chinapay.other.CardInfo;
import com.lanvilio.chinapay.other.DebugLog;
import com.lanvilio.chinapay.other.DialogDismisser;
import com.lanvilio.chinapay.other.InitTask;
import com.lanvilio.chinapay.other.LoadingDialog;
import com.lanvilio.chinapay.other.OrderHolder;
import com.lanvilio.chinapay.other.PayConfigParser;
import com.lanvilio.chinapay.other.SmsCodeTimer;
import com.lanvilio.chinapay.other.SmsPayTask;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * One click listener serves every clickable view; onClick tells views apart by comparing view ids
 * with ids looked up by name, so two views that share an id name, such as btn_back in every
 * layout, get the same handling.
 */
public class InfoMain extends Activity implements View.OnClickListener {
	/**
	 * Kept so pwdDialog can be built later from inside onClick.
	 */
	private Context context;
	Button okButton,passwordButton;
	ImageView dropArrow;
	LinearLayout moneyZone, productZone, smsZone,hideInfoZone;
	RelativeLayout phoneZone,emailZone;
	ScrollView scrollView;
	EditText smsCodeEdit;
	TextView merchantName, productName,holderNameText,idTypeText,idNoText,cardTypeText,cardNumText,
			phoneText,emailText,phoneHintText,emailHintText,notifyText;
	TextView moneyText, orderNumText, orderTimeText;
	Button helpButton, getSmsButton,cvn2Button,submitButton,backButton;
	ImageButton backImageButton;
	/**
	 * Order and card data taken from OrderHolder.cardInfo; default-mode submit writes user-entered
	 * name, id type, id number and card number into it before passing it to SmsPayTask.
	 */
	CardInfo orderInfo;
	/**
	 * Created only for the default layout; it is bound to getSmsButton each time an SMS code is
	 * requested.
	 */
	private SmsCodeTimer smsCountdown;
	/**
	 * Static, and set only in Htf or Bosh modes; in default mode it keeps whatever value it had
	 * before.
	 */
	public static InfoMain instance = null;
	EditText nameEdit,idNoEdit,cardNumEdit,expiryEdit;
	Spinner idTypeSpinner;
	/**
	 * Loaded from the cp_idtype array; entry i stands for id type code "0" followed by i+1, and
	 * getIdTypeName maps codes back onto these entries.
	 */
	String[] idTypes;
	
	/**
	 * Htf-mode progress dialog; it is public and is not dismissed anywhere in this class.
	 */
	public Dialog progressDialog=null;
	public Dialog boshProgressDialog=null;
	/**
	 * Built lazily on the first tap of notifymsg and reused on later taps.
	 */
	public LoadingDialog pwdDialog=null;
	/**
	 * Counts SMS-code requests made by this activity instance; onCreate resets it and each request
	 * passes the new value to SmsPayTask.
	 */
	private int sendCount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In these two modes, the resource package comes from this app, and the static instance is
		// registered before any check can return.
		if (Utils.isHtf||Utils.isBosh) {
			Utils.setPackageName(this.getPackageName());
			instance = this;
		}
		// A saved state together with an empty payType means the activity was recreated after the
		// global payment state was lost, so the payment cannot continue; Htf mode finishes with
		// the error, and other modes show it.
		if (savedInstanceState != null && "".equals(CPGlobaInfo.payType)) {
			if(Utils.isHtf){
				Utils.finishWithError(this, "9902", "非法操作,请退出后重新支付", "系统内存被回收");
			}else{
				Utils.showError(this, "9902", "非法操作,请退出后重新支付", "系统内存被回收");
			}
			return;
		}
		context = this;
		sendCount=0;
		
		// Without a package name no resource can be resolved, so the screen cannot be built; it
		// stops here with the same 9902 error.
		if ("".equals(Utils.packageName)) {
			if(Utils.isHtf){
				Utils.finishWithError(this, "9902", "非法操作,请退出后重新支付", null);
			}else{
				Utils.showError(this, "9902", "非法操作,请退出后重新支付", null);
			}
			return;
		}
			
		// Android requires window features to be requested before setContentView, so this line
		// must stay above every layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Utils.isHtf){
			setContentView(Utils.getResourceId(Utils.packageName, "layout", "htf_security_pwd_confirm"));
			if(progressDialog == null){
				progressDialog=new Dialog(this,Utils.getResourceId(Utils.packageName, "style", "cpay_MyDialog"));
				progressDialog.setContentView(Utils.getResourceId(Utils.packageName, "layout", "htf_dialog_progress"));
				// Back and outside taps cannot close it, so it stays up while the order xml is
				// parsed and InitTask runs.
				progressDialog.setCancelable(false);//不能通过back键去取消
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.show();
		}else if(Utils.isBosh){
			setContentView(Utils.getResourceId(Utils.packageName, "layout", "bosh_security_pwd_confirm"));
			if(boshProgressDialog == null){
				boshProgressDialog=new Dialog(this,Utils.getResourceId(Utils.packageName, "style", "cpay_MyDialog"));
				boshProgressDialog.setContentView(Utils.getResourceId(Utils.packageName, "layout", "bosh_dialog_progress"));
				boshProgressDialog.setCancelable(false);//不能通过back键去取消
				boshProgressDialog.setCanceledOnTouchOutside(false);
			}
			boshProgressDialog.show();
		}else{
			setContentView(Utils.getResourceId(Utils.packageName, "layout", "chinapay_info_main"));
		}
		// Read before the mode-specific setup; fillOrderInfo and fillCardInfo in Htf or Bosh mode
		// read OrderHolder.cardInfo again.
		orderInfo = OrderHolder.cardInfo;
		idTypes = getResources().getStringArray(Utils.getResourceId(Utils.packageName, "array", "cp_idtype"));

		// Htf uses btn_submit and the other layouts use btn_ok; onClick sends both ids into the
		// same submit branch.
		if(Utils.isHtf){
			submitButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "btn_submit"));
			submitButton.setOnClickListener(this);			
		}else{
			okButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id",
					"btn_ok"));
			okButton.setOnClickListener(this);
		}
		// Both kinds of back control share the btn_back id, so onClick does not need to know which
		// one was tapped.
		if(Utils.isHtf||Utils.isBosh){
			backImageButton = (ImageButton) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "btn_back"));
			backImageButton.setOnClickListener(this);
		}else{
			backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "btn_back"));
			backButton.setOnClickListener(this);
		}
		// These views exist only in the default layout; in Htf and Bosh modes the fields stay
		// null, so any code that touches them must be guarded by the same mode flags.
		if(!(Utils.isHtf||Utils.isBosh)) {
			helpButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "btn_help"));
			helpButton.setOnClickListener(this);
			moneyZone = (LinearLayout) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "shangpin_money"));
			dropArrow = (ImageView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "img_xiala"));
			dropArrow.setOnClickListener(this);
			hideInfoZone = (LinearLayout) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "hide_info"));
			scrollView=(ScrollView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "scroll_view"));
			//手机与邮箱展示区域与动态口令区域
			phoneZone = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "phone_zone"));
			emailZone = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "email_zone"));
			phoneHintText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "txt_phone"));
			emailHintText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "txt_email"));
			productZone = (LinearLayout) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "shangpin_zone"));
			smsZone = (LinearLayout) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "dynamic_sms_zone"));
			smsCodeEdit = (EditText) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_dynamic_sms"));
			// The code field stays disabled here; the edit is handed to SmsPayTask when a code is
			// requested.
			smsCodeEdit.setEnabled(false);
			getSmsButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "btn_get_dynamic_sms"));
			getSmsButton.setOnClickListener(this);
			getSmsButton.setOnKeyListener(null);
			// One timer per screen, so repeated requests reuse the same countdown.
			smsCountdown = new SmsCodeTimer();			
		}
		//密码显示区域
		passwordButton = (Button) findViewById(Utils.getResourceId(
				Utils.packageName, "id", "et_password"));
		passwordButton.setOnClickListener(this);
		passwordButton.setOnKeyListener(null);
		
		//支付类型为1时隐藏该区域
		if (CPGlobaInfo.payType.equals("1") && !(Utils.isHtf||Utils.isBosh)) {
			moneyZone.setVisibility(View.GONE);
		}		
		//自动获取订单xml
		if(Utils.isHtf){
			// Old result xml and global order fields are cleared before parsing, so values from an
			// earlier payment cannot pass the checks in checkOrderXml.
			Utils.resultXml = "";
			CPGlobaInfo.init();
			// 1解析XML
			String xml = getIntent().getStringExtra("xml");
			DebugLog.info("xml = " + xml);
			// 2检查订单xml
			checkOrderXml(xml);
		}else if(Utils.isBosh){
				Utils.resultXml = "";
				CPGlobaInfo.init();
				// 1解析XML
				String xml = getIntent().getStringExtra("xml");
				DebugLog.info("xml = " + xml);
				// 2检查订单xml
				checkOrderXml(xml);
		}else{
			//默认模式
			okButton.setText(Utils.getResourceId(Utils.packageName,
					"string", "cp_ok"));
			// Default mode expects OrderHolder.cardInfo and CPGlobaInfo to be filled already,
			// since both fill methods read them right away.
			fillOrderInfo();
			fillCardInfo();
		}

	}

	@Override
	public void onBackPressed() {
		// Back always leaves through Utils.exitPay instead of the plain Activity finish.
		Utils.exitPay(this);
	}

	/**
	 * 自动化商户解析订单xml
	 * 
	 * @param xml
	 */
	private void checkOrderXml(String xml) {
		// Parse failures are only printed; the empty-field checks below still catch any values the
		// parse did not set.
		PayConfigParser parser = new PayConfigParser();
		try {
			parser.setParseMode(5);
			parser.parse(new StringReader(Utils.decodeXml(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The context is set before the checks, so the finishWithError calls below run with it in
		// place.
		Utils.initContext(this);
		// The five fields are checked in this order, and the first null or empty one ends the
		// screen with code 9905, so InitTask never runs on an incomplete order.
		if (CPGlobaInfo.merchantId == null || CPGlobaInfo.merchantId.equals("")) {
			Utils.finishWithError(this, "9905", "非法调用", "商户号为空");
			return;
		}
		if (CPGlobaInfo.merchantOrderId == null || CPGlobaInfo.merchantOrderId.equals("")) {
			Utils.finishWithError(this, "9905", "非法调用", "订单号为空");
			return;
		}
		if (CPGlobaInfo.merchantOrderTime == null || CPGlobaInfo.merchantOrderTime.equals("")) {
			Utils.finishWithError(this, "9905", "非法调用", "订单时间为空");
			return;
		}
		if (CPGlobaInfo.orderKey == null || CPGlobaInfo.orderKey.equals("")) {
			Utils.finishWithError(this, "9905", "非法调用", "特征码为空");
			return;
		}
		if (CPGlobaInfo.sign == null || CPGlobaInfo.sign.equals("")) {
			Utils.finishWithError(this, "9905", "非法调用", "签名为空");
			return;
		}
		// Device model, OS release and device id are stored in CPGlobaInfo; getDeviceId needs the
		// phone-state permission.
		CPGlobaInfo.terminalModel = android.os.Build.MODEL;
		CPGlobaInfo.terminalOs = "Android " + android.os.Build.VERSION.RELEASE;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CPGlobaInfo.terminalPhysicalNo = tm.getDeviceId();
		// 加载即时支付信息
		new InitTask(InfoMain.this).execute();
	}

	/**
	 * 关闭系统输入法
	 */
	private void closeSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view's window token works here; passwordButton is used because it is looked up in
		// every layout.
		imm.hideSoftInputFromWindow(passwordButton.getWindowToken(), 0);
	}

	/**
	 * 显示虚拟键盘
	 * 
	 * @param resIdName
	 *            键盘锚点控件的id
	 * @param title
	 *            输入框提示
	 * @param length
	 *            输入控件允许的输入值长度
	 */
	private void showKeyboard(String resIdName, String title, int length) {
		// The flag is set before the dialog opens, and the system keyboard is closed so that both
		// keyboards never show at once.
		ActionFlags.keyboardShown = true;
		closeSoftInput();
		// The anchor view and its id are found through the same id name, and length caps the
		// input; for example, the password uses 6 and the CVN2 uses 3.
		Utils.showKeyboardDialog(InfoMain.this,
				InfoMain.this
						.findViewById(Utils.getResourceId(Utils.packageName,
								"id", resIdName)),
				Utils.getResourceId(Utils.packageName,
						"id", resIdName), length, false, null, null, title,
				Utils.getResourceId(Utils.packageName,
						"style", "cpay_MyDialog"), Utils
						.getResourceId(Utils.packageName,
								"layout",
								"chinapay_keyboard_dialog"));
	}

	/**
	 * 检查是否为7到11位数字
	 * 
	 * @param id
	 * @return 是否匹配
	 */
	public static boolean isNumericId(String id) {
		// Null or empty input is rejected before the regex runs.
		if (id == null || id.equals("")) {
			return false;
		}
		// Exactly 7 to 11 digits match: "1234567" and "12345678901" match, while "123456" and
		// "123456789012" do not; the pattern is compiled again on every call.
		Pattern pattern = Pattern.compile("^\\d{7,11}$");
		return pattern.matcher(id).matches();
	}

	@Override
	public void onClick(View view) {
		// Taps that Utils.isFastClick flags as too quick are dropped, so one double tap cannot
		// start two payment tasks.
		if (!Utils.isFastClick()) {
			if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_back")) {
				// With an empty payType the back control does nothing.
				if(!"".equals(CPGlobaInfo.payType)){
					Utils.exitPay(this);					
				}
			} else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_ok")||view.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_submit")) {
				// Htf and Bosh submit only for payType "1" with a card type other than "01",
				// sending the encrypted password and the SMS code with empty expiry and CVN2.
				if(Utils.isHtf||Utils.isBosh){
					try {
						if (CPGlobaInfo.payType.equals("1")&&!orderInfo.getCardType().equals("01")) {
							String pass = passwordButton.getText().toString().trim();
							// Htf and Bosh screens have no SMS code field (smsCodeEdit is looked up
							// only in the default layout), so the code reads as empty there.
							String dynamicPass = smsCodeEdit == null ? "" : smsCodeEdit.getText().toString().trim();
							// 检查银行卡密码与动态码
							if("1".equals(orderInfo.getPasswordFlag())&&(pass == null
									|| pass.equals("")||pass.length()!=6)){
								if(pass==null||"".equals(pass)){
									Toast.makeText(this,
											"请输入银行卡密码", Toast.LENGTH_SHORT)
											.show();
								}else{
									if(pass.length()!=6){
										Toast.makeText(this,
												"密码长度有误，请重新输入", Toast.LENGTH_SHORT)
												.show();
									}
								}
							}else if("1".equals(orderInfo.getSmsFlag())&& (dynamicPass
									.length() != 6||dynamicPass == null||dynamicPass.equals(""))) {
								if(dynamicPass==null||dynamicPass.equals("")){
									Toast.makeText(this,
											"请输入动态码", Toast.LENGTH_SHORT).show();
								}else {
									if(dynamicPass.length()!=6){
										Toast.makeText(this,
												"动态码长度有误，请重新输入", Toast.LENGTH_SHORT)
												.show();
									}
								}

						} else {
							// The password here is encrypted with the card number and
							// CPGlobaInfo.encryptKey whatever passwordFlag holds.
							new SmsPayTask(InfoMain.this,null,0,null,null,
									null,CardEncryptor.encrypt(pass, orderInfo.getCardNo(), CPGlobaInfo.encryptKey),"","",orderInfo,dynamicPass)
									.execute();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				}else{
					try {
						// Each field is checked only when shown, that is, when fillCardInfo
						// swapped in an edit because the order lacked the value; the first empty
						// one shows a toast and stops the submit.
						if(nameEdit.isShown()){
							String name = nameEdit.getText().toString().trim();
							if(name==null || name.equals("")){
								Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
								return;
							}else{
								orderInfo.setHolderName(name);
							}
						}
						if(idTypeSpinner.isShown()){
							String idType = (String)idTypeSpinner.getSelectedItem();
							if(idType == null || idType.equals("")){
								Toast.makeText(this, "身份类型不能为空！", Toast.LENGTH_SHORT).show();
								return;
							}else{
								// 上送证件类型代码（第 n 项为 0n，getIdTypeName 反向对应），不是显示名
								orderInfo.setIdType("0" + (idTypeSpinner.getSelectedItemPosition() + 1));
							}
						}
						if(idNoEdit.isShown()){
							String idNo = idNoEdit.getText().toString().trim();
							if(idNo==null || idNo.equals("")){
								Toast.makeText(this, "证件号码不能为空！", Toast.LENGTH_SHORT).show();
								return;
							}else{
								orderInfo.setIdNo(idNo);
							}
						}
						if(cardNumEdit.isShown()){
							String cardNo = cardNumEdit.getText().toString().trim();
							if(cardNo==null || cardNo.equals("")){
								Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show();
								return;
							}else{
								orderInfo.setCardNo(cardNo);
							}
						}
						
						// With payType "1", a card of type "01" pays with expiry date and CVN2 and
						// no password or SMS code; any other card pays with the password and SMS
						// code.
						if(CPGlobaInfo.payType.equals("1")){
						if(orderInfo.getCardType().equals("01")){
						if (!checkExpiryAndCvn2()) return;
						new SmsPayTask(InfoMain.this,null,0,null,null,
								null,"",expiryEdit.getText().toString().trim(),cvn2Button.getText().toString().trim(),orderInfo,"").execute();
					}else{
							String pass = passwordButton.getText().toString()
									.trim();
							String dynamicPass = smsCodeEdit.getText().toString()
									.trim();
							// 检查银行卡密码与动态码
							if("1".equals(orderInfo.getPasswordFlag())&&(pass == null
									|| pass.equals("")||pass.length()!=6)) {
							if(pass==null||"".equals(pass)){
								Toast.makeText(this,
										"请输入银行卡密码", Toast.LENGTH_SHORT)
										.show();
							}else{
								if(pass.length()!=6){
									Toast.makeText(this,
											"密码长度有误，请重新输入", Toast.LENGTH_SHORT)
											.show();	
								}
							}
						}else if("1".equals(orderInfo.getSmsFlag())&& (dynamicPass
								.length() != 6||dynamicPass == null||dynamicPass.equals(""))) {
							if(dynamicPass==null||dynamicPass.equals("")){
								Toast.makeText(this,
										"请输入动态码", Toast.LENGTH_SHORT).show();
							}else {								
								if(dynamicPass.length()!=6){
									Toast.makeText(this,
											"动态码长度有误，请重新输入", Toast.LENGTH_SHORT)
											.show();	
								}
							}
						} else {
								// The password stays empty unless passwordFlag is "1", so an order
								// without a password sends only the SMS code.
								String cardPwd="";
								if("1".equals(orderInfo.getPasswordFlag())){
									cardPwd=CardEncryptor.encrypt(pass, orderInfo.getCardNo(), CPGlobaInfo.encryptKey);
								}
								new SmsPayTask(InfoMain.this,null,0,null,null,
										null,cardPwd,"","",orderInfo,dynamicPass)
										.execute();
						}
				}
				}else if (CPGlobaInfo.payType.equals("2")) {
					// payType "2" never checks an SMS code; other cards always need a 6-character
					// password, which is sent encrypted with an empty code.
					if(orderInfo.getCardType().equals("01")){
							if (!checkExpiryAndCvn2()) return;
							new SmsPayTask(InfoMain.this,null,0,null,null,
									null,"",expiryEdit.getText().toString().trim(),cvn2Button.getText().toString().trim(),orderInfo,"").execute();
						}else{
					String pass = passwordButton.getText().toString()
							.trim();
					if (pass == null || pass.equals("")) {
						Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT)
								.show();
					} else {
						if (pass.length() != 6) {
							Toast.makeText(this, "请输入长度为6的密码",
									Toast.LENGTH_SHORT).show();
						} else {
							new SmsPayTask(
									InfoMain.this,null,0,
									null,null,null, CardEncryptor.encrypt(pass, orderInfo.getCardNo(), CPGlobaInfo.encryptKey),"","",orderInfo,"")
									.execute();
						}
					}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "et_password")) {
				// The default layout scrolls by the full display height, which ScrollView clamps
				// to the bottom, so the password area stays in view.
				showKeyboard("et_password", "6位银行卡密码", 6);
				if(!Utils.isHtf&&!Utils.isBosh){					
				scrollView.scrollTo(0, getWindowManager().getDefaultDisplay()
						.getHeight());
				}
		} else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "et_cvn2")) {
			showKeyboard("et_cvn2", "CVN2", 3);									
		} else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "img_xiala")) {
			// 抽屉箭头按钮
			if (hideInfoZone.isShown()) {
				hideInfoZone.setVisibility(View.GONE);
				dropArrow.setBackgroundResource(Utils.getResourceId(Utils.packageName, "drawable",
						"cpay_info_bot_down"));
			} else {
				hideInfoZone.setVisibility(View.VISIBLE);
				dropArrow.setBackgroundResource(Utils.getResourceId(Utils.packageName, "drawable",
						"cpay_info_bot_up"));
			}
		} else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_help")) {
			//跳转帮助界面
			startActivity(new Intent(InfoMain.this, HelpMain.class));
		}else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "notifymsg")) {
			//点击弹出
			if(pwdDialog==null){
				pwdDialog = new LoadingDialog(context, Utils
						.getResourceId(Utils.packageName, "layout",
								"htf_pwd_dialog"),
						Utils.getResourceId(Utils.packageName,
								"style", "cpay_MyDialog"),
								"银联通基金富是银联针对基金公司推出的银行通道接口，您的输入信息都将被加密，请放心使用。","确认", true, false);
			}
			pwdDialog.show();
			pwdDialog.setCallback(new DialogDismisser(this));
		}else if (view.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_get_dynamic_sms")) {
			// 动态口令验证
			// 检查密码
			String pass = passwordButton.getText().toString()
					.trim();
			if("1".equals(orderInfo.getPasswordFlag())&&(pass == null || pass.equals("")
					||pass.length()!=6)){
				if(pass==null||"".equals(pass)){
					Toast.makeText(this, "请输入银行卡密码", Toast.LENGTH_SHORT)
					.show();				
				}else{
					if(pass.length()!=6){
						Toast.makeText(this, "密码长度有误，请重新输入", Toast.LENGTH_SHORT)
						.show();				
					}
				}
				return;
			}

			//下发动态验证码
			try {
				String cardpwd = "";
				if("1".equals(orderInfo.getPasswordFlag())){
					cardpwd = CardEncryptor.encrypt(pass, orderInfo.getCardNo(),CPGlobaInfo.encryptKey);
				}
				// The count goes up before the task starts, so the first request sends 1, the
				// second sends 2, and so on.
				sendCount++;
				// The ok button, password field, code edit and timer are passed in so the task can
				// work with them; the last argument is empty because no code exists yet.
				new SmsPayTask(InfoMain.this,okButton,sendCount,passwordButton,
						smsCodeEdit,smsCountdown,cardpwd,"","",orderInfo,"").execute();
				//设置get dynamic sms的Button外观
				smsCountdown.bindButton(getSmsButton);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}
	}
	
	/**
	 * Shows a toast and returns false when the expiry date is empty or the CVN2 is not exactly 3
	 * characters, so the payment is not sent.
	 */
	private boolean checkExpiryAndCvn2(){
		String expiryStr = expiryEdit.getText().toString().trim();
		if(expiryStr==null||expiryStr.equals("")){
			Toast.makeText(this, "有效期不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}else{
			if(expiryStr.length()<1){
				Toast.makeText(this, "请输入正确的有效期！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		// The CVN2 must be exactly 3 characters after trimming; "12" or "1234" shows the toast and
		// blocks the payment.
		String cvn2Str = cvn2Button.getText().toString().trim();
		if(cvn2Str==null||cvn2Str.equals("")){
			Toast.makeText(this, "CVN2不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}else{
			if(cvn2Str.length()!=3){
				Toast.makeText(this, "请输入正确的CVN2！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	/**
	 * Htf mode shows merchant, order number and time, and reloads orderInfo from
	 * OrderHolder.cardInfo first; any other mode also shows the product name, or "无" when it is
	 * empty, and the amount formatted by Utils.formatAmount with "元" added.
	 */
	public void fillOrderInfo() {
		if(Utils.isHtf ){
			merchantName = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "merchant_name"));
			orderNumText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "order_num"));
			orderTimeText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "order_time"));			
			orderInfo = OrderHolder.cardInfo;
			DebugLog.info("data===>" + orderInfo.getMerchantName());
			merchantName.setText(orderInfo.getMerchantName());	
			orderNumText.setText(CPGlobaInfo.merchantOrderId);
			orderTimeText.setText(Utils.formatTime(CPGlobaInfo.merchantOrderTime));
		}else{
			merchantName = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "shanghu_name"));
			productName = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "shangpin_name"));
			moneyText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_money"));
			orderNumText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "dingdan_number"));
			orderTimeText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "dingdan_time"));
			if (orderInfo.getProductName() != null && !orderInfo.getProductName().equals("")) {
				productName.setText(orderInfo.getProductName());
			} else {
				productName.setText("无");
			}
			merchantName.setText(orderInfo.getMerchantName());	
			moneyText.setText(Utils.formatAmount(orderInfo.getAmount())+ "元");
			orderNumText.setText(CPGlobaInfo.merchantOrderId);
			orderTimeText.setText(Utils.formatTime(CPGlobaInfo.merchantOrderTime));
		}
	}

	/**
	 * Fills the card area in one of three ways: Htf shows holder, bank, card kind and last digits;
	 * Bosh shows only the masked card number; the default layout shows each known value and turns
	 * each missing one into an edit field.
	 */
	public void fillCardInfo() {
		if(Utils.isHtf ){
			holderNameText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "holder_name"));
			cardTypeText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "card_type"));
			cardNumText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "card_num"));
			notifyText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "notifymsg"));
			// The notice is made clickable, and tapping it opens pwdDialog through the notifymsg
			// branch of onClick.
			notifyText.setText(Html.fromHtml("卡号密码将由<font color=\"#ff8000\"><u>银联通基金富</u></font>进行安全认证，确保您的安全"));
			notifyText.setOnClickListener(this);
			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameText.setText(orderInfo.getHolderName());
			}
			if (orderInfo.getBankName() != null && !orderInfo.getBankName().equals("")) {
				StringBuilder cardType = new StringBuilder();
				cardType.append(orderInfo.getBankName());
				// Card type "0" adds the debit label and "1" adds the credit label; any other
				// value shows only the bank name.
				if("0".equals(orderInfo.getCardType())){
					cardType.append("(借记卡)");
				}else if("1".equals(orderInfo.getCardType())){
					cardType.append("(贷记卡)");
				}
				cardTypeText.setText(cardType.toString());
			}
			if(orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")){
				String cardNo = orderInfo.getCardNo();
				// Only the last four characters are shown; for example, "1234567890123456" becomes
				// "尾号3456".
				String last4num = cardNo.substring(cardNo.length()-4);//硬编码，后四位卡号
				cardNumText.setText("尾号"+last4num);
			}
		}else if(Utils.isBosh){
			orderInfo = OrderHolder.cardInfo;
			cardNumText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "card_num"));
			if(orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")){
				String cardNo = orderInfo.getCardNo();
				//卡号只显示前四和后四，中间以*代替
				StringBuilder sb = new StringBuilder();
				// Keeps the first and last four characters and puts one star for each character
				// between them; a 16-character number shows 4 digits, 8 stars and 4 digits.
				sb.append(cardNo.substring(0, 4));//硬编码，前四位卡号
				for (int i = 0; i < cardNo.length()-8; i++) {
					sb.append("*");
				}
				sb.append(cardNo.substring(cardNo.length()-4));//硬编码，后四位卡号
				cardNumText.setText(sb.toString());
			}
			
		}else{
			holderNameText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_name"));
			nameEdit = (EditText) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_name"));
			idTypeText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_zhengjian"));
			idTypeSpinner = (Spinner) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_idtype"));
			idNoText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_zhengjian_num"));
			idNoEdit = (EditText) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_idno"));
			cardNumText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_card_num"));
			cardNumEdit = (EditText) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_card_num"));
			phoneText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_phone_num"));
			emailText = (TextView) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "tv_email"));
			expiryEdit = (EditText) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_youxiaoqi"));
			cvn2Button = (Button) findViewById(Utils.getResourceId(Utils.packageName,
					"id", "et_cvn2"));
			cvn2Button.setOnClickListener(this);
			cvn2Button.setOnKeyListener(null);
			// Expiry and CVN2 inputs are shown only for card type "01", which matches the submit
			// branch that reads them.
			if(orderInfo.getCardType().equals("01")){
				cvn2Button.setVisibility(View.VISIBLE);
				expiryEdit.setVisibility(View.VISIBLE);				
			}
			// passwordFlag "2" hides the password control.
			if("2".equals(orderInfo.getPasswordFlag())){
				passwordButton.setVisibility(View.GONE);
			}
			
			// 取得持卡人姓名
			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameText.setText(orderInfo.getHolderName());
			}else{
				holderNameText.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			}
			// 取得身份类型
			if (orderInfo.getIdType() != null && !orderInfo.getIdType().equals("")) {
				idTypeText.setText(getIdTypeName(orderInfo.getIdType()));
			}else{
				idTypeText.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);
				// The spinner lists idTypes in order, so position p is sent back as code "0"
				// followed by p+1.
				idTypeSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item,idTypes));
			}
			if (orderInfo.getIdNo() != null && !orderInfo.getIdNo().equals("")) {
				String idNo=orderInfo.getIdNo();
				// Id numbers longer than 8 characters are masked like card numbers; an
				// 18-character id shows 4 characters, 10 stars and 4 characters, and ids of 8 or
				// fewer are shown in full.
				if(idNo!=null&&idNo.length()>8){//证件号只显示前四和后四，中间以*代替
					String firstNum=idNo.substring(0, 4);
					String lastNum=idNo.substring(idNo.length()-4, idNo.length());
					StringBuilder sb=new StringBuilder();
					sb.append(firstNum);
					for(int i=0;i<idNo.length()-8;i++){
						sb.append("*");
					}
					sb.append(lastNum);
					idNoText.setText(sb.toString());
					
				}else{
					idNoText.setText(idNo);
				}
			}else{
				idNoText.setVisibility(View.GONE);
				idNoEdit.setVisibility(View.VISIBLE);
			}
			if(orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")){
				String cardNo = orderInfo.getCardNo();
				//卡号只显示前四和后四，中间以*代替
				if(cardNo!=null&&cardNo.length()>8){
					String firstNum=cardNo.substring(0, 4);
					String lastNum=cardNo.substring(cardNo.length()-4, cardNo.length());
					StringBuilder sb=new StringBuilder();
					sb.append(firstNum);
					for (int i = 0; i < cardNo.length()-8; i++) {
						sb.append("*");
					}
					sb.append(lastNum);
					cardNumText.setText(sb.toString());
				}else{
					cardNumText.setText(cardNo);
				}
			}else{
				cardNumText.setVisibility(View.GONE);
				cardNumEdit.setVisibility(View.VISIBLE);
			}
			
			// Only payType "1" uses the phone, SMS and email areas; every other payType hides all
			// three.
			if(CPGlobaInfo.payType.equals("1")){
			if("1".equals(orderInfo.getSmsFlag())){
				phoneText.setText(orderInfo.getPhone());
				// When an SMS code is needed, the ok button is made unclickable and faded to alpha
				// 100 of 255; that button is later handed to SmsPayTask with the code request.
				okButton.setClickable(false);
				okButton.getBackground().setAlpha(100);
			}else{
				phoneZone.setVisibility(View.GONE);
				smsZone.setVisibility(View.GONE);
			}
			// A non-empty email is shown; a null email hides the whole zone; an empty one hides
			// the text and its hint but keeps the zone.
			if(orderInfo.getEmail()!=null&&!orderInfo.getEmail().equals("")){
				emailText.setText(orderInfo.getEmail());
			}else if(orderInfo.getEmail()==null){
				emailZone.setVisibility(View.GONE);
			}else{
				emailText.setVisibility(View.GONE);
				emailHintText.setVisibility(View.GONE);
			}
				// For payType "1", the product row and arrow are hidden, and the normally
				// collapsible block is forced open.
				productZone.setVisibility(View.GONE);
				dropArrow.setVisibility(View.GONE);
				hideInfoZone.setVisibility(View.VISIBLE);
			}else{
				phoneZone.setVisibility(View.GONE);
				smsZone.setVisibility(View.GONE);
				emailZone.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Codes "01" to "05" map to idTypes[0] to idTypes[4], and any other code falls to idTypes[5],
	 * so the cp_idtype array needs at least six entries.
	 */
	private String getIdTypeName(String str) {
		String name = null;
		if (str.equals("01")) {
			name = idTypes[0];
		} else if (str.equals("02")) {
			name = idTypes[1];
		} else if (str.equals("03")) {
			name = idTypes[2];
		} else if (str.equals("04")) {
			name = idTypes[3];
		} else if (str.equals("05")) {
			name = idTypes[4];
		} else {
			name = idTypes[5];
		}
		return name;
	}

}
