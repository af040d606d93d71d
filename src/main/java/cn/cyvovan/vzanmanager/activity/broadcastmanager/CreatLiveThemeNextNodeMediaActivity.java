/*
 * Final step of creating a live theme, where the user picks free, password or paid access and can
 * add a logo before submitting. The theme details arrive as JSON in the launching Intent and are
 * parsed into creatInfo, which both initViews and the submit handler read. On submit the parameter
 * map is built and kept in createParams. With no logo it is posted at once; otherwise uploadImage
 * sends the logo first, passing the file path and model type to its callback. setCreatingState
 * locks both buttons while a request is pending, and onCreateFailed shows a message and unlocks
 * them.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.BroadCastCreatWithLeTv;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.PictureSourceDialog;

import java.io.File;
import java.util.HashMap;
import java.util.TreeMap;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response.ErrorListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class CreatLiveThemeNextNodeMediaActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {

	/**
	 * Read from the Intent extra "MinisnsId", defaulting to 0. It is sent as "mid" in the logo
	 * upload and as "minisnsId" in the create parameters.
	 */
	private int minisnsId;
	/**
	 * Parsed from the "creatInfo" JSON extra. Its model type decides whether the screen option is
	 * shown and whether IsScreen can be set to "1".
	 */
	private BroadCastCreatWithLeTv creatInfo;

	private ImageView backButton;
	private TextView titleView;
	private RadioGroup typeGroup;
	private LinearLayout freeLayout;
	private LinearLayout passwordLayout;
	EditText passwordInput;
	private EditText passwordWarnInput;
	private LinearLayout payLayout;
	private EditText payAmountInput;
	private ImageView logoImage;
	/**
	 * Photo file for request code 0. If it is null when the camera result arrives, the result is
	 * ignored. It is deleted only after a rescaled copy has been saved.
	 */
	File cameraFile;
	Button prevButton;
	Button createButton;
	private LinearLayout screenLayout;
	private CheckBox screenCheckBox;

	/**
	 * An empty string means no logo was chosen, so submit posts directly without uploading. It is
	 * only replaced after a JPEG copy has been written successfully.
	 */
	private String imagePath = "";
	/**
	 * Holds the map from the latest submit tap and is replaced on every tap. uploadImage does not
	 * take the map, so this field is where the parameters remain after onClick returns.
	 */
	HashMap<String, String> createParams;

	private JsonCallback createJsonCallback() {
		return new LiveThemeJsonCallback(this);
	}

	private ErrorListener createFailureCallback(String message) {
		return new LiveThemeRequestCallback(this, message);
	}

	/**
	 * Locks the buttons and posts params. Success goes to LiveThemeJsonCallback; failure goes to
	 * LiveThemeRequestCallback with the fixed creation-failed text.
	 */
	void postCreateRequest(String url, HashMap params) {
		setCreatingState();
		executeJsonObjectPostRequest(url, createJsonCallback(), true,
				createFailureCallback("创建论坛直播间失败，请稍后重试或者联系管理员"), params);

	}

	private void setCreatingState() {
		prevButton.setEnabled(false);
		prevButton.setText("创建中...");
		createButton.setEnabled(false);
		createButton.setText("创建中...");
	}

	/**
	 * Reverses setCreatingState: it re-enables both buttons and puts back their normal labels
	 * after showing the message.
	 */
	final void onCreateFailed(String message) {
		ToastUtils.showToast(getApplication(), message);
		prevButton.setEnabled(true);
		prevButton.setText("上一步");
		createButton.setEnabled(true);
		createButton.setText("创    建");
	}

	public void uploadImage(String filePath, String modelType) {
		String uploadUrl = ApiUrls.uploadArticleImgUrl(this);
		String accountId = PreferencesHelper.getLoginId(this);
		// TreeMap iterates its keys in sorted order, so the signing input has a fixed order
		// whatever the insertion order.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("accountId", accountId + "");
		params.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		params.put("versionCode", "1");
		params.put("deviceType", "1");
		// The signature covers only accountId, timestamp, versionCode and deviceType. The mid and
		// Filedata parts are not part of the signed map.
		String sign = VolleyHelper.createSign(params, PreferencesHelper.getLoginId(this));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("accountId", accountId + "");
		requestParams.addBodyParameter("Filedata", new File(filePath));
		requestParams.addBodyParameter("mid", minisnsId + "");
		// Reuses the exact timestamp that was signed. A fresh timestamp here would no longer match
		// the sign value.
		requestParams.addBodyParameter("timestamp", params.get("timestamp"));
		requestParams.addBodyParameter("versionCode", "1");
		requestParams.addBodyParameter("deviceType", "1");
		requestParams.addBodyParameter("sign", sign);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, uploadUrl, requestParams, new LiveThemeUploadCallback(this, filePath, modelType));
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbtn_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("选择直播类型");
		typeGroup = (RadioGroup) findViewById(R.id.rg_themecreat_select);
		typeGroup.setOnCheckedChangeListener(this);
		freeLayout = (LinearLayout) findViewById(R.id.layout_freeliveing);
		passwordLayout = (LinearLayout) findViewById(R.id.layout_pwdliveing);
		// The password and pay panels start hidden, and onCheckedChanged switches them on.
		passwordLayout.setVisibility(View.GONE);
		passwordInput = (EditText) findViewById(R.id.et_liveroompassword);
		passwordWarnInput = (EditText) findViewById(R.id.et_liveroompasswordmsg);
		passwordInput.addTextChangedListener(new NodeMediaFilteredTextWatcher(this));
		payLayout = (LinearLayout) findViewById(R.id.layout_payliveing);
		payLayout.setVisibility(View.GONE);
		payAmountInput = (EditText) findViewById(R.id.et_liveroomInputEditText);
		logoImage = (ImageView) findViewById(R.id.iv_livethemenode_logo);
		logoImage.setOnClickListener(this);
		prevButton = (Button) findViewById(R.id.btn_left);
		prevButton.setOnClickListener(this);
		createButton = (Button) findViewById(R.id.btn_themecreat);
		createButton.setOnClickListener(this);

		screenLayout = (LinearLayout) findViewById(R.id.layout_screen);
		screenCheckBox = (CheckBox) findViewById(R.id.cb_screen);
		// The screen-casting option is offered only when the model type is "2". For other types it
		// stays hidden, and onClick always sends IsScreen as "0".
		if (!"2".equals(creatInfo.getModelType())) {
			screenLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 结果码不等于取消时候
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 拍照
			case 0: {
				if (cameraFile == null) {
					return;
				}
				// Decodes a downsampled bitmap bounded by about 1000x1000 to limit memory, then
				// writes it as a new JPEG. If the save fails, the original photo and imagePath are
				// left untouched.
				Bitmap selectedImage = BitmapUtils.decodeSampledFile(cameraFile.getPath(), 1000, 1000);
				File outputDir = CommonUtils.createSdDir(this, StorageUtils.getImageDir(this).toString());
				if (outputDir != null) {
					File outputFile = new File(outputDir, CommonUtils.getImageFileName());
					if (selectedImage != null && outputFile != null && outputFile.getPath() != null) {
						boolean saveBitmap = BitmapUtils.saveJpegToFile(selectedImage, outputFile);
						if (saveBitmap) {
							try {
								if (cameraFile.exists()) {
									cameraFile.delete();
								}
								imagePath = outputFile.toString();
								logoImage.setImageBitmap(selectedImage);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			}
			// 相册
			case 1: {
				try {
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Resolves the picked URI to a file path through the MediaStore DATA column.
					// The cursor is closed in finally even if reading fails. Any exception,
					// including null result data, ends in the format toast with imagePath
					// unchanged.
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					String picturePath;
					try {
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
					} finally {
						cursor.close();
					}
					Bitmap bitmap = BitmapUtils.decodeSampledFile(picturePath, 1000, 1000);
					File galleryDir = StorageUtils.getImageDir(this);
					if (galleryDir != null) {
						File outputFile = new File(galleryDir, CommonUtils.getImageFileName());
						if (outputFile != null && outputFile.getPath() != null) {
							boolean saveBitmap = BitmapUtils.saveJpegToFile(bitmap, outputFile);
							if (saveBitmap) {
								try {
									imagePath = outputFile.toString();
									logoImage.setImageBitmap(bitmap);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (Exception e) {
					ToastUtils.showToast(this, "选择图片格式有误,请重新选择");
				}
				break;
			}

			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one of the three panels is visible after each change, matching the checked
		// access type.
		switch (checkedId) {
		case R.id.rb_freeliveing:
			freeLayout.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			break;
		case R.id.rb_pwdliveing:
			freeLayout.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			break;
		case R.id.rb_payliveing:
			freeLayout.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.imgbtn_left:
			finish();
			break;
		case R.id.iv_livethemenode_logo:
			PictureSourceDialog dialog = new PictureSourceDialog(this);
			dialog.setListener(new NodeMediaImagePicker(this));
			dialog.createDialog().show();
			break;
		case R.id.btn_themecreat:
			// A fresh map is built on each tap and is also stored in createParams.
			HashMap<String, String> params = createParams = new HashMap<String, String>();
			params.put("accountId", PreferencesHelper.getLoginId(this));
			params.put("minisnsId", minisnsId + "");
			params.put("title", creatInfo.getTheme());
			params.put("starttime", creatInfo.getStartTime());
			params.put("endtime", creatInfo.getEndTime());
			params.put("remark", creatInfo.getRemark());
			params.put("tvurl", "");
			// Every creation sends an empty tvurl and isrecord "-1", whatever access type is
			// chosen.
			params.put("isrecord", "-1");
			
			params.put("IsScreen", "0");
			if("2".equals(creatInfo.getModelType())){
				params.put("IsScreen", screenCheckBox.isChecked()?"1":"0");
			}
			params.put("modelType", creatInfo.getModelType());

			// types is "0" for free, "1" for password and "2" for paid. If no radio button is
			// checked, nothing is sent and the buttons stay enabled.
			if (typeGroup.getCheckedRadioButtonId() == R.id.rb_freeliveing) {
				setCreatingState();
				params.put("types", "0");
				if ("".equals(imagePath)) {
					postCreateRequest("http://www.liveapp.example/Wap/creatLiveing", params);
				} else {
					uploadImage(imagePath, creatInfo.getModelType());
				}
			} else if (typeGroup.getCheckedRadioButtonId() == R.id.rb_pwdliveing) {
				String password = passwordInput.getText().toString().trim();
				String pwdRemind = passwordWarnInput.getText().toString().trim();
				// The password and its reminder question are both required. Because they are
				// trimmed, whitespace-only input counts as empty, and the buttons stay unlocked on
				// failure.
				if ("".equals(password) || password == null) {
					ToastUtils.showToast(this, "请设置密码");
					return;
				}
				if ("".equals(pwdRemind) || pwdRemind == null) {
					ToastUtils.showToast(this, "请设置密码提示问题");
					return;
				}
				setCreatingState();
				params.put("types", "1");
				params.put("Password", password);
				params.put("PasswordWarn", pwdRemind);
				if ("".equals(imagePath)) {
					postCreateRequest("http://www.liveapp.example/Wap/creatLiveing", params);
				} else {
					uploadImage(imagePath, creatInfo.getModelType());
				}
			} else if (typeGroup.getCheckedRadioButtonId() == R.id.rb_payliveing) {
				String inputAmount = payAmountInput.getText().toString().trim();
				if ("".equals(inputAmount) || inputAmount == null) {
					ToastUtils.showToast(this, "请输入收费金额");
					return;
				} else {
					try {
						// 金额换算为分，四舍五入避免浮点误差
						int payFee = (int) Math.round(Double.valueOf(inputAmount) * 100);
						setCreatingState();
						params.put("types", "2");
						params.put("payfei", payFee + "");
						if ("".equals(imagePath)) {
							postCreateRequest("http://www.liveapp.example/Wap/creatLiveing", params);
						} else {
							uploadImage(imagePath, creatInfo.getModelType());
						}
					} catch (Exception e) {
						ToastUtils.showToast(this, "请输入正确的金额");
					}
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_creatliveroompassword);
		// Both values are read before the views are set up, because initViews dereferences
		// creatInfo.
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);
		String creatInfoString = getIntent().getStringExtra("creatInfo");
		creatInfo = JSON.parseObject(creatInfoString, BroadCastCreatWithLeTv.class);

	}

}
