/*
 * Shows a full-screen splash ad and closes itself when the ad ends. onCreate lays out the views,
 * asks for the ad and arms a 3-second fallback. The ad request waits in 250 ms steps until the
 * placement is known, then hands both views to AdManager with this activity as the listener. Ad
 * callbacks and handler messages all lead to finishSplash, which a download confirmation can hold
 * back through the flags below, which SplashDownloadConfirmCallback also writes. The show time
 * recorded in SplashAdHelper is what the lifecycle callbacks compare against the configured
 * interval.
 */
package com.to.tosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.listener.AdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.splash.AdLoadInfo;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.DisplayUtils;
import com.to.base.common.MessageHandler;
import com.to.base.common.TLog;
import com.to.base.placement.PlacementStore;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.tosdk.R;
import com.to.tosdk.helper.SplashAdHelper;

/**
 * 开屏广告页Page
 */
public class InternalSplashAdActivity extends AppCompatActivity implements MessageHandler.HandlerCallback, AdListener {
    private static final String TAG = "InternalSplashAdActivity";
    private static final int MSG_GO_NEXT = 1;
    private static final int MSG_WAIT_FOR_ADID = 2;
    private static final int MSG_TIME_OUT = 3; //  开屏页超时容错
    /**
     * Delivers the delayed messages back to handleMessage on this activity; finishSplash clears
     * all of them, so a pending poll or timeout cannot fire after the activity finishes.
     */
    private final MessageHandler mHandler = new MessageHandler(this);


    /**
     * 是否广告已展示
     */
    public boolean adShown = false;
    /**
     * 是否计时已经结束
     */
    boolean countdownFinished;
    /**
     * 广告下载确认是否进行中
     */
    boolean adDownloading;
    /**
     * 下载确认期间是否有关闭被跳过
     */
    boolean finishPending;

    private ToSplashContainerLayout splashContainer;
    private CircleCountDownProgressbar countDownView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.to_activity_internal_splash);

        initViews();
        requestSplashAd();
        Message message = new Message();
        message.what = MSG_TIME_OUT;
        // Fallback: if no ad has been shown 3000 ms from now, handleMessage finishes the splash;
        // once onAdShown has run, the countdown or a dismissal ends it instead.
        mHandler.sendMessageDelayed(message, 3000);
    }

    private void initViews() {
        splashContainer = findViewById(R.id.splash_container);
        countDownView = findViewById(R.id.count_down_view);
        // The callback writes adDownloading and finishPending on this activity, which is how
        // finishSplash learns that a confirmation is open.
        splashContainer.setAdDownloadConfirmCallback(new SplashDownloadConfirmCallback(this));
    }

    @Override
    public void onAdCountdownFinished(ToAdInfo adInfo) {
        countdownFinished = true;
        finishSplash();
    }

    @Override
    public void onAdDismissed(ToAdInfo adInfo) {
        finishSplash();
    }

    @Override
    public void onAdError(ToAdError toAdError, ToAdInfo adInfo) {
        Message message = new Message();
        message.what = MSG_GO_NEXT;
        // Posted rather than finishing directly, so the finish runs later through handleMessage as
        // MSG_GO_NEXT.
        mHandler.sendMessage(message);
    }

    @Override
    public void onAdLoaded(AdLoadInfo loaded, ToAdInfo adInfo) {
    }

    @Override
    public void onAdShown(ToAdInfo adInfo) {
        adShown = true;
        // The countdown view only appears once an ad is actually on screen.
        countDownView.setVisibility(View.VISIBLE);
        countDownView.startCountDown();
        // SplashAdLifecycleCallbacks measures the minimum interval between splashes from this
        // timestamp.
        SplashAdHelper.lastSplashShowTime = System.currentTimeMillis();
    }

    @Override
    public void onAdRequest(ToAdInfo adInfo) {

    }

    @Override
    public void onAdClicked(ToAdInfo adInfo) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys stops them from leaving the splash; it ends only through the ad
        // callbacks, an error or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While a download confirmation is open, only notes the finish as pending.
     * SplashDownloadConfirmCallback.onClose calls this again if one is pending.
     */
    final void finishSplash() {
        if (adDownloading) {
            finishPending = true;
            return;
        }
        // Passing null drops every queued message, including the timeout and any placement poll.
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InternalSplashAdActivity.class);
        activity.startActivity(intent);
    }


    private void requestSplashAd() {
        // While the placement is not yet available, this retries every 250 ms via
        // MSG_WAIT_FOR_ADID; the 3000 ms timeout limits the wait to about 12 polls.
        if (PlacementStore.getInstance().getPlacement("6adc94a835bb") != null) {
            loadSplashAd("6adc94a835bb");
        } else {
            TLog.d(TAG, "wait adId");
            Message message = new Message();
            message.what = MSG_WAIT_FOR_ADID;
            mHandler.sendMessageDelayed(message, 250);
        }
    }

    private void loadSplashAd(String placementId) {
        AdConfig config = new AdConfig.Builder()
                .setPlacementId(placementId)
                .setWidth(DisplayUtils.screenWidth)
                .setHeight(DisplayUtils.screenHeight)
                .setScene("切换闪屏")
                .build();
        // Passes this activity as the listener, so the results of this call arrive through the
        // AdListener methods above.
        AdManager.getInstance().showAdInView(this, config, countDownView, splashContainer, this);
        TLog.d(TAG, "loadSplashAd", placementId);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_GO_NEXT:
                TLog.d(TAG, "MSG_GO_NEXT", "goNext");
                finishSplash();
                break;
            case MSG_WAIT_FOR_ADID:
                requestSplashAd();
                break;
            case MSG_TIME_OUT:
                // Once an ad has been shown, the timeout no longer ends the splash; only the ad
                // callbacks or an error do.
                if (!adShown) {
                    TLog.d(TAG, "MSG_TIME_OUT", "goNext");
                    finishSplash();
                }
                break;
        }
    }

}
