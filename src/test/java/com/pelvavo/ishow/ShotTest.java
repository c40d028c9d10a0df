/*
 * Exercises the shooting screen: picking a gallery video through edit and publish, recording parts
 * into a draft, restoring a saved draft, and the cut and subtitle tools. Media answers MediaStore
 * video queries from a static list, which galleryVideo fills with one MP4 of a chosen length.
 * openShot reaches ShotActivity through login and the user's own page. Helpers read the draft's
 * part paths and hash uploaded bytes for comparison with the server's record. The recorder is one
 * shared instance, so releaseRecorder resets it after every test.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.graphics.Color;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.repository.local.draft.DraftInfo;
import com.pelvavo.ishow.repository.local.draft.RecordDraftMgr;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper;
import com.pelvavo.ishow.ui.shot.record.RecordWrapper;
import com.pelvavo.ishow.util.Router;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXVideoInfoReader;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.shot.ShotActivity;
import com.pelvavo.ishow.ui.shot.subtitle.TCVideoEffectActivity;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble.TCWordBubbleView;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.tencent.liteav.StandInMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.stream.Collectors;
import java.util.ArrayList;
import java.util.List;

import ishowstub.server.ServerData;

public class ShotTest extends AppTest {
    /** The device's MediaStore, holding the videos a test puts there. */
    public static class Media extends ContentProvider {
        /**
         * The list is static, so it is shared by all instances and tests. galleryVideo clears it
         * before adding, so it holds only the last video put there.
         */
        static final List<Object[]> videos = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Any URI gets a cursor in the caller's projection: the external video URI gets every
         * stored row, and any other URI gets an empty cursor. MatrixCursor.addRow needs each row
         * to match the projection's column count, and these rows hold three values.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) for (Object[] v : videos) c.addRow(v);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A video of the given length in the device's gallery. */
    static String galleryVideo(String name, long durationMs) throws Exception {
        // The video is written under DCIM on external storage, and mkdirs creates the folder when
        // it is missing.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        StandInMedia.writeMp4(f.getPath(), durationMs);
        Media.videos.clear();
        // The row holds the file path, its size in bytes and its duration in ms, in that order.
        Media.videos.add(new Object[]{f.getPath(), f.length(), durationMs});
        // Registering Media under MediaStore.AUTHORITY routes the app's MediaStore queries to this
        // class.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        return f.getPath();
    }

    /** Taps the record tab; the pager slides to the record page. */
    static void toRecordPage(ShotActivity shot) {
        tap(shot.findViewById(R.id.tv_record));
        // The pager gets 1000 ms of frames to finish sliding before the record controls are used.
        frames(shot.findViewById(R.id.vp_front), 1000);
    }

    static ShotActivity openShot(String mobile) {
        MainActivity main = LoginTest.loginAs(mobile);
        // Shooting is reached from the user's own page, which needs the login just made.
        tap(main.findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        tap(me.findViewById(R.id.iv_shot));
        return next(ShotActivity.class);
    }

    /** Picks the first gallery video on the upload page and preprocesses it into the edit step. */
    static void uploadToEdit(ShotActivity shot) {
        RecyclerView rv = shot.findViewById(R.id.rv_videos);
        // Layout is forced on each check so the RecyclerView creates its rows.
        waitFor(() -> { layout(rv.getRootView()); return rv.getChildCount() > 0; });
        // The one row shows the video's length as minutes and seconds, so callers must put a 15000
        // ms video in the gallery first.
        assertEquals(List.of("00:15"), texts(rv));
        tap(rv.getChildAt(0));
        tap(shot.findViewById(R.id.tv_ok));
        waitFor(() -> shot.findViewById(R.id.edit_fl_video_view) != null && shot.findViewById(R.id.edit_fl_video_view).isShown());
        // The editor's loaded video keeps the gallery video's length of 15000 ms.
        assertEquals(15000, EditorWrapper.getInstance().getVideoInfo().duration);
    }

    /** One press of the record button, recording for ms on the clock, and one press to pause. */
    private static void recordPart(ShotActivity shot, long ms) {
        tap(shot.findViewById(R.id.layout_compose_record_btn));
        // idleFor moves the main looper's clock forward by ms, and that span is the length the
        // recorder sees for this part.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        tap(shot.findViewById(R.id.layout_compose_record_btn));
        // idle runs whatever the pause posted before callers read the parts or the draft.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> draftParts() {
        DraftInfo d = RecordDraftMgr.Companion.getInstance().getLastDraftInfo();
        // With no draft the result is an empty list; otherwise it gives the part paths in
        // recording order, ready to compare with the recorder's own list.
        return d == null ? List.of() : d.getPartList().stream().map(DraftInfo.RecordPart::getPath).collect(Collectors.toList());
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lowercase hex digits, for example 10 becomes "0a", so the 16-byte
        // digest gives 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @After
    public void releaseRecorder() {
        // The recorder is one per process; ShotActivity.onDestroy resets it the same way.
        RecordWrapper.Companion.getInstance().reset();
    }

    @Test
    public void shotButtonAsksForLoginThenOpensShotWhoseDeniedPermissionEndsIt() {
        MainActivity main = launch();
        // Without a logged-in user, goShot leads to the login screen instead.
        Router.INSTANCE.goShot(main, 0);
        next(LoginActivity.class);

        // Denying the camera before the screen opens makes the screen request that permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        ShotActivity shot = openShot("13800000002");
        assertEquals(List.of(android.Manifest.permission.CAMERA), List.of(shadowOf(shot).getLastRequestedPermission().requestedPermissions));
        assertEquals(4, shadowOf(shot).getLastRequestedPermission().requestCode);
        // Request code 4 with a denial is passed back as the system would pass it, and the screen
        // answers with a dialog whose negative button ends it.
        shot.onRequestPermissionsResult(4, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("当前应用缺少必要权限"));
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        // idle lets the button's handler run before the test checks that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shot.isFinishing());
    }

    @Test
    public void uploadEditPublishShowsThePendingVideoInMyWorks() throws Exception {
        galleryVideo("trip.mp4", 15000);
        MainActivity main = LoginTest.loginAs("13800000003");
        tap(main.findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        tap(me.findViewById(R.id.iv_shot));
        ShotActivity shot = next(ShotActivity.class);
        uploadToEdit(shot);
        // btn_ok moves from the editor to the publish form that holds the description field.
        tap(shot.findViewById(R.id.btn_ok));
        waitFor(() -> shot.findViewById(R.id.et_desc) != null && shot.findViewById(R.id.et_desc).isShown());
        // Export writes the generated video and names its path.
        tap(shot.findViewById(R.id.layout_export));
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        // The message is a fixed prefix followed by the path, so removing the prefix leaves the
        // exported file's path.
        String exported = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().replace("视频保存路径为", "");
        assertEquals(15000, TXVideoInfoReader.getInstance().getVideoFileInfo(exported).duration);
        ((EditText) shot.findViewById(R.id.et_desc)).setText("海边日落");
        tap(shot.findViewById(R.id.btn_publish));
        // The activity finishes once publishing is done; only then is the server's row read.
        waitFor(shot::isFinishing);

        // The publish request's fields as the server stored them: the upload's URL, cover and md5, the default location, the owner, pending review.
        JsonObject v = ServerData.rows(server, "videos").stream().filter(x -> "海边日落".equals(x.get("title").getAsString())).findFirst().get();
        assertEquals("u3", v.get("userIdCode").getAsString());
        assertEquals(0, v.get("reviewStatus").getAsInt());
        assertEquals("上海", v.get("location").getAsString());
        assertEquals("/files/video/" + v.get("fileId").getAsString() + ".mp4", v.get("videoPlayUrl").getAsString());
        assertTrue(v.get("videoFrontCover").getAsString().startsWith("/files/img/"));
        byte[] uploaded = new URL(System.getProperty("ishow.host") + v.get("videoPlayUrl").getAsString()).openStream().readAllBytes();
        assertEquals(md5(uploaded), v.get("md5").getAsString());
        assertEquals(15000, StandInMedia.durationMs(new java.io.ByteArrayInputStream(uploaded)));

        // My works reload and show it first, marked as under review.
        RecyclerView works = me.findViewById(R.id.recycler_view);
        // The works list shows the user's videos outside albums, meaning rows with no albumIdCode
        // or an empty one. This count, which includes the new video, is the total the reloaded
        // list must reach.
        long mine = ServerData.rows(server, "videos").stream().filter(x -> "u3".equals(x.get("userIdCode").getAsString()) && (!x.has("albumIdCode") || x.get("albumIdCode").getAsString().isEmpty())).count();
        // Laying out the decor view on each check lets the list bind its rows after the reload.
        waitFor(() -> { layout(me.getWindow().getDecorView()); return works.getChildCount() > 0 && works.getAdapter().getItemCount() == mine; });
        ImageView status = works.getChildAt(0).findViewById(R.id.iv_review_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // The first row's badge is the reviewing drawable, which matches reviewStatus 0.
        assertEquals(R.drawable.user_video_reviewing, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filterPanelThenRecordedPartsGoToTheDraftAndDeletingTheLastDropsItFromBoth() {
        ShotActivity shot = openShot("13800000004");
        toRecordPage(shot);
        // The filter panel: a filter's name shows as it is picked; tapping the preview brings the record controls back.
        tap(shot.findViewById(R.id.btn_beautify));
        assertEquals(View.GONE, shot.findViewById(R.id.layout_record).getVisibility());
        // The picker's first child holds the filter items, and its child 1 is the filter whose
        // name the label then shows.
        tap(((ViewGroup) ((ViewGroup) shot.findViewById(R.id.secondGradePicker)).getChildAt(0)).getChildAt(1));
        assertEquals("黑白", ((TextView) shot.findViewById(R.id.tv_filter)).getText().toString());
        tap(shot.findViewById(R.id.record_video_view));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.layout_record).getVisibility());
        // Two parts of 4000 ms and 3000 ms, 7000 ms in all.
        recordPart(shot, 4000);
        recordPart(shot, 3000);
        TXUGCPartsManager parts = RecordWrapper.Companion.getInstance().getRecord().getPartsManager();
        // The draft lists the same part paths, in the same order, as the recorder's parts manager.
        assertEquals(parts.getPartsPathList(), draftParts());
        assertEquals(2, parts.getPartsPathList().size());
        assertEquals(View.VISIBLE, shot.findViewById(R.id.btn_record_cancel).getVisibility());

        tap(shot.findViewById(R.id.btn_record_cancel));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否删除上一段录制内容", shadowOf(dialog).getMessage().toString());
        // Confirming removes the last part, the 3000 ms one, from both the recorder and the draft.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, parts.getPartsPathList().size());
        assertEquals(parts.getPartsPathList(), draftParts());
        // About 4000 ms is left, with 200 ms allowed either way.
        assertTrue(Math.abs(parts.getDuration() - 4000) < 200);
        // Under the 6 s minimum the done and delete buttons hide.
        assertEquals(View.INVISIBLE, shot.findViewById(R.id.btn_record_ok).getVisibility());
    }

    @Test
    public void theLastUnfinishedDraftIsRestoredAndGoesOnToTheEditor() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "draft");
        dir.mkdirs();
        // Two parts are saved through the draft manager before the screen opens, each file named
        // after its length.
        for (long ms : new long[]{4000, 3000}) {
            File part = new File(dir, ms + ".mp4");
            StandInMedia.writeMp4(part.getPath(), ms);
            RecordDraftMgr.Companion.getInstance().saveLastPart(part.getPath());
        }
        ShotActivity shot = openShot("13800000001");
        toRecordPage(shot);
        // On the record page the recorder has taken back the draft's parts in order, totalling
        // 4000 + 3000 = 7000 ms.
        TXUGCPartsManager parts = RecordWrapper.Companion.getInstance().getRecord().getPartsManager();
        assertEquals(draftParts(), parts.getPartsPathList());
        assertEquals(7000, parts.getDuration());
        // At 7000 ms the recording is past the 6 s minimum, so the done button shows.
        assertEquals(View.VISIBLE, shot.findViewById(R.id.btn_record_ok).getVisibility());

        tap(shot.findViewById(R.id.btn_record_ok));
        waitFor(() -> shot.findViewById(R.id.edit_fl_video_view) != null && shot.findViewById(R.id.edit_fl_video_view).isShown());
        // The editor gets one video whose length is the sum of the parts, 7000 ms.
        assertEquals(7000, EditorWrapper.getInstance().getVideoInfo().duration);
    }

    @Test
    public void cutShowsTheRangeAndSubtitlesAddAStyledBubble() throws Exception {
        galleryVideo("walk.mp4", 15000);
        ShotActivity shot = openShot("13800000002");
        uploadToEdit(shot);
        tap(shot.findViewById(R.id.layout_video_cut));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shot.findViewById(R.id.cut_fl_video_view).isShown());
        // No cut has been made yet, so the selected range covers the whole 15 s video.
        assertEquals("已选取15秒", ((TextView) shot.findViewById(R.id.tv_cutter_info)).getText().toString());

        tap(shot.findViewById(R.id.btn_subtitle));
        TCVideoEffectActivity effect = next(TCVideoEffectActivity.class);
        View root = effect.getWindow().getDecorView();
        RecyclerView list = effect.findViewById(R.id.bubble_rv_list);
        // Layout makes the list create its rows; row 0 is the add button.
        layout(root);
        assertEquals("+ 添加字幕", ((TextView) list.getChildAt(0)).getText().toString());
        tap(list.getChildAt(0));
        ((EditText) effect.findViewById(R.id.word_et_content)).setText("你好");
        tap(effect.findViewById(R.id.word_tv_done));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the text is done, the new subtitle's entry sits at position 1, and it is laid out
        // before the tap that selects it.
        layout(root);
        tap(list.getChildAt(1));
        // The new bubble is the first child of the bubble container.
        TCWordBubbleView bubble = (TCWordBubbleView) ((ViewGroup) effect.findViewById(R.id.bubble_container)).getChildAt(0);
        assertTrue(bubble.isSelected());
        assertEquals("你好", bubble.getText());
        assertEquals(View.VISIBLE, effect.findViewById(R.id.word_bubble_setting_view).getVisibility());

        layout(root);
        // Style row 1 sets the selected bubble's style to 1.
        tap(((RecyclerView) effect.findViewById(R.id.bubble_rv_style)).getChildAt(1));
        tap(effect.findViewById(R.id.bubble_iv_color));
        layout(root);
        View colors = effect.findViewById(R.id.bubble_color_view);
        // A touch one seventh of the way across the color bar, at y 1, gives the selected bubble
        // red text. The bar needs a width for this, hence the layout just before.
        colors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, colors.getWidth() / 7f, 1, 0));
        assertEquals(1, bubble.getBubbleStyle());
        assertEquals(Color.RED, bubble.getTextColor());

        tap(effect.findViewById(R.id.editer_tv_done));
        assertTrue(effect.isFinishing());
    }
}
