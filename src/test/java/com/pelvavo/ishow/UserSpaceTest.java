/*
 * Tests a user's space page: their own stats, follow and fan lists, following another user, and
 * changing the avatar and cover. The nested MediaStoreProvider and givePictures() fake the
 * device's picture library from files copied out of stubs/server/media. chooseFirstPicture() and
 * dialogTexts() lay out dialog fragments by hand so their lists make rows. served() reads back the
 * size of an uploaded image from the server. The shared PICTURES list ties the provider's ids to
 * the content uris registered for each file, so its order matters.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.util.DialogUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.util.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ishowstub.server.ServerData;

public class UserSpaceTest extends AppTest {
    /** The device's pictures, newest first, as its MediaStore lists them (id = index). */
    static final List<File> PICTURES = new ArrayList<>();

    /**
     * Registered under MediaStore.AUTHORITY, so the app's picture queries are answered from
     * PICTURES.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < PICTURES.size(); i++) {
                File f = PICTURES.get(i);
                // Two query shapes. If the first projected column is _ID, it returns the index of
                // the picture whose path equals args[0]; with PICTURES [a, b] and args[0] = b's
                // path, the cursor holds one row, {1}. Otherwise, for uris containing /images/, it
                // returns one path-and-size row per picture; any other uri gives an empty cursor.
                if (projection[0].equals(MediaStore.Images.Media._ID)) { if (f.getPath().equals(args[0])) c.addRow(new Object[]{i}); }
                else if (uri.getPath().contains("/images/")) c.addRow(new Object[]{f.getPath(), f.length()});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void givePictures(String... media) throws Exception {
        // Registered anew on each call, before any picture is added.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (String m : media) {
            File f = Files.createTempFile("pic", ".png").toFile();
            Files.copy(Path.of("stubs/server/media", m), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            PICTURES.add(f);
            // Its content uri opens the file, as the MediaStore's does.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/" + (PICTURES.size() - 1)), () -> {
                        try { return new java.io.FileInputStream(f); } catch (java.io.FileNotFoundException e) { throw new RuntimeException(e); }
                    });
        }
    }

    /** Picks the first picture in the chooser dialog shown on the activity and confirms. */
    static void chooseFirstPicture(androidx.fragment.app.FragmentActivity a) {
        waitFor(() -> {
            DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("video_choose");
            if (f == null || f.getView() == null) return false;
            View root = f.getView().getRootView();
            // The dialog's window gets no layout pass on its own, so it is measured and laid out
            // at 1080x1920 by hand; the RecyclerView creates children only after that.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return ((RecyclerView) f.getView().findViewById(R.id.rv_videos)).getChildCount() > 0;
        });
        View chooser = a.getSupportFragmentManager().findFragmentByTag("video_choose").getView();
        tap(((RecyclerView) chooser.findViewById(R.id.rv_videos)).getChildAt(0));
        tap(chooser.findViewById(R.id.btn_ok));
        // Runs whatever the confirm tap posted before the caller checks its results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The size of the image the server serves at its url. */
    static BitmapFactory.Options served(String url) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeStream returns no bitmap and only fills outWidth and
        // outHeight in o.
        o.inJustDecodeBounds = true;
        try (InputStream in = new URL(System.getProperty("ishow.host") + url).openStream()) { BitmapFactory.decodeStream(in, null, o); }
        return o;
    }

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
        // Looked up again after the wait, since the lambda's fragment reference is local to it.
        return texts(a.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    @Test
    public void ownPageShowsServerStatsTabsFollowsAndFans() {
        MainActivity main = LoginTest.loginAs("13800000001");
        tap(main.findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        waitFor(() -> "小鹿爱追剧".equals(text(me, R.id.tv_user)));
        assertEquals("ID：100001", text(me, R.id.tv_user_code));
        // Counts come from the server's follows table, so the test holds when seed data changes.
        assertEquals(String.valueOf(ServerData.followCount(server, "from", "u1")), text(me, R.id.tv_follow_num));
        assertEquals(String.valueOf(ServerData.followCount(server, "to", "u1")), text(me, R.id.tv_fans_num));
        // On one's own page the follow button is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.rl_follow).getVisibility());
        List<String> tabs = texts(me.findViewById(R.id.user_tab));
        assertTrue(tabs.toString(), tabs.stream().anyMatch(t -> t.startsWith("我的视频")) && tabs.stream().anyMatch(t -> t.startsWith("喜欢")));

        tap(me.findViewById(R.id.tv_follow_num));
        assertTrue(dialogTexts(me, "userfollow", "官方剧场").containsAll(List.of("导演老王", "演员阿杰")));
        // Twenty fans more than a page: scrolling to the end brings the rest.
        for (int i = 0; i < 20; i++) {
            JsonObject follow = new JsonObject();
            follow.addProperty("from", "u3");
            follow.addProperty("to", "u1");
            ServerData.table(server, "follows").add(follow);
        }
        tap(me.findViewById(R.id.tv_fans_num));
        List<String> fans = dialogTexts(me, "userfans", "导演老王");
        assertTrue(fans.containsAll(List.of("我的粉丝", "演员阿杰")));
        RecyclerView list = me.getSupportFragmentManager().findFragmentByTag("userfans").getView().findViewById(R.id.recycler_view);
        // Scrolling to the last loaded row triggers loading the next page; the wait passes once
        // the adapter holds every follow the server has.
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == ServerData.followCount(server, "to", "u1"));
    }

    @Test
    public void otherUserPageAsksForLoginToFollowThenFollowsAndUnfollows() {
        launch();
        // The page is built straight from a deep-link intent, so the button tap goes through the
        // app's own login check.
        UserActivity anon = Robolectric.buildActivity(UserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ishow://openusercenter?userIdCode=u4"))).setup().get();
        waitFor(() -> "官方剧场".equals(text(anon, R.id.tv_user)));
        tap(anon.findViewById(R.id.rl_follow));
        next(LoginActivity.class);

        MainActivity main = LoginTest.loginAs("13800000002");
        Router.INSTANCE.goUser(main, "u4", 2);
        UserActivity other = next(UserActivity.class);
        waitFor(() -> "官方剧场".equals(text(other, R.id.tv_user)));
        assertEquals("关注", text(other, R.id.rl_follow));
        tap(other.findViewById(R.id.rl_follow));
        // The label flips on the tap itself; the server's record is then awaited separately.
        assertEquals("已关注", text(other, R.id.rl_follow));
        waitFor(() -> ServerData.follows(server, "u2", "u4"));
        tap(other.findViewById(R.id.tv_fans));
        assertTrue(dialogTexts(other, "userfans", "导演老王").containsAll(List.of("Ta的粉丝", "小鹿爱追剧")));

        tap(other.findViewById(R.id.rl_follow));
        assertEquals("关注", text(other, R.id.rl_follow));
        waitFor(() -> !ServerData.follows(server, "u2", "u4"));
    }

    @Test
    public void avatarIsViewedChosenCroppedUploadedAndCoverChanged() throws Exception {
        givePictures("banner.png", "cover.png");
        MainActivity main = LoginTest.loginAs("13800000001");
        tap(main.findViewById(R.id.cl_user));
        org.robolectric.android.controller.ActivityController<UserActivity> page = Robolectric.buildActivity(UserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        UserActivity me = page.get();
        waitFor(() -> "小鹿爱追剧".equals(text(me, R.id.tv_user)));

        // The avatar opens in the image viewer, which offers the change on one's own page.
        tap(me.findViewById(R.id.iv_avatar));
        // Lets the fragment transaction commit so the viewer's fragment can be found by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View viewer = me.getSupportFragmentManager().findFragmentByTag("image_frag").getView();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.cl_change).getVisibility());
        tap(viewer.findViewById(R.id.cl_change));
        chooseFirstPicture(me);

        // The chosen picture goes to the cropper by its MediaStore uri; its square result is uploaded.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        // banner.png was given first, so it is picture 0 and its uri ends in /0.
        assertEquals("content://media/external/images/media/0", crop.intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE").toString());
        page.pause().stop();
        org.robolectric.android.controller.ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup();
        // The cropper's result code and intent are handed back to the page as its activity result,
        // which starts the upload.
        shadowOf(me).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        cropper.pause().stop().destroy();
        page.restart().resume();
        JsonObject u = ServerData.userByMobile(server, "13800000001");
        // Polls the user's server record until the avatar points at a newly uploaded file; it was
        // cropped square to 320x320.
        waitFor(() -> u.get("avatar").getAsString().startsWith("/files/img/1/"));
        assertEquals(320, served(u.get("avatar").getAsString()).outWidth);
        assertEquals(320, served(u.get("avatar").getAsString()).outHeight);

        // The cover: its dialog leads to the same chooser; the picture is uploaded as it is.
        PICTURES.remove(0);
        DialogUtil.INSTANCE.showChangeCoverDialog(me);
        tap(((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.tv_change_cover));
        chooseFirstPicture(me);
        // frontCover may be absent before the upload, hence the has() check.
        waitFor(() -> u.has("frontCover") && u.get("frontCover").getAsString().startsWith("/files/img/4/"));
        assertEquals(480, served(u.get("frontCover").getAsString()).outHeight);
    }
}
