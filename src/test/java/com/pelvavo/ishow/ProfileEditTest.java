/*
 * Edits the logged-in user's name card and profile through the basic-info pickers, the nickname
 * editor and a text item opened from the profile page, and then checks that the server's user row
 * holds each new value. BasicEditActivity is built by hand from the intent that was started, so
 * the test can pause, stop and restart it around ItemEditActivity the way the system would when
 * one screen covers another. The order matters: the basic editor has to be left before the profile
 * shows the new height.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.user.UserActivity;
import com.pelvavo.ishow.ui.user.namecard.ProfileActivity;
import com.pelvavo.ishow.ui.user.namecard.basic.BasicEditActivity;
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ishowstub.server.ServerData;

public class ProfileEditTest extends AppTest {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nameCardAndProfileAreEditedThroughPickersAndItemsAndSaved() {
        MainActivity main = LoginTest.loginAs("13800000003");
        tap(main.findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        // The nickname loads asynchronously, so the test waits for it before opening the profile.
        waitFor(() -> "演员阿杰".equals(text(me, R.id.tv_user)));
        tap(me.findViewById(R.id.tv_personal_profile));
        ProfileActivity profile = next(ProfileActivity.class);
        waitFor(() -> text(profile, R.id.tv_height).contains("180 cm"));
        assertEquals("职业：    演员", text(profile, R.id.tv_job));

        // Basic info: the pickers change the fields, and leaving the screen saves them.
        tap(profile.findViewById(R.id.tv_basic_edit));
        // The intent is taken from the application's started-activity queue, so the controller
        // gets exactly the extras the profile page sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BasicEditActivity> basic = Robolectric.buildActivity(BasicEditActivity.class, intent).setup();
        BasicEditActivity edit = basic.get();
        assertEquals("演员阿杰", text(edit, R.id.tv_nickname));
        tap(edit.findViewById(R.id.tv_height));
        LoginTest.pick(edit.getSupportFragmentManager(), "height", "175");
        tap(edit.findViewById(R.id.tv_waist));
        LoginTest.pick(edit.getSupportFragmentManager(), "waist", "70");
        tap(edit.findViewById(R.id.tv_gender));
        LoginTest.pick(edit.getSupportFragmentManager(), "gender", "女");
        tap(edit.findViewById(R.id.tv_location));
        LoginTest.pick(edit.getSupportFragmentManager(), "location", "成都市");
        // The waist field shows the picked value followed by a slash.
        assertEquals("70/", text(edit, R.id.tv_waist));

        // The nickname item: empty or with a space is refused, the length is capped at 12.
        tap(edit.findViewById(R.id.tv_nickname));
        // Pausing and stopping the basic editor stands for its being covered by the item editor
        // that the tap opened.
        basic.pause().stop();
        ItemEditActivity item = next(ItemEditActivity.class);
        EditText field = item.findViewById(R.id.et_desc);
        assertEquals("演员阿杰", field.getText().toString());
        assertEquals("/12", text(item, R.id.tv_count_total));
        // An empty name and a name with a space are both rejected with the same toast, and the
        // editor stays open.
        for (String bad : new String[]{"", "阿 杰"}) {
            field.setText(bad);
            tap(item.findViewById(R.id.btn_ok));
            assertEquals("请输入中文、字母或数字", ShadowToast.getTextOfLatestToast());
            assertFalse(item.isFinishing());
        }
        // The input is cut to 12 characters. The first 12 are kept, the underscore and digits
        // included, and the counter reads 12.
        field.setText("阿杰_2025年的新名字很长很长");
        assertEquals("阿杰_2025年的新名字", field.getText().toString());
        assertEquals("12", text(item, R.id.tv_count_input));
        tap(item.findViewById(R.id.btn_ok));
        assertTrue(item.isFinishing());
        // Restarting and resuming the basic editor must show the name returned from the item
        // editor.
        basic.restart().resume();
        assertEquals("阿杰_2025年的新名字", text(edit, R.id.tv_nickname));
        tap(edit.findViewById(R.id.btn_back));
        basic.pause().stop();
        // Leaving the basic editor saves its fields, and the profile then shows the picked height
        // of 175.
        waitFor(() -> text(profile, R.id.tv_height).contains("175 cm"));

        // A text item of the card, from the profile page.
        tap(profile.findViewById(R.id.tv_act_experience_edit));
        ItemEditActivity exp = next(ItemEditActivity.class);
        // Text items of the card allow up to 500 characters.
        assertEquals("/500", text(exp, R.id.tv_count_total));
        ((EditText) exp.findViewById(R.id.et_desc)).setText("短剧《雨夜来客》男一");
        tap(exp.findViewById(R.id.btn_ok));
        // The profile shows the new text as soon as the item editor confirms.
        assertEquals("短剧《雨夜来客》男一", text(profile, R.id.tv_act_experience));

        JsonObject u = ServerData.userByMobile(server, "13800000003");
        // The server row is polled until the card text arrives. The other fields were saved when
        // the basic editor was left.
        waitFor(() -> "短剧《雨夜来客》男一".equals(u.getAsJsonObject("card").get("actingExperience").getAsString()));
        assertEquals("阿杰_2025年的新名字", u.get("nickname").getAsString());
        // The picked gender is stored as the code "2", not as the label that was shown.
        assertEquals("2", u.get("sex").getAsString());
        assertEquals("成都市", u.get("areaName").getAsString());
        // Height and waist are stored as numbers inside the card object.
        assertEquals(175, u.getAsJsonObject("card").get("height").getAsInt());
        assertEquals(70, u.getAsJsonObject("card").get("waist").getAsInt());
    }
}
