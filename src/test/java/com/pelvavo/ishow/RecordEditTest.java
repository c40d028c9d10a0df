/*
 * Tests the creation flow's record and edit steps. Recording options are read back from the
 * recorder that RecordWrapper holds as a singleton, and the editor's settings are read from
 * TXVideoEditer. Both are inspected by reflection on their private fields. Other tests cover
 * importing a video chosen for the record screen, picking music on the H5 music page and trimming
 * it with the slider or removing it, choosing a cover frame that is then uploaded, and publishing
 * a video linked to an announcement. After each test the recorder singleton is reset and the file
 * thread is drained so nothing carries over into the next one.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.common.ThreadManager;
import com.pelvavo.ishow.repository.manager.UrlHelper;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.shot.ShotActivity;
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment;
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper;
import com.pelvavo.ishow.ui.shot.publish.PublishFragment;
import com.pelvavo.ishow.ui.shot.record.RecordWrapper;
import com.pelvavo.ishow.ui.web.AnnounceChosenEvent;
import com.pelvavo.ishow.ui.web.WebViewActivity;
import com.tencent.liteav.StandInMedia;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import ishowstub.server.ServerData;

/** Record (speed, camera, torch, import) and edit (music and its trim, cover) of the creation flow. */
public class RecordEditTest extends AppTest {
    /** Shot → upload page → the gallery's video → the edit step. */
    private static ShotActivity toEdit(String mobile) throws Exception {
        // Puts a 15000 ms video in the gallery, which the upload path then picks and takes into
        // the edit step.
        ShotTest.galleryVideo("sea.mp4", 15000);
        ShotActivity shot = ShotTest.openShot(mobile);
        ShotTest.uploadToEdit(shot);
        return shot;
    }

    /** What the app set on a LiteAV stand-in (kept in its private state). */
    private static Object set(Object standIn, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // NoSuchFieldException if the name is absent.
        java.lang.reflect.Field f = standIn.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(standIn);
    }

    /**
     * Returns 0 when the view has no background; otherwise it returns the drawable resource that
     * the background was created from.
     */
    private static int resId(View v) { return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId(); }

