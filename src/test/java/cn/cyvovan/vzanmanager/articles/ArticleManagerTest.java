/*
 * Drives the forum-management screens for forum 501 end to end against the test server, signed in
 * as "admin". It covers the article list and the paid-reading list with paging, filters, row
 * menus, rule setting, editing and large pictures, plus failure and validation paths. Helpers open
 * screens from the menu, follow started screens, wait out the loading dialog, read rows and page
 * footers, and hand results back between screens. Assertions read the server's tables after each
 * change to check what was saved.
 */
package cn.cyvovan.vzanmanager.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerFilterConditionActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerLargePicActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerModifyContentActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerSetArtRuleActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.PayReadArticleManagerActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.PayReadArticleManagerFilterConditionActivity;
import cn.cyvovan.vzanmanager.base.BaseActivity;

/** Article management and paid reading, from the forum menu against the stand-in server. */
public class ArticleManagerTest extends AppTest {

    @Before
    public void admin() {
        signIn("admin");
    }

    /** Opens the forum menu of forum 501 and taps one of its items; returns the screen it starts, loaded. */
    static <T extends BaseActivity> T fromMenu(int item, Class<T> screen) throws Exception {
        // Forum 501 with creator 1001, passed as strings; edit() below passes MinisnsId as an int
        // instead.
        Intent i = new Intent().putExtra("minisnsId", "501").putExtra("creatorId", "1001").putExtra("minisnsName", "摄影论坛");
        MiniSNSManagerMenuActivity menu = Robolectric.buildActivity(MiniSNSManagerMenuActivity.class, i).setup().get();
        menu.findViewById(item).performClick();
        // Follows the started screen and waits for its first load, so callers get rows that are
        // already filled.
        return loaded(open(menu, screen));
    }

