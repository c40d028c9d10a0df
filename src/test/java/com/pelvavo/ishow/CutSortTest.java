package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.ui.shot.ShotActivity;
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment;
import com.pelvavo.ishow.ui.shot.cut.CutFragment;
import com.pelvavo.ishow.ui.shot.cut.JoinerWrapper;
import com.pelvavo.ishow.ui.shot.cut.sort.SortFragment;
import com.pelvavo.ishow.ui.shot.edit.EditFragment;
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper;
import com.pelvavo.ishow.ui.shot.subtitle.TCVideoEffectActivity;
import com.pelvavo.ishow.ui.shot.subtitle.bubble.ui.bubble.TCWordBubbleView;
import com.tencent.liteav.StandInMedia;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import ishowstub.server.ServerData;

/** Cutting in the creation flow: the trim range, split + reorder + join, and subtitles reaching the editor. */
public class CutSortTest extends AppTest {

    /** Logs in, puts a 15 s video in the gallery, uploads it to the edit step and opens the cut screen. */
    private static ShotActivity toCut(String mobile, String video) throws Exception {
        ShotTest.galleryVideo(video, 15000);
        ShotActivity shot = ShotTest.openShot(mobile);
        ShotTest.uploadToEdit(shot);
        tap(shot.findViewById(R.id.layout_video_cut));
        shadowOf(Looper.getMainLooper()).idle();
        layout(shot);
        return shot;
    }

    private static void layout(ShotActivity shot) {
        layout(shot.getWindow().getDecorView());
    }

