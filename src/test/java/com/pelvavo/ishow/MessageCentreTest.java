/*
 * Drives the message centre end to end against the stub server, from the user screen to the
 * message list and its three typed rows. It checks that each row opens its own screen and stays
 * read after the list is rebuilt. It then opens the fans, comments and likes sub-lists, lets a
 * held reply land after its screen has closed, and rotates with the lists open. The steps share
 * one user activity and its fragment stack, so they must run in this order.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.repository.local.db.ChatDAO;
import com.pelvavo.ishow.ui.easemob.ChatActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.message.MessageFragment;
import com.pelvavo.ishow.ui.main.message.fans.FansFragment;
import com.pelvavo.ishow.ui.main.message.obj.MsgObjectFragment;
import com.pelvavo.ishow.ui.play.single.PlayActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.voucher.VoucherActivity;
import com.pelvavo.ishow.ui.web.WebViewActivity;

import ishowstub.server.ServerData;

import org.junit.Test;

import java.util.List;

public class MessageCentreTest extends AppTest {
    /**
     * Takes the next activity intent the shadow application recorded, which removes it from the
     * queue, for launches where only the intent's extras matter.
     */
    static android.content.Intent started() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The newest fragment of the type shown on the activity, and its list once it holds n rows. */
    static RecyclerView list(UserActivity a, Class<? extends Fragment> type, int id, int n) {
        // Idling first runs pending fragment transactions, so the fragment just requested is in
        // the manager before the search.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        // reduce((x, y) -> y) keeps the last match, the most recently added fragment of that type.
        // For example, once the message list is opened a second time, the second MessageFragment
        // is the one returned.
        Fragment f = fs.stream().filter(type::isInstance).reduce((x, y) -> y).get();
        RecyclerView rv = f.requireView().findViewById(id);
        // The adapter must already be set, as the check dereferences it. The wait needs the exact
        // count n, not a count of at least n.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    @Test
    public void messageCentreKeepsReadMarksOpensEachTypeAndShowsFansCommentsAndLikes() {
        // The account whose message list holds a chat, a voucher and a welcome notice, all first
        // unread.
        UserSession.login("13800000001");
        MainActivity main = launch();
        tap(main.findViewById(R.id.cl_user));
        UserActivity user = next(UserActivity.class);
        tap(user.findViewById(R.id.iv_msg));
        RecyclerView rv = list(user, MessageFragment.class, R.id.rv_msgs, 3);
        assertTrue(texts(row(rv, 0)).containsAll(List.of("导演老王", "有空来试个镜吗？", "未读")));
        assertTrue(texts(row(rv, 1)).containsAll(List.of("你已成功兑换：双人火锅套餐券", "未读")));
        assertTrue(texts(row(rv, 2)).containsAll(List.of("欢迎加入！完善资料、关注喜欢的创作者，开始追剧吧。", "未读")));

        // Each type opens its screen and is marked read.
        tap(row(rv, 0));
        // The row's read mark is read back from the list view, which stays under the newly started
        // chat screen.
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("im_u2", chat.getIntent().getStringExtra("imUserId"));
        assertTrue(texts(row(rv, 0)).contains("已读"));
        tap(row(rv, 1));
        VoucherActivity voucher = next(VoucherActivity.class);
        // The voucher's QR code shows only once its data loads, so the test waits before checking
        // that the button is hidden.
        waitFor(() -> voucher.findViewById(R.id.iv_qrcode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, voucher.findViewById(R.id.iv_button).getVisibility());
        tap(row(rv, 2));
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/h5/newsList.html"));
        // Tapping the avatar instead of the row starts a profile launch, read through started.
        tap(row(rv, 0).findViewById(R.id.img_avatar));
        assertEquals("u2", started().getStringExtra("userIdCode"));
        // Checks that both message ids reached the database as read, not only the row views.
        assertTrue(ChatDAO.getInstance().queryReadStatus("m6") && ChatDAO.getInstance().queryReadStatus("m2"));

        // Opened again, the list reads the marks from the database.
        tap(user.findViewById(R.id.iv_msg));
        // Tapping the icon again adds a new MessageFragment. assertNotSame proves these rows come
        // from a fresh list, so their read marks came from the database.
        RecyclerView again = list(user, MessageFragment.class, R.id.rv_msgs, 3);
        assertNotSame(rv, again);
        for (int i = 0; i < 3; i++) assertTrue(texts(row(again, i)).contains("已读"));

        // New fans: follow back.
        tap(user.getSupportFragmentManager().getFragments().stream().filter(MessageFragment.class::isInstance).reduce((x, y) -> y).get()
                .requireView().findViewById(R.id.tv_fans));
        RecyclerView fans = list(user, FansFragment.class, R.id.rv_fans, 1);
        View fan = row(fans, 0);
        assertTrue(texts(fan).contains("演员阿杰"));
        assertTrue(texts(fan).contains("已关注"));
        // The first tap unfollows u3. The label changes at once, and the server relation is then
        // polled until it has caught up.
        tap(fan.findViewById(R.id.txt_follow));
        assertTrue(texts(fan).contains("关注"));
        waitFor(() -> !ServerData.follows(server, "u1", "u3"));
        tap(fan.findViewById(R.id.txt_follow));
        assertTrue(texts(fan).contains("已关注"));
        waitFor(() -> ServerData.follows(server, "u1", "u3"));

        // Comments and likes: the cover opens the video.
        MessageFragment top = (MessageFragment) user.getSupportFragmentManager().getFragments().stream().filter(MessageFragment.class::isInstance).reduce((x, y) -> y).get();
        tap(top.requireView().findViewById(R.id.tv_comment));
        RecyclerView comments = list(user, MsgObjectFragment.class, R.id.rv_msg_obj, 1);
        assertTrue(texts(row(comments, 0)).containsAll(List.of("演员阿杰", "太好看了！")));
        tap(row(comments, 0).findViewById(R.id.img_cover));
        android.content.Intent play = started();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("videoIdCode"));
        tap(top.requireView().findViewById(R.id.tv_like));
        // Likes reuse the MsgObjectFragment type, and list returns the newer instance.
        RecyclerView likes = list(user, MsgObjectFragment.class, R.id.rv_msg_obj, 1);
        assertNotSame(comments, likes);
        assertTrue(texts(row(likes, 0)).contains("演员阿杰 赞了你的视频"));

        // Closed before the server answers: the late answer finds no screen and does no harm.
        Runnable answer = ServerData.holding(server, "message/get_message_list");
        tap(top.requireView().findViewById(R.id.tv_comment));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment closing = user.getSupportFragmentManager().getFragments().stream().filter(MsgObjectFragment.class::isInstance).reduce((x, y) -> y).get();
        tap(closing.requireView().findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is released only after the back tap has been processed. Then a second of wall
        // time passes, and the test fails only if something throws.
        answer.run();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);

        // Turned with the lists open, they come back loaded.
        UserActivity turned = rotate(user);
        assertTrue(texts(row(list(turned, MsgObjectFragment.class, R.id.rv_msg_obj, 1), 0)).contains("演员阿杰 赞了你的视频"));
        assertTrue(texts(row(list(turned, FansFragment.class, R.id.rv_fans, 1), 0)).contains("演员阿杰"));
    }
}
