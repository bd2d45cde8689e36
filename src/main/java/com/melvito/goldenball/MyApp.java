/*
 * Application class that, when each process starts, gives WebView a per-process data directory,
 * installs MultiDex and initializes the ad, analytics and ToSdk libraries. attachBaseContext runs
 * before onCreate and installs MultiDex, so classes in secondary dex files can load before any
 * library is touched. Every library is tagged with the same channel string, which GetChannel reads
 * again from the manifest meta-data on each call.
 */
package com.melvito.goldenball;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.tendcloud.tenddata.TalkingDataGA;
import com.to.tosdk.ToSdk;
import com.to.tosdk.ToSdkConfig;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // From Android P, processes of one app may not share a WebView data directory. Every
        // process other than the main one, whose name equals the package name, gets its own
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //非主进程的 WebView 使用单独的数据目录
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        ATSDK.init(this, "YOUR_ANYTHINK_APP_ID", "YOUR_ANYTHINK_APP_KEY");
        ATSDK.setChannel(GetChannel());
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", GetChannel());

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", GetChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");

        UMConfigure.setEncryptEnabled(true);
        //初始化ToSDK
        ToSdk.init(
                this,
                new ToSdkConfig.Builder()
                        .appKey("YOUR_TOSDK_APP_KEY")
                        .channel(GetChannel())
                        .logEnable(false)
                        .useTestServer(false)
                        .coinText("金额")
                        .coinIcon(R.drawable.nimeierhuo)
                        .exchangeRate(1.0f)
                        .useActionSdk(true)
                        .jrttAppId("YOUR_JRTT_APP_ID")
                        .gdtAppIdAndAppKey("", "")
                        .kshouAppIdAndAppName("", "")
                        .pddAppIdAndAppSecret("", "")
                        .build()
        );
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }



    /**
     * Looks up this package's ApplicationInfo with meta-data and returns the "channel" entry.
     * String.valueOf turns a missing key into the text "null", not a null reference. A real null
     * is returned only when the package lookup throws NameNotFoundException, which is caught and
     * printed.
     */
    public String GetChannel() {

        ApplicationInfo appInfo = null;
        String channel = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = String.valueOf(appInfo.metaData.get("channel"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("ContentValues", "GetChannel: "+channel);
        return channel;
    }
}
