/*
 * Creates a live room: the user picks a logo from the gallery, crops it square, and enters a name
 * and a description. Results come back through onActivityResult by request code. Code 2 (gallery)
 * and code 1 (camera file) both lead to crop request 3, which saves a compressed JPEG as logoFile.
 * Submit validates the fields, locks the button and uploads the logo file. createRoom takes a logo
 * URL and posts the room details.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import com.android.volley.Response.ErrorListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class CreatLiveingRoomActivity extends BaseActivity implements OnClickListener {

	private int minisnsId;
	private String minisnsName;

	private ImageView backButton;
	private TextView titleView;
	private ImageView logoImage;
	private EditText nameInput;
	private EditText descInput;
	Button submitButton;

	/**
	 * Stays null until a crop result has been saved, and submit refuses to proceed while it is
	 * null.
	 */
	File logoFile = null;
	File cameraFile = null;

	private JsonCallback createJsonCallback() {
		return new LiveRoomCreateCallback(this);
	}

	/**
	 * Requests a 1:1 crop of size by size pixels. With return-data set to true, the cropped bitmap
	 * comes back in the result Intent's "data" extra, which is read under request code 3.
	 */
	private void cropImage(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框的比例，1：1
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size); // 输出图片大小
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		this.startActivityForResult(intent, 3);
	}

	private ErrorListener createErrorListener() {
		return new CreateRoomErrorListener(this);
	}

	final void createRoom(String logoUrl) {
		// Removes the image host prefix so that only the path is sent. A URL without that prefix
		// passes through unchanged, because String.replace leaves it as is when nothing matches.
		String logoPath = logoUrl.replace("http://i.imghost.example", "");
		String requestUrl = ApiUrls.siteInfoUrl(this);
		HashMap params = new HashMap();
		params.put("Name", nameInput.getText().toString().trim());
		params.put("Descript", descInput.getText().toString().trim());
		params.put("LogoImg", logoPath);
		params.put("mininsnsId", minisnsId + "");

		executeJsonObjectPostRequest(requestUrl, createJsonCallback(), true, createErrorListener(), params);

	}

	/**
	 * The quoted literal gives names such as "IMG_" followed by eight date digits, "_", six time
	 * digits and ".jpg". Two calls within the same second produce the same name.
	 */
	private String createImageFileName() {
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(currentDate) + ".jpg";
	}

	public void uploadLogo(String filePath) {
		String accountId = PreferencesHelper.getLoginId(this);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("accountId", accountId + "");
		requestParams.addBodyParameter("Filedata", new File(filePath));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://upload.liveapp.example/wap/UploadSiteInfoLogo", requestParams,
				new LiveRoomUploadCallback(this, filePath));
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbtn_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("创建直播间");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 拍照
			case 1: {
				cropImage(Uri.fromFile(cameraFile), 300);
				break;
			}
			// 相册
			case 2: {
				if (data != null)
					cropImage(data.getData(), 300);
				break;
			}
			// 裁剪
			case 3: {
				Bitmap cropped = (Bitmap) data.getParcelableExtra("data");
				// Shrinks the 300-pixel crop to 250 by 250 bounds. From here on only logo is
				// displayed and saved.
				Bitmap logo = BitmapUtils.compressBitmap(cropped, 250, 250);

				cropped.recycle();
				logoFile = new File(StorageUtils.getImageDir(this), createImageFileName());
				BitmapUtils.saveJpegToPath(logo, logoFile.getPath());
				logoImage.setImageBitmap(logo);
				break;
			}
			default:
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_left:
			finish();
			break;
		case R.id.iv_logoimage_creatroom:
			Intent localIntent = new Intent(Intent.ACTION_PICK, null);
			localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(localIntent, 2);
			break;
		case R.id.submitbtn:
			String roomName = nameInput.getText().toString().trim();
			String descInfo = descInput.getText().toString().trim();
			// The checks run in order: name, then description, then logo. The first failure shows
			// a toast and returns before the button is locked.
			if (roomName.length() == 0) {
				ToastUtils.showToast(this, "直播间名称不能为空");
				return;
			}
			if (descInfo.length() == 0) {
				ToastUtils.showToast(this, "直播间介绍不能为空");
				return;
			}
			if (logoFile == null) {
				ToastUtils.showToast(this, "请选择直播间LOGO!");
				return;
			}
			// The button stays disabled while the upload runs, which prevents duplicate
			// submissions.
			submitButton.setEnabled(false);
			submitButton.setText("正在提交请求，请稍后...");
			uploadLogo(logoFile.toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_creatliveroom);
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);
		minisnsName = getIntent().getStringExtra("minisnsName");

		// The views are bound here rather than in initViews, so the logo, the inputs and the
		// submit listener are ready once the layout is set.
		logoImage = (ImageView) findViewById(R.id.iv_logoimage_creatroom);
		logoImage.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.et_roomName);
		descInput = (EditText) findViewById(R.id.et_roomDesc);
		submitButton = (Button) findViewById(R.id.submitbtn);
		submitButton.setOnClickListener(this);
	}

}
