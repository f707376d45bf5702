package id.delta.profilecampaign.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where code without a Context of its own (AppUtils) can reach it.
 */
public class BaseApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
