/*
 * Finds mp4 files under WeChat's folder on external storage and lets the user return one of them.
 * onCreate records the storage root and starts VideoScanRunnable on its own thread; startSearch
 * walks the tree into videoList, a CopyOnWriteArrayList the UI thread may iterate meanwhile, then
 * sends message 4 to ChooseVideoHandler. Item taps go to VideoItemClickListener, and
 * refreshButtonState reports with messages 1 and 2 whether anything is checked. Confirm returns
 * the first checked file's path as the weChatVideoPath extra with RESULT_OK, but only if it is
 * under 15 MB.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.VideoGridAdapter;
import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PostedArticleChooseWeChatVideo extends Activity implements View.OnClickListener{
	
	private Handler handler;
	private ImageView backButton;
    Button confirmButton;
    GridView gridView;
    String sdcardPath;
    List videoList;
    VideoGridAdapter adapter;
    TextView hintText;
    private Thread searchThread;
    private AdapterView.OnItemClickListener itemClickListener;

    public PostedArticleChooseWeChatVideo() {
      // Created in the constructor, which runs on the main thread, so the Handler binds to the
      // main looper and its messages can touch views even when sent from the scan thread.
      this.handler = new ChooseVideoHandler(this);
      this.itemClickListener = new VideoItemClickListener(this);
    }

    final void refreshButtonState() {
      // Message 1 is always sent first; message 2 follows only if some video is checked, and at
      // most once, since the loop returns after the first checked item.
      this.handler.sendEmptyMessage(1);
      Iterator iterator = this.videoList.iterator();

      while(true) {
          if(iterator.hasNext()) {
              if(!((WeChatViedoFileInfo)iterator.next()).isChecked()) {
                  continue;
             }

              this.handler.sendEmptyMessage(2);
         }

         return;
     }
    }

    final void startSearch(String rootDir) {
        // The depth rule in scanDirectory measures from sdcardPath, so rootDir must be that same
        // path.
        rootDir += "/tencent/MicroMsg/";
      this.scanDirectory(rootDir);
      // Sent only after the whole recursive walk has returned.
      this.handler.sendEmptyMessage(4);
    }

    private void scanDirectory(String fullPath) {
      File dir = new File(fullPath);
      if(dir.exists()) {
          // The length of the scan root "<sdcard>/tencent/MicroMsg/". Every
          // recursive path ends in "/", so indexOf finds a slash.
          int startIndex = sdcardPath.length() + 18;
          int subIndex = startIndex;
          if(fullPath.length() > startIndex) {
              subIndex = fullPath.indexOf("/", startIndex);

          }

          // Example: for the root itself diff is 0 and it is scanned; for
          // "<sdcard>/tencent/MicroMsg/abc/" diff is 3 and the folder is skipped; a 32-character
          // first folder gives 32 and is walked, along with every deeper path below it.
          int diff = subIndex - startIndex;

          // skip sub-folders whose name is at most 15 characters long
          if(diff <= 15 && diff != 0) {
              return;
          }
          if(dir.isDirectory()) {
              File[] files = dir.listFiles();
              // listFiles returns null for an unreadable folder; that counts as empty.
              int fileCount = files == null ? 0 : files.length;

              for(int index = 0; index < fileCount; ++index) {
                   File file = files[index];
                   if(file.isDirectory()) {
                      String filePath = file.getPath();
                      this.scanDirectory(filePath + "/");
                 } else if(file.getName().endsWith("mp4")) {
                      WeChatViedoFileInfo videoFileInfo = new WeChatViedoFileInfo();
                      videoFileInfo.setFilePath(file.getAbsolutePath());
                      videoFileInfo.setFileName(file.getAbsolutePath());
                      this.videoList.add(videoFileInfo);
                 }
            }
         }
     }
    }

    public void onClick(View view) {
      switch(view.getId()) {
      case R.id.back_image:
        this.finish();
        break;
      case R.id.confirm:
         // Only the first checked video is considered: both branches below break out of the loop,
         // and if none is checked the method returns with no feedback.
         Iterator iterator = this.videoList.iterator();

         while(true) {
             WeChatViedoFileInfo videoInfo;
             while(true) {
                 if(!iterator.hasNext()) {
                      return;
                 }

                videoInfo = (WeChatViedoFileInfo)iterator.next();
                 if(videoInfo.isChecked()) {
                      break;
                 }
                    }

                 // Integer division truncates: 15,000,000 bytes gives 14 and is accepted, while
                 // 15,728,640 bytes gives 15 and is rejected.
                 if(new File(videoInfo.getFilePath()).length() / 1024L / 1024L < 15L) {
                      Intent intent = new Intent();
                      intent.putExtra("weChatVideoPath", videoInfo.getFilePath());
                      this.setResult(RESULT_OK, intent);
                      this.finish();
                      break;
                } else {
                      ToastUtils.showToast(this, "\u6682\u65f6\u53ea\u80fd\u9009\u62e9\u4e0a\u4f2015M\u4ee5\u5185\u7684\u89c6\u9891");
                      break;
                }
          }
      }

    }

    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // It must be requested before setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.activity_posted_article_choose_weixin_video);
      // Must be set before the scan thread starts, since scanDirectory derives its depth index
      // from it.
      this.sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
      this.backButton = (ImageView)this.findViewById(R.id.back_image);
        this.backButton.setOnClickListener(this);
        this.confirmButton = (Button)this.findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(this);
        this.gridView = (GridView)this.findViewById(R.id.weixin_video_gridview);
        View emptyView = this.findViewById(R.id.empty_textview);
        this.gridView.setEmptyView(emptyView);
      this.gridView.setOnItemClickListener(this.itemClickListener);
      this.hintText = (TextView)this.findViewById(R.id.hint_text);
      this.hintText.setText("\u6b63\u5728\u67e5\u627e\u5c0f\u89c6\u9891,\u8bf7\u7a0d\u540e(\u53ef\u80fd\u9700\u8981\u6bd4\u8f83\u4e45\u7684\u65f6\u95f4,\u8bf7\u8010\u5fc3\u7b49\u5f85)...");
      // The list must exist before the scan thread starts, because the scan adds to it while the
      // UI thread may iterate it.
      this.videoList = new CopyOnWriteArrayList();
      // The scan runs off the main thread, so onCreate returns while the folders are walked.
      VideoScanRunnable videoScanRunnable = new VideoScanRunnable(this);
      this.searchThread = new Thread(videoScanRunnable);
      this.searchThread.start();
    }
    
    protected void onDestroy() {
      super.onDestroy();
    }
}
