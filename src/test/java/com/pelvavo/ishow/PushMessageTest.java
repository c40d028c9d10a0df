/*
 * Feeds built Umeng pushes into the app's message handler and checks the results: each push posts
 * a system notification, a push with a type in its extras lights the red dot on the main screen,
 * and the message centre shows separate dots per type. Opening the fans list clears the fans dot.
 * The handler comes from MessageUtil and is called directly, with no push service involved.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.message.MessageFragment;
import com.pelvavo.ishow.ui.main.message.MessageUtil;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

public class PushMessageTest extends AppTest {
    /** A push as the push service hands it to the app's handler. */
    static UMessage push(String title, String text, String msgType) throws Exception {
        // The message id is made from the title so each push is distinct. The body carries the
        // title and text, and extras carry msgType only when one is given.
        JSONObject raw = new JSONObject().put("msg_id", "p-" + title).put("body", new JSONObject().put("title", title).put("text", text));
        if (msgType != null) raw.put("extra", new JSONObject().put("msgType", msgType));
        return new UMessage(raw);
    }

    /**
     * True if any posted notification has this exact title in its extras.
     */
    static boolean notified(MainActivity main, String title) {
        return shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
    }

    @Test
    public void pushesLightTheRedDotsAndPostTheNotification() throws Exception {
        UserSession.login("13800000001");
        MainActivity main = launch();
        UmengMessageHandler handler = MessageUtil.INSTANCE.buildUmengMessageHandler();
        // Type 100002 is the one that later shows the fans dot in the message centre.
        handler.dealWithCustomMessage(main, push("新粉丝", "演员阿杰 关注了你", "100002"));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_red_dot)).getDrawable());
        assertTrue(notified(main, "新粉丝"));
        // A push without extras lights no dot but is still notified.
        UMessage bare = push("新剧上线", "古镇奇案 更新至第4集", null);
        // The extra field is set to null so the handler gets no extras at all.
        bare.extra = null;
        handler.dealWithCustomMessage(main, bare);
        assertTrue(notified(main, "新剧上线"));

        tap(main.findViewById(R.id.cl_user));
        UserActivity user = next(UserActivity.class);
        // The user page shows its own message dot once it has loaded.
        waitFor(() -> ((ImageView) user.findViewById(R.id.iv_msg_red_dot)).getDrawable() != null);
        tap(user.findViewById(R.id.iv_msg));
        shadowOf(Looper.getMainLooper()).idle();
        // The message centre is found by its fragment tag after the tap is idled through.
        View centre = ((MessageFragment) user.getSupportFragmentManager().findFragmentByTag("msg_Frag")).requireView();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_fans_notify).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_comment_notify).getVisibility());
        // Type 100003 lights the comment dot on the already open centre without reopening it.
        handler.dealWithCustomMessage(main, push("新评论", "太好看了！", "100003"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_comment_notify).getVisibility());
        tap(centre.findViewById(R.id.tv_fans));
        // Opening the fans list hides the fans dot. The check is only that the dot is not VISIBLE.
        assertNotEquals(View.VISIBLE, centre.findViewById(R.id.iv_fans_notify).getVisibility());
    }
}
