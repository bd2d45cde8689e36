/*
 * Handles the server reply to a withdrawal request made from a red-packet detail dialog. Both
 * success and failure are passed to the optional global withdraw callback, shown as a toast, and
 * close the dialog. Only success also sends the local broadcast "action_wd_apply_success" to
 * listeners in this app.
 */
package com.to.withdraw2.dialog;

import sdk.withdraw.callback.WithdrawCallbackHolder;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.to.base.ActivityTracker;
import com.to.base.common.AppStateUtils;
import com.to.base.common.ToastUtils;
import com.to.base.user.UserManager;
import com.to.base.network2.HttpCallback2;

class WithdrawApplyCallback implements HttpCallback2<String> {
    final RedPacketDetailDialog dialog;

    WithdrawApplyCallback(RedPacketDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String data) {
        if (WithdrawCallbackHolder.callback != null) {
            float money = AppStateUtils.toFloat(dialog.redPacketInfo.getIncome());
            // The remaining balance reported is the cached balance minus this packet's income; for
            // example, a balance of 10.0 and an income of 2.5 report 7.5.
            WithdrawCallbackHolder.callback.onWithdrawSuccess(money, UserManager.getInstance().getBalance() - money);
        }

        ToastUtils.show("提现申请成功");
        dialog.dismiss();
        LocalBroadcastManager.getInstance(ActivityTracker.getContext())
                .sendBroadcast(new Intent("action_wd_apply_success"));
    }

    @Override
    public void onFailure(int code, String msg) {
        if (WithdrawCallbackHolder.callback != null) {
            WithdrawCallbackHolder.callback.onWithdrawFailed(msg);
        }
        ToastUtils.show(msg);
        dialog.dismiss();
    }
}
