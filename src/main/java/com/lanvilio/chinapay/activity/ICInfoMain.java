/*
 * Runs the order-confirmation screen of an IC card payment. It has three layouts, picked by the
 * static flags Utils.fullInfoMode and Utils.maskedCardMode, with a third default layout when
 * neither flag is set. In the two flag modes, onCreate reads the "xml" intent extra into the
 * CPGlobaInfo statics, checks the required fields, records device details and starts InitTask. In
 * default mode it fills the order and card views at once from OrderHolder.cardInfo. Pressing OK
 * copies any typed fields into that card info and, for payType "2", hands a JSON trade request to
 * NfcPayTask, whose results return through the ResultHandler. NFC foreground dispatch runs between
 * onResume and onPause, and each card tap arrives through onNewIntent.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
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

import com.lanvilio.chinapay.other.CardInfo;
import com.lanvilio.chinapay.other.DebugLog;
import com.lanvilio.chinapay.other.InitTask;
import com.lanvilio.chinapay.other.LoadingDialog;
import com.lanvilio.chinapay.other.OrderHolder;
import com.lanvilio.chinapay.other.PayConfigParser;
import com.lanvilio.chinapay.other.ResultHandler;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;
import com.nfcard.ErrorDef;
import com.nfcard.NFCCardManager;
import com.nfcminipay.integrate.NfcPayTask;
import com.nfcminipay.securitykeyboard.SecurityKeyboard;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment progress of IC.
 */
public class ICInfoMain extends Activity implements View.OnClickListener, SecurityKeyboard.SecureKeyInformer {
	
    /**
     * Set to the new activity only in the full-info and masked-card modes during onCreate;
     * default-mode creation leaves it unchanged.
     */
    public static ICInfoMain instance = null;
    
	TextView holderNameView, idNoView, notifyView, cardNumView, emailView, 
					 cardTypeView, moneyView, idTypeView, orderNumView, orderTimeView;
	
	TextView phoneNumView , phoneTxtView, emailTxtView;
	Button okButton, backButton, helpButton, submitButton;
	
	EditText phoneEdit,  emailEdit;
	
	/**
	 * Used only in full-info mode and cardLoadingDialog only in masked-card mode; each is created
	 * on first need and shown in onCreate, and this class never dismisses either.
	 */
	public Dialog loadingDialog = null; // showed for loading page 
	public Dialog cardLoadingDialog = null;
	
	public LoadingDialog paymentHelper = null;
	
	LinearLayout merchantMoneyLayout, productZone;
	ImageView dropdownArrow;
	LinearLayout hideInfoLayout ;
	ScrollView scrollView;
	
	RelativeLayout phoneZone, emailZone;
	// Merchant and product views.
	TextView merchantNameView, productNameView; 
	
	NFCCardManager nfcCardManager;
	
	CardInfo orderInfo;
	ImageButton backImageButton;
	 
	EditText nameEdit,  idNoEdit, cardNumEdit;
	Spinner idTypeSpinner;
	
	/**
	 * Loaded from the cp_idtype array in onCreate; getIdTypeName reads indexes 0 to 5, so the
	 * array needs at least six entries.
	 */
	String[] idTypes;
	
	/**
	 * Reset to false in each onCreate and set to true once the trade task has been handed its
	 * request.
	 */
	boolean submitted; // when set, the ok button finishes the activity.
	
	/**
	 * Passed to NfcPayTask in onCreate, so the task reports its results through a ResultHandler
	 * bound to this activity.
	 */
	public Handler handler = new ResultHandler(ICInfoMain.this);
	public NfcPayTask nfcPayTask;
	
	private Context context;
	private ProgressDialog progressDialog;
	
	
	/**
	 * Get the name of the ID type for its code.
	 */
	private String getIdTypeName(String code) {
		// Codes "01" to "05" map to entries 0 to 4, and any other code maps to entry 5; for
		// example "03" gives idTypes[2] and "99" gives idTypes[5]. The code must not be null,
		// because code.equals would throw, and idTypes must already be loaded.
		String typeName;
		if (code.equals("01")) {
			typeName = idTypes[0];
		} else if (code.equals("02")) {
			typeName = idTypes[1];
		} else if (code.equals("03")) {
			typeName = idTypes[2];
		} else if (code.equals("04")) {
			typeName = idTypes[3];
		} else if (code.equals("05")) {
			typeName = idTypes[4];
		} else {
			typeName = idTypes[5]; // other types
		}
		
		return typeName;
	}
	
