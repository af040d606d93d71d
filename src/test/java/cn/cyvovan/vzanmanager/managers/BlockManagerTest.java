/*
 * Exercises the three levels of block management for forum 501. The first-level screen lists the
 * blocks, a row click opens the second level and then the third, and the add button or a
 * long-press dialog opens the editor that saves into the server's blocks table. The helpers open
 * screens through Robolectric, render every adapter row to text and poll until that text holds an
 * expected title, since loads finish asynchronously. A return from the editor is simulated by
 * delivering result 17 to the list by hand, and the reload is seen in its rows.
 */
package cn.cyvovan.vzanmanager.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.blockmanager.ManagerEditBlockActivity;
import cn.cyvovan.vzanmanager.activity.blockmanager.ManagerFirstBlockActivity;
import cn.cyvovan.vzanmanager.utils.UrlDispatcher;

/** Blocks at three levels, from the forum menu's block item (MinisnsId, FatherBlockId 0). */
public class BlockManagerTest extends AppTest {

    /**
     * Every test runs as admin, signed in before any screen is built.
     */
    @Before
    public void login() {
        signIn("admin");
    }

    /** The text of a list's rows (footer included), one line a view. */
    static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        // A null convertView inflates each adapter position, footer included, so rows outside the
        // visible area are read too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) sb.append(visibleText(lv.getAdapter().getView(i, null, lv)));
        return sb.toString();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Unlike LiveTest.start, the controller is not kept, so screens opened here are not torn
        // down after the test.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Loads a list and waits until it shows text. */
    static ListView list(Activity a, int id, String text) throws Exception {
        ListView lv = a.findViewById(id);
        // Returns only once the text shows, which is what lets the asynchronous load land before
        // the caller acts on the list.
        waitFor(() -> rows(lv).contains(text));
        return lv;
    }

    /** The drawable resource an image shows. */
    static int art(View v) {
        // getCreatedFromResId gives the resource the drawable was built from, so icons are
        // compared by id rather than by pixels.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    ManagerFirstBlockActivity first() {
        // Forum 501 with FatherBlockId 0, the extras the first level expects at the top of the
        // tree.
        return open(ManagerFirstBlockActivity.class, new Intent().putExtra("MinisnsId", 501).putExtra("FatherBlockId", 0));
    }

    /** Types the form and saves; returns the editor. */
    static ManagerEditBlockActivity save(ManagerEditBlockActivity e, String title, String sort) {
        ((EditText) e.findViewById(R.id.manager_block_edit_block_edit)).setText(title);
        ((EditText) e.findViewById(R.id.manager_block_edit_block_sort_tv)).setText(sort);
        // The click runs the editor's checks: a refusal leaves it open with a toast, a pass sends
        // the save and later finishes it.
        e.findViewById(R.id.manager_block_edit_confirm_btn).performClick();
        return e;
    }

    @Test
    public void addFirstLevelBlockWithLockFlags() throws Exception {
        Activity web = open(Activity.class, new Intent());
        // next then checks that the link started the first-level screen and builds it from that
        // intent.
        UrlDispatcher.dispatchUrl(web, "vzan://blocksManager?MinisnsId=501&FatherBlockId=0", null, false, null); // a blocksManager link
        ManagerFirstBlockActivity first = next(web, ManagerFirstBlockActivity.class);
        ListView lv = list(first, R.id.manager_firstblock_listview, "作品展示");
        // The add icon, the row arrow and the back icon must be three different drawables; only
        // the back icon's resource is pinned.
        int add = art(first.findViewById(R.id.edit_block_bar_add_btn)), arrow = art(lv.getAdapter().getView(0, null, lv).findViewById(R.id.mine_sencond_icon));
        assertEquals(R.drawable.ic_back, art(first.findViewById(R.id.edit_block_bar_return)));
        assertTrue(add != arrow && add != R.drawable.ic_back && arrow != R.drawable.ic_back);
        first.findViewById(R.id.edit_block_bar_add_btn).performClick();
        ManagerEditBlockActivity e = next(first, ManagerEditBlockActivity.class);
        ((CheckBox) e.findViewById(R.id.manager_block_edit_lock_post_cb)).setChecked(true);
        ((CheckBox) e.findViewById(R.id.manager_block_edit_lock_reward_cb)).setChecked(true);
        save(e, "后期修图", "3a-");
        // The sort field keeps only the digits, so "3a-" reads back as "3" and is saved as Sort 3.
        assertEquals("3", ((EditText) e.findViewById(R.id.manager_block_edit_block_sort_tv)).getText().toString());
        waitFor(e::isFinishing);
        // The editor closes with result code 17, the same code the list is handed below.
        assertEquals(17, shadowOf(e).getResultCode());
        JSONObject b = server.find("blocks", "Title", "后期修图");
        // A first-level block is stored with PId 0, and the two checked boxes arrive as IsLockPost
        // and IsLockReward while the unchecked comment lock stays false.
        assertEquals(0, b.getIntValue("PId"));
        assertEquals(3, b.getIntValue("Sort"));
        assertEquals(1, b.getIntValue("IsDefault"));
        assertTrue(b.getBooleanValue("IsLockPost") && b.getBooleanValue("IsLockReward") && !b.getBooleanValue("IsLockComment"));
        // On result 17 the list reloads, and the new title shows up in its rows.
        shadowOf(first).receiveResult(new Intent(first, ManagerEditBlockActivity.class), 17, null);
        waitFor(() -> rows(lv).contains("后期修图"));
    }

