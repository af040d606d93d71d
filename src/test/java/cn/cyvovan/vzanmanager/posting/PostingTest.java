/*
 * Drives the article post screen end to end with Robolectric. Helpers open it from the forum menu
 * or a postedArticle link, answer the pickers it starts for results, then post and read back what
 * the server recorded. Sub-screens are built from the exact intent the post screen started, and
 * their results are fed back with receiveResult. started() must therefore run before reply(), and
 * the static request field carries that intent between the two calls. Server answers arrive from
 * other threads, so the tests wait by advancing the paused main looper while the test thread
 * sleeps.
 */
package cn.cyvovan.vzanmanager.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleChooseWeChatVideo;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleEditOnLineAudioActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleEditOnLineVideoActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleSelectBlockActivity;
import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.UrlDispatcher;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

/** Posting an article from the forum menu's post item (and postedArticle links), against the stand-in server. */
public class PostingTest extends AppTest {

    /**
     * Holds the intent of the last for-result start taken by started(); reply() passes it back so
     * the shadow can match the result to its request, so a reply always answers the most recent
     * start.
     */
    static Intent request;

    @Before
    public void sdCard() {
        // Marks external storage mounted before each test, so the screen runs against a mounted
        // card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An empty saved draft means open() shows a blank form instead of restoring text and
        // images an earlier test left.
        PreferencesHelper.saveEditArticle(RuntimeEnvironment.getApplication(), "");
        // Copies an earlier test left in the image folder would break the checks that read its
        // first file or expect copies to be gone.
        for (File f : StorageUtils.getImageDir(RuntimeEnvironment.getApplication()).listFiles()) f.delete();
    }

