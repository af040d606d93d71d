/*
 * Covers the screens that wrap a WebView: WebViewOptionsActivity and the message centre screens.
 * The setup stores a full login, page cookies included, and a share host, so the screens find them
 * when they load. Tests read ShadowWebView's last loaded URL, the CookieManager cookie for an
 * address and the intents started when the page's WebViewClient is asked to override a link. Links
 * with special schemes or hosts start other screens, while plain links either load in the same
 * view or open a new web screen.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.constant.PersonalCenterFragment;
import cn.cyvovan.vzanmanager.entity.LoginInfo;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.webview.BillDetailsToSNSActivity;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToMeActivity;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToSNSActivity;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;
import cn.cyvovan.vzanmanager.widget.SharePopup;

public class WebTest extends ShellTest {

    /** A login as the login screen saves it, with the page cookies and the share host. */
    @Before
    public void loggedIn() {
        // Beyond signIn, the server's logininfo record is converted to LoginInfo and saved, as the
        // login screen would do.
        signIn("admin");
        PreferencesHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JSON.toJavaObject(server.db.getJSONObject("logininfo"), LoginInfo.class));
        PreferencesHelper.saveHost(RuntimeEnvironment.getApplication(), "http://portal.example");
    }

    static WebViewOptionsActivity options(String url) {
        // Builds the screen with a fixed title that the test reads back from the title bar.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewOptionsActivity.class)
                .putExtra("url", url).putExtra("title", "公告管理").putExtra("canShare", true);
        return Robolectric.buildActivity(WebViewOptionsActivity.class, i).setup().get();
    }

    static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    @Test
    public void optionsPageLoadsWithCookiesNavigatesAndShares() {
        String url = "http://www.forum-web.example/wap/Notice/501";
        WebViewOptionsActivity a = options(url);
        ShadowWebView w = web(a, R.id.webViewOptions);
        assertEquals(url, w.getLastLoadedUrl());
        // The session cookie from the saved login must be set for the page address.
        assertEquals("vzsession=s-1001", CookieManager.getInstance().getCookie(url));
        assertEquals("公告管理", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        WebView view = a.findViewById(R.id.webViewOptions);
        String next = "http://www.forum-web.example/wap/Notice/502";
        // A plain link loads in the same view, and the cookie covers the new address too.
        w.getWebViewClient().shouldOverrideUrlLoading(view, next);
        assertEquals(next, w.getLastLoadedUrl());
        assertEquals("vzsession=s-1001", CookieManager.getInstance().getCookie(next));
        // Two history entries are pushed so that, when onPageStarted updates the buttons, going
        // back is possible and going forward is not.
        w.pushEntryToHistory(url);
        w.pushEntryToHistory(next);
        w.getWebViewClient().onPageStarted(view, next, null);
        assertTrue(a.findViewById(R.id.rlWebGoBack).isEnabled());
        assertFalse(a.findViewById(R.id.rlWebGoForWard).isEnabled());
        // Tapping the back icon goes back one entry, to the first page.
        tap(a.findViewById(R.id.ivWebGoBackIcon));
        assertEquals(url, view.getUrl());
        assertSame(a.findViewById(R.id.rlWebGoForWard), a.findViewById(R.id.ivWebGoForWardIcon).getParent()); // the host's WebView can't go forward
        a.findViewById(R.id.btnShare).performClick();
        assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow() instanceof SharePopup);
    }

    @Test
    public void messageCentreScreensLoadTheirPagesAndClearCounts() {
        // Both counts are set to 3 so the screens can be seen to clear them.
        PersonalCenterFragment.unreadMessageCount = PersonalCenterFragment.unreadSnsMessageCount = 3;
        MessageRelatedToMeActivity me = Robolectric.buildActivity(MessageRelatedToMeActivity.class).setup().get();
        // The page address carries the saved uid wx-1001, and the same session cookie is set for
        // it.
        assertEquals("http://forum.example/msgcenter/index-0?uid=wx-1001", web(me, R.id.webView_msg_center).getLastLoadedUrl());
        assertEquals("vzsession=s-1001", CookieManager.getInstance().getCookie("http://forum.example/msgcenter/index-0"));
        assertEquals(0, PersonalCenterFragment.unreadMessageCount);
        // Opening the message screen leaves isForeground false.
        assertFalse(PersonalCenterFragment.isForeground);
        MessageRelatedToSNSActivity sns = Robolectric.buildActivity(MessageRelatedToSNSActivity.class).setup().get();
        assertEquals("http://forum.example/msgcenter/Notice?id=wx-1001", web(sns, R.id.webView_msg_center).getLastLoadedUrl());
        assertEquals(0, PersonalCenterFragment.unreadSnsMessageCount);
        // The bill screen uses the same WebView id as the message screens.
        BillDetailsToSNSActivity bill = Robolectric.buildActivity(BillDetailsToSNSActivity.class).setup().get();
        assertEquals("http://test.forum.example/u/payrecord-2", web(bill, R.id.webView_msg_center).getLastLoadedUrl());
        // a link inside opens in a new web screen
        WebView view = me.findViewById(R.id.webView_msg_center);
        // Unlike the options screen, a link here starts a WebViewOptionsActivity with the link as
        // url instead of loading it in place.
        web(me, R.id.webView_msg_center).getWebViewClient().shouldOverrideUrlLoading(view, "http://forum.example/t/9");
        Intent i = next(me);
        assertEquals("WebViewOptionsActivity", target(i));
        assertEquals("http://forum.example/t/9", i.getStringExtra("url"));
        me.findViewById(R.id.iv_title_bar_msg_center_back).performClick();
        assertTrue(me.isFinishing());
    }

    @Test
    public void linksToTelBlocksAndPostingOpenTheirScreens() {
        WebViewOptionsActivity a = options("http://www.forum-web.example/wap/MinisnsDetail/501");
        WebView view = a.findViewById(R.id.webViewOptions);
        android.webkit.WebViewClient c = web(a, R.id.webViewOptions).getWebViewClient();
        // A tel link opens the dialer with the number as its data.
        c.shouldOverrideUrlLoading(view, "tel:10086");
        Intent i = next(a);
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:10086", i.getDataString());
        // Links to the blocksManager host are parsed, and MinisnsId 501 and FatherBlockId 7 become
        // int extras.
        c.shouldOverrideUrlLoading(view, "http://blocksManager?MinisnsId=501&FatherBlockId=7");
        i = next(a);
        assertEquals("ManagerFirstBlockActivity", target(i));
        assertEquals(501, i.getIntExtra("MinisnsId", 0));
        assertEquals(7, i.getIntExtra("FatherBlockId", 0));
        // postedArticle's isadv parameter is passed on as the hisAdv extra, so isadv=1 gives 1.
        c.shouldOverrideUrlLoading(view, "http://postedArticle?MinisnsId=502&isadv=1");
        i = next(a);
        assertEquals("PostedArticleActivity", target(i));
        assertEquals(502, i.getIntExtra("MinisnsId", 0));
        assertEquals(1, i.getIntExtra("hisAdv", 0));
        // None of these links loaded in the view; the page is still the first one.
        assertEquals("http://www.forum-web.example/wap/MinisnsDetail/501", web(a, R.id.webViewOptions).getLastLoadedUrl());
    }
}
