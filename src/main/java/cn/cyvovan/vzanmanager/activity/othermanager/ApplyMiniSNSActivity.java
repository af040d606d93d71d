/*
 * Collects a forum name, an introduction and a logo, and submits an application for a new forum.
 * The form is prefilled from the stored profile. The name is the nickname plus a suffix, the
 * introduction is a fixed greeting, and the profile head image is both the shown logo and
 * forumLogoUrl. Picking a gallery image saves a re-encoded JPEG copy, records its path in
 * localLogoPath and clears forumLogoUrl. That switches submit from a direct application to an
 * upload first. submitButton is package-visible and is disabled while a request runs. The result,
 * error and upload callbacks are each given this activity.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import com.android.volley.Response.ErrorListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class ApplyMiniSNSActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * Title
     */
    private TextView titleView;
    /**
     * 头像
     */
    private ImageView logoImage;
    /**
     * 名称
     */
    private EditText nameEdit;
    /**
     * 简介
     */
    private EditText introEdit;
    /**
     * submit
     */
    Button submitButton;

    /**
     * 论坛默认头像
     */
    private String forumLogoUrl = "";

    /**
     * Path of the JPEG saved from the most recent pick. It stays empty until a pick is saved, and
     * submit uploads it only when forumLogoUrl is empty.
     */
    private String localLogoPath = "";


    /**
     * 申请论坛回调
     */
    private JsonCallback createResultListener() {
        return new ApplyMiniSNSResultCallback(this);
    }

    private ErrorListener createErrorListener() {
        return new ApplyMiniSNSErrorCallback(this);
    }

    /**
     * 执行申请
     *
     * @param logoUrl
     */
    final void submitApplication(String logoUrl) {
        // The fields are read again at send time rather than passed in from onClick; onClick has
        // already rejected empty values.
        String miniSNSName = nameEdit.getText().toString().trim();
        String introduce = introEdit.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        // gid is the stored login id, the same value uploadLogo sends as accountId.
        params.put("gid", PreferencesHelper.getLoginId(this));
        params.put("logoUrl", logoUrl);
        params.put("uploadImage", logoUrl);
        params.put("txtminisns", miniSNSName);
        params.put("txtnotice", introduce);
        executeJsonObjectPostRequest("http://www.app-portal.example/wap/AddMinisnsByApp", createResultListener(), true, createErrorListener(), params);
    }

    /**
     * Posts the picked file as a multipart body together with the account id and a fixed mid
     * value. A new HttpUtils is created for each call, and AvatarUploadCallback receives this
     * activity and the local path.
     */
    public void uploadLogo(String logoPath) {
        String newAccountId = PreferencesHelper.getLoginId(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("accountId", newAccountId + "");
        File file = new File(logoPath);
        params.addBodyParameter("Filedata", file);
        params.addBodyParameter("mid", "1790");
        HttpUtils http = new HttpUtils();
        http.send(HttpMethod.POST, "http://www.app-files.example/wap/attachment", params, new AvatarUploadCallback(this, logoPath));
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.logo);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_miniSNS_title);
        titleView.setText("申请示例论坛");
        logoImage = (ImageView) findViewById(R.id.circleImage_add_miniSNS_logo);
        logoImage.setOnClickListener(this);
        // forumLogoUrl starts as the stored profile head image. Submit uses it directly until an
        // image is picked.
        forumLogoUrl = PreferencesHelper.getWebChatHeadImg(this);
        ImageLoadHelper.loadImageWithSize(logoImage, PreferencesHelper.getWebChatHeadImg(this),
                R.drawable.vzan_default_image, R.drawable.vzan_default_image, -1, -1);
        nameEdit = (EditText) findViewById(R.id.edit_add_miniSNS_userName);
        introEdit = (EditText) findViewById(R.id.edit_add_miniSNS_userIntro);
        // The nickname is compared with an empty string, so an empty stored nickname leaves the
        // name field blank for the user to fill in.
        if (!"".equals(PreferencesHelper.getWebChatNickName(this))) {
            nameEdit.setText(PreferencesHelper.getWebChatNickName(this) + "的论坛");
        }
        introEdit.setText("欢迎来论坛互动!");
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, which is the gallery pick started from onClick; a
        // cancelled pick leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Cursor actualimagecursor = null;
                    try {
                        Uri uri = data.getData();
                        // The picked Uri is resolved to a file path through the MediaStore DATA
                        // column. If the query returns no cursor or the path cannot be read, the
                        // exception lands in the outer catch. That catch closes any open cursor
                        // and asks for another image.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                        actualimagecursor.moveToFirst();
                        String path = actualimagecursor.getString(actual_image_column_index);
                        actualimagecursor.close();
                        // The image is decoded with 1000 by 1000 as the size arguments and written
                        // as a new JPEG in the directory from StorageUtils.getImageDir. The
                        // recorded path, and so the upload, points to this copy, not to the
                        // gallery file.
                        Bitmap bitmap = BitmapUtils.decodeSampledFile(path, 1000, 1000);
                        File dir = StorageUtils.getImageDir(this);
                        // If there is no image directory or saving fails, nothing changes and no
                        // message is shown; the earlier logo choice still applies.
                        if (dir != null) {
                            File imageFile = new File(dir, CommonUtils.getImageFileName());
                            if (imageFile != null && imageFile.getPath() != null) {
                                if (BitmapUtils.saveJpegToFile(bitmap, imageFile)) {
                                    try {
                                        // The preview is set before the two paths are updated, so
                                        // an exception while decoding it leaves localLogoPath and
                                        // forumLogoUrl as they were.
                                        logoImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.toString()));
                                        localLogoPath = imageFile.toString();
                                        forumLogoUrl = "";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (actualimagecursor != null) actualimagecursor.close();
                        ToastUtils.showToast(this, "选择图片格式有误,请重新选择");
                    }
                    break;
            }
        }
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_apply_forum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.circleImage_add_miniSNS_logo:
                // ACTION_PICK on the external images content URI opens the gallery, and the result
                // comes back to onActivityResult with request code 1.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, 1);
                break;
            case R.id.btn_submit:
                String name = nameEdit.getText().toString().trim();
                String introduce = introEdit.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtils.showToast(this, "名称不能为空!");
                } else if (introduce.length() == 0) {
                    ToastUtils.showToast(this, "简介不能为空!");
                } else {
                    // Checks run in order: name, intro, then logo. A stored forumLogoUrl (cleared by
                    // a pick) submits at once; the local path uploads first.
                    if (!"".equals(forumLogoUrl)) {
                        submitButton.setEnabled(false);
                        submitButton.setText("正在提交申请，请稍后...");
                        submitApplication(forumLogoUrl);
                    } else if (null != localLogoPath && !"".equals(localLogoPath)) {
                        uploadLogo(localLogoPath);
                        submitButton.setEnabled(false);
                        submitButton.setText("正在提交申请，请稍后...");
                    } else {
                        // Reached only when forumLogoUrl and localLogoPath are both empty, for
                        // example when the stored head image is empty and no picture has been
                        // picked.
                        ToastUtils.showToast(this, "请选择论坛图标!");
                    }
                }
                break;
        }
    }

}
