/*
 * Account center: shows the avatar, account name, nickname, bound phone and bound email read from
 * PreferencesHelper, and each row opens the screen that edits it. The phone and email rows start
 * BindPhoneOrEmailActivity with a fromType code and pass the current stored value under
 * "phoneOrEmail". onResume reads every stored value again, so changes saved by those screens show
 * up on return.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView title;
    private ImageView avatarImage;
    private RelativeLayout changeAccountLayout;
    private TextView accountText;
    private RelativeLayout bindAccountLayout;
    private TextView nicknameText;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private RelativeLayout emailLayout;
    private TextView emailText;

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("账号中心");
        avatarImage = (ImageView) findViewById(R.id.iv_user_avatar);
        avatarImage.setOnClickListener(this);
        // The same drawable serves as placeholder and as error image. The call is repeated in
        // onResume so a changed avatar is picked up.
        ImageLoadHelper.loadImageAlt(avatarImage, PreferencesHelper.getHeadImg(this),
                R.drawable.common_avatar_default_shape, R.drawable.common_avatar_default_shape,
                -1, -1);
        changeAccountLayout = (RelativeLayout) findViewById(R.id.rl_change_account);
        changeAccountLayout.setOnClickListener(this);
        // accountText gets no text here; onResume fills it, and Android runs onResume after
        // onCreate.
        accountText = (TextView) findViewById(R.id.tv_account);
        bindAccountLayout = (RelativeLayout) findViewById(R.id.rl_bind_account);
        bindAccountLayout.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.tv_user_nickname);
        nicknameText.setText(PreferencesHelper.getNickName(this));
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_change_password);
        changePasswordLayout.setOnClickListener(this);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_change_phone);
        phoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_bind_phone);
        phoneText.setText(PreferencesHelper.getBindPhone(this));
        emailLayout = (RelativeLayout) findViewById(R.id.rl_bind_email);
        emailLayout.setOnClickListener(this);
        emailText = (TextView) findViewById(R.id.tv_bind_email);
        emailText.setText(PreferencesHelper.getBindPhone(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_avatar:
                // Screens are started without asking for a result; the refresh relies on onResume
                // instead.
                startActivity(new Intent(this, ChangeHeadImgActivity.class));
                break;
            case R.id.rl_change_account:
                startActivity(new Intent(this, ChangeAccountActivity.class));
                break;
            case R.id.rl_bind_account:
                Intent bindAccountIntent = new Intent(UserInfoActivity.this, BindPhoneOrEmailActivity.class);
                // fromType 0 is one of the codes BindPhoneOrEmailHandler titles as a change (0, 2,
                // 4) rather than a bind (1, 3).
                bindAccountIntent.putExtra("fromType", 0);
                startActivity(bindAccountIntent);
                break;
            case R.id.rl_change_password:
                startActivity(new Intent(UserInfoActivity.this, ChangePassWordActivity.class));
                break;
            case R.id.rl_change_phone:
                Intent intent = new Intent(UserInfoActivity.this, BindPhoneOrEmailActivity.class);
                // An empty stored phone means none is bound, so 1 asks to bind and 2 asks to
                // change. A null value fails "".equals and so counts as bound.
                if ("".equals(PreferencesHelper.getBindPhone(this))) {
                    intent.putExtra("fromType", 1);
                } else {
                    intent.putExtra("fromType", 2);
                }
                // The current value is passed even when it is empty, so the next screen always
                // receives the extra.
                intent.putExtra("phoneOrEmail", PreferencesHelper.getBindPhone(this));
                startActivity(intent);
                break;
            case R.id.rl_bind_email:
                Intent bindEmail = new Intent(UserInfoActivity.this, BindPhoneOrEmailActivity.class);
                // Same rule for email: 3 binds a first address, and 4 changes the stored one.
                if ("".equals(PreferencesHelper.getBindEmail(this))) {
                    bindEmail.putExtra("fromType", 3);
                } else {
                    bindEmail.putExtra("fromType", 4);
                }
                bindEmail.putExtra("phoneOrEmail", PreferencesHelper.getBindEmail(this));
                startActivity(bindEmail);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageLoadHelper.loadImageAlt(avatarImage, PreferencesHelper.getHeadImg(this),
                R.drawable.common_avatar_default_shape, R.drawable.common_avatar_default_shape,
                -1, -1);
        accountText.setText(PreferencesHelper.getUserName(this));
        nicknameText.setText(PreferencesHelper.getNickName(this));
        phoneText.setText(PreferencesHelper.getBindPhone(this));
        emailText.setText(PreferencesHelper.getBindEmail(this));
    }
}