    private static <T extends Fragment> T fragment(ShotActivity shot, Class<T> type) {
        return type.cast(shot.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View fragmentView(ShotActivity shot, Class<? extends Fragment> type) {
        return fragment(shot, type).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A finger on a slider handle, moved dx px along the timeline and lifted. */
    private static void drag(View handle, float dx) {
        touch(handle, MotionEvent.ACTION_DOWN, 100, 10);
        touch(handle, MotionEvent.ACTION_MOVE, 100 + dx, 10);
        touch(handle, MotionEvent.ACTION_UP, 100 + dx, 10);
    }

    /** Export on the publish page; returns the generated file. */
    private static String export(ShotActivity shot) {
        waitFor(() -> shot.findViewById(R.id.et_desc) != null && shot.findViewById(R.id.et_desc).isShown());
        tap(shot.findViewById(R.id.layout_export));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().replace("视频保存路径为", "");
    }

    /** Split mode's sort button: the clips' list opens over the cut screen. */
    private static SortFragment openSort(ShotActivity shot, View cut) {
        tap(cut.findViewById(R.id.btn_sort));
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(shot, SortFragment.class);
    }

    private static RecyclerView layoutSort(SortFragment sort) {
        layout(sort.requireView().getRootView());
        return sort.requireView().findViewById(R.id.rv_videos);
    }

    /** The sort's ok: the clips are cut and joined, and the list closes once the joined video is preprocessed. */
    private static void join(SortFragment sort) {
        tap(sort.requireView().findViewById(R.id.btn_ok));
        waitFor(() -> sort.isRemoving() || !sort.isAdded());
    }

    @Test
    public void draggingTheTrimHandlesChangesTheRangeThatIsPreviewedCutAndJoinedIntoTheNextStep() throws Exception {
        ShotActivity shot = toCut("13800000002", "trim.mp4");
        View cut = fragmentView(shot, CutFragment.class);
        assertEquals("已选取15秒", text(cut, R.id.tv_cutter_info));
        // The strip holds 10 thumbnails of 40 px for 15 s: 80 px moves a handle by 3 s.
        View timeline = cut.findViewById(R.id.video_progress_view);
        drag(timeline.findViewById(R.id.iv_start_view), 80);
        drag(timeline.findViewById(R.id.iv_end_view), -40);
        assertEquals("已选取10秒", text(cut, R.id.tv_cutter_info));
        assertEquals(3000, EditorWrapper.getInstance().getStartTime());
        assertEquals(13500, EditorWrapper.getInstance().getEndTime());
        // The preview plays the chosen range from its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:04", text(cut, R.id.tv_play_time));

        // Split mode's sort cuts the range (the editor's setCutFromTime) and joins it into the video the next steps edit.
        tap(cut.findViewById(R.id.btn_mode_split));
        layout(shot);
        SortFragment sort = openSort(shot, cut);
        assertEquals(List.of("00:10", "1"), texts(layoutSort(sort)));
        join(sort);
        assertEquals(10500, EditorWrapper.getInstance().getVideoInfo().duration);
        assertEquals(List.of("trim.mp4 3000-13500"), StandInMedia.content(EditorWrapper.getInstance().getVideoPath()));
        assertEquals("00:10", text(cut, R.id.tv_duration_cut));

        tap(cut.findViewById(R.id.btn_ok));
        String exported = export(shot);
        assertEquals(10500, TXVideoInfoReader.getInstance().getVideoFileInfo(exported).duration);
        // Published: the server stores the uploaded file's length, in whole seconds.
        ((EditText) shot.findViewById(R.id.et_desc)).setText("剪到十秒");
        tap(shot.findViewById(R.id.btn_publish));
        waitFor(shot::isFinishing);
        assertEquals(10, ServerData.rows(server, "videos").stream().filter(v -> "剪到十秒".equals(v.get("title").getAsString())).findFirst().get().get("duration").getAsInt());
    }

    @Test
    public void aSplitMakesTwoClipsThatDraggedIntoTheOtherOrderAreJoinedIntoTheEditStep() throws Exception {
        ShotActivity shot = toCut("13800000003", "split.mp4");
        View cut = fragmentView(shot, CutFragment.class);
        tap(cut.findViewById(R.id.btn_mode_split));
        layout(shot);
        // The strip scrolled by a third of its width has the middle line at 5 s; the clipper splits there.
        View strip = cut.findViewById(R.id.rv_split);
        int third = strip.getWidth() / 3;
        ((HorizontalScrollView) cut.findViewById(R.id.horizontal_scroll_view)).scrollTo(third, 0);
        tap(cut.findViewById(R.id.btn_clipper));
        assertEquals(List.of(third), EditorWrapper.getInstance().getSplitPointList());
        SortFragment sort = openSort(shot, cut);
        RecyclerView clips = layoutSort(sort);
        assertEquals(List.of("00:05", "1", "00:10", "2"), texts(clips));

        // A long press on the first clip, then a drag past the middle of the second.
        View first = clips.getChildAt(0);
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        touch(clips, MotionEvent.ACTION_DOWN, x, y);
        longTap(first);
        touch(clips, MotionEvent.ACTION_MOVE, x + first.getWidth() * 1.1f, y);
        touch(clips, MotionEvent.ACTION_MOVE, x + first.getWidth() * 1.1f, y);
        touch(clips, MotionEvent.ACTION_UP, x + first.getWidth() * 1.1f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("00:10", "1", "00:05", "2"), texts(layoutSort(sort)));

        // Joined: the last 10 s, then the first 5 s, 15 s in all; the edit step plays it.
        join(sort);
        String joined = EditorWrapper.getInstance().getVideoPath();
        assertEquals(JoinerWrapper.getInstance().getOutPath(), joined);
        assertEquals(List.of("split.mp4 5000-15000", "split.mp4 0-5000"), StandInMedia.content(joined));
        assertEquals(15000, EditorWrapper.getInstance().getVideoInfo().duration);
        tap(cut.findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragmentView(shot, EditFragment.class).isShown());
    }

    @Test
    public void doneHandsTheSubtitleBubbleToTheEditorAndTheGeneratedVideoKeepsIt() throws Exception {
        ShotActivity shot = toCut("13800000004", "sub.mp4");
        View cut = fragmentView(shot, CutFragment.class);
        tap(cut.findViewById(R.id.btn_subtitle));
        TCVideoEffectActivity effect = next(TCVideoEffectActivity.class);
        View root = effect.getWindow().getDecorView();
        RecyclerView list = effect.findViewById(R.id.bubble_rv_list);
        layout(root);
        tap(list.getChildAt(0));
        ((EditText) effect.findViewById(R.id.word_et_content)).setText("你好");
        tap(effect.findViewById(R.id.word_tv_done));
        shadowOf(Looper.getMainLooper()).idle();
        layout(root);
        ViewGroup layer = effect.findViewById(R.id.bubble_container);
        TCWordBubbleView bubble = (TCWordBubbleView) layer.getChildAt(0);
        tap(effect.findViewById(R.id.editer_tv_done));
        assertTrue(effect.isFinishing());

        // The editor holds the bubble as an image of its size, placed by its share of the layer, for its 3 s.
        List<TXVideoEditConstants.TXSubtitle> subtitles = org.robolectric.util.ReflectionHelpers.getField(EditorWrapper.getEditor(), "subtitles");
        assertEquals(1, subtitles.size());
        TXVideoEditConstants.TXSubtitle subtitle = subtitles.get(0);
        assertEquals(bubble.getWidth(), subtitle.titleImage.getWidth());
        assertEquals(bubble.getHeight(), subtitle.titleImage.getHeight());
        assertEquals(bubble.getX() / layer.getWidth(), subtitle.frame.x, 0.001);
        assertEquals(bubble.getY() / layer.getHeight(), subtitle.frame.y, 0.001);
        assertEquals(bubble.getStartTime(), subtitle.startTime);
        assertEquals(bubble.getStartTime() + 3000, subtitle.endTime);

        // Publish's generated video carries it.
        tap(cut.findViewById(R.id.btn_ok));
        String exported = export(shot);
        assertEquals(List.of("sub.mp4 0-15000", "subtitle " + subtitle.startTime + "-" + subtitle.endTime + " "
                + bubble.getWidth() + "x" + bubble.getHeight()), StandInMedia.content(exported));
    }

    @Test
    public void splitsStopAtThreeAndTheSortDropsADeletedClipAndJoinsAnAddedGalleryVideo() throws Exception {
        ShotActivity shot = toCut("13800000001", "base.mp4");
        File extra = new File(Environment.getExternalStorageDirectory(), "DCIM/extra.mp4");
        StandInMedia.writeMp4(extra.getPath(), 8000);
        ShotTest.Media.videos.add(0, new Object[]{extra.getPath(), extra.length(), 8000L});
        View cut = fragmentView(shot, CutFragment.class);
        tap(cut.findViewById(R.id.btn_mode_split));
        layout(shot);
        int width = cut.findViewById(R.id.rv_split).getWidth();
        HorizontalScrollView scroll = cut.findViewById(R.id.horizontal_scroll_view);
        for (int x : new int[]{width / 4, width / 2, width * 3 / 4, width * 7 / 8}) {
            scroll.scrollTo(x, 0);
            tap(cut.findViewById(R.id.btn_clipper));
        }
        assertEquals("最多裁剪3次！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, EditorWrapper.getInstance().getSplitPointList().size());

        // Add: the sort opens with the file chooser over it; the gallery's extra.mp4 is chosen.
        tap(cut.findViewById(R.id.btn_add));
        shadowOf(Looper.getMainLooper()).idle();
        SortFragment sort = fragment(shot, SortFragment.class);
        View chooser = fragmentView(shot, FileChooseFragment.class);
        RecyclerView files = chooser.findViewById(R.id.rv_videos);
        waitFor(() -> { layout(chooser.getRootView()); return files.getChildCount() == 2; });
        tap(files.getChildAt(0));
        tap(chooser.findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView clips = layoutSort(sort);
        assertEquals(List.of("00:03", "1", "00:03", "2", "00:03", "3", "00:03", "4", "00:08", "5"), texts(clips));
        // Delete the second clip.
        tap(clips.getChildAt(1).findViewById(R.id.iv_delete));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("00:03", "1", "00:03", "2", "00:03", "3", "00:08", "4"), texts(layoutSort(sort)));

        join(sort);
        assertEquals(List.of("base.mp4 0-3750", "base.mp4 7500-11250", "base.mp4 11250-15000", "extra.mp4 0-8000"),
                StandInMedia.content(EditorWrapper.getInstance().getVideoPath()));
        assertEquals(3 * 3750 + 8000, EditorWrapper.getInstance().getVideoInfo().duration);
    }
}
