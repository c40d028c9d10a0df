/*
 * Logs in on the main screen, opens the user's own page and waits for the nickname to load, then
 * taps the nickname three times and the user code four times to raise a dialog naming the current
 * environment as production. Confirming it switches away from production, logs the user out,
 * finishes both open activities and restarts at the splash screen.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.pelvavo.ishow.baselibrary.EnvSwitchHelper;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.splash.SplashActivity;
import com.pelvavo.ishow.ui.user.UserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EnvSwitchTest extends AppTest {
    @Test
    public void tapsOnNicknameThenUserCodeSwitchEnvironmentAndRestart() {
        MainActivity main = LoginTest.loginAs("13800000002");
        tap(main.findViewById(R.id.cl_user));
        UserActivity me = next(UserActivity.class);
        waitFor(() -> "导演老王".equals(((TextView) me.findViewById(R.id.tv_user)).getText().toString()));
        // The order matters: the nickname taps come first and the user-code taps after them, and
        // only then is the latest dialog read.
        for (int i = 0; i < 3; i++) tap(me.findViewById(R.id.tv_user));
        for (int i = 0; i < 4; i++) tap(me.findViewById(R.id.tv_user_code));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前环境：正式环境", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(EnvSwitchHelper.INSTANCE.isProdEnv());
        assertFalse(LoginManager.getInstance().isLogined());
        assertTrue(me.isFinishing() && main.isFinishing());
        next(SplashActivity.class);
    }
}