	/**
	 * Static get and set for the private progressDialog field, with the activity passed in
	 * explicitly; nothing in this class assigns or shows that dialog itself.
	 */
	public static ProgressDialog getProgressDialog(ICInfoMain main) {
		return main.progressDialog;
	}
	
	public static void setProgressDialog(ICInfoMain main, ProgressDialog dialog) {
		main.progressDialog = dialog;
	}
	
	/**
	 * Parse and check the request xml.
	 */
	private void parseAndCheckXml(String xml) {
		
		// Parsing of the xml file.
		PayConfigParser cpParser = new PayConfigParser();		
		try {
			// The request is passed through Utils.decodeXml and then parsed from a StringReader. A
			// parse failure is only printed, so the checks below still run on whatever CPGlobaInfo
			// holds.
			cpParser.setParseMode(5);
            cpParser.parse(new StringReader(Utils.decodeXml(xml)));
    	} catch (Exception e) {
            e.printStackTrace();
        }
		
		// Check the validity of xml
		Utils.initContext(this);
		// Five fields are checked in turn: merchantId, merchantOrderId, merchantOrderTime,
		// orderKey and sign. The first one that is null or empty ends the flow with error 9905, so
		// device details are not recorded and InitTask does not start.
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
        // Get device information
		CPGlobaInfo.terminalModel = android.os.Build.MODEL;
		CPGlobaInfo.terminalOs = "Android " + android.os.Build.VERSION.RELEASE;
		// getDeviceId needs the phone-state permission on the device.
		CPGlobaInfo.terminalPhysicalNo = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		
		// Reached only when all five required fields are present.
		new InitTask(this).execute();
	}
	