    /**
     * Like AppTest.next, but bounded by BaseActivity so that the result can go straight into
     * loaded().
     */
    static <T extends BaseActivity> T open(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends BaseActivity> T loaded(T a) throws Exception {
        // The loading dialog marks an answer in flight; if it was never shown, the wait ends at
        // the first check.
        waitFor(() -> !a.loadingDialog.isShowing());
        return a;
    }

    static ListView list(Activity a) {
        // The article list and the paid-reading list keep their list and page footer under
        // different ids; any other screen is read with the paid-reading ids.
        return a.findViewById(a instanceof ArticleManagerActivity ? R.id.lv_articleList_articleManager : R.id.lv_articles);
    }

    static String page(Activity a) {
        return visibleText(a.findViewById(a instanceof ArticleManagerActivity ? R.id.footer_pageInfo : R.id.tv_listview_page_info));
    }

    /** The ids of the listed articles, in order. */
    static String ids(Activity a) {
        ListView l = list(a);
        StringBuilder sb = new StringBuilder();
        // Stops one short of the adapter's count, so the last entry is never read as a row. A
        // title line such as "id:119 …" becomes "119 ", because . stops at the line end and \s*
        // takes the newline.
        for (int i = 0; i < l.getAdapter().getCount() - 1; i++)
            sb.append(visibleText(l.getAdapter().getView(i, null, l).findViewById(R.id.txtTitle)).replaceAll("id:(\\d+).*\\s*", "$1 "));
        return sb.toString().trim();
    }

    /** Taps the action button of row `row`, then `label` in the menu it opens. */
    static void menu(Activity a, int row, String label) {
        ListView l = list(a);
        // The row view is built fresh by the adapter, not taken from the screen; the test relies
        // on getView setting the button's click listener.
        TextView b = l.getAdapter().getView(row, null, l).findViewById(R.id.btn_delete);
        assertEquals("操作", b.getText().toString()); // it opens the whole menu
        b.performClick();
        // The menu comes up as a dialog, so the latest dialog holds its list.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        // Matches on trimmed visible text and clicks with both position and id set to i; an
        // unmatched label fails the test.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (label.equals(visibleText(items.getAdapter().getView(i, null, items)).trim())) { items.performItemClick(null, i, i); return; }
        throw new AssertionError("no " + label);
    }

    /** Taps the right-hand button (确认) of the latest confirm dialog. */
    static void confirm() {
        // Acts on the latest dialog, so it must follow the action that opened the confirm, before
        // any other dialog appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
    }

    /** Picks the entry `label` in the latest filter popup. */
    static void pick(String label) {
        // Filter choices open in a PopupWindow whose list is R.id.list_data; the latest popup is
        // the one just opened.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView l = p.getContentView().findViewById(R.id.list_data);
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (visibleText(l.getAdapter().getView(i, null, l)).trim().equals(label)) { l.performItemClick(null, i, i); return; }
        throw new AssertionError("no " + label);
    }

    /** Hands the result of `from` back to `to`, as the system does when `from` finishes. */
    static void back(Activity from, Activity to) throws Exception {
        // from's own intent identifies which startActivityForResult call the result answers; the
        // wait then covers the reload it sets off.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        loaded((BaseActivity) to);
    }

    /**
     * Hints in the given order, one space apart; a box without a hint adds "null".
     */
    static String hints(Activity a, int... boxes) {
        StringBuilder sb = new StringBuilder();
        for (int id : boxes) sb.append(((TextView) a.findViewById(id)).getHint()).append(' ');
        return sb.toString().trim();
    }

    /**
     * Row text from a freshly built view, one line for each non-empty TextView.
     */
    static String row(Activity a, int i) {
        return visibleText(list(a).getAdapter().getView(i, null, list(a)));
    }

    /**
     * Looked up on every call, so assertions see the server's record as it stands after the last
     * request.
     */
    static JSONObject article(int id) {
        return server.find("articles", "Id", id);
    }

    /**
     * Nineteen articles at five a page make ceil(19 / 5) = 4 pages, newest id first; the footer's
     * next and previous buttons move one page and reload.
     */
    @Test
    public void articleListPagesWithTheFooter() throws Exception {
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        assertEquals("1/4页面 共19条纪录", page(a).trim());
        assertEquals("119 118 117 116 115", ids(a));
        View first = list(a).getAdapter().getView(0, null, list(a));
        assertTrue(visibleText(first.findViewById(R.id.imgv)).startsWith("id:119")); // the tapped view holds the article
        first.findViewById(R.id.imgv).performClick();
        // The detail address is built from article id 119, with ty and vId both 0.
        assertEquals("http://articles.example/t/d-119?ty=0&vId=0", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        a.findViewById(R.id.footer_next).performClick();
        loaded(a);
        assertEquals("2/4页面 共19条纪录", page(a).trim());
        assertEquals("114 113 112 111 110", ids(a));
        // a row shows its author's state from the forum's user record, and its own pictures
        assertTrue(row(a, 2).contains("昵称:老张\n用户状态:管理员") && row(a, 4).contains("昵称:小李\n用户状态:坛友"));
        // Comparing pixel (0, 0) of two loaded cells from row 1 tells two different images apart;
        // picture() waits for each of them to arrive.
        AdapterView<?> grid = list(a).getAdapter().getView(1, null, list(a)).findViewById(R.id.gridView);
        assertNotEquals(picture((ImageView) grid.getAdapter().getView(0, null, grid)).getPixel(0, 0),
                picture((ImageView) grid.getAdapter().getView(1, null, grid)).getPixel(0, 0));
        a.findViewById(R.id.footer_prev).performClick();
        loaded(a);
        // Page 1's ids come back unchanged after the round trip.
        assertEquals("119 118 117 116 115", ids(a));
    }

    /**
     * Block, state and top conditions narrow the 19 articles to 7: two pages, the first holding
     * five.
     */
    @Test
    public void filterReloadsTheListWithTheChosenConditions() throws Exception {
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        a.findViewById(R.id.btn_filterButton_articleManager).performClick();
        ArticleManagerFilterConditionActivity f = open(a, ArticleManagerFilterConditionActivity.class);
        // The search row loads the block list from the server; loaded(f) waits for it before the
        // popup is read.
        f.findViewById(R.id.rl_article_manager_filter_search).performClick();
        loaded(f);
        pick("作品展示");
        f.findViewById(R.id.rl_article_manager_filter_state).performClick();
        pick("通过");
        f.findViewById(R.id.rl_article_manager_filter_top).performClick();
        pick("不置顶");
        f.findViewById(R.id.tv_article_manager_filter_confirm).performClick();
        back(f, a);
        assertEquals("1/2页面 共7条纪录", page(a).trim());
        assertEquals("119 118 115 114 112", ids(a));
        // a text filter goes back to page 1 and narrows further; 重置 clears every condition
        a.findViewById(R.id.btn_filterButton_articleManager).performClick();
        f = open(a, ArticleManagerFilterConditionActivity.class);
        // Reopening the filter shows the block chosen before.
        assertEquals("作品展示", visibleText(f.findViewById(R.id.tv_article_manager_filter_block)).trim());
        assertEquals("帖子ID 用户ID 内容 页码", hints(f, R.id.et_article_manager_filter_article_number, R.id.et_article_manager_filter_uid,
                R.id.et_article_manager_filter_content, R.id.et_article_manager_filter_page));
        ((EditText) f.findViewById(R.id.et_article_manager_filter_content)).setText("夜景");
        f.findViewById(R.id.tv_article_manager_filter_confirm).performClick();
        back(f, a);
        // No match still reads as page 1 of 1, with a toast instead of rows.
        assertEquals("1/1页面 共0条纪录", page(a).trim());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_filterButton_articleManager).performClick();
        f = open(a, ArticleManagerFilterConditionActivity.class);
        f.findViewById(R.id.tv_article_manager_filter_reset).performClick();
        f.findViewById(R.id.tv_article_manager_filter_confirm).performClick();
        back(f, a);
        // After 重置, all 19 articles come back on four pages.
        assertEquals("1/4页面 共19条纪录", page(a).trim());
    }

    // Approve, reject, delete; the row menu and the confirm are drawn to target/ and their text reads on their window
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowMenuApprovesRejectsAndDeletes() throws Exception {
        // Uses native graphics so assertReadable draws real pixels. State becomes 0 for 不通过, 2 for
        // 通过 and -1 for 删除, and the row's label follows it.
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        menu(a, 0, "不通过");
        loaded(a);
        assertEquals(0, article(119).getIntValue("State"));
        assertTrue(row(a, 0).contains("待审核"));
        menu(a, 0, "通过");
        loaded(a);
        assertEquals(2, article(119).getIntValue("State"));
        assertTrue(row(a, 0).contains("已审核"));
        menu(a, 1, "删除");
        // The second-to-last dialog shown is the row menu; the last is the delete confirm.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertReadable(shown.get(shown.size() - 2), "row-menu");
        assertReadable(ShadowDialog.getLatestDialog(), "delete-confirm");
        confirm();
        loaded(a);
        assertEquals(-1, article(118).getIntValue("State"));
        // Deleted article 118 leaves the list: 18 records still fill four pages, and 114 moves up
        // to fill page 1.
        assertEquals("1/4页面 共18条纪录", page(a).trim());
        assertEquals("119 117 116 115 114", ids(a));
    }

    // Set rules
    @Test
    public void setRulesChangesTheArticleAndTheListReloads() throws Exception {
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        menu(a, 2, "设置");
        ArticleManagerSetArtRuleActivity r = open(a, ArticleManagerSetArtRuleActivity.class);
        assertEquals("排序", hints(r, R.id.et_sort));
        // The box's input type drops the letter in "9a", so only 9 reaches the server, as the
        // assertion below shows.
        keyIn(r, R.id.et_sort, "9a");
        r.findViewById(R.id.rb_block).performClick();
        r.findViewById(R.id.rb_featured_yes).performClick();
        r.findViewById(R.id.cb_lock_comment).performClick();
        r.findViewById(R.id.btn_set_art_rule_save).performClick();
        // Finishing is the sign that the save went through; the toast is checked after it.
        waitFor(r::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JSONObject x = article(117);
        // Fields in order: Sort, IsTop, IsHot, IsLockComment, IsLockPraise, State. Row 2 on page 1
        // is article 117.
        assertEquals("9 2 1 true false 1", x.get("Sort") + " " + x.get("IsTop") + " " + x.get("IsHot") + " " + x.get("IsLockComment") + " " + x.get("IsLockPraise") + " " + x.get("State"));
        back(r, a);
        assertTrue(row(a, 2).contains("锁评论"));
    }

    // Edit text and images
    @Test
    public void editChangesTheTextAndImages() throws Exception {
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        a.findViewById(R.id.btn_filterButton_articleManager).performClick();
        ArticleManagerFilterConditionActivity f = open(a, ArticleManagerFilterConditionActivity.class);
        ((EditText) f.findViewById(R.id.et_article_manager_filter_article_number)).setText("101");
        // Filtering on article number 101 puts it in row 0, so the row menu's 修改 opens that
        // article's editor.
        f.findViewById(R.id.tv_article_manager_filter_confirm).performClick();
        back(f, a);
        menu(a, 0, "修改");
        ArticleManagerModifyContentActivity m = loaded(open(a, ArticleManagerModifyContentActivity.class));
        assertEquals("新买的镜头试拍", ((EditText) m.findViewById(R.id.et_article_manager_modify_content_content)).getText().toString());
        AdapterView<?> grid = m.findViewById(R.id.gv_article_manager_modify_content_image);
        // Three attachments at first; removing cell 0 leaves two, and after sending, the server
        // keeps images 2 and 3 for tid 101, in that order.
        assertEquals(3, grid.getAdapter().getCount());
        removeImage(grid, 0);
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) m.findViewById(R.id.et_article_manager_modify_content_content)).setText("换了新镜头");
        m.findViewById(R.id.btn_public_title_bar_send).performClick();
        waitFor(m::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        back(m, a);
        assertTrue(row(a, 0).contains("换了新镜头"));
        // The server's attachments for tid 101 are joined with commas, in table order.
        assertEquals("http://image.site.example/art/2.png,http://image.site.example/art/3.png",
                server.table("attachments").stream().map(o -> (JSONObject) o).filter(i -> i.getIntValue("tid") == 101)
                        .map(i -> i.getString("filepath")).reduce((x, y) -> x + "," + y).get());
    }

    /**
     * Child 1 of a grid cell is its remove control; it opens a confirm, which confirm() accepts.
     */
    static void removeImage(AdapterView<?> grid, int i) {
        android.view.ViewGroup cell = (android.view.ViewGroup) grid.getAdapter().getView(i, null, grid);
        cell.getChildAt(1).performClick();
        confirm();
    }

    /**
     * Opens the editor straight from extras, skipping the list; MinisnsId and artId go in as ints.
     */
    static ArticleManagerModifyContentActivity edit(int artId) throws Exception {
        Intent i = new Intent().putExtra("actionFrom", "修改帖子").putExtra("MinisnsId", 501).putExtra("artId", artId);
        return loaded(Robolectric.buildActivity(ArticleManagerModifyContentActivity.class, i).setup().get());
    }

    @Test
    public void largePicturesShowAPageAndADotPerImageAndATapCloses() throws Exception {
        ArticleManagerModifyContentActivity m = edit(101);
        ((AdapterView<?>) m.findViewById(R.id.gv_article_manager_modify_content_image)).performItemClick(null, 1, 1);
        // Tapping grid position 1 opens the large-picture screen, which has one page and one dot
        // for each image: three for article 101.
        ArticleManagerLargePicActivity p = open(m, ArticleManagerLargePicActivity.class);
        ViewPager pager = p.findViewById(R.id.vp_article_manager_large_pic);
        LinearLayout dots = p.findViewById(R.id.ll_dots_open);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Waits until all three pager children show a bitmap 64 pixels wide, advancing the clock
        // 100 ms each round for the image loader.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int shown = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView v = pager.getChildAt(i).findViewById(R.id.zoom_image);
                if (v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64) shown++;
            }
            return shown == 3;
        });
        pager.setCurrentItem(2);
        // Moving to page 2 checks dot 2 and unchecks dot 0.
        assertTrue(((CheckBox) dots.getChildAt(2)).isChecked() && !((CheckBox) dots.getChildAt(0)).isChecked());
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN on the first page's image, with no UP, is enough to finish the
        // screen.
        pager.getChildAt(0).findViewById(R.id.zoom_image).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, -5, 0));
        assertTrue(p.isFinishing());
    }

    @Test
    public void payReadListPagesItsArticles() throws Exception {
        // Seven paid articles: page 1 holds five and page 2 holds the remaining two, 114 and 113.
        PayReadArticleManagerActivity a = fromMenu(R.id.pay_read_item, PayReadArticleManagerActivity.class);
        assertEquals("1/2页面 共7条纪录", page(a).trim());
        assertEquals("119 118 117 116 115", ids(a));
        a.findViewById(R.id.btn_listview_next_page).performClick();
        loaded(a);
        assertEquals("2/2页面 共7条纪录", page(a).trim());
        assertEquals("114 113", ids(a));
    }

    @Test
    public void payReadFilterByBlockAndStateAndReset() throws Exception {
        PayReadArticleManagerActivity a = fromMenu(R.id.pay_read_item, PayReadArticleManagerActivity.class);
        a.findViewById(R.id.btn_filter).performClick();
        PayReadArticleManagerFilterConditionActivity f = open(a, PayReadArticleManagerFilterConditionActivity.class);
        f.findViewById(R.id.rl_query).performClick();
        loaded(f);
        pick("作品展示");
        f.findViewById(R.id.rl_block_select).performClick();
        pick("待审核");
        assertEquals("页码", hints(f, R.id.et_page));
        // The page box drops the x, so page 1 is requested; the chosen block and 待审核 leave 117 and
        // 113.
        keyIn(f, R.id.et_page, "1x");
        f.findViewById(R.id.tv_confirm).performClick();
        back(f, a);
        assertEquals("117 113", ids(a));
        a.findViewById(R.id.btn_filter).performClick();
        f = open(a, PayReadArticleManagerFilterConditionActivity.class);
        // The chosen state shows again when the filter reopens; 重置 then brings back all seven.
        assertEquals("待审核", visibleText(f.findViewById(R.id.tv_state_selected_value)).trim());
        f.findViewById(R.id.tv_reset).performClick();
        f.findViewById(R.id.tv_confirm).performClick();
        back(f, a);
        assertEquals("1/2页面 共7条纪录", page(a).trim());
    }

    @Test
    public void payReadRowMenuRejectsEditsAndDeletes() throws Exception {
        // The same row menu on the paid list: 不通过 sets State 0, 修改 saves new content, and 删除 sets
        // article 118 to -1, so 114 moves up into page 1.
        PayReadArticleManagerActivity a = fromMenu(R.id.pay_read_item, PayReadArticleManagerActivity.class);
        menu(a, 0, "不通过");
        loaded(a);
        assertEquals(0, article(119).getIntValue("State"));
        menu(a, 0, "修改");
        ArticleManagerModifyContentActivity m = loaded(open(a, ArticleManagerModifyContentActivity.class));
        ((EditText) m.findViewById(R.id.et_article_manager_modify_content_content)).setText("商业摄影(新版)");
        m.findViewById(R.id.btn_public_title_bar_send).performClick();
        waitFor(m::isFinishing);
        back(m, a);
        assertEquals("商业摄影(新版)", article(119).getString("Content"));
        menu(a, 1, "删除");
        confirm();
        loaded(a);
        assertEquals(-1, article(118).getIntValue("State"));
        assertEquals("119 117 116 115 114", ids(a));
    }

    @Test
    public void failedResultsToastTheServerMessageAndGiveTheButtonBack() throws Exception {
        // Article 119 is removed from the server after its rule screen is open, so both the list's
        // 通过 and the screen's save come back with the server's 帖子不存在.
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        menu(a, 0, "设置");
        ArticleManagerSetArtRuleActivity r = open(a, ArticleManagerSetArtRuleActivity.class);
        server.table("articles").remove(article(119));
        menu(a, 0, "通过");
        loaded(a);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        // A failed action leaves the list as it was, 119 included, even though the server no
        // longer has it.
        assertEquals("119 118 117 116 115", ids(a));
        Button save = r.findViewById(R.id.btn_set_art_rule_save);
        save.performClick();
        // Save is enabled again once the failure arrives, and the screen stays open.
        waitFor(save::isEnabled);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!r.isFinishing());
        // Signing in as newbie replaces the saved login; editing 101 is then refused with 无权操作,
        // and the content is left as it was.
        signIn("newbie");
        ArticleManagerModifyContentActivity m = edit(101);
        Button send = m.findViewById(R.id.btn_public_title_bar_send);
        send.performClick();
        waitFor(send::isEnabled);
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
        assertEquals("新买的镜头试拍", article(101).getString("Content"));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedBeforeAnyRequest() throws Exception {
        // Whitespace-only values are refused on the click itself. The toast is read with no wait,
        // and the button stays enabled with the screen open.
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        menu(a, 0, "设置");
        ArticleManagerSetArtRuleActivity r = open(a, ArticleManagerSetArtRuleActivity.class);
        ((EditText) r.findViewById(R.id.et_sort)).setText(" ");
        r.findViewById(R.id.btn_set_art_rule_save).performClick();
        assertEquals("排序不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(r.findViewById(R.id.btn_set_art_rule_save).isEnabled() && !r.isFinishing());
        ArticleManagerModifyContentActivity m = edit(101);
        ((EditText) m.findViewById(R.id.et_article_manager_modify_content_content)).setText("  ");
        m.findViewById(R.id.btn_public_title_bar_send).performClick();
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(m.findViewById(R.id.btn_public_title_bar_send).isEnabled() && !m.isFinishing());
    }

    @Test
    public void firstAndLastPageHideTheirButtonAndPagesStayInRange() throws Exception {
        // Page 1 hides the previous button. Page 99 from "99x" is held in range at page 4 of 4,
        // whose four articles, 104 to 101, are the 19 − 15 left over. On that page the next button
        // is hidden instead.
        ArticleManagerActivity a = fromMenu(R.id.article_item, ArticleManagerActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.footer_prev).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.footer_next).getVisibility());
        a.findViewById(R.id.btn_filterButton_articleManager).performClick();
        ArticleManagerFilterConditionActivity f = open(a, ArticleManagerFilterConditionActivity.class);
        keyIn(f, R.id.et_article_manager_filter_page, "99x");
        f.findViewById(R.id.tv_article_manager_filter_confirm).performClick();
        back(f, a);
        assertEquals("4/4页面 共19条纪录", page(a).trim());
        assertEquals("104 103 102 101", ids(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.footer_prev).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.footer_next).getVisibility());
    }
}