    /** The post screen of a forum as the forum menu opens it, once its block list has loaded. */
    static PostedArticleActivity open(String member, int mid) throws Exception {
        signIn(member);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MiniSNSManagerMenuActivity.class)
                .putExtra("minisnsId", String.valueOf(mid)).putExtra("creatorId", "1001").putExtra("minisnsName", "论坛");
        MiniSNSManagerMenuActivity menu = Robolectric.buildActivity(MiniSNSManagerMenuActivity.class, i).setup().get();
        menu.findViewById(R.id.posted_article_item).performClick();
        // loaded() asserts the started class and waits for the block list, so callers never post
        // before the blocks are known.
        return loaded(shadowOf(menu).getNextStartedActivity());
    }

    static PostedArticleActivity loaded(Intent i) throws Exception {
        assertEquals(PostedArticleActivity.class.getName(), i.getComponent().getClassName());
        PostedArticleActivity a = Robolectric.buildActivity(PostedArticleActivity.class, i).setup().get();
        // blockList is private, so reflection is the only way to see that the block request has
        // answered; the wait ends once it has at least one entry.
        until(() -> !((java.util.List<?>) ReflectionHelpers.getField(a, "blockList")).isEmpty());
        return a;
    }

    /** Runs the main looper's clock on while the server answers. */
    static void idle(long ms) throws InterruptedException {
        // Each pass sleeps 20 ms of real time and advances the looper's clock 50 ms. So idle(200)
        // makes about ten passes and moves the clock roughly 500 ms, giving other threads time to
        // answer and running what they post.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void until(BooleanSupplier c) throws InterruptedException {
        // Like idle(), but it stops as soon as the condition holds; the looper is advanced before
        // each check so posted callbacks can change the state being tested.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return c.getAsBoolean();
        });
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** The intent the screen last started for a result; reply() answers it. */
    static Intent started(Activity a) {
        // getNextStartedActivityForResult removes the entry from the queue, so each call pairs
        // with exactly one start; the intent is kept in request for a later reply().
        return request = shadowOf(a).getNextStartedActivityForResult().intent;
    }

    static <T extends Activity> T sub(Activity a, Class<T> type) {
        // Checks the started screen's class and then builds it from the very intent that was
        // started, so its extras are the ones the post screen sent.
        assertEquals(type.getName(), started(a).getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup().get();
    }

    static void reply(Activity a, Intent data) {
        // Answers with RESULT_OK and the given data, matched to the pending request through the
        // same intent object.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
    }

    static void reply(Activity a, Activity sub) {
        // The sub-screen must already have finished; its own result code and intent are forwarded
        // unchanged.
        assertTrue(sub.isFinishing());
        shadowOf(a).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    static int items(Activity a) {
        // Pictures, audio and video all land in this one grid, so its adapter count is the number
        // of attached items.
        return ((AdapterView<?>) a.findViewById(R.id.grid_image)).getAdapter().getCount();
    }

    static void chooseBlock(PostedArticleActivity a, int index) {
        // The category button sits behind the toggle menu, so the menu is opened first.
        tap(a, R.id.btn_toggle_menu);
        tap(a, R.id.btn_category);
        PostedArticleSelectBlockActivity picker = sub(a, PostedArticleSelectBlockActivity.class);
        shadowOf((android.widget.ListView) picker.findViewById(R.id.list)).performItemClick(index);
        reply(a, picker);
    }

    /** Types the text, posts, waits for the screen to close; the article the server stored. */
    static JSONObject publish(PostedArticleActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.edit_post)).setText(text);
        tap(a, R.id.btn_post);
        // The screen finishes only once the post has gone through, so waiting for isFinishing is
        // the sign of success.
        until(a::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // A successful post clears the saved draft.
        assertEquals("", PreferencesHelper.getEditArticle(a));
        // find matches on Content, so each test posts a text no other article in that test uses.
        return server.find("articles", "Content", text);
    }

    /** Posts and waits for the form to unlock again after a refusal. */
    static void refused(PostedArticleActivity a) throws Exception {
        ((EditText) a.findViewById(R.id.edit_post)).setText("被拒");
        tap(a, R.id.btn_post);
        // The button is disabled as soon as it is tapped and enabled again once the refusal is
        // handled, while the screen stays open.
        assertFalse(a.findViewById(R.id.btn_post).isEnabled());
        until(() -> a.findViewById(R.id.btn_post).isEnabled());
        assertFalse(a.isFinishing());
    }

    static File file(String name, long size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength gives the file its full size, then the name is written at offset 0 so
            // equal-sized files still differ; file("song.mp3", 2048) is 2048 bytes beginning with
            // the 8 bytes of its name.
            r.setLength(size);
            r.write(name.getBytes());
        }
        return f;
    }

    static File picture(File f) throws Exception {
        return picture(f, 40, 30);
    }

    static File picture(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank w by h bitmap saved as JPEG at quality 90 gives a real image file whose
            // pixel size can be decoded.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Answers the picker the screen started with a media item whose DATA column is the file. */
    static void pick(Activity a, File f) {
        // Records the picker's intent in request before it is answered.
        started(a);
        Uri uri = Uri.parse("content://picker.example/file/" + f.getName());
        RoboCursor c = new RoboCursor();
        // A one-column _data cursor holding the file's path is registered for this URI on the
        // shadow resolver, so the screen resolving the returned URI gets back the real file.
        c.setColumnNames(Arrays.asList("_data"));
        c.setResults(new Object[][]{{f.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(uri, c);
        reply(a, new Intent().setData(uri));
    }

    static void pickPicture(PostedArticleActivity a, String name) throws Exception {
        tap(a, R.id.btn_image);
        tapDialog(R.id.select_picture_from_local);
        pick(a, picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), name)));
    }

    static void pickAudio(PostedArticleActivity a, File f) {
        tap(a, R.id.btn_audio);
        tapDialog(R.id.select_audio_from_local);
        pick(a, f);
    }

    static void pickVideo(PostedArticleActivity a, File f) throws Exception {
        // A frame registered at time 1 for this path lets MediaMetadataRetriever return a bitmap
        // for the file when the screen asks for one.
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        tap(a, R.id.btn_video);
        tapDialog(R.id.tv_addLocalVideo);
        pick(a, f);
    }

    static void touch(View v, int action) {
        // Down time and event time are the same, and the event lands at (1, 1) inside the view
        // with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Sends the recorder screen up to n ticks of its timer, while it stays open. */
    static void tick(PostedArticleEditOnLineAudioActivity rec, int n) {
        // Each message with what 2 is delivered and handled at once by idling the looper; the loop
        // ends early once the screen finishes, so tick(rec, 100) stops at the recorder's own
        // limit.
        Handler h = ReflectionHelpers.getField(rec, "handler");
        for (int i = 0; i < n && !rec.isFinishing(); i++) {
            h.sendEmptyMessage(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static PostedArticleEditOnLineVideoActivity onlineVideo(PostedArticleActivity a, String url) {
        tap(a, R.id.btn_video);
        tapDialog(R.id.tv_addOnLineVideo);
        PostedArticleEditOnLineVideoActivity v = sub(a, PostedArticleEditOnLineVideoActivity.class);
        ((EditText) v.findViewById(R.id.url_edit)).setText(url);
        // Confirming checks the address; on success the screen finishes with the converted link as
        // its result, otherwise it stays open with a toast, so callers either reply or check
        // isFinishing.
        tap(v, R.id.confirm);
        return v;
    }

    // A promoted post from a postedArticle link publishes and sends its broadcast.
    @Test
    public void promotedPostFromALinkPublishesAndBroadcasts() throws Exception {
        signIn("admin");
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // dispatchUrl turns the postedArticle link into a start of the post screen; MinisnsId
        // picks forum 502 and isadv=1 marks a promoted post, seen in the title and in IsAdv.
        UrlDispatcher.dispatchUrl(web, "http://postedArticle?MinisnsId=502&isadv=1", null, false, null);
        PostedArticleActivity a = loaded(shadowOf(web).getNextStartedActivity());
        assertEquals("添加推广帖子", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        // Posting with no text is refused by a toast before any block is asked for.
        tap(a, R.id.btn_post);
        assertEquals("说点什么吧...", ShadowToast.getTextOfLatestToast());
        chooseBlock(a, 0);
        JSONObject art = publish(a, "推广：读书会报名");
        assertEquals(502, art.getIntValue("MinisnsId"));
        // chooseBlock(a, 0) picked the first listed block, and the article carries that block's id
        // as ArticleTypeId.
        assertEquals(41, art.getIntValue("ArticleTypeId"));
        assertEquals(1, art.getIntValue("IsAdv"));
        // The application's broadcast log is searched for an intent whose action is
        // WebViewOptionsBroadCastName.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> WebViewOptionsActivity.WebViewOptionsBroadCastName.equals(i.getAction())));
    }

    // With blocks, posting asks for one; the picker lists the forum's blocks.
    @Test
    public void blockIsAskedForAndChosenInThePicker() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        ((EditText) a.findViewById(R.id.edit_post)).setText("第一帖");
        // With blocks loaded but none chosen, posting shows a dialog instead of sending; its id
        // cancel button opens the block picker.
        tap(a, R.id.btn_post);
        assertEquals("请选择发帖版块，不然要累死小编咯...", dialogText());
        tapDialog(R.id.cancel);
        PostedArticleSelectBlockActivity picker = sub(a, PostedArticleSelectBlockActivity.class);
        String list = visibleText(picker.getWindow().getDecorView());
        // The list is read as rendered text, so these checks cover what the user actually sees.
        assertTrue(list, list.contains("器材讨论") && list.contains("作品展示") && !list.contains("小说"));
        shadowOf((android.widget.ListView) picker.findViewById(R.id.list)).performItemClick(1);
        reply(a, picker);
        // Index 1 is the second block: its name becomes the category label, and its id, 12, goes
        // into ArticleTypeId.
        assertEquals("分类：作品展示", ((TextView) a.findViewById(R.id.text_category)).getText().toString());
        assertEquals(12, publish(a, "第一帖").getIntValue("ArticleTypeId"));
    }

    // A camera shot and a gallery picture are resampled into the image folder, shown, uploaded.
    @Test
    public void picturesFromCameraAndGalleryUploadWithTheArticle() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        tap(a, R.id.btn_image);
        tapDialog(R.id.take_picture);
        // The camera intent carries its target in the output extra; MediaScan.file gives the file
        // behind it, which the test then fills.
        File shot = MediaScan.file(started(a).getParcelableExtra("output"));
        picture(shot, 3000, 3000);
        // An empty result intent is enough, because the screen reads the shot from the location it
        // chose.
        reply(a, new Intent());
        // The shot is resampled into the image folder and the camera file removed, so only the
        // copy remains.
        assertFalse(shot.exists());
        // a square shot beyond the 1000 px bound is sampled down too
        assertTrue(((Bitmap) ((java.util.List<?>) ReflectionHelpers.getField(a, "bitmapList")).get(0)).getWidth() < 3000);
        pickPicture(a, "gallery.jpg");
        // Two pictures give two grid items, and while pictures are present the audio button is
        // invisible.
        assertEquals(2, items(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_audio).getVisibility());
        File[] saved = StorageUtils.getImageDir(a).listFiles();
        // Copies carry the POST_IMG_ prefix; sdCard() emptied the folder, so the first file
        // belongs to this test.
        assertTrue(saved.length > 0 && saved[0].getName().startsWith("POST_IMG_"));
        chooseBlock(a, 0);
        JSONObject art = publish(a, "两张图");
        // Each picture becomes one attachment whose tid is the new article's Id.
        assertEquals(2, server.table("attachments").stream().filter(o -> ((JSONObject) o).getIntValue("tid") == art.getIntValue("Id")).count());
        // After a successful post the folder copies are deleted.
        assertFalse(saved[0].exists());
    }

    // Nine pictures at most, then the add buttons go.
    @Test
    public void ninthPictureHidesTheAddButtons() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        for (int i = 0; i < 9; i++) {
            // Checked before each pick: the add area stays visible through the eighth picture and
            // hides once the ninth lands.
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_addmedia).getVisibility());
            pickPicture(a, "p" + i + ".jpg");
        }
        assertEquals(9, items(a));
        assertEquals(View.GONE, a.findViewById(R.id.layout_addmedia).getVisibility());
    }

    // A local audio file uploads and the article carries its id.
    @Test
    public void localAudioUploadsWithTheArticle() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        File f = file("song.mp3", 2048);
        pickAudio(a, f);
        // A single audio item fills the grid and hides the add area, so no other media can be
        // added beside it.
        assertEquals(1, items(a));
        assertEquals(View.GONE, a.findViewById(R.id.layout_addmedia).getVisibility());
        chooseBlock(a, 0);
        JSONObject art = publish(a, "听歌");
        JSONObject up = server.find("uploads", "Id", art.getString("RecordList"));
        // The stored bytes are looked up by the upload url without its first seven characters and
        // must equal the local file, name prefix included.
        assertTrue(Arrays.equals(Files.readAllBytes(f.toPath()), server.stored.get(up.getString("url").substring(7))));
        // The user's own file is left in place after the upload.
        assertTrue(f.exists());
    }

    // A recording is held, returned with its length, and uploaded as a voice.
    @Test
    public void recordingIsHeldReturnedAndUploaded() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        tap(a, R.id.btn_audio);
        tapDialog(R.id.record_audio);
        PostedArticleEditOnLineAudioActivity rec = sub(a, PostedArticleEditOnLineAudioActivity.class);
        View button = rec.findViewById(R.id.start_record);
        // Holding the button down starts recording; five ticks give a length of at least five
        // seconds.
        touch(button, MotionEvent.ACTION_DOWN);
        tick(rec, 5);
        // The recording file is written by hand here, so the upload has bytes to send.
        try (FileOutputStream out = new FileOutputStream(StorageUtils.getRecordPath("article_"))) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R'});
        }
        touch(button, MotionEvent.ACTION_UP);
        // Releasing stops the recording, and idling lets the screen finish and set its result.
        idle(200);
        String secs = shadowOf(rec).getResultIntent().getStringExtra("audioOnlieTime");
        // The title shows the same seconds as the result extra, with an s appended.
        assertEquals(secs + "s", ((TextView) rec.findViewById(R.id.title)).getText().toString());
        assertTrue(Integer.parseInt(secs) >= 5);
        reply(a, rec);
        chooseBlock(a, 0);
        JSONObject art = publish(a, "语音帖");
        // The upload record keeps the recording length as voicetime, equal to the value in the
        // result.
        assertEquals(secs, server.find("uploads", "Id", art.getString("RecordList")).getString("voicetime"));
    }

    // A recording of three seconds or less is refused; at 59 s it stops by itself.
    @Test
    public void recordingTooShortIsRefusedAndStopsAtItsLimit() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostedArticleEditOnLineAudioActivity.class);
        // Built directly, without the post screen, because only the recorder's own rules are
        // checked.
        PostedArticleEditOnLineAudioActivity rec = Robolectric.buildActivity(PostedArticleEditOnLineAudioActivity.class, i).setup().get();
        View button = rec.findViewById(R.id.start_record);
        touch(button, MotionEvent.ACTION_DOWN);
        tick(rec, 3);
        touch(button, MotionEvent.ACTION_UP);
        idle(200);
        // Three ticks are too short, so the toast appears and the recorder stays open for another
        // try.
        assertEquals("时间太短！", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.isFinishing());
        // a press the parent takes over (cancelled) ends the recording as a release does
        ShadowToast.reset();
        touch(button, MotionEvent.ACTION_DOWN);
        tick(rec, 2);
        touch(button, MotionEvent.ACTION_CANCEL);
        idle(200);
        assertEquals("时间太短！", ShadowToast.getTextOfLatestToast());
        touch(button, MotionEvent.ACTION_DOWN);
        // The record file must exist before the limit is reached, so the automatic stop has a
        // recording to return.
        new File(StorageUtils.getRecordPath("article_")).createNewFile();
        // The loop ends as soon as the screen finishes, well before 100 ticks, and the result
        // reports 59 seconds.
        tick(rec, 100);
        assertTrue(rec.isFinishing());
        assertEquals("59", shadowOf(rec).getResultIntent().getStringExtra("audioOnlieTime"));
    }

    // A local mp4 uploads and the article carries its video id.
    @Test
    public void localVideoUploadsWithTheArticle() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        pickVideo(a, file("clip.mp4", 4096));
        assertEquals(1, items(a));
        chooseBlock(a, 0);
        JSONObject art = publish(a, "看视频");
        // The article's VideoIds names the uploaded record.
        assertNotNull(server.find("uploads", "Id", art.getString("VideoIds")));
    }

    // The WeChat picker scans its folder (long-named folders only) and returns a tapped video of 10 MB or less.
    @Test
    public void weChatVideoIsFoundInItsFolderAndChosen() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        // The scan takes only folders with long names; this one has 32 characters, while the short
        // folder below is skipped.
        File v = new File(root, "0123456789abcdef0123456789abcdef/video/v1.mp4");
        v.getParentFile().mkdirs();
        Files.write(v.toPath(), new byte[]{1, 2, 3});
        picture(new File(v.getParent(), "v1.jpg"));
        // v2.mp4 is 11 MB, above the 10 MB limit, so it is listed but refused when tapped.
        try (RandomAccessFile big = new RandomAccessFile(new File(v.getParent(), "v2.mp4"), "rw")) {
            big.setLength(11 * 1024 * 1024);
        }
        // x.mp4 sits in a short-named folder and is not found, so the grid holds only v1 and v2.
        picture(new File(root, "short/x.mp4"));
        tap(a, R.id.btn_video);
        tapDialog(R.id.tv_addWechatVideo);
        PostedArticleChooseWeChatVideo chooser = sub(a, PostedArticleChooseWeChatVideo.class);
        AdapterView<?> grid = chooser.findViewById(R.id.weixin_video_gridview);
        // The scan runs in the background, and the adapter is set only when it finishes.
        until(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // a checked video's cell, recycled for the other video, shows that one unchecked and undimmed
        View cell = grid.getAdapter().getView(0, null, grid);
        ((CheckBox) cell.findViewById(R.id.rb)).setChecked(true);
        // Cell 0 is passed back as convertView for position 1; the checked state and the dimming
        // must follow the item, not the reused view.
        View other = grid.getAdapter().getView(1, cell, grid);
        assertFalse(((CheckBox) other.findViewById(R.id.rb)).isChecked());
        assertNull(((ImageView) other.findViewById(R.id.ivAudio)).getColorFilter());
        assertTrue(((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.rb)).isChecked());
        // The grid order is not fixed, so v1's position is worked out: small is 0 if it comes
        // first and 1 otherwise, which makes 1 - small the position of v2.
        int small = v.getPath().equals(((WeChatViedoFileInfo) grid.getAdapter().getItem(0)).getFilePath()) ? 0 : 1;
        grid.performItemClick(null, 1 - small, 0);
        assertEquals("上传的视频不能大于10M", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        ShadowMediaMetadataRetriever.addFrame(v.getPath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        grid.performItemClick(null, small, 0);
        // Accepting a video returns its path in weChatVideoPath and finishes the chooser.
        assertEquals(v.getPath(), shadowOf(chooser).getResultIntent().getStringExtra("weChatVideoPath"));
        reply(a, chooser);
        assertEquals(1, items(a));
        assertEquals(View.GONE, a.findViewById(R.id.layout_addmedia).getVisibility());
    }

    // An online youku link is turned into its embed URL, which the article carries; no upload.
    @Test
    public void onlineVideoLinkPostsItsEmbedUrl() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        reply(a, onlineVideo(a, "http://v.youku.com/v_show/id_XMTIzNDU2Nzg.html"));
        assertEquals(1, items(a));
        chooseBlock(a, 0);
        // The youku page link is rewritten to the player embed form with the same id; the article
        // carries that link and no file is uploaded.
        assertEquals("http://player.youku.com/embed/XMTIzNDU2Nzg", publish(a, "在线视频").getString("VideoList"));
        assertEquals(0, server.table("uploads").size());
    }

    // The online video link must be given, start with http://, and be a youku or qq page.
    @Test
    public void onlineVideoLinkRules() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        String[][] cases = {{"", "请输入视频地址"}, {"https://v.qq.com/x/page/abc.html", "请输入以http://格式开头的视频地址"},
                {"http://video.example/abc.html", "该地址暂时不支持获取视频分享内容，请更换地址"}};
        for (String[] c : cases) {
            assertFalse(onlineVideo(a, c[0]).isFinishing());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        PostedArticleEditOnLineVideoActivity v = onlineVideo(a, "http://v.qq.com/x/page.html?vid=q0012abc");
        // A qq link keeps its vid and is rewritten to the iframe player address with tiny=0 and
        // auto=0.
        assertEquals("http://v.qq.com/iframe/player.html?vid=q0012abc&tiny=0&auto=0", shadowOf(v).getResultIntent().getStringExtra("videoShortUrl"));
    }

    // Tapping a chosen item opens it; its delete icon removes it after a confirm.
    @Test
    public void chosenItemPreviewsAndRemoves() throws Exception {
        // Registers jpg with the shadow MimeTypeMap so the lookup of the picked file's type has an
        // answer.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        PostedArticleActivity a = open("admin", 501);
        pickPicture(a, "view.jpg");
        AdapterView<?> grid = a.findViewById(R.id.grid_image);
        grid.performItemClick(null, 0, 0);
        // Tapping an item opens its image-folder copy with a view intent whose type comes from the
        // extension.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        File copy = new File(view.getData().getPath());
        assertTrue(copy.exists());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
        // The delete icon asks first; positiveButton confirms, which removes the item and its copy
        // and shows the audio button again.
        tapDialog(R.id.positiveButton);
        assertEquals(0, items(a));
        assertFalse(copy.exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_audio).getVisibility());
    }

    // Leaving asks to save; the saved draft comes back; "不保存" drops it and the screen's own copies.
    @Test
    public void draftIsSavedRestoredAndDropped() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        ((EditText) a.findViewById(R.id.edit_post)).setText("草稿内容");
        pickPicture(a, "draft.jpg");
        tap(a, R.id.btn_back);
        assertEquals("你正在编辑信息，是否需要保存信息？", dialogText());
        // In the save prompt, the id cancel button saves the draft and closes the screen.
        tapDialog(R.id.cancel);
        until(a::isFinishing);
        PostedArticleActivity b = open("admin", 501);
        assertEquals("草稿内容", ((EditText) b.findViewById(R.id.edit_post)).getText().toString());
        assertEquals(1, items(b));
        // The draft is a JSON object whose imgFileList entries record each copy's path under
        // chooseFilePaht.
        File copy = new File(JSONObject.parseArray(JSONObject.parseObject(PreferencesHelper.getEditArticle(b)).getString("imgFileList"))
                .getJSONObject(0).getString("chooseFilePaht"));
        assertTrue(copy.exists());
        b.onBackPressed();
        // Going back again and taking the confirm button drops the draft: the preference is
        // emptied and the copy deleted.
        tapDialog(R.id.confirm);
        until(b::isFinishing);
        assertEquals("", PreferencesHelper.getEditArticle(b));
        assertFalse(copy.exists());
    }

    // Dropping a draft keeps the user's own audio file and does not trip on an online video.
    @Test
    public void droppingADraftKeepsPickedFilesAndOnlineVideos() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        File song = file("keep.mp3", 1024);
        pickAudio(a, song);
        a.onBackPressed();
        tapDialog(R.id.confirm);
        until(a::isFinishing);
        // Dropping removes only the screen's own copies, so a picked audio file stays.
        assertTrue(song.exists());
        PostedArticleActivity b = open("admin", 501);
        reply(b, onlineVideo(b, "http://v.youku.com/v_show/id_XMTIz.html"));
        b.onBackPressed();
        tapDialog(R.id.confirm);
        // An online video has no local file, and closing must still complete.
        until(b::isFinishing);
    }

    // Leaving while the post uploads asks whether to give it up (the upload is refused, so nothing is left posting).
    @Test
    public void leavingDuringAnUploadAsksToGiveUp() throws Exception {
        PostedArticleActivity a = open("newbie", 501);
        pickPicture(a, "slow.jpg");
        chooseBlock(a, 0);
        ((EditText) a.findViewById(R.id.edit_post)).setText("上传中");
        tap(a, R.id.btn_post);
        // Back is tapped while the post is still uploading, which raises the give-up prompt
        // instead of the save prompt.
        tap(a, R.id.btn_back);
        assertEquals("您正在发图片帖子，是否放弃发帖？", dialogText());
        tapDialog(R.id.cancel);
        assertTrue(a.isFinishing());
        // Giving up finishes the screen at once; idling afterwards lets the refused upload answer
        // before the test ends.
        idle(500);
    }

    // Type and size rules of local audio (mp3/wav/amr/ogg, at most 5 MB) and video (mp4, at most 20 MB).
    @Test
    public void localFilesOfTheWrongTypeOrSizeAreRefused() throws Exception {
        PostedArticleActivity a = open("admin", 501);
        pickAudio(a, file("talk.aac", 1024));
        assertEquals("暂时只支持mp3、wav、amr格式文件,请重新选择", ShadowToast.getTextOfLatestToast());
        // Size is checked on the exact byte count: one byte over 5 MB is refused.
        pickAudio(a, file("big.mp3", 5 * 1024 * 1024 + 1));
        assertEquals("上传mp3文件不能大于5M", ShadowToast.getTextOfLatestToast());
        pickVideo(a, file("clip.avi", 1024));
        assertEquals("暂时只支持mp4文件,请重新选择", ShadowToast.getTextOfLatestToast());
        // 21 MB is over the 20 MB video limit.
        pickVideo(a, file("big.mp4", 21 * 1024 * 1024));
        assertEquals("上传视频文件不能大于20M", ShadowToast.getTextOfLatestToast());
        // None of the refused files reached the grid, while a small amr file is then taken.
        assertEquals(0, items(a));
        pickAudio(a, file("voice.amr", 1024));
        assertEquals(1, items(a));
    }

    // Upload refusals (not an admin of the forum): image result ≠ "0" and audio result 0 show the message,
    // video result ≠ "ok" unlocks silently; nothing is posted.
    @Test
    public void refusedUploadsUnlockTheForm() throws Exception {
        PostedArticleActivity a = open("newbie", 501);
        chooseBlock(a, 0);
        pickPicture(a, "no.jpg");
        // refused() types the same text each time and waits for the form to unlock.
        refused(a);
        assertEquals("没有该论坛的管理权限", ShadowToast.getTextOfLatestToast());
        grid0Delete(a);
        pickAudio(a, file("no.mp3", 1024));
        refused(a);
        assertEquals("没有该论坛的管理权限", ShadowToast.getTextOfLatestToast());
        grid0Delete(a);
        // Reset so that a null toast below shows the video refusal raised none.
        ShadowToast.reset();
        pickVideo(a, file("no.mp4", 1024));
        refused(a);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // No refused attempt stored an article.
        assertEquals(null, server.find("articles", "Content", "被拒"));
        // an answer that is no JSON (an error page) fails the upload with a message too
        grid0Delete(a);
        pickPicture(a, "page.jpg");
        // The image upload route now answers with HTML; the answer cannot be parsed, so the post
        // is refused with the general failure message.
        server.route("www.site.example/wap/uploadArticleImg", r -> "<html><body>Server Error</body></html>"); // till the next reset
        refused(a);
        assertEquals("上传失败，稍后再试或联系管理员", ShadowToast.getTextOfLatestToast());
    }

    static void grid0Delete(PostedArticleActivity a) {
        AdapterView<?> grid = a.findViewById(R.id.grid_image);
        // The delete icon is taken from a view the adapter builds for position 0, and
        // positiveButton confirms its prompt.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
        tapDialog(R.id.positiveButton);
        assertEquals(0, items(a));
    }
}
