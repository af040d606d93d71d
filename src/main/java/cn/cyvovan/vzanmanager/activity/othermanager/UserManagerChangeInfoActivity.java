/*
 * Edits one user's nickname, gender, level score, exchange score and avatar. The user arrives as a
 * JSON "OAuthUser" extra along with "MinisnsId", and the form is prefilled from it. Tapping the
 * avatar picks a gallery image (request 1), crops it to a 300-pixel square (request 3), saves it
 * as a JPEG and keeps its path. Submit validates the fields, then either uploads the saved image
 * with a signed multipart POST or calls submitInfo directly with the user's existing head image
 * URL. submitInfo sends every value in one GET, and the save callbacks handle the reply.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import java.util.TreeMap;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class UserManagerChangeInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 用户信息
	 */
	private OAuthUser user;
	private int minisnsId = 0;

	private ImageView avatarView;
	EditText nicknameEdit;
	EditText levelScoreEdit;
	EditText exchangeScoreEdit;
	private RadioGroup genderGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	Button submitButton;
	/**
	 * 头像文件
	 */
	File avatarFile = null;
	/**
	 * 头像文件的路径
	 */
	private String avatarPath = "";

	/**
	 * 1 stands for male and 2 for female. The value is set from the user in initViews and read
	 * again from the radio group on submit.
	 */
	private int gender = 1;

	/**
	 * Asks the system crop activity for a square (aspect 1:1) of outputSize pixels. With
	 * "return-data" true, the bitmap comes back in the "data" extra, which request 3 reads.
	 */
	private void cropImage(Uri uri, int outputSize) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputSize);
		intent.putExtra("outputY", outputSize);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	final void submitInfo(String nickname, String levelScore,
			String exchangeScore, String avatarUrl) {
		// The button is disabled and relabelled before the request, so another tap cannot send a
		// second save.
		submitButton.setEnabled(false);
		submitButton.setText("正在提交,请稍后...");
		// Uses the gender field, so onClick must set it before calling this method.
		String url = ApiUrls.updateUserInfoUrl(this, minisnsId, nickname,
				gender, levelScore, exchangeScore, avatarUrl, user);
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createUpdateListener(), createSaveErrorListener()));
	}

	private Listener createUpdateListener() {
		return new UserManagerSaveCallback(this);
	}
	
	private ErrorListener createSaveErrorListener() {
		return new UserManagerSaveErrorCallback(this);
	}

	/**
	 * Only accountId, timestamp, versionCode and deviceType are signed. The TreeMap feeds them to
	 * createSign in key order (accountId, deviceType, timestamp, versionCode). mid and Filedata
	 * are sent but are not part of the signature.
	 */
	public void uploadAvatar(String path) {
		String uploadUrl = ApiUrls.uploadArticleImgUrl(this);
		String accountId = PreferencesHelper.getLoginId(this);
		TreeMap<String, String> signMap = new TreeMap<String, String>();
		signMap.put("accountId", accountId + "");
		signMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		signMap.put("versionCode", "1");
		signMap.put("deviceType", "1");
		String sign = VolleyHelper.createSign(signMap,
				PreferencesHelper.getLoginId(this));

		RequestParams rParams = new RequestParams();
		rParams.addBodyParameter("accountId", accountId + "");
		rParams.addBodyParameter("Filedata", new File(path));
		rParams.addBodyParameter("mid", minisnsId + "");
		// The timestamp is read back from the map, so the value sent is exactly the one that was
		// signed.
		rParams.addBodyParameter("timestamp", signMap.get("timestamp"));
		rParams.addBodyParameter("versionCode", "1");
		rParams.addBodyParameter("deviceType", "1");
		rParams.addBodyParameter("sign", sign);
		HttpUtils httpUtils = new HttpUtils();
		// The reply goes to ImageUploadCallback, together with the local path.
		httpUtils.send(HttpMethod.POST, uploadUrl, rParams,
				new ImageUploadCallback(this, path));
	}

	@Override
	protected void initViews() {
		user = JSON.parseObject(getIntent().getStringExtra(
				"OAuthUser"), OAuthUser.class);
		avatarView = (ImageView) findViewById(R.id.user_manager_avatar);
		avatarView.setOnClickListener(this);
		nicknameEdit = (EditText) findViewById(R.id.user_manager_nick_name_edit);
		levelScoreEdit = (EditText) findViewById(R.id.user_manager_level_score_edit);
		exchangeScoreEdit = (EditText) findViewById(R.id.user_manager_exchange_score_edit);
		genderGroup = (RadioGroup) findViewById(R.id.user_manager_sex);
		maleButton = (RadioButton) findViewById(R.id.miniSNS_sex_male);
		femaleButton = (RadioButton) findViewById(R.id.miniSNS_sex_female);
		// Female is checked first, but the branch below always overrides it. Only the sex "女"
		// selects female; any other value, including null, gives male and gender 1.
		femaleButton.setChecked(true);
		submitButton = (Button) findViewById(R.id.miniSNS_submit_btn);
		submitButton.setOnClickListener(this);
		// 加载用户的头像图片
		ImageLoadHelper.loadImageAlt(avatarView, user.getHeadimgurl(),
				R.drawable.ic_launcher, R.drawable.ic_launcher, -1, -1);
		nicknameEdit.setText(user.getNickname());
		// Appending "" turns the numeric scores into text for the edit fields.
		levelScoreEdit.setText(user.getAggregateScore() + "");
		exchangeScoreEdit.setText(user.getIntegrateScore() + "");
		if ("女".equals(user.getSex())) {
			gender = 2;
			femaleButton.setChecked(true);
		} else {
			gender = 1;
			maleButton.setChecked(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: // 从相册图片后返回的uri

				if (data != null) {
					Uri uri = data.getData();
					// The picked image is cropped to a 300 by 300 square, and the crop result
					// returns as request 3.
					cropImage(uri, 300);
				}
				break;
			case 3: // 从剪切图片后返回的图片
				Bitmap bitmap = data.getParcelableExtra("data");
				// The JPEG is written to the root of external storage under a generated file name.
				avatarFile = new File(Environment.getExternalStorageDirectory(),
						CommonUtils.getImageFileName());
				// 保存图片文件并记下路径，提交时上传
				if (BitmapUtils.saveJpegToPath(bitmap, avatarFile.getPath())) {
					try {
						avatarPath = avatarFile.getPath();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				avatarView.setImageBitmap(bitmap);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_usermanager_changeinfo);
		// Defaults to 0 when the extra is missing.
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_manager_avatar:
			// Picks from the external image store. The result returns as request 1.
			Intent avatarIntent = new Intent(Intent.ACTION_PICK, null);
			avatarIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(avatarIntent, 1);
			break;
		case R.id.miniSNS_submit_btn:
			String nickname = nicknameEdit.getText().toString().trim();
			String levelScore = levelScoreEdit.getText().toString().trim();
			String exchangeScore = exchangeScoreEdit.getText().toString()
					.trim();
			// Empty fields are rejected before the comparison below, which parses both scores. For
			// example, level 100 with exchange 150 is refused, while equal values pass; a score that
			// is no integer is refused too.
			if (nickname.length() == 0) {
				ToastUtils.showToast(this, "昵称不能为空!");
				break;
			}
			if (levelScore.length() == 0) {
				ToastUtils.showToast(this, "等级积分不能为空!");
				break;
			}
			if (exchangeScore.length() == 0) {
				ToastUtils.showToast(this, "兑换积分不能为空!");
				break;
			}
			try {
				if (Integer.valueOf(levelScore).intValue() < Integer.valueOf(
						exchangeScore).intValue()) {
					ToastUtils.showToast(this, "兑换积分不能大于等级积分!");
					break;
				}
			} catch (NumberFormatException e) {
				ToastUtils.showToast(this, "积分只能填整数!");
				break;
			}
			// Gender is read from the radio group at submit time, so a change of selection is
			// picked up even though no listener is set.
			if (genderGroup.getCheckedRadioButtonId() == R.id.miniSNS_sex_male) {
				gender = 1;
			} else {
				gender = 2;
			}

			// With a new avatar file, the upload goes first, with the button disabled as in
			// submitInfo. Without one, the user's current head image URL is resubmitted.
			if (!"".equals(avatarPath) && avatarPath != null) {
				submitButton.setEnabled(false);
				submitButton.setText("正在提交,请稍后...");
				uploadAvatar(avatarPath);
			} else {
				submitInfo(nickname, levelScore, exchangeScore,
						user.getHeadimgurl());
			}

			break;
		}
	}
}
