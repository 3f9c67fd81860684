/*
 * Collects free-text feedback and submits it with the holder's ID type, ID number, name and mobile
 * from the current order's card info. onCreate wires the submit and back buttons to this activity.
 * onClick tells the two buttons apart by resource ids that are looked up by name at runtime.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvilio.chinapay.other.CardInfo;
import com.lanvilio.chinapay.other.FeedbackSubmitTask;
import com.lanvilio.chinapay.other.OrderHolder;
import com.lanvilio.chinapay.util.Utils;

/**
 * 意见反馈：连同当前订单的持卡人信息提交
 */
public class SubmitSujestion extends Activity implements View.OnClickListener {
    private EditText commentsEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.appContext, "layout", "chinapay_submit_sujestion"));
        commentsEdit = (EditText) findViewById(Utils.getResourceId(Utils.appContext, "id", "et_sujestion"));
        findViewById(Utils.getResourceId(Utils.appContext, "id", "btn_submit")).setOnClickListener(this);
        findViewById(Utils.getResourceId(Utils.appContext, "id", "btn_back")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Utils.getResourceId(Utils.appContext, "id", "btn_back")) {
            finish();
            return;
        }
        // Any click that is not the back button is treated as submit. Because the text is trimmed,
        // input made only of spaces counts as empty.
        String comments = commentsEdit.getText().toString().trim();
        if (comments.equals("")) {
            Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // OrderHolder.cardInfo must be non-null here. That holds once OrderHolder has verified the
        // order and opened the payment flow.
        CardInfo card = OrderHolder.cardInfo;
        new FeedbackSubmitTask(this, comments, card.getIdType(), card.getIdNo(), card.getRealName(),
                card.getMobileNumber()).execute();
    }
}
