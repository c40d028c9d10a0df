package com.pelvavo.ishow;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import ishowstub.server.ServerData;

public class UserSpaceTest extends AppTest {
    private static String text(UserActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog fragment shown under tag, once its list has loaded. */
    private static List<String> dialogTexts(UserActivity a, String tag, String expected) {
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null || f.getView() == null) return false;
            // Lays the dialog out, as the screen would, so the list makes its rows.
            View root = f.getView().getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(f.getView()).contains(expected);
        });
        return texts(a.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    @Test
    public void ownPageShowsServerStatsTabsFollowsAndFans() {
        MainActivity main = LoginTest.loginAs("13800000001");
        main.findViewById(R.id.cl_user).performClick();
        UserActivity me = next(UserActivity.class);
        waitFor(() -> "小鹿爱追剧".equals(text(me, R.id.tv_user)));
        assertEquals("ID：100001", text(me, R.id.tv_user_code));
        assertEquals(String.valueOf(ServerData.followCount(server, "from", "u1")), text(me, R.id.tv_follow_num));
        assertEquals(String.valueOf(ServerData.followCount(server, "to", "u1")), text(me, R.id.tv_fans_num));
        assertEquals(View.GONE, me.findViewById(R.id.rl_follow).getVisibility());
        List<String> tabs = texts(me.findViewById(R.id.user_tab));
        assertTrue(tabs.toString(), tabs.stream().anyMatch(t -> t.startsWith("我的视频")) && tabs.stream().anyMatch(t -> t.startsWith("喜欢")));

        me.findViewById(R.id.tv_follow_num).performClick();
        assertTrue(dialogTexts(me, "userfollow", "官方剧场").containsAll(List.of("导演老王", "演员阿杰")));
        me.findViewById(R.id.tv_fans_num).performClick();
        List<String> fans = dialogTexts(me, "userfans", "导演老王");
        assertTrue(fans.containsAll(List.of("我的粉丝", "演员阿杰")));
    }

    @Test
    public void otherUserPageAsksForLoginToFollowThenFollowsAndUnfollows() {
        launch();
        UserActivity anon = Robolectric.buildActivity(UserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ishow://openusercenter?userIdCode=u4"))).setup().get();
        waitFor(() -> "官方剧场".equals(text(anon, R.id.tv_user)));
        anon.findViewById(R.id.rl_follow).performClick();
        next(LoginActivity.class);

        MainActivity main = LoginTest.loginAs("13800000002");
        Router.INSTANCE.goUser(main, "u4", 2);
        UserActivity other = next(UserActivity.class);
        waitFor(() -> "官方剧场".equals(text(other, R.id.tv_user)));
        assertEquals("关注", text(other, R.id.rl_follow));
        other.findViewById(R.id.rl_follow).performClick();
        assertEquals("已关注", text(other, R.id.rl_follow));
        waitFor(() -> ServerData.follows(server, "u2", "u4"));
        other.findViewById(R.id.tv_fans).performClick();
        assertTrue(dialogTexts(other, "userfans", "导演老王").containsAll(List.of("Ta的粉丝", "小鹿爱追剧")));

        other.findViewById(R.id.rl_follow).performClick();
        assertEquals("关注", text(other, R.id.rl_follow));
        waitFor(() -> !ServerData.follows(server, "u2", "u4"));
    }
}
