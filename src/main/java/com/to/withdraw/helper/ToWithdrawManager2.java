/*
 * Static helper that keeps the user info and withdrawal config from the SDK server in shared
 * fields and uses them to gate withdrawals, to show an app statement dialog once, and to enforce a
 * minimum gap between red-packet claims. refresh starts both requests through SdkApi with callback
 * objects. Each check reads the fields as they are at call time and falls back to a default while
 * they are null: withdrawals allowed, no dialog, a zero-second gap.
 */
package com.to.withdraw.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.common.SPUtils;
import com.to.base.network2.SdkApi;
import com.to.base.network2.UserInfo;
import com.to.base.network2.WithdrawConfig;
import com.to.withdraw.R;
import com.to.withdraw.dialog.ToAppStatementDialog;

import java.util.Random;

/**
 * 提现辅助类
 */
public class ToWithdrawManager2 {

    /**
     * Shared process-wide. While it is null, showAppStatementIfNeeded never shows the dialog.
     */
    public static UserInfo userInfo;
    public static WithdrawConfig withdrawConfig;

    public static void refresh() {
        fetchUserInfo();
        fetchWithdrawConfig();
    }

    /**
     * 根据配置的类型判断本次提现是否通过
     *
     * @return 是否通过
     */
    public static boolean isWithdrawAllowed() {
        // With no config yet, a fetch is started but not awaited, and this call lets the
        // withdrawal through.
        if (withdrawConfig == null) {
            fetchWithdrawConfig();
            //配置未获取到时不做限制
            return true;
        }

        // The config type is zero-based, so adding one maps type 0 to the switch flag and so on up
        // to type 4, the interval-times flag. Any other type, such as 5 or -1, falls to the random
        // rule. nextInt(100)+1 yields 1..100, so a randomInterval of 30 allows about 30% of
        // attempts, 0 allows none, and 100 or more allows all.
        int codeEnum = (withdrawConfig.getType() + 1);
        switch (codeEnum) {
            case 1:
                return withdrawConfig.getSwitchFlag() == 1;
            case 2:
                return withdrawConfig.getDailyCountFlag() == 1;
            case 3:
                return withdrawConfig.getNewUserRedPacketFlag() == 1;
            case 4:
                return withdrawConfig.getNewUserTimesFlag() == 1;
            case 5:
                return withdrawConfig.getIntervalTimesFlag() == 1;
            default:
                int random = new Random().nextInt(100) + 1;
                TLog.d("ToSdk", "ToWithdrawManager", "random = " + random, "interval = " + withdrawConfig.getRandomInterval());
                return random <= withdrawConfig.getRandomInterval();
        }
    }

    private static void fetchUserInfo() {
        SdkApi.getAgreementConfig(new ConfigCallback());
    }

    private static void fetchWithdrawConfig() {
        SdkApi.getAdsRedpacketConfig(new WithdrawInfoCallback());
    }


    /**
     * 需留意传入的fragmentManager
     *
     * @return 是否调用弹窗
     */
    public static boolean showAppStatementIfNeeded(FragmentManager fragmentManager) {
        // The preference flag is written before the fragmentManager null check. A null manager
        // therefore still uses up the single showing, and the method returns false; the dialog is
        // not offered again until the preferences are cleared.
        if (userInfo != null && userInfo.isProdEnv() && !SPUtils.getInstance("sp_name_withdraw").getBoolean("sp_key_has_check_show_app_statement")) {
            SPUtils.getInstance("sp_name_withdraw").put("sp_key_has_check_show_app_statement", true);
            if (fragmentManager != null) {
                ToAppStatementDialog.show(fragmentManager);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查领取的红包时间间隔是否大于间隔时间
     * @return true:间隔已过，可以领取； false:间隔未过，不可领取
     */
    public static boolean checkRedPacketInterval(Context context) {

        // A stored -1 means no earlier claim. It yields an elapsed time of 0, which the check
        // below ignores.
        long lastRedPacketTime = SPUtils.getInstance("sp_name_withdraw").getLong("sp_key_last_red_packet_time");

        long interval = lastRedPacketTime == -1
                ? 0
                : (System.currentTimeMillis() - lastRedPacketTime) / 1000;

        // With no config the required gap is 0 seconds.
        long redPacketInterval = (withdrawConfig != null)
                ? withdrawConfig.getRedPacketInterval()
                : 0;

        // 检查领取的红包时间间隔是否大于间隔时间
        if (lastRedPacketTime != -1 && interval < redPacketInterval) {

            // Example: a last claim 40 s ago with redPacketInterval 60 gives 40 < 60, so the toast
            // reports 20 seconds to wait. This method only checks the stored claim time and does
            // not record a new one.
            long shouldWaitSeconds = redPacketInterval - interval;

            // The config's own toast text is used as a format string that takes the seconds as a
            // string argument. The bundled resource string is used only when there is no config.
            String toastText = (withdrawConfig != null)
                    ? String.format(withdrawConfig.getRedPacketIntervalToast(), String.valueOf(shouldWaitSeconds))
                    : context.getString(R.string.to_wd_red_packet_interval_toast, String.valueOf(shouldWaitSeconds));

            ToastUtils.show(toastText);
            // 间隔未过，不可领取
            return false;
        }
        // 间隔已过，可以领取
        return true;
    }
}