    private static String text(ShotActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @After
    public void releaseRecorder() {
        // The recorder is a singleton, so it is reset here to stop its speed, camera and torch
        // state leaking into the next test.
        RecordWrapper.Companion.getInstance().reset();
        // The gallery query runs on the file thread; it ends before the test's providers close.
        shadowOf(ThreadManager.INSTANCE.getFileThreadHandler().getLooper()).idle();
    }

    @Test
    public void speedLevelsCameraSwitchAndTorchReachTheRecorder() throws Exception {
        ShotActivity shot = ShotTest.openShot("13800000002");
        ShotTest.toRecordPage(shot);
        TXUGCRecord recorder = RecordWrapper.Companion.getInstance().getRecord();
        RadioGroup speeds = shot.findViewById(R.id.rg_record_speed);
        assertEquals(2, set(recorder, "recordSpeed"));   // the layout checks rb_normal; nothing is set
        // The button's position is the speed; the ends get the rounded backgrounds, the others lose theirs.
        int[] backgrounds = {R.drawable.new_bg_record_spd_left, R.drawable.new_bg_record_spd_mid, R.drawable.new_bg_record_spd_mid,
                R.drawable.new_bg_record_spd_mid, R.drawable.new_bg_record_spd_right};
        // The order 0, 3, 4, 1 hits both ends and middle positions in a non-increasing order.
        // After each tap only the tapped button has a background: the left one for 0, the right
        // one for 4 and the middle one for any other position.
        for (int i : new int[]{0, 3, 4, 1}) {
            tap(speeds.getChildAt(i));
            assertEquals(i, set(recorder, "recordSpeed"));
            for (int j = 0; j < 5; j++) assertEquals(j == i ? backgrounds[i] : 0, resId(speeds.getChildAt(j)));
        }

        // The torch is ignored on the front camera; on the back camera it toggles.
        tap(shot.findViewById(R.id.btn_torch));
        assertEquals(false, set(recorder, "torchOn"));
        tap(shot.findViewById(R.id.btn_switch));
        assertEquals(false, set(recorder, "frontCamera"));
        // On the back camera the torch button is shown and each tap flips torchOn and its icon.
        assertEquals(View.VISIBLE, shot.findViewById(R.id.btn_torch).getVisibility());
        ImageView torch = shot.findViewById(R.id.img_torch);
        tap(shot.findViewById(R.id.btn_torch));
        assertEquals(true, set(recorder, "torchOn"));
        assertEquals(R.drawable.shot_flash_open, shadowOf(torch.getDrawable()).getCreatedFromResId());
        tap(shot.findViewById(R.id.btn_torch));
        assertEquals(false, set(recorder, "torchOn"));
        assertEquals(R.drawable.shot_flash_close, shadowOf(torch.getDrawable()).getCreatedFromResId());
        tap(shot.findViewById(R.id.btn_switch));
        assertEquals(true, set(recorder, "frontCamera"));
        // Returning to the front camera hides the torch button with INVISIBLE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, shot.findViewById(R.id.btn_torch).getVisibility());
    }

    @Test
    public void aVideoChosenForTheRecordScreenIsPreprocessedIntoTheEditStep() throws Exception {
        // The duration of 12000 ms differs from the other tests' 15000, so the duration check
        // below proves that this file was the one read.
        String path = ShotTest.galleryVideo("import.mp4", 12000);
        ShotActivity shot = ShotTest.openShot("13800000003");
        tap(shot.findViewById(R.id.tv_record));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing in the app opens the chooser for the record screen (no FROM_RECORD caller, no view in frag_record).
        FileChooseFragment.Companion.show(shot, FileChooseFragment.Companion.getFROM_RECORD(), 0);
        UserSpaceTest.chooseFirstPicture(shot);
        waitFor(() -> shot.findViewById(R.id.edit_fl_video_view) != null && shot.findViewById(R.id.edit_fl_video_view).isShown());
        assertEquals(path, EditorWrapper.getInstance().getVideoPath());
        // The editor's video info carries the imported file's 12000 ms duration.
        assertEquals(12000, EditorWrapper.getInstance().getVideoInfo().duration);
    }

    @Test
    public void musicFromTheMusicPageIsTrimmedByTheSliderOrRemoved() throws Exception {
        // A 60 s track is written and stored on the server at the path the music page will report,
        // so the app's download gets exactly these bytes.
        File track = File.createTempFile("mu21", ".mp4");
        StandInMedia.writeMp4(track.getPath(), 60000);
        ServerData.saveFile(server, "/files/music/mu21.mp4", Files.readAllBytes(track.toPath()));
        ShotActivity shot = toEdit("13800000004");
        TXVideoEditer editor = EditorWrapper.getEditor();
        tap(shot.findViewById(R.id.layout_music_choose));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.panel_music).getVisibility());
        tap(shot.findViewById(R.id.btn_music_panel_cut));
        // Cutting before any music is chosen only shows a toast.
        assertEquals("请先选择音乐!", ShadowToast.getTextOfLatestToast());

        // The music library opens the music page.
        waitFor(() -> UrlHelper.Companion.getInstance().getUrlBean().getSearchMusicUrl() != null);
        tap(shot.findViewById(R.id.btn_music_panel_library));
        WebViewActivity page = next(WebViewActivity.class);
        WebBridgeTest.call(page, "chooseMusic", "{\"musicIdCode\":\"mu21\",\"title\":\"海风\",\"playUrl\":\""
                + WebBridgeTest.host() + "/files/music/mu21.mp4\",\"duration\":\"60000\"}");
        // The page closes after the bridge call, and the label shows the chosen title.
        waitFor(() -> page.isFinishing() && "海风".equals(text(shot, R.id.tv_music_library)));
        String local = EditorWrapper.getInstance().getMusic().getLocalPath();
        assertEquals(local, set(editor, "bgmPath"));
        // The editor's background music is a local copy whose bytes match the served track.
        assertArrayEquals(Files.readAllBytes(track.toPath()), Files.readAllBytes(new File(local).toPath()));
        // 60000 ms is shown as 01:00.
        assertEquals("01:00", text(shot, R.id.tv_music_cut_duration));

