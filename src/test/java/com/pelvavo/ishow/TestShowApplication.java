package com.pelvavo.ishow;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import leakcanary.AppWatcher;

/** The app's Application, with the replacement server started and the host setting made before the app starts. */
public class TestShowApplication extends ShowApplication {
    @Override
    public void onCreate() {
        AppTest.startServer();
        // Android creates the manifest's content providers before Application.onCreate; Robolectric creates none.
        // AppWatcher (leakcanary's provider) is a JVM-wide object, so it stays installed from the JVM's first test.
        if (!AppWatcher.INSTANCE.isInstalled()) try {
            for (ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                if (p.enabled) ((ContentProvider) Class.forName(p.name).getDeclaredConstructor().newInstance()).attachInfo(this, p);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }
}
