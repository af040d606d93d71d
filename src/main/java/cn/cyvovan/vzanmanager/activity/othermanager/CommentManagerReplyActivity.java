/*
 * Shows the reply-to-comment form with a back button and a submit button; submit only shows a
 * toast when the reply box is empty.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

public class CommentManagerReplyActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageView backButton;
    private EditText replyInput;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_comment_reply);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleText= (TextView)findViewById(R.id.titleText);
        titleText.setText("回复评论");

        // The reply box uses the layout id contentInput.
        replyInput = (EditText) findViewById(R.id.contentInput);
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backButton:
                CommentManagerReplyActivity.this.finish();
                break;
            case R.id.submitButton:
                // Text is not trimmed, so input made only of spaces has a length above 0 and
                // passes this check without a toast; only empty input is reported.
                if(replyInput.getText().toString().length() == 0){
                    ToastUtils.showToast(CommentManagerReplyActivity.this , "回复内容不能为空!");
                }
                break;
        }
    }
}