        // Trim: the slider's left edge at half the bar starts the music at 30 s for the video's 15 s.
        tap(shot.findViewById(R.id.btn_music_panel_cut));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.panel_music_cut).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View bar = shot.findViewById(R.id.slide_progress_view), slider = shot.findViewById(R.id.view_slide);
        // The slider is a quarter of the bar because the 15 s video covers a quarter of the 60 s
        // track.
        assertEquals(bar.getWidth() / 4, slider.getWidth());
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        // Dragging the left edge to half the bar width moves the start to half of 60 s, which is
        // 30 s, shown as 00:30.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        assertEquals("当前从00:30开始", text(shot, R.id.tv_music_cut_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        // After release the editor plays the music from 30000 ms to 30000 + 15000 = 45000 ms,
        // matching the video's length.
        assertEquals(30000L, set(editor, "bgmStartMs"));
        assertEquals(45000L, set(editor, "bgmEndMs"));

        // None: the music is dropped from the session and the editor.
        tap(shot.findViewById(R.id.edit_fl_video_view));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.panel_music).getVisibility());
        tap(shot.findViewById(R.id.btn_music_panel_none));
        // Choosing none clears the music from both the session and the editor, and the label
        // returns to its default.
        assertNull(EditorWrapper.getInstance().getMusic());
        assertNull(set(editor, "bgmPath"));
        assertEquals("选音乐", text(shot, R.id.tv_music_library));
    }

    @Test
    public void theChosenCoverFrameIsTheOnePublished() throws Exception {
        ShotActivity shot = toEdit("13800000001");
        tap(shot.findViewById(R.id.layout_cover));
        ImageView chosen = shot.findViewById(R.id.iv_cover_chosen);
        Bitmap first = EditorWrapper.getInstance().getThumbnailList().get(0).bitmap;
        // The first thumbnail is preselected; assertSame checks that it is the same Bitmap object,
        // not just equal pixels.
        assertSame(first, ((BitmapDrawable) chosen.getDrawable()).getBitmap());
        RecyclerView frames = shot.findViewById(R.id.rv_thumbnail);
        frames.scrollToPosition(3);
        // Scrolling and a layout pass make the holder at position 3 exist before it is tapped.
        layout(frames.getRootView());
        tap(frames.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_thumbnail));
        Bitmap frame = EditorWrapper.getInstance().getThumbnailList().get(3).bitmap;   // the frame at 4.5 s
        assertSame(frame, ((BitmapDrawable) chosen.getDrawable()).getBitmap());
        // While a cover is being chosen the button confirms the choice; after that it becomes the
        // publish button and the editor keeps the chosen frame.
        assertEquals("确定", text(shot, R.id.btn_ok));
        tap(shot.findViewById(R.id.btn_ok));
        assertSame(frame, EditorWrapper.getInstance().getCoverBitmap());
        assertEquals("发布", text(shot, R.id.btn_ok));

        tap(shot.findViewById(R.id.btn_ok));
        waitFor(() -> shot.findViewById(R.id.et_desc) != null && shot.findViewById(R.id.et_desc).isShown());
        View publish = shot.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublishFragment).findFirst().get().getView();
        // The publish page shows the same chosen bitmap as its cover.
        assertSame(frame, ((BitmapDrawable) ((ImageView) publish.findViewById(R.id.iv_cover)).getDrawable()).getBitmap());
        ((EditText) shot.findViewById(R.id.et_desc)).setText("封面在四秒半");
        tap(shot.findViewById(R.id.btn_publish));
        waitFor(shot::isFinishing);
        JsonObject v = ServerData.rows(server, "videos").stream().filter(x -> "封面在四秒半".equals(x.get("title").getAsString())).findFirst().get();
        // The cover is fetched back from the server at the stored path, so the check covers the
        // uploaded file and not the bitmap in memory.
        try (InputStream in = new URL(WebBridgeTest.host() + v.get("videoFrontCover").getAsString()).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(Color.rgb(45, 45, 45), served.getPixel(0, 0));
        }
    }

    @Test
    public void aVideoShotForAnAnnouncementIsPublishedLinkedToIt() throws Exception {
        ShotTest.galleryVideo("role.mp4", 15000);
        MainActivity main = LoginTest.loginAs("13800000003");
        AnnounceChosenEvent announce = new AnnounceChosenEvent();   // as the H5 page's goToRecordByAnnounce hands it on
        announce.setAnnounceIdCode("an2");
        // Opening the shot screen with the announcement event carries its id through to
        // publishing.
        ShotActivity.Companion.show(main, announce);
        ShotActivity shot = next(ShotActivity.class);
        ShotTest.uploadToEdit(shot);
        tap(shot.findViewById(R.id.btn_ok));
        waitFor(() -> shot.findViewById(R.id.et_desc) != null && shot.findViewById(R.id.et_desc).isShown());
        ((EditText) shot.findViewById(R.id.et_desc)).setText("试镜男配角");
        tap(shot.findViewById(R.id.btn_publish));
        waitFor(shot::isFinishing);
        JsonObject v = ServerData.rows(server, "videos").stream().filter(x -> "试镜男配角".equals(x.get("title").getAsString())).findFirst().get();
        // The published video row holds the id of the announcement it was shot for.
        assertEquals("an2", v.get("announceIdCode").getAsString());
    }
}