	/**
	 * Accepts only a string of 7 to 11 digits and nothing else. For example, "13800138000" (11
	 * digits) passes, "123456" (6 digits) fails, and a leading "+" fails. Null or empty returns
	 * false.
	 */
	public static boolean isValidPhone(String phone){
		if (phone == null || phone.equals("")) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("^\\d{7,11}$");
			Matcher match = pattern.matcher(phone);
			return match.matches();
		}
	}
	
	public static boolean isValidEmail(String email){
		if (email == null || email.equals("")) {
			return false;
		} else {
			// Compiles the platform EMAIL_ADDRESS pattern again and requires the whole string to
			// match, not just a part of it. Null or empty returns false.
			Pattern emailPattern = Pattern.compile(android.util.Patterns.EMAIL_ADDRESS.toString());
			return emailPattern.matcher(email).matches();
		}
	}
	/**
	 * 显示订单信息.
	 */
	public void showOrderInfo() {	
		// Full-info mode reloads orderInfo from OrderHolder and shows the merchant name, order
		// number and formatted time. Default mode uses the orderInfo set in onCreate and also
		// shows the product name and amount.
		if (Utils.fullInfoMode) {
			merchantNameView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","merchant_name")));
			orderNumView =  ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","order_num")));
			orderTimeView =  ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","order_time"))); 
			orderInfo = OrderHolder.cardInfo;
			DebugLog.info("data===>"+orderInfo.getMerchantName());
			merchantNameView.setText(orderInfo.getMerchantName());
			orderNumView.setText(CPGlobaInfo.merchantOrderId);
			orderTimeView.setText(Utils.formatTime(CPGlobaInfo.merchantOrderTime));
			
		} else {
			merchantNameView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","shanghu_name")));
			productNameView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","shangpin_name")));
			moneyView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_money"))); // the money to be paid.
			orderNumView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","dingdan_number")));
			orderTimeView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","dingdan_time"))); 
			
			// A product name that is null or empty is shown as "无".
			if (orderInfo.getProductName() != null && !orderInfo.getProductName().equals("")) {
				productNameView.setText(orderInfo.getProductName());
			} else {
				productNameView.setText("无");
			}
			merchantNameView.setText(orderInfo.getMerchantName());
			moneyView.setText(Utils.formatAmount(orderInfo.getAmount()) + "元");
			orderNumView.setText(CPGlobaInfo.merchantOrderId);
			orderTimeView.setText(Utils.formatTime(CPGlobaInfo.merchantOrderTime));
		}
	}
	/**
	 * @return whether the card's offline information was read without error.
	 */
	public boolean isCardInfoValid() {
		// Offline read mode 2 returns a string, and the card counts as valid when that string is
		// not one of ErrorDef.ERR_STRARRAY. onNewIntent uses this check before starting payment.
		String offlineInfo = nfcCardManager.getCardOffLineInfo(2);
		return !ErrorDef.ERR_STRARRAY.contains(offlineInfo);
	}
	
	public void showCardInfo() {	
		if (Utils.fullInfoMode) {
			holderNameView = ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","holder_name"))); 
			cardTypeView =  ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","card_type"))); 
			cardNumView =   ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","card_num")));
			notifyView =   ((TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","notifymsg")));
			notifyView.setText(Html.fromHtml("卡号密码将由<font color=\"#ff8000\"><u>示例支付平台</u></font>进行安全认证，确保您的安全"));
			notifyView.setOnClickListener(this);
			
			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameView.setText(orderInfo.getHolderName());
			}
			if (orderInfo.getCardTypeName() != null && !orderInfo.getCardTypeName().equals("")) {
				StringBuilder sb = new StringBuilder();
				sb.append(orderInfo.getCardTypeName());
				// Card type "0" appends the debit label and "1" the credit label; any other code
				// shows the type name alone.
				if ("0".equals(orderInfo.getCardType()))
					sb.append("(借记卡)");
				else if ("1".equals(orderInfo.getCardType())) 
					sb.append("(贷记卡)");
				cardTypeView.setText(sb.toString());
			}
			if (orderInfo.getCardNum() != null && !orderInfo.getCardNum().equals("")) {
				String cardNumStr = orderInfo.getCardNum();
				// Only the last four digits are shown; for example "6222021234567890" becomes
				// "尾号7890". The number needs at least four characters.
				String subStr=cardNumStr.substring(cardNumStr.length()-4);
				cardNumView.setText("尾号" + subStr);
			}
			
		} else if (Utils.maskedCardMode) {
			orderInfo = OrderHolder.cardInfo;
			cardNumView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","card_num"));
			
			if (orderInfo.getCardNum() != null && !orderInfo.getCardNum().equals("")) {
				String cardNumStr = orderInfo.getCardNum();
				// Here are displayed the first four digits and the last four digits
				// of the card number. The digits between them are shown as "*". 
				StringBuilder sb = new StringBuilder();
				// The first four digits are kept, and one "*" replaces each digit beyond eight. A
				// 16-digit number gives "6222********7890" with 8 stars; a 19-digit number gives
				// 11 stars.
				sb.append(cardNumStr.substring(0, 4));
				for (int i = 0; i < (cardNumStr.length()-8); i++) {
					sb.append("*");
				}
				sb.append(cardNumStr.substring(cardNumStr.length()-4));
				cardNumView.setText(sb.toString());
			}			
		} else {
			// Default mode: each value found in orderInfo is shown as text. When a value is
			// missing, its label is hidden and an input box is shown instead. onClick later checks
			// only the inputs that are visible.
			holderNameView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_name"));
			nameEdit = (EditText)findViewById(Utils.getResourceId(Utils.packageName,"id","et_name"));		
			idTypeView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_zhengjian"));
			idTypeSpinner = (Spinner)findViewById(Utils.getResourceId(Utils.packageName,"id","et_idtype")); 
			idNoView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_zhengjian_num"));
			idNoEdit = (EditText)findViewById(Utils.getResourceId(Utils.packageName,"id","et_idno"));
			cardNumView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_card_num"));
			cardNumEdit = (EditText)findViewById(Utils.getResourceId(Utils.packageName,"id","et_card_num"));
			phoneNumView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_phone_num"));
			phoneEdit = (EditText)findViewById(Utils.getResourceId(Utils.packageName,"id","et_phone_num"));
			emailView = (TextView)findViewById(Utils.getResourceId(Utils.packageName,"id","tv_email"));
			emailEdit = (EditText)findViewById(Utils.getResourceId(Utils.packageName,"id","et_email"));
			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameView.setText(orderInfo.getHolderName());
			} else {
				holderNameView.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			}
			if (orderInfo.getIdType() != null && !orderInfo.getIdType().equals("")) {
				idTypeView.setText(getIdTypeName(orderInfo.getIdType()));
			} else {
				idTypeView.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);
				// The entries shown here are the names from idTypes; onClick turns the chosen
				// position back into a code.
				idTypeSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item,idTypes));
				
			}
			if (orderInfo.getIdNo() != null && !orderInfo.getIdNo().equals("")) {
				idNoView.setText(orderInfo.getIdNo());
			} else {
				idNoView.setVisibility(View.GONE);
				idNoEdit.setVisibility(View.VISIBLE);
			}
			if (orderInfo.getCardNum() != null && !orderInfo.getCardNum().equals("")) {
				cardNumView.setText(orderInfo.getCardNum());
			} else {
				cardNumView.setVisibility(View.GONE);
				cardNumEdit.setVisibility(View.VISIBLE);
			}
			
			// Phone and email each have three states. Null hides the whole zone. An empty string
			// hides the value and its label and shows an input box. Any other value is shown as
			// text. This branch also hides the product zone and the arrow, and expands
			// hideInfoLayout.
			if (CPGlobaInfo.payType.equals("1")) {
				
				if (orderInfo.getPhoneNum() != null && !orderInfo.getPhoneNum().equals("")) {
					phoneNumView.setText(orderInfo.getPhoneNum());
				} else if (orderInfo.getPhoneNum() == null){
					phoneZone.setVisibility(View.GONE);
				} else {
					phoneNumView.setVisibility(View.GONE);
					phoneTxtView.setVisibility(View.GONE);
					phoneEdit.setVisibility(View.VISIBLE);
				}
				if (orderInfo.getEmail() != null && !orderInfo.getEmail().equals("")) {
					emailView.setText(orderInfo.getEmail());
				} else if (orderInfo.getEmail() == null){
					emailZone.setVisibility(View.GONE);
				} else {
					emailView.setVisibility(View.GONE);
					emailTxtView.setVisibility(View.GONE);
					emailEdit.setVisibility(View.VISIBLE);
				}
				// phoneZone, productZone, dropdownArrow and hideInfoLayout are looked up only in
				// onCreate's default-mode block, which matches this branch.
				productZone.setVisibility(View.GONE);
				dropdownArrow.setVisibility(View.GONE);
				hideInfoLayout.setVisibility(View.VISIBLE);
			} else {
				// Hide the views.
				phoneZone.setVisibility(View.GONE);
				emailZone.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		// Both the back key and the back button leave through Utils.exitPay.
		Utils.exitPay(this);
	}
	

	@Override
	public void onClick(View v) {
		if (Utils.isFastClick())  // Disable a few seconds for click to avoid malicious click
			return;
		// The back button exits only when payType is non-empty.
		if (v.getId() == Utils.getResourceId(Utils.packageName,"id","btn_back")) {
			// Start to return.
			if (!"".equals(CPGlobaInfo.payType))
				Utils.exitPay(this);
		} else if (v.getId() == Utils.getResourceId(Utils.packageName,"id","btn_ok") || v.getId() == Utils.getResourceId(Utils.packageName,"id","btn_submit")) {
			if (Utils.fullInfoMode || Utils.maskedCardMode) {
				try {
					if (CPGlobaInfo.payType.equals("1")) {
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				// The visible inputs are checked in this order: name, ID type, ID number, card
				// number, then phone and email when payType is "1". The first failure shows a
				// toast and returns. Values that already passed have by then been written into
				// orderInfo.
				try {
					// Ok button is pressed.
					if (nameEdit.isShown()) {  // Verify the name
                        String  name  = nameEdit.getText().toString().trim();                         
                        if (name == null || name.equals("")){
                                Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                                return;
                        } else {
                                orderInfo.setHolderName(name);
                        }
                }
                
                if (idTypeSpinner.isShown()) { // the type of ID
                        String  idType  = (String)idTypeSpinner.getSelectedItem();
                        if (idType == null || idType.equals("")){
                                Toast.makeText(this, "身份类型不能为空！", Toast.LENGTH_SHORT).show();
                                return;
                        } else {
                                // Send the code of the chosen entry (entry n is 0n, as getIdTypeName maps back), not the display name.
                                orderInfo.setIdType("0" + (idTypeSpinner.getSelectedItemPosition() + 1));
                        }
                }
                

                if (idNoEdit.isShown()) {
                        String  idNo = idNoEdit.getText().toString().trim();                             
                        if (idNo == null || idNo.equals("")){
                                Toast.makeText(this, "证件号码不能为空！", Toast.LENGTH_SHORT).show();
                                return;
                        } else {
                                orderInfo.setIdNo(idNo);
                        }
                }
                if (cardNumEdit.isShown()) {
                        String  cardNum = cardNumEdit.getText().toString().trim();                          
                        if (cardNum == null || cardNum.equals("")) {
                                Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show();                    
                                return;
                        } else {
                                orderInfo.setCardNum(cardNum);
                        }
                }
                // For user information 
                if (CPGlobaInfo.payType.equals("1")) {
			
				// A phone number must be non-empty and 7 to 11 digits before it is stored in
				// orderInfo.
				if (phoneEdit.isShown()) {
					String phoneNum = phoneEdit.getText().toString().trim();
					if (phoneNum == null || phoneNum.equals("")) {
						Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
						return;   
					} else if(!isValidPhone(phoneNum)){
						Toast.makeText(this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						orderInfo.setPhoneNum(phoneNum);
					}
				}

				if (emailEdit.isShown()) {
					String email = emailEdit.getText().toString().trim();
					if (email == null || email.equals("")) {
						Toast.makeText(this, "邮箱地址不能为空！", Toast.LENGTH_SHORT).show();
						return;
					} else if(!isValidEmail(email)){
						Toast.makeText(this, "请输入有效的邮箱地址！", Toast.LENGTH_SHORT).show();
					} else {
						orderInfo.setEmail(email);
					}
				}				
            } 
            // For payType "2", the first press builds the trade request, passes it to
            // nfcPayTask.tradeTaskNoPin, disables OK and sets submitted; any later press finishes
            // the activity. expectPan is added only when a card number is known. JSONObject.put
            // replaces an existing key, so trade_type goes out as "01".
            if (CPGlobaInfo.payType.equals("2")) {
                    if (!submitted) {
                        JSONObject jsonObj = new JSONObject();  
                       
                        try {
                            jsonObj.put("trade_type", "03");
                            String optionalPan = orderInfo.getCardNum();
                            if (optionalPan != null && !optionalPan.equals(""))
                                    jsonObj.put("expectPan", optionalPan);
                            
                            jsonObj.put("trade_type", "01");
                            jsonObj.put("merId", orderInfo.getMerchantName());
                            jsonObj.put("trade_time", orderInfo.getTradeTime());
                            jsonObj.put("trade_amount", orderInfo.getAmount());
                            jsonObj.put("out_merchant_name", orderInfo.getMerchantName());
                            jsonObj.put("orderNumber", orderInfo.getOrderNumber());
                            jsonObj.put("transNumber", orderInfo.getTransNumber());
                            
                            nfcPayTask.tradeTaskNoPin(jsonObj.toString());
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        
                        // These run after the try block, so OK is disabled and submitted is set
                        // even when building the JSON threw.
                        okButton.setEnabled(false); 
                        submitted = true;
                } else {
                        finish();
                }
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		 
		}
		}
	    else if (v.getId() == Utils.getResourceId(Utils.packageName,"id","img_xiala")) {
			// Toggles the extra info section and swaps the arrow between its down and up drawables
			// to match.
			if (hideInfoLayout.isShown()) {
				hideInfoLayout.setVisibility(View.GONE);
				dropdownArrow.setBackgroundResource(Utils.getResourceId(Utils.packageName,"drawable","cpay_info_bot_down"));
			} else {
				hideInfoLayout.setVisibility(View.VISIBLE);
				dropdownArrow.setBackgroundResource(Utils.getResourceId(Utils.packageName,"drawable","cpay_info_bot_up"));
			}
		} else if (v.getId() ==  Utils.getResourceId(Utils.packageName,"id","btn_help")) { // help button is pressed. 
			// The help button opens HelpMain on top of this screen.
			startActivity(new Intent(this, HelpMain.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		if (Utils.fullInfoMode || Utils.maskedCardMode)  {
			// In the flag modes the package name comes from this app. In default mode
			// Utils.packageName must already be set, or the empty-name check below ends the
			// screen.
			Utils.setPackageName(this.getPackageName());
			instance = this;
		}
		
		// A saved state with an empty payType is taken to mean the process was rebuilt and the
		// static globals were lost. The user gets error 9902 and the screen is not built.
		if (savedInstanceState != null ) {
			if ("".equals(CPGlobaInfo.payType)) {
				if (Utils.fullInfoMode)
					Utils.finishWithError(this, "9902", "非法操作,请退出后重新支付", "系统内存被回收");
				else
					Utils.showError(this, "9902", "非法操作,请退出后重新支付", "系统内存被回收");					
				return;
			} 
		}
		
		// Reached only when there is no saved state, or when payType is non-empty. Every
		// resource lookup below goes through Utils.packageName, so an empty name stops here with
		// error 9902 before any layout is set.
		context = this;
		if ("".equals(Utils.packageName)) {
			if (Utils.fullInfoMode)
				Utils.finishWithError(this, "9902", "非法操作,请退出后重新支付", null);
			else
				Utils.showError(this, "9902", "非法操作,请退出后重新支付", null);
			return;
		}
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (Utils.fullInfoMode) {
			// Each flag mode shows its own loading dialog straight away; the dialogs cannot be
			// dismissed by back or by touching outside them.
			setContentView(Utils.getResourceId(Utils.packageName,"layout","htf_security_pwd_confirm"));
			if (null == loadingDialog) {
				loadingDialog 		   = new Dialog(this,Utils.getResourceId(Utils.packageName,"style","cpay_MyDialog"));
				loadingDialog.setContentView(Utils.getResourceId(Utils.packageName,"layout","htf_dialog_progress"));
				loadingDialog.setCancelable(false);//按返回键不消失
				loadingDialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
			}	
			loadingDialog.show();
		} else if (Utils.maskedCardMode) {
			setContentView(Utils.getResourceId(Utils.packageName,"layout","bosh_security_pwd_confirm"));
			if (null == cardLoadingDialog) {
				cardLoadingDialog 		 = new Dialog(this, Utils.getResourceId(Utils.packageName,"style","cpay_MyDialog"));
				cardLoadingDialog.setContentView(Utils.getResourceId(Utils.packageName,"layout","bosh_dialog_progress"));
				cardLoadingDialog.setCancelable(false);//按返回键不消失
				cardLoadingDialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
			}
			cardLoadingDialog.show();	
		} else {
			setContentView(Utils.getResourceId(Utils.packageName,"layout","chinapay_info_main_ic")); // the default ic main layout.
		}
		
		// 通过OrderHolder获取数据传递过来的数据 
		orderInfo = OrderHolder.cardInfo;
		// Cleared here, so a recreated activity starts with the first OK press again.
		submitted = false;
		nfcPayTask = new NfcPayTask(ICInfoMain.this, handler, 3);
		nfcCardManager = new NFCCardManager(1);
		
		// Must load before showCardInfo, which reads idTypes for the spinner and for
		// getIdTypeName.
		idTypes = getResources().getStringArray(Utils.getResourceId(Utils.packageName,"array","cp_idtype"));
		
		if (Utils.fullInfoMode) {
			 // Full-info mode uses btn_submit and the other modes use btn_ok; both lead to the
			 // same branch in onClick.
			 submitButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,"id","btn_submit"));
			 submitButton.setOnClickListener(this);
		} else {
			 okButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,"id","btn_ok"));
			 okButton.setOnClickListener(this);
		}
		 
		if (Utils.fullInfoMode || Utils.maskedCardMode) {
			backImageButton = (ImageButton)findViewById(Utils.getResourceId(Utils.packageName,"id","btn_back"));
			backImageButton.setOnClickListener(this);
		} else {
			 backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,"id","btn_back"));
			 backButton.setOnClickListener(this);
		}
		// These views exist only in the default layout and stay null in the flag modes, so the
		// dropdown and the default branch of showCardInfo depend on this block.
		if (!Utils.fullInfoMode && !Utils.maskedCardMode) {
			helpButton = (Button) findViewById(Utils.getResourceId(Utils.packageName,"id","btn_help"));
			helpButton.setOnClickListener(this);
			merchantMoneyLayout = (LinearLayout) findViewById(Utils.getResourceId(Utils.packageName,"id","shangpin_money"));
			dropdownArrow = (ImageView)findViewById(Utils.getResourceId(Utils.packageName,"id","img_xiala"));
			dropdownArrow.setOnClickListener(this);
			hideInfoLayout = (LinearLayout) findViewById(Utils.getResourceId(Utils.packageName,"id","hide_info"));
			scrollView = (ScrollView) findViewById(Utils.getResourceId(Utils.packageName,"id","scroll_view"));
			phoneZone = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName,"id","phone_zone"));
			emailZone = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName,"id","email_zone"));
			phoneTxtView = (TextView) findViewById(Utils.getResourceId(Utils.packageName,"id","txt_phone"));
			emailTxtView = (TextView) findViewById(Utils.getResourceId(Utils.packageName,"id","txt_email"));
			productZone = (LinearLayout)findViewById(Utils.getResourceId(Utils.packageName,"id","shangpin_zone"));
		}
		// In default mode, payType "1" hides the merchant amount row.
		if (CPGlobaInfo.payType.equals("1") && !Utils.fullInfoMode && !Utils.maskedCardMode)
			merchantMoneyLayout.setVisibility(View.GONE);
		
		if (Utils.fullInfoMode) {
			// Both flag modes clear Utils.resultXml and reset CPGlobaInfo before parsing, so the
			// required-field checks cannot pass on values left from an earlier payment.
			Utils.resultXml = "";
			CPGlobaInfo.init();
			// Get parameters
			Intent intent = getIntent();
			String xml = intent.getStringExtra("xml");
			DebugLog.info("xml = " + xml);
			// Parse the request xml
			parseAndCheckXml(xml);
		} else if (Utils.maskedCardMode) {
			Utils.resultXml = "";
			CPGlobaInfo.init();
			// Get parameters
			Intent intent = getIntent();
			String xml = intent.getStringExtra("xml");
			DebugLog.info("xml = " + xml);
			// Parse the request xml
			parseAndCheckXml(xml);
		} else {
			 // Default mode needs no request parsing, so it fills the order and card views at
			 // once.
			 okButton.setText(Utils.getResourceId(Utils.packageName,"string","cp_ok"));
			 showOrderInfo();
			 showCardInfo();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so that later getIntent calls return this tap rather than the
		// launch intent.
		setIntent(intent);
		// Payment starts only when initNfcEnvironment returns 0 and the card's offline data is not
		// an error string; a bad read shows a toast and leaves the task idle.
		if (0 == NFCCardManager.initNfcEnvironment(intent)) {
			if (isCardInfoValid()) {
				if (nfcPayTask != null)
					nfcPayTask.nfcOn();
			} else {
				Toast.makeText(getApplicationContext(), "刷卡有误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onPause() {
		
	    super.onPause();
		// Dispatch is turned on in onResume and off here, so card taps reach onNewIntent only
		// while this screen is in the foreground.
		NFCCardManager.disableForegroundDispatch(this);
	}

	@Override
	protected void onResume() {
		
	    super.onResume();
		// 启用前端调度系统
		NFCCardManager.enableForegroundDispatch(this);
	}

}
