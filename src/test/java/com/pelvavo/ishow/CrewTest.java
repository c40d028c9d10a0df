/*
 * Robolectric tests for crew management: creating crews, changing their status, announcements,
 * actor invitations, and the crew and invite API. The UI parts find dialogs by fragment tag
 * through PhotoWallTest.dialog and check the stub server through stored(). The API parts call
 * post(), which sends the current login's ticket. Switching users with UserSession.login therefore
 * changes who each later POST acts as. The static helpers, including rowWith, chooseFile, myCrews
 * and post, are package-visible for reuse.
 */
package com.pelvavo.ishow;

import static com.pelvavo.ishow.PhotoWallTest.dialog;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.repository.remote.RepoShow;
import com.pelvavo.ishow.repository.remote.request.filmcrew.AnnounceRequest;
import com.pelvavo.ishow.repository.remote.response.BaseResponse;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.MyCrewFragment;
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit.CrewEditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;

public class CrewTest extends AppTest {
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static void type(View root, int id, String text) { ((TextView) root.findViewById(id)).setText(text); }

    static JsonObject stored(String table, String key, String value) {
        // Returns the first row of the table that has the key with that string value, or null;
        // callers wrap it in waitFor until it is non-null.
        return ServerData.rows(server, table).stream().filter(r -> r.has(key) && value.equals(r.get(key).getAsString())).findFirst().orElse(null);
    }

    /** The list row whose texts include text. */
    static View rowWith(RecyclerView list, String text) {
        waitFor(() -> {
            // The wait scans every adapter position, so a row with the text anywhere in the list
            // ends it.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (texts(row(list, i)).contains(text)) return true;
            return false;
        });
        // The scan is repeated to return the row; the wait has just seen a match, so the scan
        // stops at it.
        for (int i = 0; ; i++) if (texts(row(list, i)).contains(text)) return row(list, i);
    }

    /** Picks the first local file in the chooser the app opened and confirms. */
    static void chooseFile(MainActivity main) {
        // The chooser opened by the app is registered under "video_choose".
        View choose = dialog(main, "video_choose").getView();
        RecyclerView files = choose.findViewById(R.id.rv_videos);
        // Exactly one local file is expected, the one placed by the test's givePictures call.
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        tap(row(files, 0));
        tap(choose.findViewById(R.id.btn_ok));
    }

    static RecyclerView myCrews(MainActivity main, int count) {
        MyCrewFragment.Companion.show(main);
        RecyclerView crews = dialog(main, "my_crew").getView().findViewById(R.id.rv_my_crews);
        // The dialog loads its crews asynchronously, so the count is awaited.
        waitFor(() -> crews.getAdapter().getItemCount() == count);
        return crews;
    }

    @Test
    public void createCrewWithCoverMembersAndDatesThenPublishAndInviteAnActor() throws Exception {
        UserSession.login("13800000002");
        MainActivity main = launch();
        PhotoWallTest.givePictures(1, 2000);
        FragmentManager fm = main.getSupportFragmentManager();
        // The user starts with two crews: a draft at index 0 and an online one at index 1.
        RecyclerView crews = myCrews(main, 2);
        assertTrue(texts(row(crews, 0)).containsAll(List.of("未命名短剧", "草稿")));
        assertTrue(texts(row(crews, 1)).containsAll(List.of("雨夜来客", "上线")));

        tap(dialog(main, "my_crew").getView().findViewById(R.id.tv_create_crew));
        CrewEditFragment edit = (CrewEditFragment) dialog(main, "crew_edit");
        View v = edit.getView();
        // The empty editor opened from the create button shows the create-mode title.
        assertEquals("剧组新增", text(v, R.id.tv_title));
        type(v, R.id.et_crew_name, "海边旅馆");
        type(v, R.id.et_crew_tutor, "13800000002");
        type(v, R.id.et_crew_company, "海风影业");
        type(v, R.id.et_crew_type, "爱情");
        type(v, R.id.et_crew_address, "厦门");
        tap(v.findViewById(R.id.et_crew_start_time));
        LoginTest.pick(fm, "crew_start", "2026", "03", "01");
        tap(v.findViewById(R.id.et_crew_end_time));
        // Asking for day 31 in a 30-day month stores the month's last day, as the next assert
        // shows.
        LoginTest.pick(fm, "crew_end", "2026", "04", "31");
        assertEquals("2026-04-30", text(v, R.id.et_crew_end_time));
        // creator_0 is the first member row of the editor; its job and name go into the crew's
        // member list.
        type(v.findViewById(R.id.creator_0), R.id.et_job, "导演");
        type(v.findViewById(R.id.creator_0), R.id.et_name, "林海");
        tap(v.findViewById(R.id.tv_submit));
        // Submitting without a cover is refused with a toast, and nothing is stored yet.
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());
        tap(v.findViewById(R.id.iv_crew_cover));
        chooseFile(main);
        // The upload is asynchronous; submitting before the cover key is set on the bean would hit
        // the same refusal.
        waitFor(() -> edit.getCrewBean().getFrontCoverCosKey() != null);
        tap(v.findViewById(R.id.tv_submit));

