/*
 * Checks WXEntryActivity: it finishes whether or not it gets a WeChat intent. A successful auth
 * response that carries a code leads to a login, and the user balance is then read from the stub
 * server. The response is sent the way the WeChat SDK sends it, through MMessageActV2 aimed at
 * this app's package, and the intent that this send starts is fed to the activity.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melvito.goldenball.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.to.base.user.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void authCodeLogsInAndEveryIntentFinishes() throws Exception {
        TestSupport.server();
        // Cleared first, so a balance of 10 can only come from the login that the auth code
        // starts.
        UserManager.getInstance().setUserInfo(null);
        // Started without an intent, the activity still finishes.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-123";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=test";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
        // The login is answered on another thread; the balance is compared exactly with 10f.
        TestSupport.await(() -> UserManager.getInstance().getBalance() == 10f);
    }
}
