/*
 * Receives WeChat SDK results through IWXAPI.handleIntent, which calls back onReq or onResp on
 * this handler. Only a successful SendAuth response leads anywhere: its code goes to
 * SdkApi.wxLogin, and the UserInfo that comes back replaces the current user in UserManager.
 */
package com.to.withdraw.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.SdkApi;
import com.to.base.network2.UserInfo;
import com.to.base.user.UserManager;

/**
 * WeChat's answers arrive here: a successful auth code goes to the server's WeChat login. Always finishes.
 */
public class ToWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent checks no app id, so none is configured.
        api = WXAPIFactory.createWXAPI(this, null);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // false: not WeChat's intent, so no callback will come.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types and any non-OK error code are dropped, and the activity only
        // finishes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SdkApi.wxLogin(((SendAuth.Resp) resp).code, new HttpCallback2<UserInfo>() {
                @Override
                public void onSuccess(int code, UserInfo data) {
                    UserManager.getInstance().setUserInfo(data);
                }

                @Override
                public void onFailure(int code, String msg) {
                    TLog.e("ToSdk", "ToWXEntryActivity", code, msg);
                }
            });
        }
        // Finishes without waiting for the login reply; the callback uses only UserManager and
        // logging, not this activity.
        finish();
    }
}
