/*
 * Builds a live-room settings form with title, intro and account text fields, four tappable image
 * rows and two checkboxes, plus back and save buttons in the title bar. setContenViewAndDatas sets
 * the layout, initViews binds each view and attaches this activity as click listener to the
 * buttons and rows, and onClick dispatches on the clicked view's id. Save reads the three text
 * fields and shows a toast for each one that is empty.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.RoundImageView;

public class LiveRoomSettingActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private Button saveButton;
	
	private RelativeLayout avatarRow;
	private RoundImageView avatarImage;
	
	private RelativeLayout coverRow;
	private RoundImageView coverImage;
	
	private RelativeLayout extraRow;
	private RoundImageView extraImage;
	
	private RelativeLayout accountRow;
	private RoundImageView accountImage;
	
	private TextView titleView;
	private EditText titleInput;
	private EditText introInput;
	private EditText accountInput;
	
	private CheckBox publicCheck;
	private CheckBox switchCheck;
	
	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_livemanager_setting);
	}

	@Override
	protected void initViews() {
		
		backButton = (ImageView) findViewById(R.id.button_title_back);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.textview_title_tips);
		titleView.setText("直播间设置");
		
		saveButton = (Button) findViewById(R.id.button_title_send);
		saveButton.setOnClickListener(this);
		
		avatarRow = (RelativeLayout) findViewById(R.id.layout_livesetting_avatar);
		avatarImage = (RoundImageView) findViewById(R.id.imageview_livesetting_avatar);
		
		// The rows, not the round images inside them, receive the click listener.
		avatarRow.setOnClickListener(this);
		
		titleInput = (EditText) findViewById(R.id.edittext_livesetting_title);
		introInput = (EditText) findViewById(R.id.edittext_livesetting_intro);
		
		accountRow = (RelativeLayout) findViewById(R.id.layout_livesetting_account);
		accountImage = (RoundImageView) findViewById(R.id.imageview_livesetting_account);
		accountRow.setOnClickListener(this);
		
		accountInput = (EditText) findViewById(R.id.edittext_livesetting_account);
		
		coverRow = (RelativeLayout) findViewById(R.id.layout_livesetting_cover);
		coverImage = (RoundImageView) findViewById(R.id.imageview_livesetting_cover);
		coverRow.setOnClickListener(this);
		
		extraRow = (RelativeLayout) findViewById(R.id.layout_livesetting_extra_field);
		extraImage = (RoundImageView) findViewById(R.id.imageview_livesetting_extra_field);
		extraRow.setOnClickListener(this);
		
		publicCheck = (CheckBox) findViewById(R.id.check_livesetting_public);
		
		switchCheck = (CheckBox) findViewById(R.id.check_livesetting_assign);
		
	}

	@Override
	public void onClick(View v) {
		
		// Each case matches a view id registered in initViews; any other id falls to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.button_title_back:
		
			finish();
			
			break;
		case R.id.button_title_send:
			
			// getText().toString() gives an empty string for an empty box, so the length checks
			// below catch it; a field holding only a space has length 1 and passes.
			String title = titleInput.getText().toString();
			
			String intro = introInput.getText().toString();
			
			String account = accountInput.getText().toString();
			
			// The three checks are independent ifs, so with all fields empty three toasts are
			// requested in the order title, intro, account.
			if(title.length()==0){
				
				ToastUtils.showToast(this, "直播间标题不能为空！");
				
			}
			if(intro.length()==0){
				
				ToastUtils.showToast(this, "直播间间介不能为空！");
				
			}
			if(account.length()==0){	
				
				ToastUtils.showToast(this, "公众号名称不能为空！");
				
			}
			
			break;
		case R.id.layout_livesetting_avatar:
			
			ToastUtils.showToast(this, "");
			
			break;
		case R.id.layout_livesetting_account:
			
			ToastUtils.showToast(this, "");
			
			break;
		case R.id.layout_livesetting_cover:
			
			ToastUtils.showToast(this, "");
			
			break;
		case R.id.layout_livesetting_extra_field:
			
			ToastUtils.showToast(this, "");
			
			break;
			
		default:
			break;
		}
	}

}
