/*
 * On success ToWithdrawManager2.withdrawConfig is replaced with the server's WithdrawConfig. On
 * failure it only logs and leaves the previous value in place.
 */
package com.to.withdraw.helper;

import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawConfig;

/**
 * Keeps the red packet config in ToWithdrawManager2.
 */
class WithdrawInfoCallback implements HttpCallback2<WithdrawConfig> {

    @Override
    public void onSuccess(int code, WithdrawConfig data) {
        ToWithdrawManager2.withdrawConfig = data;
    }

    @Override
    public void onFailure(int code, String msg) {
        TLog.e("ToSdk", "WithdrawInfoCallback", code, msg);
    }
}
