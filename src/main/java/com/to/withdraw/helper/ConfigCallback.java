/*
 * On success the same UserInfo goes into ToWithdrawManager2.userInfo and UserManager. On failure
 * it only logs, so both keep what they held before.
 */
package com.to.withdraw.helper;

import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.UserInfo;
import com.to.base.user.UserManager;

/**
 * Keeps the user info from the agreement config in ToWithdrawManager2 and UserManager.
 */
class ConfigCallback implements HttpCallback2<UserInfo> {

    @Override
    public void onSuccess(int code, UserInfo data) {
        ToWithdrawManager2.userInfo = data;
        UserManager.getInstance().setUserInfo(data);
    }

    @Override
    public void onFailure(int code, String msg) {
        TLog.e("ToSdk", "ConfigCallback", code, msg);
    }
}
