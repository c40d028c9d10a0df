/*
 * Drives the script-relay feature end to end under Robolectric, checking what the app shows and
 * what the test server records through ServerData. The first test opens the home tab, runs the
 * script page's JS call into the relay editor, exercises the length check and the leave and
 * publish dialogs, and then reads the published relay back from the server. The second test seeds
 * two relays and then expands, edits and deletes them on the user's relay list. Each test logs in
 * through UserSession before the activity is launched. The static helpers are shared with other
 * tests for finding views by text, answering dialogs and moving between tabs.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.playscript.myrelay.MyScriptRelayActivity;
import com.pelvavo.ishow.ui.main.home.playscript.relayedit.RelayEditActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ishowstub.server.ServerData;
import wendu.dsbridge.DWebView;

public class PlayScriptTest extends AppTest {
    /**
     * Script text expected in the editor's script panel for script s1. It is matched with
     * contains, so extra text around it does not fail the check.
     */
    private static final String STORY = "老板娘接过信，脸色骤变：信上的字迹，竟和她失踪十年的丈夫一模一样。她抬头时，陌生人已经不见了。";

    /** The shown view whose text is the given one. */
    static View find(View view, String text) {
        // A view that is INVISIBLE or GONE ends the search of its whole subtree, so a matching
        // TextView under a hidden parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // This is an exact match on the plain string, and the search is depth first, so the first
        // match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        // Returns null when nothing visible matches, which lets callers use it as a wait
        // condition.
        return null;
    }

    /** Taps the button of the script dialog showing now; returns its message. */
    static String answerDialog(int button) {
        // Takes the most recently created dialog, so it must be called right after the action that
        // opens the dialog. The assertion fails if that dialog was already dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The message is read before the tap because tapping a button may dismiss the dialog and
        // change what it holds.
        String msg = ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        tap(d.findViewById(button));
        return msg;
    }

    static MainActivity openTab(String tab) {
        MainActivity main = launch();
        // Tabs arrive after launch, so this waits for the tab title to appear in the visible strip
        // before tapping it.
        waitFor(() -> find(main.findViewById(R.id.top_tab_home), tab) != null);
        tapTab(main, tab);
        return main;
    }

    /** The strip scrolls sideways: the user brings the tab into view, taps it and sees the pager slide to its page. */
    static void tapTab(MainActivity main, String tab) {
        View t = find(main.findViewById(R.id.top_tab_home), tab);
        // Passing immediate=true scrolls the horizontal strip at once, so the tab is on screen
        // before it is tapped.
        t.requestRectangleOnScreen(new android.graphics.Rect(0, 0, t.getWidth(), t.getHeight()), true);
        tap(t);
        // Runs 1000 ms of frames on the pager so the slide has finished before callers read the
        // page.
        frames(main.findViewById(R.id.vp_home), 1000);
    }

    private static MyScriptRelayActivity myRelays(MainActivity main) {
        // Goes from the user header to UserActivity and then to the my-script entry. The entry
        // only becomes visible after the user page loads, hence the wait.
        tap(main.findViewById(R.id.cl_user));
        UserActivity user = next(UserActivity.class);
        waitFor(() -> user.findViewById(R.id.cl_my_script).getVisibility() == View.VISIBLE);
        tap(user.findViewById(R.id.cl_my_script));
        return next(MyScriptRelayActivity.class);
    }

    @Test
    public void scriptTabListsScriptsAndTheScriptPageOpensTheRelayEditorWhichPublishes() throws Exception {
        String me = UserSession.login("13900000081");
        MainActivity main = openTab("剧本接龙");
        RecyclerView list = main.findViewById(R.id.rv_play_script_list);
        // The seeded server has three scripts, and the first one is expected in row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(list.getChildAt(0)).contains("雨夜来客"));
        // The finished script sits in row 1. It is brought into view and matched across all bound
        // children, then the list scrolls back and idles so that child 0 is the first script again
        // before the tap.
        list.scrollToPosition(1);
        waitFor(() -> texts(list).containsAll(java.util.List.of("最后一班地铁", "已完结")));
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tap(list.getChildAt(0));
        WebViewActivity web = next(WebViewActivity.class);
        // The tapped row opens the H5 detail page with that row's script id, s1.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/h5/scriptDetail.html?scriptIdCode=s1"));
        // The script page's button calls the JS API addScriptRelay.
        ((DWebView) web.findViewById(R.id.web_view)).call("addScriptRelay", "{\"data\":\"s1\"}");
        // Turned as it opens, the editor comes back for the same script.
        RelayEditActivity edit = rotate(next(RelayEditActivity.class));
        // The hint only fills in once the script details have loaded in the recreated activity, so
        // this is a sign that the data survived the rotation.
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_hint_limit)).getText().length() > 0);
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_script_content)).getText().toString().contains(STORY));
        assertEquals("雨夜来客", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // Declares the allowed range as 20 to 500 characters, which the publish check below
        // enforces.
        assertEquals("要求：20-500字", ((TextView) edit.findViewById(R.id.tv_hint_limit)).getText().toString());
        tap(edit.findViewById(R.id.iv_view_script));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.cl_script).getVisibility());
        tap(edit.findViewById(R.id.iv_script_collapse));
        assertEquals(View.GONE, edit.findViewById(R.id.cl_script).getVisibility());

        EditText et = edit.findViewById(R.id.et_content);
        et.setText("太短了");
        tap(edit.findViewById(R.id.tv_publish));
        // Three characters is below the minimum of 20, so publishing is refused and the dialog
        // reports the actual count, 3.
        assertEquals("您的剧本字数为3，未达到20~500 的字数要求。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Leaving a non-empty draft asks first; cancel stays.
        tap(edit.findViewById(R.id.iv_back));
        assertEquals("您的作品尚未发布，离开会造成编辑内容的丢失", answerDialog(R.id.btn_cancel));
        // Cancelling the leave prompt keeps the editor open and the draft untouched.
        assertFalse(edit.isFinishing());

        String text = "陌生人忽然回到门口，摘下斗笠，露出一张和老板娘一模一样的脸。";
        et.setText(text);
        tap(edit.findViewById(R.id.tv_publish));
        // A text inside the range gets a confirmation dialog, and choosing OK sends the relay.
        assertEquals("请确认是否发布", answerDialog(R.id.btn_ok));
        waitFor(edit::isFinishing);
        destroyed(edit);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The user was created fresh for this test, so the server's list for them holds exactly
        // the one published text.
        assertEquals(java.util.List.of(text), ServerData.relays(server, me));
    }

    @Test
    public void myRelaysListExpandEditAndDelete() throws Exception {
        String me = UserSession.login("13900000082");
        // Each repeat is 11 characters, so the text has 88 characters, which is longer than the 60
        // that a collapsed row shows.
        String longText = "客栈的后院有一口枯井，".repeat(8);
        ServerData.addRelay(server, me, "s1", longText, 0);
        // The short wait gives the second relay a later time than the first. The asserts below
        // then find the second one in row 0 and the long one in row 1.
        Thread.sleep(5);
        ServerData.addRelay(server, me, "s1", "井底传来微弱的敲击声，一下，两下，三下，像是某种暗号。", 2);
        MyScriptRelayActivity page = myRelays(launch());
        RecyclerView list = page.findViewById(R.id.rv_my_script_relay);
        // Three children means the two relays plus the footer row.
        waitFor(() -> list.getChildCount() == 3);
        // A relay added with status 2 shows as approved and one added with status 0 shows as in
        // review, as the two rows assert.
        assertTrue(texts(list.getChildAt(0)).containsAll(java.util.List.of("雨夜来客", "已通过")));
        assertTrue(texts(list.getChildAt(1)).contains("审核中"));

        // Expand: the long relay shows its full text.
        TextView content = list.getChildAt(1).findViewById(R.id.tv_content);
        // A collapsed row shows the first 60 characters followed by an ellipsis.
        assertTrue(content.getText().toString().startsWith(longText.substring(0, 60) + "…"));
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        waitFor(() -> content.getText().toString().startsWith(longText));

        // Edit the long one: the editor shows its full text, the server keeps the new one.
        tap(list.getChildAt(1).findViewById(R.id.cl_edit));
        RelayEditActivity edit = next(RelayEditActivity.class);
        EditText et = edit.findViewById(R.id.et_content);
        // The editor receives the full 88-character text, not the truncated row text.
        waitFor(() -> et.getText().toString().equals(longText));
        et.setText("枯井里的水忽然涨了上来，漂起一只绣着名字的红鞋。");
        tap(edit.findViewById(R.id.tv_publish));
        answerDialog(R.id.btn_ok);
        waitFor(edit::isFinishing);
        assertTrue(ServerData.relays(server, me).contains("枯井里的水忽然涨了上来，漂起一只绣着名字的红鞋。"));

        // Delete both after confirming: the last one takes the footer row with it.
        tap(list.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals("剧本删除后将无法恢复，是否确认删除?", answerDialog(R.id.btn_ok));
        // After the first delete the server keeps one relay and the list shows two children, one
        // relay and the footer.
        waitFor(() -> ServerData.relays(server, me).size() == 1);
        waitFor(() -> list.getChildCount() == 2);
        tap(list.getChildAt(0).findViewById(R.id.iv_delete));
        answerDialog(R.id.btn_ok);
        waitFor(() -> ServerData.relays(server, me).isEmpty());
        // Once the last relay is gone the footer is removed as well. Layout and the frames let the
        // removal animation finish before the child count is checked.
        layout(page.getWindow().getDecorView());
        frames(list, 1000); // the removal animation ends
        assertEquals(0, list.getChildCount());
    }
}
