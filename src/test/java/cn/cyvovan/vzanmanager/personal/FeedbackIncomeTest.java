/*
 * Drives the feedback form and the forum income screens under Robolectric, signed in as admin
 * before each test. Feedback cases check the server's feedback table, the form's switch to a
 * result view on success, and that each field rule toasts without sending anything. Income cases
 * load the list, open the withdraw screen for a row with request code 0, and finish it with
 * RESULT_OK. They then check that the list reloads on that result. Withdraw rules use a 1 to 13.0
 * range and send the amount in cents.
 */
package cn.cyvovan.vzanmanager.personal;

import static cn.cyvovan.vzanmanager.personal.AccountTest.shown;
import static cn.cyvovan.vzanmanager.personal.AccountTest.submitted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.personalcenter.FeedBackActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.MinisnsIncomeActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.MinisnsIncomeRewardDetails;
import cn.cyvovan.vzanmanager.activity.personalcenter.MinisnsIncomeWithdrawCashActivity;

/** Feedback and forum income: screens nothing starts, opened bare. */
public class FeedbackIncomeTest extends AppTest {

    /**
     * Runs before every test, so each starts as admin, whose loginId is 1001.
     */
    @Before
    public void login() {
        signIn("admin");
    }

    /**
     * Fills both fields and submits; callers check the returned form against a toast or the
     * server.
     */
    static FeedBackActivity feedback(String content, String contact) {
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(f, R.id.tv_feedback_content, content);
        type(f, R.id.tv_feedback_contact, contact);
        f.findViewById(R.id.btn_feedback_submit).performClick();
        return f;
    }

    @Test
    public void feedbackSentAndResultShown() throws Exception {
        // The content is padded with spaces to show it is stored trimmed.
        FeedBackActivity f = feedback("  列表加载太慢  ", "13800001111");
        submitted("留言成功");
        // Row 0 is this submission.
        JSONObject row = server.table("feedback").getJSONObject(0);
        assertEquals("列表加载太慢", row.getString("feedbackMsg"));
        assertEquals("13800001111", row.getString("contact"));
        // accountId is admin's loginId.
        assertEquals("1001", row.getString("accountId"));
        assertFalse(shown(f, R.id.ll_recommend_content));
        assertTrue(shown(f, R.id.ll_submit_result));
        assertEquals("留言成功", text(f, R.id.tv_title));
        // a refusal (an account the server doesn't know) keeps the form to send again
        cn.cyvovan.vzanmanager.utils.PreferencesHelper.saveLoginId(f, "9999");
        FeedBackActivity g = feedback("再试一次", "13800001111");
        submitted("无此用户");
        assertTrue(shown(g, R.id.ll_recommend_content) && g.findViewById(R.id.btn_feedback_submit).isEnabled());
        // On refusal the title stays the form's own title.
        assertEquals("我要留言", text(g, R.id.tv_title));
    }

    @Test
    public void feedbackRules() {
        // Each case is content, contact and toast. As contacts, an empty value, "abc" and a phone
        // followed by "@" are neither a phone nor an email. A lone space as content is empty. 301
        // copies of one character exceed the 300 limit.
        String[][] cases = {{"内容", "", "手机号码或者邮箱不能为空"}, {"内容", "abc", "请输入正确的手机号码或者邮箱"},
                {"内容", "13800001111@", "请输入正确的手机号码或者邮箱"}, {" ", "a@site.example", "留言内容不能为空"},
                {new String(new char[301]).replace('\0', '字'), "a@site.example", "留言长度不能超过300个字符"}};
        for (String[] k : cases) {
            FeedBackActivity f = feedback(k[0], k[1]);
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            // Submit stays enabled after each refusal.
            assertTrue(f.findViewById(R.id.btn_feedback_submit).isEnabled());
        }
        // No rule let a request through, so the table stays empty.
        assertTrue(server.table("feedback").isEmpty());
    }

