/*
 * Handles a tap on a video in the chooser grid. A file over 10 MB is refused with a toast; any
 * other file is returned to the caller as a path with RESULT_OK, and the chooser closes.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.adapter.VideoGridAdapter;
import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final PostedArticleChooseWeChatVideo activity;

    VideoItemClickListener(PostedArticleChooseWeChatVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoGridAdapter adapter = (VideoGridAdapter) parent.getAdapter();
        WeChatViedoFileInfo fileInfo = (WeChatViedoFileInfo) adapter.getItem(position);
        try {
            File f = new File(fileInfo.getFilePath());
            // Bytes divided by 1024 twice gives MB. For example, exactly 10,485,760 bytes is 10.0
            // and is allowed, while 10,485,761 bytes is just over 10 and is refused.
            float size = ((float) f.length() / 1024f / 1024f);
            if (size > 10) {
                ToastUtils.showToast(activity, "上传的视频不能大于10M");
            } else {
                Intent intent = new Intent();
                intent.putExtra("weChatVideoPath", fileInfo.getFilePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