    @Test
    public void editSecondLevelBlockFromItsActionDialog() throws Exception {
        ListView lv1 = list(first(), R.id.manager_firstblock_listview, "器材讨论");
        // Row 0 of the first level is 器材讨论, whose children the second level lists.
        lv1.getOnItemClickListener().onItemClick(lv1, null, 0, 0);
        Activity second = next((Activity) lv1.getContext(), cn.cyvovan.vzanmanager.activity.blockmanager.ManagerSecondBlockActivity.class);
        ListView lv = list(second, R.id.manager_sencondblock_listview, "相机");
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        click(ShadowDialog.getLatestDialog(), R.id.edit_block);
        ManagerEditBlockActivity e = next(second, ManagerEditBlockActivity.class);
        // The editor opens filled from the existing block, so its admin-manage box starts checked.
        assertTrue(((CheckBox) e.findViewById(R.id.manager_block_edit_adminmanage_cb)).isChecked());
        // save returns the editor, so its own isFinishing can be polled.
        waitFor(save(e, "相机与镜头", "2")::isFinishing);
        JSONObject b = server.find("blocks", "Id", 21);
        assertEquals("相机与镜头", b.getString("Title"));
        // Only the title changes: block 21 keeps parent 11 and IsAdmin 1 after the save.
        assertEquals(11, b.getIntValue("PId"));
        assertEquals(1, b.getIntValue("IsAdmin"));
        shadowOf(second).receiveResult(new Intent(second, ManagerEditBlockActivity.class), 17, null);
        waitFor(() -> rows(lv).contains("相机与镜头"));
    }

    @Test
    public void deleteThirdLevelBlockAfterConfirm() throws Exception {
        ListView lv1 = list(first(), R.id.manager_firstblock_listview, "器材讨论");
        lv1.getOnItemClickListener().onItemClick(lv1, null, 0, 0);
        Activity second = next((Activity) lv1.getContext(), cn.cyvovan.vzanmanager.activity.blockmanager.ManagerSecondBlockActivity.class);
        ListView lv2 = list(second, R.id.manager_sencondblock_listview, "相机");
        lv2.getOnItemClickListener().onItemClick(lv2, null, 0, 0);
        Activity third = next(second, cn.cyvovan.vzanmanager.activity.blockmanager.ManagerThirdBlockActivity.class);
        ListView lv = list(third, R.id.manager_thirdblock_listview, "单反");
        // Block 21 is renamed on the server before the delete, so a fresh second-level load can be
        // told from the list already shown.
        server.find("blocks", "Id", 21).put("Title", "相机(改)");
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        click(ShadowDialog.getLatestDialog(), R.id.delete_block);
        // cancel is the confirm dialog's acting button, the same one LiveTest.confirm taps to go
        // ahead.
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        waitFor(() -> !rows(lv).contains("单反"));
        assertNull(server.find("blocks", "Id", 31));
        waitFor(() -> rows(lv2).contains("相机(改)")); // the parent reloads on the broadcast
    }

    @Test
    public void editorAndServerRejections() throws Exception {
        ManagerEditBlockActivity e = open(ManagerEditBlockActivity.class, new Intent().putExtra("MinisnsId", 501));
        // An empty title is the first check, refused before the sort is read.
        save(e, "", "1");
        assertEquals("版块名不能为空！", ShadowToast.getTextOfLatestToast());
        // "x" keeps no digits, so the sort counts as empty.
        save(e, "新版块", "x");
        assertEquals("排序不能为空！", ShadowToast.getTextOfLatestToast());
        // Entered key by key, the tenth digit is refused; nine digits reach at most 999,999,999,
        // below Integer.MAX_VALUE 2,147,483,647.
        keyIn(e, R.id.manager_block_edit_block_sort_tv, "2147483648");
        assertEquals("214748364", text(e, R.id.manager_block_edit_block_sort_tv)); // no more digits than an int holds
        assertFalse(e.isFinishing());
        // None of the refused saves reached the server.
        assertNull(server.find("blocks", "Title", "新版块"));
        // a block with children is refused by the server: the row stays and its msg shows
        ManagerFirstBlockActivity first = first();
        ListView lv = list(first, R.id.manager_firstblock_listview, "器材讨论");
        // Block 11 still has children, so the server refuses its delete after the confirm.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        click(ShadowDialog.getLatestDialog(), R.id.delete_block);
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        waitFor(() -> "请先删除该版块下的子版块".equals(ShadowToast.getTextOfLatestToast()));
        // The refused block stays both on the server and in the list.
        assertNotNull(server.find("blocks", "Id", 11));
        assertTrue(rows(lv).contains("器材讨论"));
    }
}