    @Test
    public void incomeListOpensWithdrawAndReloadsOnItsResult() throws Exception {
        MinisnsIncomeActivity m = Robolectric.buildActivity(MinisnsIncomeActivity.class).setup().get();
        assertEquals("论坛收益", text(m, R.id.tv_title));
        // The list is loaded once the loading dialog closes.
        waitFor(() -> !m.loadingDialog.isShowing());
        ListView lv = m.findViewById(R.id.lst_minisns_income);
        assertEquals(14, lv.getAdapter().getCount());
        // Row 2 is built through the adapter, so its click layouts can be clicked directly.
        View row = lv.getAdapter().getView(2, null, lv);
        assertTrue(visibleText(row).startsWith("2号论坛   创建时间:"));
        row.findViewById(R.id.click_layout2).performClick();
        ShadowActivity.IntentForResult i = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(MinisnsIncomeWithdrawCashActivity.class.getName(), i.intent.getComponent().getClassName());
        assertEquals(0, i.requestCode);
        // Cleared so that the later null check sees only what the third click layout starts.
        shadowOf(m).clearNextStartedActivities();
        // The withdraw screen receives the same intent the list sent.
        MinisnsIncomeWithdrawCashActivity w = Robolectric.buildActivity(MinisnsIncomeWithdrawCashActivity.class, i.intent).setup().get();
        type(w, R.id.et_withdraw_amount, "5");
        w.findViewById(R.id.btn_withdraw).performClick();
        // The button disables while the request is in flight; the screen then finishes with
        // RESULT_OK.
        assertFalse(w.findViewById(R.id.btn_withdraw).isEnabled());
        waitFor(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // the screen has no forum id and sends minisnsId 0, so no forum's balance moves
        assertEquals(3400, server.find("income", "MinisnsId", 501).getIntValue("Balance"));
        // Returning RESULT_OK for request 0 makes the list reload, shown by the dialog opening
        // again.
        shadowOf(m).receiveResult(i.intent, Activity.RESULT_OK, null);
        assertTrue(m.loadingDialog.isShowing());
        waitFor(() -> !m.loadingDialog.isShowing());
        row.findViewById(R.id.click_layout3).performClick();
        // The third click layout starts nothing.
        assertNull(shadowOf(m).getNextStartedActivity());
        MinisnsIncomeRewardDetails r = Robolectric.buildActivity(MinisnsIncomeRewardDetails.class).setup().get();
        assertEquals("论坛赏金中心", text(r, R.id.tv_title));
    }

    @Test
    public void withdrawAmountRules() throws Exception {
        // Each case is amount and toast: empty, below 1, above 13.0, and not a number.
        String[][] cases = {{"", "请输入提现金额"}, {"0.99", "可提现金额为1-13.0之间"}, {"13.01", "可提现金额为1-13.0之间"}, {"abc", "请输入正确金额"}};
        MinisnsIncomeWithdrawCashActivity w = Robolectric.buildActivity(MinisnsIncomeWithdrawCashActivity.class).setup().get();
        for (String[] k : cases) {
            type(w, R.id.et_withdraw_amount, k[0]);
            w.findViewById(R.id.btn_withdraw).performClick();
            assertEquals(k[1], ShadowToast.getTextOfLatestToast());
            // The button stays enabled after each refusal, so the same screen is reused for every
            // case.
            assertTrue(w.findViewById(R.id.btn_withdraw).isEnabled());
        }
        assertEquals("可提现1-13.0赏金", ((android.widget.EditText) w.findViewById(R.id.et_withdraw_amount)).getHint().toString());
        // the cents sent are the cents entered: 1.13 is 113 (a forum 0, the id the screen sends)
        server.table("forums").add(new JSONObject().fluentPut("Id", 0).fluentPut("AccountId", "1001"));
        server.table("income").add(new JSONObject().fluentPut("MinisnsId", 0).fluentPut("Balance", 1000));
        type(w, R.id.et_withdraw_amount, "1.13");
        w.findViewById(R.id.btn_withdraw).performClick();
        waitFor(w::isFinishing);
        // The new balance is 1000 minus 113, which is 887.
        assertEquals(887, server.find("income", "MinisnsId", 0).getIntValue("Balance"));
    }
}
