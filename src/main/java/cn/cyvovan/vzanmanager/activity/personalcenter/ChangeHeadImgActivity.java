/*
 * Lets the user pick a new avatar and prepare it for upload. A gallery pick (request 2) or a
 * camera shot read from cameraFile (request 1) goes to the system crop activity (request 3). Its
 * square bitmap is shrunk to 250x250, saved as a timestamped JPEG in external storage, and shown
 * in place of the avatar loaded from preferences. pickedFile links the result handler and submit:
 * submit refuses until it is set, then disables both buttons, shows the path and records an event.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeHeadImgActivity extends BaseActivity implements OnClickListener{

    private ImageView backButton;
    private TextView titleView;

    private ImageView headImage;
    private Button pickButton;
    private Button submitButton;

    private LinearLayout progressLayout;

    /**
     * Set only by a successful crop result; submit checks it for null.
     */
    File pickedFile = null;

    /**
     * Source for cropping when a request-1 result arrives.
     */
    File cameraFile = null;

    // 用当前时间给取得的图片命名
    private String createFileName(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContenViewAndDatas(){
        setContentView(R.layout.change_head_img);
    }

    @Override
    protected void initViews(){
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("修改头像");

        headImage = (ImageView) findViewById(R.id.head_img);
        ImageLoadHelper.loadImageAlt(headImage,PreferencesHelper.getHeadImg(this),
                R.drawable.default_head_img,R.drawable.default_head_img,-1,-1);
        pickButton = (Button) findViewById(R.id.btn_pick_photo);
        pickButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_bind_submit);
        submitButton.setOnClickListener(this);

        progressLayout = (LinearLayout) findViewById(R.id.view_upload_progress);
        // INVISIBLE rather than GONE keeps its space, so showing it later does not shift the other
        // views.
        progressLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.back_button:
                finish();
                break;

            case R.id.btn_pick_photo:// 从相册选择
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 sends the chosen image to cropping in onActivityResult.
                startActivityForResult(intentFromGallery, 2);
                break;

            case R.id.btn_bind_submit:
                if (pickedFile == null) {
                    ToastUtils.showToast(ChangeHeadImgActivity.this, "请先选择上传文件");
                } else {
                    submitButton.setText("上传中，请稍后...");
                    submitButton.setEnabled(false);
                    pickButton.setEnabled(false);
                    ToastUtils.showToast(ChangeHeadImgActivity.this, pickedFile.getPath());
                    CommonUtils.recordEvent(this, "change_head_img");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled results are ignored, so pickedFile keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Size 300 asks the crop activity for a 300x300 output, which case 3 then
                        // shrinks to 250x250.
                        cropImage(uri, 300);
                    }
                    break;
                case 1:
                    cropImage(Uri.fromFile(cameraFile), 300);
                    break;
                case 3:
                    // Because cropImage sets return-data, the cropped bitmap comes back in the
                    // "data" extra rather than as a file.
                    Bitmap photo = data.getParcelableExtra("data"); // 取得裁剪后的图片
                    Bitmap compressed = BitmapUtils.compressBitmap(photo,250,250);
                    // photo is recycled right after compression and not used again; only
                    // compressed is saved and shown.
                    photo.recycle();
                    // 将裁剪的图片保存到SD中
                    pickedFile = new File(Environment.getExternalStorageDirectory(), createFileName());
                    BitmapUtils.saveJpegToPath(compressed, pickedFile.getPath());
                    headImage.setImageBitmap(compressed);
                    progressLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Requests a square crop (aspect 1:1, size by size pixels) with the bitmap returned in the
     * result intent, which arrives as request code 3.
     */
    private void cropImage(Uri uri, int size){
        // 裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size); // 输出X方向的像素
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
}
