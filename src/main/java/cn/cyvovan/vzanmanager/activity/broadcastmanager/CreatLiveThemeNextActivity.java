/*
 * Second step of creating a live broadcast: it reads a minisns id and a JSON theme description
 * from its starting Intent, lets the user pick an access type (plain, password or paid) and a
 * model type, and can attach a cover image. onClick fills one parameter map, which is also held in
 * createParams. The plain video path posts that map straight to the topic URL. Every other path
 * either calls requestCreateActivity at once, with modelType set, or first calls uploadImage.
 * setCreatingState locks the buttons while a request runs, and onCreateFailed unlocks them.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.BroadCastCreatWithLeTv;
import cn.cyvovan.vzanmanager.livestream.LeCloudApi;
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
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class CreatLiveThemeNextActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    
    private TextView titleView;
    private ImageView backButton;
    
    /**
     * Checked id picks which of the three panels is visible and which branch of the create handler
     * runs.
     */
    private RadioGroup liveTypeGroup;
    private LinearLayout panelPlain;
    private LinearLayout panelPassword;
    EditText passwordEdit;
    private EditText passwordWarnEdit;
    private LinearLayout panelPay;
    private EditText feeEdit;
    private RadioGroup modelTypeGroup; // 选择视频模式还是图片或者文字
    private ImageView coverImage;
    Button prevButton;
    Button createButton;
    
    /**
     * Empty string means no cover has been chosen; the create handler tests for it to choose
     * between uploading first and creating directly.
     */
    private String imagePath = "";
    /**
     * Must be set before a result with request code 0 arrives; while it is null that result is
     * ignored.
     */
    File imageFile;
    /**
     * Assigned the same map object as the local checkParams in onClick, so entries added later
     * show through both references.
     */
    HashMap<String, String> createParams;
    
    /**
     * Falls back to 0 when the Intent lacks the extra; sent as minisnsId in the create parameters
     * and as mid in the upload body.
     */
    int minisnsId;
    /**
     * Supplies the theme, start and end times (in two formats) and remark, which onClick and
     * requestCreateActivity read.
     */
    BroadCastCreatWithLeTv createInfo;
    
    CheckBox checkBox;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.acticity_broadcast_create_with_letv);
        // The extra key is case-sensitive, so the starting Intent must use "MinisnsId" exactly.
        minisnsId = getIntent().getIntExtra("MinisnsId", 0);
        // Parsed once here; later code calls getters on it without a null check.
        createInfo = JSON.parseObject(getIntent().getStringExtra("creatInfo"), BroadCastCreatWithLeTv.class);
    }
    
    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText("选择直播类型");
        
        liveTypeGroup = (RadioGroup) findViewById(R.id.rg_ctcl_live_type);
        liveTypeGroup.setOnCheckedChangeListener(this);
        panelPlain = (LinearLayout) findViewById(R.id.rg_first_child);
        panelPassword = (LinearLayout) findViewById(R.id.rg_second_child);
        // Password and paid panels start hidden, which matches the plain case of onCheckedChanged
        // before the user changes the selection.
        panelPassword.setVisibility(View.GONE);
        passwordEdit = (EditText) findViewById(R.id.et_ctcl_password);
        passwordEdit.addTextChangedListener(new FilteredTextWatcher(this));
        passwordWarnEdit = (EditText) findViewById(R.id.et_ctcl_password_warn);
        panelPay = (LinearLayout) findViewById(R.id.rg_third_child);
        panelPay.setVisibility(View.GONE);
        feeEdit = (EditText) findViewById(R.id.et_ctcl_fee);
        modelTypeGroup = (RadioGroup) findViewById(R.id.rg_ctcl_model_type);
        coverImage = (ImageView) findViewById(R.id.iv_ctcl_cover);
        // Tapping the cover opens the picture source dialog handled in onClick.
        coverImage.setOnClickListener(this);
        prevButton = (Button) findViewById(R.id.btn_ctcl_prev);
        prevButton.setOnClickListener(this);
        createButton = (Button) findViewById(R.id.btn_broadcast_create);
        createButton.setOnClickListener(this);
        
        checkBox = (CheckBox) findViewById(R.id.check_box);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so imagePath keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 reads imageFile, re-encodes a down-sampled copy as JPEG in the
                // image directory and shows it; imagePath changes only if that save succeeds.
                case 0:
                    if (imageFile != null) {
                        // Bounds of 1000 by 1000 are passed so a large source is not decoded at
                        // full size.
                        Bitmap bitmap = BitmapUtils.decodeSampledFile(imageFile.getPath(), 1000, 1000);
                        File baseDir = CommonUtils.createSdDir(this, StorageUtils.getImageDir(this).toString());
                        if (baseDir != null) {
                            File file = new File(baseDir, CommonUtils.getImageFileName());
                            if (bitmap != null && file != null && file.getPath() != null) {
                                if (BitmapUtils.saveJpegToFile(bitmap, file)) {
                                    try {
                                        // The source file is deleted only after the copy has been
                                        // written, so a failed save leaves it in place.
                                        if (imageFile.exists()) {
                                            imageFile.delete();
                                        }
                                        imagePath = file.toString();
                                        coverImage.setImageBitmap(bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Request code 1 resolves the returned content Uri to a file path through the
                // MediaStore DATA column, then re-encodes it like request code 0.
                case 1:
                    try {
                        // 根据选择的图片返回处理
                        Uri originalUri = data.getData();
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                        String filePath;
                        try {
                            // The cursor is closed in finally even when reading the column throws;
                            // any exception in this block, such as from a null Uri or cursor, ends
                            // in the format toast below.
                            cursor.moveToFirst();
                            filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        } finally {
                            cursor.close();
                        }
                        
                        Bitmap bitmap = BitmapUtils.decodeSampledFile(filePath, 1000, 1000);
                        // Unlike request code 0, the directory comes straight from StorageUtils,
                        // and the selected source file is never deleted.
                        File baseDir = StorageUtils.getImageDir(this);
                        if (baseDir != null) {
                            File file = new File(baseDir, CommonUtils.getImageFileName());
                            if (file != null && file.getPath() != null) {
                                if (BitmapUtils.saveJpegToFile(bitmap, file)) {
                                    try {
                                        imagePath = file.toString();
                                        coverImage.setImageBitmap(bitmap);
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
                default:
                    break;
            }
        }
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case makes exactly one panel visible; an unknown id leaves visibility as it was.
        switch (checkedId) {
            case R.id.rb_ctcl_plain:
                panelPlain.setVisibility(View.VISIBLE);
                panelPassword.setVisibility(View.GONE);
                panelPay.setVisibility(View.GONE);
                break;
            case R.id.rb_ctcl_password:
                panelPlain.setVisibility(View.GONE);
                panelPassword.setVisibility(View.VISIBLE);
                panelPay.setVisibility(View.GONE);
                break;
            case R.id.rb_ctcl_pay:
                panelPlain.setVisibility(View.GONE);
                panelPassword.setVisibility(View.GONE);
                panelPay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back arrow and the previous-step button simply close this screen.
            case R.id.button_back:
                finish();
                break;
            case R.id.btn_ctcl_prev:
                finish();
                break;
            case R.id.iv_ctcl_cover:
                PictureSourceDialog pictureDialog = new PictureSourceDialog(this);
                // The dialog gets an ImageSourcePicker bound to this activity as its listener.
                pictureDialog.setListener(new ImageSourcePicker(this));
                pictureDialog.createDialog().show();
                break;
            case R.id.btn_broadcast_create:
                String createTopicUrl = ApiUrls.addTopicUrl();
                // A fresh map is built on every tap, so nothing from an earlier failed attempt
                // carries over.
                HashMap<String, String> checkParams = createParams = new HashMap<String, String>();
                // Keys shared by every branch come first; tvurl is sent empty and isrecord as -1.
                checkParams.put("accountId", PreferencesHelper.getLoginId(this));
                checkParams.put("minisnsId", minisnsId + ""); 
                checkParams.put("title", createInfo.getTheme());
                checkParams.put("starttime", createInfo.getStartTime());
                checkParams.put("endtime", createInfo.getEndTime());
                checkParams.put("remark", createInfo.getRemark());
                checkParams.put("tvurl", "");
                checkParams.put("isrecord", "-1");
                checkParams.put("uuid", PreferencesHelper.getUuid(CreatLiveThemeNextActivity.this)); 
                
                
                if (liveTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_plain) {
                    // Plain video mode posts the shared map directly to the topic URL, with no
                    // cover upload and no modelType key; postCreateLive sets the creating state
                    // itself.
                    if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_video) { // 视频模式
                        postCreateLive(createTopicUrl, checkParams);
                    } else {
                        if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_graphic) { // 图文模式
                            setCreatingState();
                            // When a cover exists, uploadImage receives only the path and model
                            // type; the map stays reachable through createParams.
                            checkParams.put("types", "-1"); // 普通直播
                            // With no cover, modelType is added here and an empty image URL is
                            // passed, so the cover argument to the activity parameters is empty.
                            if ("".equals(imagePath)) {
                                checkParams.put("modelType", "2"); // 图文模式
                                requestCreateActivity(checkParams, "");
                            } else {
                                uploadImage(imagePath, "2"); // 图文模式
                            }
                        } else if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_text) { // 文字模式
                            setCreatingState();
                            if ("".equals(imagePath)) {
                                checkParams.put("modelType", "3"); // 文字模式
                                requestCreateActivity(checkParams, "");
                            } else {
                                uploadImage(imagePath, "3"); // 文字模式
                            }
                        }
                    }
                } 
                else if (liveTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_password) {
                    // Trimmed, so input made only of spaces counts as empty and only shows a
                    // toast; no request is sent and the buttons stay enabled.
                    String password = passwordEdit.getText().toString().trim();
                    String passwordWarn = passwordWarnEdit.getText().toString().trim();
                    if ("".equals(password) || password == null) {
                        ToastUtils.showToast(this, "请设置密码");
                    } else {
                        if ("".equals(passwordWarn) || passwordWarn == null) {
                            ToastUtils.showToast(this, "请设置密码提示问题");
                        } else {
                            if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_graphic) {
                                setCreatingState();
                                checkParams.put("types", "1"); // 密码直播
                                // Password keys start with an upper-case P, unlike the other keys
                                // in the map.
                                checkParams.put("Password", password);
                                checkParams.put("PasswordWarn", passwordWarn);
                                if ("".equals(imagePath)) {
                                    checkParams.put("modelType", "2"); // 图文模式
                                    
                                    requestCreateActivity(checkParams, "");
                                } else {
                                    uploadImage(imagePath, "2"); // 图文模式
                                }
                            } else if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_text) {
                                setCreatingState();
                                checkParams.put("types", "1");
                                checkParams.put("Password", password);
                                checkParams.put("PasswordWarn", passwordWarn);
                                if ("".equals(imagePath)) {
                                    checkParams.put("modelType", "3"); // 文字模式
                                    
                                    requestCreateActivity(checkParams, "");
                                } else {
                                    uploadImage(imagePath, "3"); // 文字模式
                                }
                            }
                            
                        }
                    }
                } else if (liveTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_pay) {
                    // An empty fee shows a toast and sends nothing.
                    String fee = feeEdit.getText().toString().trim();
                    if ("".equals(fee) || fee == null) {
                        ToastUtils.showToast(this, "请输入收费金额");
                    } else {
                        try {
                            // Non-numeric text throws NumberFormatException, caught below; the
                            // catch wraps the whole branch, so an exception from any call inside
                            // it also shows the amount message.
                            double feeValue = Double.valueOf(fee);
                            // Converts the amount to whole hundredths with rounding, so "9.9"
                            // gives 990 even if 9.9 × 100 has a tiny floating-point error.
                            int feeIntValue = (int) Math.round(feeValue * 100);
                            if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_graphic) {
                                setCreatingState();
                                checkParams.put("types", "2"); // 收费直播
                                checkParams.put("payfei", feeIntValue + "");
                                if ("".equals(imagePath)) {
                                    checkParams.put("modelType", "2"); // 图文模式
                                    
                                    requestCreateActivity(checkParams, "");
                                } else {
                                    uploadImage(imagePath, "2"); // 图文模式
                                }
                            } else if (modelTypeGroup.getCheckedRadioButtonId() == R.id.rb_ctcl_model_text) {
                                setCreatingState();
                                checkParams.put("types", "2"); // 收费直播
                                checkParams.put("payfei", feeIntValue + "");
                                if ("".equals(imagePath)) {
                                    checkParams.put("modelType", "3"); // 文字模式
                                    
                                    requestCreateActivity(checkParams, "");
                                } else {
                                    uploadImage(imagePath, "3"); // 文字模式
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(this, "请输入正确的金额");
                        }
                        
                    }
                }
                break;
        }
    }
    
    /**
     * 发送请求创建论坛直播间
     * @param createTopicUrl
     * @param params
     */
    void postCreateLive(String createTopicUrl, HashMap<String, String> params) {
        // Buttons are locked before posting; the error listener carries the message that
        // onCreateFailed can show.
        setCreatingState();
        String errmsg = "创建论坛直播间失败，请稍后重试或者联系管理员";
        executeJsonObjectPostRequest(createTopicUrl, createCreateLiveCallback(), true, createErrorListener(errmsg), params);
    }
    
    void requestCreateActivity(HashMap<String, String> checkParams, String imageUrl) { 
        // Title, LeTv-format times and remark come from createInfo, and the cover URL passes
        // through unchanged; the fixed string arguments are forwarded to
        // LeCloudApi.createActivityParams as given.
        HashMap<String, String> activityParams = LeCloudApi.createActivityParams(createInfo.getTheme(), createInfo.getStartTimeLeTv(), createInfo.getEndTimeLeTv(), !"".equals(imageUrl) ? imageUrl : "", createInfo.getRemark(),
                "1", "10", "1", "0", "0", "999", "0");
        String errmsg = "创建直播Id失败，请稍后重试或者联系管理员";
        // checkParams is handed to the result handler so the same map stays available after the
        // activity id request returns; the flag passed here is false, while postCreateLive passes
        // true.
        executeJsonObjectPostRequest(ApiUrls.liveExecuteUrl(), createActivityIdCallback(checkParams), false, createErrorListener(errmsg), activityParams);
    }
    
    /**
     * 设置正在创建时UI上的变化
     */
    private void setCreatingState() {
        // Disabling both buttons blocks a second create and a step back while a request is in
        // flight; onCreateFailed restores them.
        prevButton.setEnabled(false);
        prevButton.setText("创建中...");
        createButton.setEnabled(false);
        createButton.setText("创建中...");
    }
    
    /**
     * 创建失败时，设置UI变化, 并给出提示
     * @param msg
     */
    void onCreateFailed(String msg) {
        // Uses the application context for the toast.
        ToastUtils.showToast(getApplication(), msg);
        prevButton.setEnabled(true);
        prevButton.setText("上一步");
        createButton.setEnabled(true);
        createButton.setText("创    建");
    }
    
    void requestPlayPageUrl(HashMap<String, String> checkParams) {
        // Requires checkParams to already hold an "activityId" entry; if it is missing, get
        // returns null and that null is passed on.
        String playerPageUrl = LeCloudApi.getPlayerPageUrlParams(checkParams.get("activityId")); 
        String fetchSourceUrl = ApiUrls.liveExecuteUrl();
        // The play page query is appended to the same liveExecuteUrl that requestCreateActivity
        // posts to, and is sent as a GET.
        String url = fetchSourceUrl + "?" + playerPageUrl;  
        String errmsg = "获取直播地址失败，请稍后重试或者联系管理员";
        
        // The response listener receives the same map, so it can keep building the create
        // parameters.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createResponseListener(checkParams), createErrorListener(errmsg)); 
        executeRequest(request);
    }
    
    /**
     * Each factory builds a fresh handler bound to this activity, so every request gets its own
     * callback object.
     */
    private JsonCallback createCreateLiveCallback() {
        return new CreateLiveResultHandler(this);
    }
    
    private JsonCallback createActivityIdCallback(HashMap<String, String> checkParams) {
        return new ActivityIdResultHandler(this, checkParams);
    }
    
    private Listener createResponseListener(HashMap<String, String> checkParams) {
        return new CreateLiveParamsHandler(this, checkParams);
    }
    
    private ErrorListener createErrorListener(String msg) {
        return new RequestFailureHandler(this, msg);
    }
    
    /**
     * 上传封面图片
     * @param path 图片路径
     * @param modelType 直播模式
     */
    public void uploadImage(String path, final String modelType) { 
        // The login id is read twice below, once as a body field and once as the second argument
        // to createSign.
        String url = ApiUrls.uploadArticleImgUrl(this);
        String accountId = PreferencesHelper.getLoginId(this);
        
        // A TreeMap keeps keys sorted, so createSign sees the four signed fields in a fixed order.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("accountId", accountId + "");
        params.put("timestamp", CommonUtils.getCurrentTimeMillisString());
        params.put("versionCode", "1");
        params.put("deviceType", "1");
        // Only accountId, timestamp, versionCode and deviceType go into the signature; mid and the
        // file are sent but not signed.
        String sign = VolleyHelper.createSign(params, PreferencesHelper.getLoginId(this));
         
        RequestParams ajaxParams = new RequestParams();
        ajaxParams.addBodyParameter("accountId", accountId + "");
        ajaxParams.addBodyParameter("Filedata", new File(path));
        ajaxParams.addBodyParameter("mid", minisnsId + "");
        // The timestamp is read back from the signed map so the body and the signature carry the
        // same value.
        ajaxParams.addBodyParameter("timestamp", params.get("timestamp"));
        ajaxParams.addBodyParameter("versionCode", "1");
        ajaxParams.addBodyParameter("deviceType", "1");
        ajaxParams.addBodyParameter("sign", sign);
           
        HttpUtils httpUtils = new HttpUtils(); 
        // HttpUtils sends the POST with the file as a body parameter; ImageUploadCallback gets the
        // local path and model type to continue after the upload.
        httpUtils.send(HttpMethod.POST, url, ajaxParams, new ImageUploadCallback(this, path, modelType));
    }
    
}
