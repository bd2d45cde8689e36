/*
 * Tests the withdraw helper ToWithdrawManager2, whose static userInfo and withdrawConfig are read
 * and written here directly through the static import. It covers refresh fetching both from the
 * stub server, isWithdrawAllowed following the config's type, flags and random interval, the
 * one-time app statement dialog, the red packet interval check with its toast, and a withdraw
 * applied from RedPacketDetailDialog. setUp clears both statics, the user and the withdraw
 * callback before each test, so every test starts as if nothing had been fetched. Server answers
 * come on other threads and are awaited through TestSupport.
 */
package com.melvito.goldenball;

import static com.to.withdraw.helper.ToWithdrawManager2.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.to.base.network2.UserInfo;
import com.to.base.network2.WithdrawConfig;
import com.to.base.user.UserManager;
import com.to.tosdk.ToSdk;
import com.to.withdraw.R;
import com.to.withdraw2.dialog.RedPacketDetailDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.withdraw.callback.WithdrawCallbackHolder;
import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Indexed by config type: the test expects type 0 to follow switchFlag and type 4 to follow
     * intervalTimesFlag; setConfig sets all five at once.
     */
    private static final String[] FLAGS = {"switchFlag", "dailyCountFlag", "newUserRedPacketFlag",
            "newUserTimesFlag", "intervalTimesFlag"};
    private final List<String> calls = new ArrayList<>();
    private SdkServer server;
    private Context app;

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        userInfo = null;
        withdrawConfig = null;
        UserManager.getInstance().setUserInfo(null);
        WithdrawCallbackHolder.callback = null;
    }

    @Test
    public void refreshLoadsUserAndRules() throws Exception {
        refresh();
        TestSupport.await(() -> userInfo != null && withdrawConfig != null);
        assertTrue(userInfo.isProdEnv());
        assertEquals(10f, UserManager.getInstance().getBalance(), 0);
        assertEquals(300, withdrawConfig.getRedPacketInterval());
    }

    @Test
    public void allowedFollowsTypeAndRandom() throws Exception {
        // With no config loaded yet, withdrawing is allowed.
        assertTrue(isWithdrawAllowed());
        TestSupport.await(() -> withdrawConfig != null);
        for (int type = 0; type < 5; type++) {
            for (int on = 0; on < 2; on++) {
                // For each type, every flag starts opposite to the expected answer, and only the
                // type's own flag, put after the config wraps the object, is set to that answer.
                // For type 2 with on at 0: every flag is 1 and the interval is 100, then
                // newUserRedPacketFlag is set to 0, and the answer must be false.
                setConfig(type, 1 - on, 100 * (1 - on)).put(FLAGS[type], on);
                assertEquals(FLAGS[type], on == 1, isWithdrawAllowed());
            }
        }
        // Type 5 is run many times because it depends on the random interval: flags 1 with
        // interval 0 must always refuse, and flags 0 with interval 100 must always allow.
        for (int i = 0; i < 50; i++) {
            setConfig(5, 1, 0);
            assertFalse(isWithdrawAllowed());
            setConfig(5, 0, 100);
            assertTrue(isWithdrawAllowed());
        }
    }

    @Test
    public void statementOnlyOnceInProd() throws Exception {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        userInfo = new UserInfo(new JSONObject().put("prodEnv", false));
        // Outside prod no statement is shown.
        assertFalse(showAppStatementIfNeeded(fm));
        userInfo = new UserInfo(new JSONObject().put("prodEnv", true));
        assertTrue(showAppStatementIfNeeded(fm));
        assertNotNull(statementView(fm, R.id.tv_privacy_policy));
        // Once shown, the statement is not shown again while the withdraw preferences remain.
        assertFalse(showAppStatementIfNeeded(fm));

        clearWithdrawPrefs();
        // After the preferences are cleared it shows again, now with the layout set in the SDK
        // config.
        ToSdk.getConfig().appStatementDialogRes = R.layout.to_wd_dialog_red_packet_detail;
        assertTrue(showAppStatementIfNeeded(fm));
        assertNotNull(statementView(fm, R.id.btn_withdraw));

        clearWithdrawPrefs();
        // With a null FragmentManager nothing is shown and false is returned.
        assertFalse(showAppStatementIfNeeded(null));
        assertFalse(showAppStatementIfNeeded(fm));
    }

    @Test
    public void redPacketInterval() throws Exception {
        SharedPreferences sp = app.getSharedPreferences("sp_name_withdraw", Context.MODE_PRIVATE);
        // There is no config yet, so nothing holds the red packet back.
        assertTrue(checkRedPacketInterval(app));
        refresh();
        TestSupport.await(() -> withdrawConfig != null);
        sp.edit().putLong("sp_key_last_red_packet_time", System.currentTimeMillis() - 90_500).commit();
        assertFalse(checkRedPacketInterval(app));
        // Interval 300 s, last packet 90.5 s ago: 300 − 90.5 = 209.5 s are left, shown as 210.
        assertEquals("领取太频繁，请210秒后再来", getTextOfLatestToast());
        sp.edit().putLong("sp_key_last_red_packet_time", System.currentTimeMillis() - 300_500).commit();
        // A last packet 300.5 s ago is past the interval.
        assertTrue(checkRedPacketInterval(app));
        // No config: only a clock set back leaves time to wait; the app's own text then.
        withdrawConfig = null;
        sp.edit().putLong("sp_key_last_red_packet_time", System.currentTimeMillis() + 50_500).commit();
        assertFalse(checkRedPacketInterval(app));
        // A last time 50.5 s ahead gives the app string with 50.
        assertEquals(app.getString(R.string.to_wd_red_packet_interval_toast, "50"), getTextOfLatestToast());
    }

    @Test
    public void applyWithinAndOverBalance() throws Exception {
        refresh();
        TestSupport.await(() -> UserManager.getInstance().getBalance() == 10f);
        WithdrawCallbackHolder.callback = new WithdrawCallbackHolder.Callback() {
            @Override
            public void onWithdrawSuccess(float money, float balance) {
                calls.add(money + " " + balance);
            }

            @Override
            public void onWithdrawFailed(String msg) {
                calls.add(msg);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calls.add("broadcast");
            }
        }, new IntentFilter("action_wd_apply_success"));

        // Within the balance of 10: the callback gets the amount and the new balance, the success
        // broadcast goes out, and the dialog closes.
        assertFalse(apply("3").isShowing());
        assertEquals("[3.0 7.0, broadcast]", calls.toString());
        assertEquals("提现申请成功", getTextOfLatestToast());
        assertEquals(7f, server.balance(), 0);

        // Over the balance: only the failure message is added, and the server balance stays at 7.
        assertFalse(apply("20").isShowing());
        assertEquals("[3.0 7.0, broadcast, 余额不足]", calls.toString());
        assertEquals("余额不足", getTextOfLatestToast());
        assertEquals(7f, server.balance(), 0);
    }

    private static JSONObject setConfig(int type, int flags, int randomInterval) throws Exception {
        // Every flag gets the same value; the returned object lets a caller change one flag
        // afterwards.
        JSONObject json = new JSONObject().put("type", type).put("randomInterval", randomInterval);
        for (String flag : FLAGS) {
            json.put(flag, flags);
        }
        withdrawConfig = new WithdrawConfig(json);
        return json;
    }

    private void clearWithdrawPrefs() {
        app.getSharedPreferences("sp_name_withdraw", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static Object statementView(FragmentManager fm, int id) {
        // The dialog fragment is added by a pending transaction, so that transaction is run before
        // the lookup by tag.
        fm.executePendingTransactions();
        return ((DialogFragment) fm.findFragmentByTag("ToAppStatementDialog")).getView().findViewById(id);
    }

    /** Taps the dialog's withdraw button and waits for the answer. */
    private RedPacketDetailDialog apply(String income) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketDetailDialog dialog = new RedPacketDetailDialog(activity, new RedPacketDetailDialog.RedPacketInfo(income));
        dialog.show();
        // Counted before the tap, so the wait ends on the first new callback entry.
        int before = calls.size();
        dialog.findViewById(R.id.btn_withdraw).performClick();
        TestSupport.await(() -> calls.size() > before);
        // Runs what the answer posted, so the dialog's state has settled when the caller reads
        // isShowing.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
