/*
 * Tests the app's start-up version check. A test seeds a newer version into the stub server and
 * launches the app, and upgradeOnStart() waits for the started activity and builds it as
 * UpgradeActivity. The @After hook removes both seeded versions, so later tests see no update.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.pelvavo.ishow.ui.upgrade.UpgradeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ishowstub.server.ServerData;

public class UpgradeTest extends AppTest {
    @After
    public void removeVersions() {
        // Both versions are removed whichever test ran, so no newer version leaks into another
        // test.
        ServerData.removeVersion(server, "1.2.0");
        ServerData.removeVersion(server, "1.3.0");
    }

    private UpgradeActivity upgradeOnStart() {
        launch();
        // Waits until any activity start is queued; next() then fails if it is not
        // UpgradeActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(UpgradeActivity.class);
    }

    @Test
    public void newerVersionOpensUpgradeWithServerTextAndCanBeClosed() {
        ServerData.addVersion(server, "1.2.0", false, "修复播放问题");
        UpgradeActivity upgrade = upgradeOnStart();
        assertEquals("发现新版本1.2.0", ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复播放问题", ((TextView) upgrade.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.iv_close).getVisibility());
        upgrade.onBackPressed();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void forcedUpgradeOnlyLetsTheUserLeaveTheApp() {
        ServerData.addVersion(server, "1.3.0", true, "必须升级");
        UpgradeActivity upgrade = upgradeOnStart();
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.iv_close).getVisibility());
        upgrade.onBackPressed();
        // In a forced upgrade the first back press only shows the toast and keeps the page open;
        // the second finishes it along with every activity in ShowApplication.activityList.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
        upgrade.onBackPressed();
        assertTrue(upgrade.isFinishing());
        assertTrue(ShowApplication.activityList.stream().allMatch(a -> a.isFinishing()));
    }

    @Test
    public void sameVersionOpensNothing() {
        launch();
        // Nothing to poll for, so it waits a fixed 1.5 s of wall time before asserting that no
        // activity was started.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
