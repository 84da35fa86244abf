package com.obdetro.actioroaster.utills;

import android.app.Application;
import android.content.Context;

/**
 * The application; gives code without a screen (database, sync) the application context.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