        waitFor(() -> stored("crews", "filmCrewName", "海边旅馆") != null);
        JsonObject crew = stored("crews", "filmCrewName", "海边旅馆");
        // The stored cover path is checked only by its server-side prefix.
        assertTrue(crew.get("frontCover").getAsString().startsWith("/files/img/3/"));
        assertEquals("2026-03-01", crew.get("startTime").getAsString());
        // New crews are stored with status 1, which the list shows with the draft label;
        // publishing below changes it to 2, shown with the online label.
        assertEquals(1, crew.get("status").getAsInt());
        assertTrue(crew.get("masterMemberList").getAsString().contains("林海"));
        // The new crew goes on top, so the list grows to three with it at index 0.
        waitFor(() -> crews.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(crews, 0)).containsAll(List.of("海边旅馆", "草稿")));

        // Status: publish it.
        tap(row(crews, 0).findViewById(R.id.tv_status_switch));
        View status = dialog(main, "crew_status").getView();
        tap(status.findViewById(R.id.tv_publish));
        tap(status.findViewById(R.id.tv_ok));
        waitFor(() -> stored("crews", "filmCrewName", "海边旅馆").get("status").getAsInt() == 2);
        waitFor(() -> texts(row(crews, 0)).contains("上线"));
        // The expand icon opens the same "crew_status" dialog, used here to set the crew back to
        // draft.
        tap(row(crews, 0).findViewById(R.id.iv_crew_expand));
        View back = dialog(main, "crew_status").getView();
        tap(back.findViewById(R.id.tv_draft));
        tap(back.findViewById(R.id.tv_ok));
        waitFor(() -> stored("crews", "filmCrewName", "海边旅馆").get("status").getAsInt() == 1);

        // The H5 review passes u1's audition for 招募女主角 (the app's only client of check_announce_video).
        AnnounceRequest check = new AnnounceRequest("an1");
        check.setVideoIdCode("v17");
        check.setCheckStatus("1");
        RepoShow.Companion.getInstance().checkAnnounce(check,
                new RepoShow.RequestListener<BaseResponse>() {
                    @Override public void onSuccess(BaseResponse data) { }
                    // A failure callback fails the test at once instead of letting the wait below
                    // time out.
                    @Override public void onFailure(int code, String msg) { fail(msg); }
                });
        waitFor(() -> "1".equals(stored("videos", "videoIdCode", "v17").get("checkStatus").getAsString()));

        // Actors of 雨夜来客: invite the recommended 小鹿爱追剧.
        tap(row(crews, 2).findViewById(R.id.btn_manage_actors));
        // After the new crew was inserted on top, the original online crew moved from index 1 to
        // index 2.
        View actors = dialog(main, "crew_actor").getView();
        RecyclerView recommend = actors.findViewById(R.id.rv_actor_recommend), invited = actors.findViewById(R.id.rv_actor_invited);
        View lu = rowWith(recommend, "小鹿爱追剧");
        assertTrue(texts(lu).containsAll(List.of("上传作业： 1", "通过作业： 1")));
        tap(lu.findViewById(R.id.tv_invite));
        View invite = dialog(main, "invite_frag").getView();
        // The invite text is prefilled with a greeting that starts with the actor's nickname.
        assertTrue(text(invite, R.id.et_invite).startsWith("小鹿爱追剧您好"));
        tap(invite.findViewById(R.id.tv_invite));
        controllers.get(main).pause().stop(); // the app goes to the background before the answer
        waitFor(() -> stored("invites", "userIdCode", "u1") != null);
        // A fresh invite is stored with receiveStatus 0, meaning not yet answered.
        assertEquals(0, stored("invites", "userIdCode", "u1").get("receiveStatus").getAsInt());
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        controllers.get(main).start().resume();
        // After returning, the invite dialog is gone even though it finished while the app was
        // stopped.
        assertNull(fm.findFragmentByTag("invite_frag"));
        assertTrue(texts(rowWith(invited, "小鹿爱追剧")).contains("已邀请"));
        // Once invited, the actor appears in the invited list and in no row of the recommended
        // list.
        for (int i = 0; i < recommend.getAdapter().getItemCount(); i++) assertFalse(texts(row(recommend, i)).contains("小鹿爱追剧"));
    }

    @Test
    public void announcementsListAddWithSampleVideoAndEdit() throws Exception {
        UserSession.login("13800000002");
        MainActivity main = launch();
        PhotoWallTest.givePictures(0, 0);
        FragmentManager fm = main.getSupportFragmentManager();
        RecyclerView crews = myCrews(main, 2);
        // Row 1 is the online crew, whose code the new announcement must carry.
        tap(row(crews, 1).findViewById(R.id.btn_manage_announce));
        View page = dialog(main, "crew_announce").getView();
        RecyclerView list = page.findViewById(R.id.rv_announce);
        // The crew has two announcements before one is added.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("招募女主角"));

        tap(page.findViewById(R.id.iv_add_announce));
        View edit = dialog(main, "crew_announce_edit").getView();
        assertEquals("作业新增", text(edit, R.id.tv_title));
        type(edit, R.id.et_announce_name, "招募店员");
        tap(edit.findViewById(R.id.et_start_time));
        LoginTest.pick(fm, "announce_start", "2026", "01", "01");
        tap(edit.findViewById(R.id.et_end_time));
        // The end date is picked through a dialog under the same "announce_start" tag as the start
        // date.
        LoginTest.pick(fm, "announce_start", "2030", "06", "30");
        type(edit, R.id.et_announce_desc, "前台接待，20-30岁");
        tap(edit.findViewById(R.id.tv_submit));
        // An announcement without a sample video is refused with a toast.
        assertEquals("请选择样片", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.iv_sample));
        chooseFile(main);
        // The upload must report success before the second submit.
        waitFor(() -> "上传样片成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(() -> stored("announces", "title", "招募店员") != null);
        JsonObject an = stored("announces", "title", "招募店员");
        assertEquals("fc1", an.get("filmCrewIdCode").getAsString());
        assertEquals("2030-06-30", an.get("endTime").getAsString());
        // The announcement points to a new video row whose play URL has the server's video prefix.
        assertTrue(stored("videos", "videoIdCode", an.get("sampleVideoIdCode").getAsString()).get("videoPlayUrl").getAsString().startsWith("/files/video/"));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The new announcement is listed at index 0, pushing the existing one to index 2.
        assertTrue(texts(row(list, 0)).contains("招募店员"));

        // Edit 招募女主角: the editor opens without the crew code; the server keeps the crew.
        tap(row(list, 2).findViewById(R.id.tv_announce_edit));
        // The editor is looked up afresh on each check until its view exists and shows the loaded
        // title, since the name is filled in after the fetch.
        waitFor(() -> fm.findFragmentByTag("crew_announce_edit") != null && fm.findFragmentByTag("crew_announce_edit").getView() != null
                && "招募女主角".equals(text(fm.findFragmentByTag("crew_announce_edit").getView(), R.id.et_announce_name)));
        View again = fm.findFragmentByTag("crew_announce_edit").getView();
        assertEquals("2030-12-31", text(again, R.id.et_end_time));
        type(again, R.id.et_announce_name, "招募女一号");
        tap(again.findViewById(R.id.tv_submit));
        waitFor(() -> "招募女一号".equals(stored("announces", "announceIdCode", "an1").get("title").getAsString()));
        // The editor sends no crew code, and the stored row still keeps its original crew.
        assertEquals("fc1", stored("announces", "announceIdCode", "an1").get("filmCrewIdCode").getAsString());
        // The list row updates to the new title after the save.
        waitFor(() -> texts(row(list, 2)).contains("招募女一号"));
    }

    @Test
    public void openCrewDialogsOutliveATurnOfTheDevice() throws Exception {
        UserSession.login("13800000002");
        MainActivity main = launch();
        RecyclerView crews = myCrews(main, 2);
        tap(row(crews, 1).findViewById(R.id.btn_manage_announce));
        tap(row(dialog(main, "crew_announce").getView().findViewById(R.id.rv_announce), 1).findViewById(R.id.tv_announce_edit));
        tap(row(crews, 1).findViewById(R.id.btn_manage_actors));
        tap(rowWith(dialog(main, "crew_actor").getView().findViewById(R.id.rv_actor_recommend), "小鹿爱追剧").findViewById(R.id.tv_invite));
        CrewEditFragment.Companion.show(main, "fc1");
        // Five dialogs are now open; the invite one must still be present before the turn.
        dialog(main, "invite_frag");

        MainActivity turned = rotate(main);
        // Each restored dialog refills its fields after the rotation, so each check waits.
        waitFor(() -> "雨夜来客".equals(text(dialog(turned, "crew_edit").getView(), R.id.et_crew_name)));
        waitFor(() -> "招募女主角".equals(text(dialog(turned, "crew_announce_edit").getView(), R.id.et_announce_name)));
        RecyclerView announces = dialog(turned, "crew_announce").getView().findViewById(R.id.rv_announce);
        waitFor(() -> announces.getAdapter().getItemCount() == 2);
        rowWith(dialog(turned, "crew_actor").getView().findViewById(R.id.rv_actor_recommend), "小鹿爱追剧");
        // The invite dialog keeps its prefilled greeting through the turn.
        assertTrue(text(dialog(turned, "invite_frag").getView(), R.id.et_invite).startsWith("小鹿爱追剧您好"));
        // The user leaves: the open announcement editor stops taking the chosen-file events of later tests.
        controllers.remove(turned).pause().stop().destroy();
    }

    /** A POST as the logged-in user (as the H5 pages call the API). */
    static JsonObject post(String path, String json) throws Exception {
        // The host comes from the "ishow.host" system property, and User-Ticket carries the
        // current login's ticket, so each POST acts as whoever logged in last.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("ishow.host") + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("User-Ticket", com.pelvavo.ishow.baselibrary.LoginManager.getInstance().getTicket());
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The response body is parsed as one JSON object; HttpURLConnection.getInputStream throws
        // for an HTTP error status.
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The countdown u3's one announcement (an3 of 青春纪事) shows when its list opens with the given end date. */
    static String countdown(MainActivity main, RecyclerView crews, String endTime) {
        // The end date is changed on the server first, and the list is then reopened so it fetches
        // the new value.
        ServerData.setAnnounceEnd(server, "an3", endTime);
        // The previous list fragment is kept so the wait below holds until a different instance is
        // registered under the same tag.
        androidx.fragment.app.Fragment before = main.getSupportFragmentManager().findFragmentByTag("crew_announce");
        tap(row(crews, 0).findViewById(R.id.btn_manage_announce));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("crew_announce") != before);
        RecyclerView list = dialog(main, "crew_announce").getView().findViewById(R.id.rv_announce);
        // The user's crew has exactly one announcement.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return text(row(list, 0), R.id.tv_announce_countdown);
    }

    @Test
    public void announcementCountdownFollowsTheEndDateWhichMustBeADate() throws Exception {
        UserSession.login("13800000003");
        MainActivity main = launch();
        RecyclerView crews = myCrews(main, 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        // A date already past shows "--"; ten days ahead shows "10 天".
        assertEquals("--", countdown(main, crews, today.minusDays(1).toString()));
        assertEquals("10 天", countdown(main, crews, today.plusDays(10).toString()));
        // Ending today: hours and minutes to 23:59:59.
        String left = countdown(main, crews, today.toString());
        java.time.Duration d = java.time.Duration.between(java.time.LocalDateTime.now(), today.atTime(23, 59, 59));
        // The remaining time is computed here as well, and minute m or m+1 is accepted because the
        // two clocks are read moments apart; 5 h 12 min 40 s left accepts "5:12" or "5:13".
        assertTrue(left, List.of(d.toHours() + ":" + d.toMinutesPart(), d.toHours() + ":" + (d.toMinutesPart() + 1)).contains(left));

        // An end date with slashes is rejected with this message.
        assertEquals("截止日期格式应为yyyy-MM-dd", post("announce/update_announce", "{\"announceIdCode\":\"an3\",\"filmCrewIdCode\":\"\",\"endTime\":\"2030/01/01\"}").get("message").getAsString());
        // The stored date is still the one set by the last countdown call, so the rejected update
        // changed nothing.
        assertEquals(today.toString(), stored("announces", "announceIdCode", "an3").get("endTime").getAsString());
    }

    @Test
    public void inviteIsPendingUntilTheActorAcceptsOrDeclines() throws Exception {
        // Logging in a new number creates a user whose code is returned; the nickname is read from
        // the server for the notice check.
        String newcomer = UserSession.login("13900000091");
        String nickname = ServerData.user(server, "13900000091").get("nickname").getAsString();
        UserSession.login("13800000002");
        // errorCode 0 means the invite was accepted by the server; a second invite goes to "u3"
        // without a check.
        assertEquals(0, post("film_crew/send_invite_trial_message", "{\"filmCrewIdCode\":\"fc1\",\"userIdCode\":\"" + newcomer + "\",\"message\":\"来试戏\"}").get("errorCode").getAsInt());
        post("film_crew/send_invite_trial_message", "{\"filmCrewIdCode\":\"fc1\",\"userIdCode\":\"u3\",\"message\":\"来试戏\"}");
        // Inviting for a crew the user does not manage is refused with this message.
        assertEquals("只能管理自己的剧组", post("film_crew/send_invite_trial_message", "{\"filmCrewIdCode\":\"fc2\",\"userIdCode\":\"u1\"}").get("message").getAsString());
        String toNew = stored("invites", "userIdCode", newcomer).get("messageIdCode").getAsString(), toJie = stored("invites", "userIdCode", "u3").get("messageIdCode").getAsString();
        // The invite's message row keeps its own receiveStatus in its "ext" object, starting at 0.
        assertEquals(0, stored("messages", "messageIdCode", toNew).getAsJsonObject("ext").get("receiveStatus").getAsInt());

        UserSession.login("13800000003");
        // "u3" may not answer an invite sent to someone else, and status 3 is refused as invalid.
        assertEquals("无权处理该邀请", post("film_crew/receive_invite_trial_message", "{\"messageIdCode\":\"" + toNew + "\",\"receiveStatus\":1}").get("message").getAsString());
        assertEquals("状态不正确", post("film_crew/receive_invite_trial_message", "{\"messageIdCode\":\"" + toJie + "\",\"receiveStatus\":3}").get("message").getAsString());
        // Status 2 declines: the invite row records 2 and no join notice is created.
        post("film_crew/receive_invite_trial_message", "{\"messageIdCode\":\"" + toJie + "\",\"receiveStatus\":2}");
        assertEquals(2, stored("invites", "userIdCode", "u3").get("receiveStatus").getAsInt());
        assertNull(stored("notices", "notice", "演员阿杰加入了雨夜来客剧组"));

        // Accepting adds the crew to the newcomer's recent crews and tells everyone.
        UserSession.login("13900000091");
        // Before accepting, the newcomer's recent crews do not include the crew.
        assertFalse(post("user_space/get_user_recent_join_film_crew_list", "{}").toString().contains("fc1"));
        post("film_crew/receive_invite_trial_message", "{\"messageIdCode\":\"" + toNew + "\",\"receiveStatus\":1}");
        // Accepting with status 1 updates the message, adds the crew to the recent list, and
        // creates a join notice with the nickname.
        assertEquals(1, stored("messages", "messageIdCode", toNew).getAsJsonObject("ext").get("receiveStatus").getAsInt());
        assertTrue(post("user_space/get_user_recent_join_film_crew_list", "{}").toString().contains("fc1"));
        assertNotNull(stored("notices", "notice", nickname + "加入了雨夜来客剧组"));
    }
}
