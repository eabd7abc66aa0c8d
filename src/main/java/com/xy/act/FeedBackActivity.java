/*
 * Collects a feedback message plus a phone number or email address, checks them on submit and
 * sends them as one JSON string through AdReqUtils.getInstance().setFeedback. The back arrow
 * closes the screen, and a text watcher keeps a character counter under the message box up to
 * date. A successful send closes the activity, while a failed one leaves the entered text in
 * place.
 */
package com.xy.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevex.util.Utils;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.HttpReqUtils;

import org.json.JSONObject;

public class FeedBackActivity extends Activity{

    private ImageView back;
    private EditText content;
    private Button button;
    private EditText phone;
    private EditText email;
    private TextView size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutId(this,"activity_feed_back"));
        back  = findViewById(Utils.getfindId(this,"feedback_back"));
        content  = findViewById(Utils.getfindId(this,"feedback_edit"));
        size = findViewById(Utils.getfindId(this,"feedback_text_size"));
        phone  = findViewById(Utils.getfindId(this,"feedback_phone"));
        email = findViewById(Utils.getfindId(this,"feedback_email"));
        button = findViewById(Utils.getfindId(this,"feedback_btn"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns true, the click is ignored before any field is read or
                // any request is sent.
                if(com.xy.utils.Utils.isFastClick()){
                    return;
                }
                String text = content.getText().toString();
                String phoneTxt = phone.getText().toString();
                String emailTxt  = email.getText().toString();
                // The message is required and is checked first, so an empty message shows only the
                // first prompt even if both contact fields are empty too.
                if(text==null||text.equals("")){
                    Toast.makeText(FeedBackActivity.this, "请输入您要反馈的意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Either contact field is enough: the prompt appears only when both are empty, so
                // a phone number with an empty email passes.
                if((phoneTxt==null||phoneTxt.equals(""))&&(emailTxt==null||emailTxt.equals(""))){
                    Toast.makeText(FeedBackActivity.this, "请输入手机号或者邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }

                try{
                    // The email goes under the key "mailbox", and an empty contact field is still
                    // sent as an empty string.
                    JSONObject json = new JSONObject();
                    json.put("content",text);
                    json.put("phone",phoneTxt);
                    json.put("mailbox",emailTxt);
                    AdReqUtils.getInstance().setFeedback(json.toString(), new HttpReqUtils.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                            // Closing only on success leaves the form filled after a failure, so
                            // the user can send it again.
                            finish();
                        }

                        @Override
                        public void OnFailure(String error) {
                            Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }catch (Exception e){

                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s. The counter shows the length over a fixed
                // 200, so typing "hello" gives "5/200" and clearing the box gives "0/200". The 200
                // is only displayed here and is not enforced by this watcher.
                String text = content.getText().toString();
                if(text==null||text.equals("")){
                    size.setText("0/200");
                }else{
                    size.setText("" + text.length()+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
