/*
 * Drives chat end to end against the server. The first test logs in as u3, opens u2's profile,
 * routes into the chat and sends a message. It checks that the server stored the message both as
 * an IM message and as a type-5 message, then uses the chat's more page to unblock, block again
 * and report. The second test checks that chatting without a login leads to LoginActivity, and
 * that a user with imFlag 0 gets the authentication prompt and its web link.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.pelvavo.ishow.ui.easemob.ChatActivity;
import com.pelvavo.ishow.ui.easemob.ChatMoreActivity;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.pelvavo.ishow.util.Router;

import ishowstub.server.ServerData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {
    /**
     * Searches depth first and returns the first EditText in child order, or null if the tree has
     * none.
     */
    static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * True when the server's blacks table has a row from the first id to the second. The order
     * matters, so (u3, u2) does not match (u2, u3).
     */
    static boolean blacks(String from, String to) {
        return ServerData.rows(server, "blacks").stream().anyMatch(b -> b.get("from").getAsString().equals(from) && b.get("to").getAsString().equals(to));
    }

    @Test
    public void chatWithAnotherUserIsSentThroughTheImReportedAndItsMorePageBlocks() {
        UserSession.login("13800000003");
        MainActivity main = launch();
        Router.INSTANCE.goUser(main, "u2");
        UserActivity space = next(UserActivity.class);
        // Waits for the profile name to load before routing to the chat.
        waitFor(() -> ((TextView) space.findViewById(R.id.tv_user)).getText().toString().equals("导演老王"));
        // What UserFragment's chat listener does with the shown profile.
        Router.INSTANCE.goChat(space, "u2", "导演老王", "/media/avatar.png", "im_u2");
        ChatActivity chat = next(ChatActivity.class);
        // Opening the chat must leave the IM client signed in as im_u3, the IM account of the
        // logged-in user.
        assertEquals("im_u3", EMClient.getInstance().getCurrentUser());
        View screen = chat.findViewById(R.id.chat_container);
        assertTrue(texts(screen).contains("导演老王"));
        input(screen).setText("明天来试镜");
        tap(PlayScriptTest.find(screen, "发送"));
        // The sent text must show on screen at once, before the server record is awaited.
        assertTrue(texts(screen).contains("明天来试镜"));
        waitFor(() -> ServerData.rows(server, "imMessages").stream().anyMatch(m -> m.get("content").getAsString().equals("明天来试镜")
                && m.get("fromUserIdCode").getAsString().equals("u3") && m.get("toUserIdCode").getAsString().equals("u2")));
        // Checked without waiting: by the time the IM row exists, the type-5 message titled with
        // the same text must also be stored for u2.
        assertTrue(ServerData.rows(server, "messages").stream().anyMatch(m -> m.get("messageType").getAsString().equals("5")
                && m.get("toUserIdCode").getAsString().equals("u2") && m.get("title").getAsString().equals("明天来试镜")));

        tap(PlayScriptTest.find(screen, "更多"));
        // The more page is not opened through next(). Its intent is resolved to confirm the target
        // class, and the page is built only after the server row below exists.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatMoreActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(more, 0).activityInfo.name);
        // u3 has blocked u2 already, so the label changes only when the page has loaded that state.
        JsonObject pair = new JsonObject();
        pair.addProperty("from", "u3");
        pair.addProperty("to", "u2");
        ServerData.table(server, "blacks").add(pair);
        ChatMoreActivity page = Robolectric.buildActivity(ChatMoreActivity.class, more).setup().get();
        TextView black = page.findViewById(R.id.tv_black);
        waitFor(() -> black.getText().toString().equals("解除拉黑"));
        assertEquals("导演老王", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        tap(black);
        PlayScriptTest.answerDialog(R.id.btn_ok);
        waitFor(() -> black.getText().toString().equals("拉黑"));
        assertEquals("已解除拉黑", ShadowToast.getTextOfLatestToast());
        // Unblocking must remove the server row as well as change the label.
        assertFalse(blacks("u3", "u2"));
        tap(black);
        // Blocking must ask for confirmation with exactly this text. The text of the unblock
        // prompt is not checked.
        assertEquals("Ta将无法查看你在天天爱追剧的内容，确定要拉黑吗?", PlayScriptTest.answerDialog(R.id.btn_ok));
        waitFor(() -> black.getText().toString().equals("解除拉黑"));
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        assertTrue(blacks("u3", "u2"));
        // The server is shared by all tests, so u3's block rows are removed here and later tests
        // start without them.
        ServerData.table(server, "blacks").removeIf(b -> b.get("from").getAsString().equals("u3"));
        tap(page.findViewById(R.id.tv_report));
        // The report page gets objectType 5 and the chatted user's id code in its query.
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/h5/report.html?objectType=5&objectIdCode=u2"));
    }

    @Test
    public void chatNeedsALoginAndChatRights() {
        UserSession.logout();
        MainActivity main = launch();
        Router.INSTANCE.goChat(main, "u2", "导演老王", "/media/avatar.png", "im_u2");
        // While logged out, goChat must start LoginActivity, and next() fails on any other
        // activity.
        next(LoginActivity.class);

        UserSession.login("13900000091");
        // The flag is set to 0 between two logins with the same number. After that, goChat must
        // show the authentication prompt instead of a chat.
        ServerData.user(server, "13900000091").addProperty("imFlag", 0);
        UserSession.login("13900000091");
        Router.INSTANCE.goChat(main, "u2", "导演老王", "/media/avatar.png", "im_u2");
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is a fragment tagged auth_frag on MainActivity. It exists only after the idle
        // above has run the pending commit.
        View auth = main.getSupportFragmentManager().findFragmentByTag("auth_frag").requireView();
        assertTrue(((TextView) auth.findViewById(R.id.tv_remind)).getText().toString().contains("私信发送功能仅针对通过实名认证的剧组或导演开放"));
        tap(auth.findViewById(R.id.tv_go_auth));
        // Tapping go-auth opens a web page whose URL ends with authenticateDirector.html.
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/h5/authenticateDirector.html"));
    }
}
