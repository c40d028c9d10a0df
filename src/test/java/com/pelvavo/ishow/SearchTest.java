/*
 * Drives the search screen against the test server. openSearch reaches it from the main screen,
 * search types a word and fires the keyboard's search action, and results reads the videos or
 * users list from nested fragments. The tests cover the saved history, which is stored as a JSON
 * array in shared preferences, newest first, at most ten words. They also cover the two result
 * tabs with follow and navigation, and the paging of video results. The server's hot-word count
 * for a word serves as the count of searches it received.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.baselibrary.SharedPrefHelper;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.play.list.PlayListActivity;
import com.pelvavo.ishow.ui.search.SearchActivity;
import com.pelvavo.ishow.ui.search.SearchViewModel;
import com.pelvavo.ishow.ui.user.UserActivity;

import org.junit.Test;

import java.util.List;

import ishowstub.server.ServerData;

public class SearchTest extends AppTest {
    private static SearchActivity openSearch() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.iv_search));
        return next(SearchActivity.class);
    }

    private static void search(SearchActivity s, String word) {
        EditText et = s.findViewById(R.id.et_word);
        et.setText(word);
        // Firing IME_ACTION_SEARCH through onEditorAction runs the field's editor-action listener,
        // as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result list of the videos (0) or users (1) tab. */
    private static RecyclerView results(SearchActivity s, int tab) {
        // The result page sits two fragment levels below the activity: first the search fragment,
        // then its result fragment, whose child manager holds one page per tab.
        Fragment result = s.getSupportFragmentManager().findFragmentByTag("frag_search").getChildFragmentManager().findFragmentByTag("frag_search_result");
        // Each tab's page is tagged "f" plus its index, so "f0" is videos and "f1" is users. The
        // lookup gives null until that page exists, which is why callers wait for a non-null list.
        Fragment page = result.getChildFragmentManager().findFragmentByTag("f" + tab);
        return page == null ? null : page.requireView().findViewById(R.id.rv_list);
    }

    @Test
    public void hotWordsAndKeptHistoryNewestFirstAtMostTenRemoveOneClearAll() {
        // Seeds ten words, the most the history keeps, so the later searches both move an existing
        // word to the front and push the oldest word out.
        SharedPrefHelper.INSTANCE.put(SharedPrefHelper.INSTANCE.getKEY_HOT_WORD_HISTORY(),
                "[\"w1\",\"w2\",\"w3\",\"w4\",\"w5\",\"w6\",\"w7\",\"w8\",\"w9\",\"w10\"]");
        SearchActivity s = openSearch();
        View hot = s.findViewById(R.id.flow_hot_words), history = s.findViewById(R.id.view_history);
        waitFor(() -> texts(hot).contains("替身新娘"));
        waitFor(() -> texts(history).contains("w1"));
        // While collapsed, the history shows only its first two words.
        assertEquals(List.of("w1", "w2"), texts(history.findViewById(R.id.rv_history)));

        // Trace: searching w5 moves it to the front without a duplicate, giving w5,w1..w4,w6..w10.
        // Searching 新词 then goes first and pushes w10 off the end, leaving ten words.
        search(s, "w5");
        search(s, "新词");
        waitFor(() -> ServerData.hotWordCount(server, "新词") == 1);
        long end = System.currentTimeMillis() + 500;
        // Waiting at least 500 ms past the first count gives a second request time to arrive
        // before the count is checked again.
        waitFor(() -> System.currentTimeMillis() > end && s.findViewById(R.id.fcv_search_result).getVisibility() == View.VISIBLE);
        assertEquals(1, ServerData.hotWordCount(server, "新词"));   // the app asks for its videos and users: one search
        // Changing the word brings the history back.
        ((EditText) s.findViewById(R.id.et_word)).setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        tap(history.findViewById(R.id.tv_expand_history));
        waitFor(() -> ("[\"新词\",\"w5\",\"w1\",\"w2\",\"w3\",\"w4\",\"w6\",\"w7\",\"w8\",\"w9\"]").equals(
                SharedPrefHelper.INSTANCE.getSharedPreference(SharedPrefHelper.INSTANCE.getKEY_HOT_WORD_HISTORY(), "")));
        assertEquals(10, ((RecyclerView) history.findViewById(R.id.rv_history)).getAdapter().getItemCount());
        // The adapter holds all ten words, but the row views exist only after layout, so the test
        // waits for the first two before reading them.
        waitFor(() -> texts(history.findViewById(R.id.rv_history)).size() >= 2);
        assertEquals(List.of("新词", "w5"), texts(history.findViewById(R.id.rv_history)).subList(0, 2));

        RecyclerView rows = history.findViewById(R.id.rv_history);
        // Child 1 is the second row, w5, and its remove button drops only that word.
        tap(rows.getChildAt(1).findViewById(R.id.iv_remove));
        waitFor(() -> !texts(rows).contains("w5"));
        tap(history.findViewById(R.id.tv_clear_history));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        waitFor(() -> "[]".equals(SharedPrefHelper.INSTANCE.getSharedPreference(SharedPrefHelper.INSTANCE.getKEY_HOT_WORD_HISTORY(), "")));
    }

    @Test
    public void queryShowsVideoAndUserTabsFollowsAndOpensResults() throws Exception {
        String me = UserSession.login("13900000083");
        SearchActivity s = openSearch();
        search(s, "老王");
        waitFor(() -> results(s, 0) != null && results(s, 0).getChildCount() > 0);
        RecyclerView videos = results(s, 0);
        assertTrue(texts(videos).contains("办公室里的反转"));
        assertTrue(texts(videos).contains("导演老王"));

        tap(s.findViewById(R.id.tv_users));
        waitFor(() -> results(s, 1) != null && results(s, 1).getChildCount() == 1);
        View row = results(s, 1).getChildAt(0);
        assertEquals("导演老王", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView follow = row.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        // The label switches at once on tap, before the server answers. The server's follow state
        // is then awaited, and a second tap undoes both.
        tap(follow);
        assertEquals("已关注", follow.getText().toString());
        waitFor(() -> ServerData.follows(server, me, "u2"));
        tap(follow);
        assertEquals("关注", follow.getText().toString());
        waitFor(() -> !ServerData.follows(server, me, "u2"));

        tap(row.findViewById(R.id.iv_avatar));
        assertEquals("u2", next(UserActivity.class).getIntent().getStringExtra("userIdCode"));
        // Back to the videos tab to open a video.
        tap(s.findViewById(R.id.tv_videos));
        // isShown makes sure the videos page is the visible one again before its first row is
        // tapped.
        waitFor(() -> results(s, 0) != null && results(s, 0).isShown() && results(s, 0).getChildCount() > 0);
        tap(results(s, 0).getChildAt(0));
        assertEquals("u2", next(PlayListActivity.class).getIntent().getStringExtra("userIdCode"));
    }

    @Test
    public void videoResultsPageUntilTheServerHasNoMore() {
        // Twenty-five matching videos: the first page holds at least 20, so a second page brings
        // the rest.
        for (int i = 1; i <= 25; i++) ServerData.addVideo(server, "u3", "分页测试" + i);
        SearchActivity s = openSearch();
        search(s, "分页测试");
        waitFor(() -> results(s, 0) != null && results(s, 0).getAdapter().getItemCount() >= 20);
        RecyclerView videos = results(s, 0);
        // Scrolling to the end of the first page loads the second; then to the end of the second.
        row(videos, 19);
        waitFor(() -> videos.getAdapter().getItemCount() == 25);
        row(videos, 24);
        // After the second page the server has nothing more. The count taken here shows that a
        // direct moreVideos call sends no new request.
        int asked = ServerData.hotWordCount(server, "分页测试");
        new ViewModelProvider(s).get(SearchViewModel.class).moreVideos();
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(asked, ServerData.hotWordCount(server, "分页测试"));
        assertEquals(25, videos.getAdapter().getItemCount());
    }
}
