/*
 * Drives the phone login screen against the stub server, which records each verification code it
 * issues so the test can read and enter it. Local checks on number length, code length and consent
 * run before any request. A new number then gets a profile form whose nickname, gender and
 * birthday reach the server, while a known seed user returns straight to the home screen. The
 * static helpers are shared: requestCode and loginAs build on openLogin, and pick works any picker
 * dialog by its fragment tag.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Objects;

import ishowstub.server.ServerData;

public class LoginTest extends AppTest {
    static String newMobile() {
        // Gives a fresh 11-digit number on each call: 139 followed by the last eight digits of
        // nanoTime, zero-padded, so 12345 gives 13900012345.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    /** A user who is not logged in taps the home avatar. */
    static LoginActivity openLogin() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.cl_user));
        return next(LoginActivity.class);
    }

    /** Asks for a code and returns the one the server made. */
    static String requestCode(LoginActivity login, String mobile) {
        // The previous code is kept so the wait below ends only on a new one, not on a code left
        // by an earlier request for the same number.
        String before = server.lastVerifyCode(mobile);
        ((EditText) login.findViewById(R.id.et_login)).setText(mobile);
        tap(login.findViewById(R.id.btn_get_verify_code));
        waitFor(() -> !Objects.equals(before, server.lastVerifyCode(mobile)));
        return server.lastVerifyCode(mobile);
    }

    /** Logs a (seed) user in through the login screen and returns the MainActivity it goes back to. */
    static MainActivity loginAs(String mobile) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_password)).setText(requestCode(login, mobile));
        // Consent must be ticked before login, or the app refuses with a toast instead of calling
        // the server.
        tap(login.findViewById(R.id.iv_priv));
        tap(login.findViewById(R.id.btn_login));
        // Seed users skip the profile form, so the login screen finishes and the home screen comes
        // back.
        waitFor(login::isFinishing);
        return next(MainActivity.class);
    }

    /** Turns the wheels of the picker dialog shown under tag to the given values and confirms. */
    static void pick(FragmentManager fm, String tag, String... values) {
        // The fragment can exist before its dialog is created, so both are awaited.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
        // The wheels are taken to share a parent with the first picker found, and are then
        // addressed by child index in the order of values.
        ViewGroup row = (ViewGroup) findPicker(dialog.getWindow().getDecorView()).getParent();
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) row.getChildAt(i);
            // The index in the displayed labels is used as the wheel's value, which matches the
            // label only when the wheel's minimum is 0.
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(values[i]));
        }
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Idling runs what the confirm button posts before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findPicker(View v) {
        // A depth-first search that returns the first NumberPicker in layout order, or null if
        // there is none.
        if (v instanceof NumberPicker) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void newPhoneUserLogsInWithServerCodeAndCompletesProfile() {
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.et_login), code = login.findViewById(R.id.et_password);

        // Checks of the code's own: a short number asks for no code; a short code, or no consent, is refused.
        phone.setText("1391234");
        tap(login.findViewById(R.id.btn_get_verify_code));
        assertNotNull(phone.getError());
        assertNull(server.lastVerifyCode("1391234"));

        String mobile = newMobile();
        String serverCode = requestCode(login, mobile);
        // After a request the button stays disabled, so a second code cannot be asked for at once.
        assertFalse(login.findViewById(R.id.btn_get_verify_code).isEnabled());
        code.setText("12");
        tap(login.findViewById(R.id.btn_login));
        // A two-character code fails the local check.
        assertEquals("请输入正确的验证码", code.getError().toString());
        code.setText(serverCode);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请阅读并同意《用户服务协议隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLogined());

        tap(login.findViewById(R.id.iv_priv));
        tap(login.findViewById(R.id.btn_login));
        // A new number gets the profile form, whose title replaces the login title, instead of
        // going back.
        waitFor(() -> "完善资料".equals(text(login, R.id.tv_title)));
        assertTrue(LoginManager.getInstance().isLogined());
        // The default nickname ends with the number's last four digits: for 13900012345,
        // substring(7) is 2345.
        assertEquals("用户" + mobile.substring(7), LoginManager.getInstance().getUserNickname());

        // The first-login form: a blank nickname is refused; gender and birthday come from the pickers.
        EditText nickname = login.findViewById(R.id.et_nickname);
        assertEquals("用户" + mobile.substring(7), nickname.getText().toString());
        nickname.setText("  ");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are trimmed before saving, as the server row checked below shows.
        nickname.setText(" 新人小周 ");
        tap(login.findViewById(R.id.tv_gender));
        pick(login.getSupportFragmentManager(), "gender", "男");
        assertEquals("男", text(login, R.id.tv_gender));
        tap(login.findViewById(R.id.tv_birth));
        // Picking day 31 in February 1995 yields 1995-02-28: the day is held to the last day of
        // the month, and 1995 is not a leap year.
        pick(login.getSupportFragmentManager(), "birth", "1995", "02", "31");
        assertEquals("1995-02-28", text(login, R.id.tv_birth));

        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        JsonObject user = ServerData.userByMobile(server, mobile);
        assertEquals("新人小周", user.get("nickname").getAsString());
        // The male choice is stored as sex 1.
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("1995-02-28", user.get("year").getAsString() + "-" + user.get("month").getAsString() + "-" + user.get("day").getAsString());
    }

    @Test
    public void wrongOrUsedCodeIsRefusedByServerAndKnownUserGoesStraightBack() {
        LoginActivity login = openLogin();
        String serverCode = requestCode(login, "13800000003");
        EditText code = login.findViewById(R.id.et_password);
        // Picks any code other than the server's: 4321 if the server issued 1234, otherwise 1234.
        code.setText(serverCode.equals("1234") ? "4321" : "1234");
        tap(login.findViewById(R.id.iv_priv));
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertEquals("登录失败 验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLogined());

        // The rejected attempt left the issued code usable, so the same code now logs in.
        code.setText(serverCode);
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("u3", LoginManager.getInstance().getUserIdCode());
        assertEquals("演员阿杰", LoginManager.getInstance().getUserNickname());
        // The login also signs the user into the chat client under the id expected for seed user
        // u3.
        assertEquals("im_u3", EMClient.getInstance().getCurrentUser());
        next(MainActivity.class);
    }
}
