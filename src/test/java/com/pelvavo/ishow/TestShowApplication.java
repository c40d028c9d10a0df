package com.pelvavo.ishow;

/** The app's Application, with the replacement server started and the host setting made before the app starts. */
public class TestShowApplication extends ShowApplication {
    @Override
    public void onCreate() {
        AppTest.startServer();
        super.onCreate();
    }
}
