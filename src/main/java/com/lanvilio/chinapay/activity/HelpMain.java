/*
 * Shows a help menu whose entries open the suggestion screen, the supported-bank list, an embedded
 * company info page, or a dialog for calling the hotline. Layout and view ids are looked up by
 * name at runtime through Utils.getResourceId instead of through R fields. companyInfoShown tracks
 * whether the web view overlay is visible. Because of it, both the back button and the hardware
 * back key first hide that page before leaving the activity.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.other.DialPhoneClickListener;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

public class HelpMain extends Activity implements OnClickListener{
	public TextView telNumber;
	Button backButton;
	RelativeLayout companyInfoLayout;
	RelativeLayout supportBankLayout;
	RelativeLayout suggestionLayout;
	RelativeLayout telLayout;
	WebView webView;
	/**
	 * Set when the company info page is loaded into the web view, and cleared by hideCompanyInfo.
	 */
	boolean companyInfoShown;
	
	private void hideCompanyInfo(){
		webView.setVisibility(View.GONE);
		companyInfoShown = false;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are handled only when Utils.isFastClick returns false, and each branch compares
		// the clicked id against an id resolved by name.
		if (!Utils.isFastClick()) {
			if(v.getId()==Utils.getResourceId(Utils.appContext, "id", "sujestion")){
				startActivity(new Intent(HelpMain.this,SubmitSujestion.class));
			}else if (v.getId()==Utils.getResourceId(Utils.appContext, "id", "support_bank")) {
				startActivity(new Intent(HelpMain.this,SustainBankList.class));
			}else if (v.getId()==Utils.getResourceId(Utils.appContext, "id", "company_info")) {
				webView.loadUrl("file:///android_asset/chinapay_company_info.html");
				webView.setVisibility(View.VISIBLE);
				companyInfoShown = true;
			}else if (v.getId()==Utils.getResourceId(Utils.appContext, "id", "tel")) {	
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				// The dialog text repeats the trimmed number shown in tel_number. The positive
				// button is handled by a DialPhoneClickListener given this activity, and the
				// negative button has no listener, so it only dismisses the dialog.
				builder.setMessage("您将拨打24小时客服电话:"+telNumber.getText().toString().trim());
				builder.setPositiveButton("确定",new DialPhoneClickListener(this));
				builder.setNegativeButton("取消", null);
				builder.show();
			}else if (v.getId()==Utils.getResourceId(Utils.appContext, "id", "btn_back")) {
				if(companyInfoShown)
					hideCompanyInfo();
				else
					finish();
			}
		
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
		// restored after the global payment state was lost
		if(savedInstanceState != null && "".equals(CPGlobaInfo.sessionId)){
			Utils.showMessage(this, "非法操作，请退出后重试");
			// Returning here skips setContentView and every view lookup, so the fields stay null
			// and no listeners are set.
			return;
		}
    		
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.appContext, "layout", "chinapay_help_main"));
        
        companyInfoLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.appContext, "id", "company_info"));
        companyInfoLayout.setOnClickListener(this);
        supportBankLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.appContext, "id", "support_bank"));
        supportBankLayout.setOnClickListener(this);
        suggestionLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.appContext, "id", "sujestion"));
        suggestionLayout.setOnClickListener(this);
        telLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.appContext, "id", "tel"));
        telLayout.setOnClickListener(this);
        telNumber = (TextView) findViewById(Utils.getResourceId(Utils.appContext, "id", "tel_number"));
        backButton = (Button) findViewById(Utils.getResourceId(Utils.appContext, "id", "btn_back"));
        backButton.setOnClickListener(this);
        
        webView = (WebView) findViewById(Utils.getResourceId(Utils.appContext, "id", "company_info_web"));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Consuming the back key while the page is shown keeps the activity open; otherwise the
    	// default handling runs.
    	if (keyCode == KeyEvent.KEYCODE_BACK && companyInfoShown){
    		hideCompanyInfo();
    		return true;
    	} else 
    		return super.onKeyDown(keyCode, event);
    }
}
