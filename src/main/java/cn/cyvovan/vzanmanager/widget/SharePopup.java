/*
 * Full-screen popup of share targets that sends prepared content to the chosen platform through
 * the Umeng social service. The constructor settles the title, text, link and picture and passes
 * them to ShareUtils for all platforms at once; only after that does it inflate the layout. A
 * later button click therefore names just the platform. One onClick handles every registered view:
 * the body swallows its taps, and every other view closes the popup after its action.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.utils.ShareContent;
import cn.cyvovan.vzanmanager.utils.ShareUtils;

/**
 * 分享选项弹出框
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View outsideView;
    private LinearLayout body;
    private LinearLayout weixinBtn, weixinCircleBtn, qqBtn, sinaBtn, tencentBtn, qzoneBtn, smsBtn;
    private ImageView picImageView;
    private UMSocialService socialService; // umeng
    private String title, text, url;
    private Bitmap shareBitmap;

    public SharePopup(final Context context, UMSocialService socialService, String title, String content, String defaultUrl,
                      Bitmap defaultBitmap) {
        this.context = context;
        this.socialService = socialService;

        this.title = title;
        // An empty content string falls back to the title, so content "" with title "Notice"
        // shares "Notice" as its text; a null content stays null.
        this.text = "".equals(content) ? title : content;
        this.url = defaultUrl;
        // With no caller bitmap, the bundled share_logo drawable is decoded and used as the share
        // image.
        if (defaultBitmap != null) {
            this.shareBitmap = defaultBitmap;
        } else {
            this.shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
        }

        // The content is handed over once, here, so each share button later only chooses the
        // platform.
        ShareContent shareContent = new ShareContent(text, url, title, shareBitmap);
        ShareUtils.shareToAllPlatforms(context, socialService, shareContent);

        // Translucent black, with alpha 0xb0, behind the popup content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setOutsideTouchable(true);
        // A focusable popup takes key events such as back.
        this.setFocusable(true);
        initViews();

        // Both dimensions match the parent, so the outside area in the layout covers the rest of
        // the screen and its taps close the popup.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_popup, null);

        this.setContentView(contentView);

        outsideView = contentView.findViewById(R.id.outside_area);
        body = (LinearLayout) contentView.findViewById(R.id.body);
        picImageView = (ImageView) contentView.findViewById(R.id.preview_image);

        weixinBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_weixin);
        qqBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_qq);
        sinaBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_sina);
        weixinCircleBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_weixin_circle);
        tencentBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_tencent);
        qzoneBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_qzone);
        smsBtn = (LinearLayout) contentView.findViewById(R.id.btn_share_sms);

        outsideView.setOnClickListener(this);
        picImageView.setOnClickListener(this);
        // Making the body clickable stops taps on its empty space from falling through to the
        // outside area; onClick returns early for it.
        body.setOnClickListener(this);    //禁止点击外面消失

        weixinBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        weixinCircleBtn.setOnClickListener(this);
        tencentBtn.setOnClickListener(this);
        qzoneBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
    }

    /**
     * Only the platform is passed, because the content was set in the constructor.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {
        ShareUtils.shareToMedia(context, socialService, shareMedia);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returning here skips the dismiss below, so the popup stays open.
            case R.id.body: {     //禁止点击外面消失
                return;
            }
            case R.id.btn_share_weixin: {
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.btn_share_weixin_circle: {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.btn_share_qq: {
                shareTo(SHARE_MEDIA.QQ);
                break;
            }
            case R.id.btn_share_sina: {
                shareTo(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.btn_share_tencent: {
                shareTo(SHARE_MEDIA.TENCENT);
                break;
            }
            case R.id.btn_share_qzone: {
                shareTo(SHARE_MEDIA.QZONE);
                break;
            }
            case R.id.btn_share_sms: {
                shareTo(SHARE_MEDIA.SMS);
                break;
            }
            // The outside area and the preview image land here and only close the popup.
            default:
                break;
        }

        // Runs after every share, so the popup closes once a platform is picked.
        this.dismiss();
    }
}
