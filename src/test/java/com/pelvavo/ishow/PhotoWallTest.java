/*
 * Tests the photo wall against the stub server and a fake device gallery. A ContentProvider
 * registered under the MediaStore authority answers from the static PICTURES and VIDEOS lists,
 * which givePictures fills with temp files before a wall opens. Each test opens the wall through
 * an ActivityController, drives its dialogs found by fragment tag, and checks the server's photos
 * table and the latest toast. The tests cover viewing, uploading, deleting and rotating; the
 * nine-picture and size limits of adding; and the twenty-photo limit of managing.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.ui.user.photowall.PhotoWallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ishowstub.server.ServerData;

public class PhotoWallTest extends AppTest {
    /** The device's pictures as the MediaStore lists them: path and size, newest first. */
    static final List<Object[]> PICTURES = new ArrayList<>(), VIDEOS = new ArrayList<>();

    /**
     * Every query is answered from the static lists, and the selection, arguments and sort are
     * ignored.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the caller's projection, so each row array must match it in
            // count and order. MatrixCursor.addRow throws on a length mismatch.
            MatrixCursor c = new MatrixCursor(projection);
            // Only a path containing /video/ gets VIDEOS. Every other URI, image queries included,
            // gets PICTURES.
            for (Object[] p : uri.getPath().contains("/video/") ? VIDEOS : PICTURES) c.addRow(p);
            return c;
        }
        /**
         * The write methods change nothing, so nothing the app inserts, updates or deletes reaches
         * the lists.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** n pictures of the given byte size, stored on the device and listed by its MediaStore. */
    static void givePictures(int n, int size) throws Exception {
        // -1 matches no index, so no picture is enlarged.
        givePictures(n, size, -1);
    }

    static void givePictures(int n, int size, int big) throws Exception {
        // The provider is registered again on each call, so the authority resolves in the current
        // test's application.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Clearing both lists keeps rows from an earlier call from being listed again.
        PICTURES.clear();
        VIDEOS.clear();
        File video = Files.createTempFile("clip", ".mp4").toFile();
        Files.copy(Path.of("stubs/server/media/video.mp4"), video.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        VIDEOS.add(new Object[]{video.getPath(), video.length(), 15000L});
        // data is the PNG zero-padded up to size bytes. When size is no larger than the PNG, data
        // is the PNG unchanged.
        byte[] png = Files.readAllBytes(Path.of("stubs/server/media/cover.png")), data = java.util.Arrays.copyOf(png, Math.max(size, png.length));
        for (int i = 0; i < n; i++) {
            File f = Files.createTempFile("pic", ".png").toFile();
            // Writing i into the last byte gives every file different contents, so picture 3 ends
            // in byte 3. The byte wraps after 256 pictures.
            data[data.length - 1] = (byte) i;
            // The picture at index big is written at 11 << 20 = 11,534,336 bytes, with data
            // truncated or zero-padded to that length. The listed size is then taken from the
            // file, so it is the real length.
            Files.write(f.toPath(), i == big ? java.util.Arrays.copyOf(data, 11 << 20) : data);
            PICTURES.add(new Object[]{f.getPath(), f.length()});
        }
    }

    static Fragment dialog(FragmentActivity a, String tag) {
        // Waits for both the fragment and its view, so callers can look up views in it at once.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static List<String> photoUrls(String user) {
        // Any row that has a deleted field is dropped, whatever that field's value.
        return ServerData.rows(server, "photos").stream().filter(p -> user.equals(p.get("userIdCode").getAsString()) && !p.has("deleted"))
                .map(p -> p.get("url").getAsString()).collect(Collectors.toList());
    }

    static PhotoWallActivity openWall(String user, String nickname) {
        // The avatar URL is built from the ishow.host system property.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class)
                .putExtra("userIdCode", user).putExtra("avatar", System.getProperty("ishow.host") + "/media/avatar.png").putExtra("nickname", nickname);
        // setup takes the activity through create, start and resume. The controller is stored in
        // controllers against the activity, as launched activities are.
        org.robolectric.android.controller.ActivityController<PhotoWallActivity> c = Robolectric.buildActivity(PhotoWallActivity.class, intent).setup();
        controllers.put(c.get(), c);
        return c.get();
    }

    @Test
    public void wallShowsPhotosAddsThroughCosDeletesAndViewsFullScreen() throws Exception {
        String me = UserSession.login("13800000001");
        launch();
        // Two 2000-byte pictures on the device, while the server already holds two photos for this
        // user.
        givePictures(2, 2000);
        PhotoWallActivity wall = openWall(me, "小鹿爱追剧");
        TextView num = wall.findViewById(R.id.tv_photo_num);
        waitFor(() -> "2".equals(num.getText().toString()));
        assertEquals("小鹿爱追剧", ((TextView) wall.findViewById(R.id.tv_user)).getText().toString());
        RecyclerView days = wall.findViewById(R.id.rv_photos);
        // Row 0 of the outer list is a day group whose inner list holds both photos.
        RecyclerView images = row(days, 0).findViewById(R.id.rv_images);
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        // Full screen: tapping a photo opens the viewer at it.
        tap(row(images, 1).findViewById(R.id.iv_image));
        RecyclerView viewer = dialog(wall, "image_list_Frag").getView().findViewById(R.id.rv_image_list);
        assertEquals(2, viewer.getAdapter().getItemCount());
        ((androidx.fragment.app.DialogFragment) wall.getSupportFragmentManager().findFragmentByTag("image_list_Frag")).dismiss();

        // Add: pick both local pictures, upload them to the COS replacement, then the server's list.
        tap(wall.findViewById(R.id.tv_take_photo));
        Fragment add = dialog(wall, "photo_wall_manage");
        RecyclerView local = add.getView().findViewById(R.id.rv_photo_add);
        waitFor(() -> local.getAdapter().getItemCount() == 2);
        tap(row(local, 0).findViewById(R.id.cl_check));
        tap(row(local, 1).findViewById(R.id.cl_check));
        assertEquals("确定  (2)", ((TextView) add.getView().findViewById(R.id.tv_ok)).getText().toString());
        tap(add.getView().findViewById(R.id.tv_ok));
        // The server count goes from 2 to 4 before the toast and the label are checked.
        waitFor(() -> photoUrls(me).size() == 4);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly the two new URLs lie under this user's folder in the upload store.
        assertTrue(photoUrls(me).stream().filter(u -> u.startsWith("/cos/photo/photo/" + me + "/")).count() == 2);
        waitFor(() -> "4".equals(num.getText().toString()));

        // Manage: check one photo and delete it.
        tap(wall.findViewById(R.id.tv_manage));
        Fragment manage = dialog(wall, "photo_wall_manage");
        RecyclerView grid = manage.getView().findViewById(R.id.rv_photo_manage);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // One photo checked in manage mode; deleting it takes the server count from 4 to 3.
        tap(row(grid, 0).findViewById(R.id.iv_photo_manage_item));
        assertEquals("删除  (1)", ((TextView) manage.getView().findViewById(R.id.tv_ok)).getText().toString());
        tap(manage.getView().findViewById(R.id.tv_ok));
        waitFor(() -> photoUrls(me).size() == 3);
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "3".equals(num.getText().toString()));

        // Turned with the viewer open: the viewer closes and the wall shows its photos again.
        tap(row(row(days, 0).findViewById(R.id.rv_images), 0).findViewById(R.id.iv_image));
        dialog(wall, "image_list_Frag");
        PhotoWallActivity turned = rotate(wall);
        // The rotated activity does not restore the viewer, yet its count label still returns to
        // 3.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("image_list_Frag"));
        waitFor(() -> "3".equals(((TextView) turned.findViewById(R.id.tv_photo_num)).getText().toString()));
    }

    @Test
    public void addPicksAtMostNinePicturesAndRefusesOneOverTheSizeLimit() throws Exception {
        String me = UserSession.login("13800000001");
        launch();
        // Ten 2000-byte pictures, with index 9 written at 11 MiB.
        givePictures(10, 2000, 9);
        int before = photoUrls(me).size();
        PhotoWallActivity wall = openWall(me, "小鹿爱追剧");
        tap(wall.findViewById(R.id.tv_take_photo));
        Fragment add = dialog(wall, "photo_wall_manage");
        RecyclerView local = add.getView().findViewById(R.id.rv_photo_add);
        TextView ok = add.getView().findViewById(R.id.tv_ok);
        waitFor(() -> local.getAdapter().getItemCount() == 10);
        // Pictures 0 to 8 are numbered 1 to 9, which fills the limit. Picture 9 is then shaded and
        // has no check box.
        for (int i = 0; i < 9; i++) tap(row(local, i).findViewById(R.id.cl_check));
        assertEquals("确定  (9)", ok.getText().toString());
        assertEquals(View.VISIBLE, row(local, 9).findViewById(R.id.view_shadow).getVisibility());
        assertEquals(View.GONE, row(local, 9).findViewById(R.id.cl_check).getVisibility());
        // The tenth has no check box left; tapping the shaded picture itself checks nothing.
        tap(row(local, 9));
        assertEquals("确定  (9)", ok.getText().toString());
        assertEquals(View.GONE, row(local, 9).findViewById(R.id.cl_check).getVisibility());
        // Unchecking the second renumbers the later ones.
        tap(row(local, 1).findViewById(R.id.cl_check));
        assertEquals("2", ((TextView) row(local, 2).findViewById(R.id.tv_check)).getText().toString());
        tap(add.getView().findViewById(R.id.tv_reset));
        assertEquals("确定", ok.getText().toString());

        // The 11 MB picture (checked first) is over the server's 10 MB limit: nothing is uploaded.
        tap(row(local, 9).findViewById(R.id.cl_check));
        tap(row(local, 0).findViewById(R.id.cl_check));
        tap(ok);
        waitFor(() -> "序号1的图片大小超过最大上传限制10240KB".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, photoUrls(me).size());
        // Nothing picked: asks to pick.
        tap(add.getView().findViewById(R.id.tv_reset));
        tap(ok);
        // With nothing checked, the toast is shown at once, without any wait.
        assertEquals("请选择要添加的图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageChecksAtMostTwentyPhotos() {
        String me = UserSession.login("13800000003");
        // 21 photos are put on the server before the wall opens, one more than the manage limit.
        for (int i = 0; i < 21; i++) ServerData.addPhoto(server, me, "/media/cover.png");
        launch();
        PhotoWallActivity wall = openWall(me, "演员阿杰");
        tap(wall.findViewById(R.id.tv_manage));
        Fragment manage = dialog(wall, "photo_wall_manage");
        RecyclerView grid = manage.getView().findViewById(R.id.rv_photo_manage);
        // Scroll down the grid first as a finger does: it loads its next page when its last rows show and refreshes when
        // that page arrives, which would pull a cell from under a tap.
        waitFor(() -> {
            int loaded = grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            if (loaded > 0) row(grid, loaded - 1);
            // The loop ends only once all 21 have loaded, meaning the next page has arrived and
            // the grid has refreshed.
            return loaded == 21;
        });
        for (int i = 0; i < 21; i++) {
            int n = i;
            // Each tap waits until position i exists, in case the grid is refreshing.
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > n);
            tap(row(grid, i).findViewById(R.id.iv_photo_manage_item));
        }
        assertEquals("删除  (20)", ((TextView) manage.getView().findViewById(R.id.tv_ok)).getText().toString());
        // After 20 are checked, the 21st tap counts nothing and its number label stays hidden.
        assertEquals(View.GONE, row(grid, 20).findViewById(R.id.tv_check).getVisibility());
    }
}
