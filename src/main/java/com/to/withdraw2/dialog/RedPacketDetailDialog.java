/*
 * Inflates the detail layout and fills tv_income from the to_wd_red_packet_income format with the
 * packet's income string. btn_withdraw sends that same string to SdkApi.withdrawApply, with a
 * WithdrawApplyCallback given this dialog.
 */
package com.to.withdraw2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.to.base.network2.SdkApi;
import com.to.withdraw.R;

/**
 * Shows a red packet's income; the withdraw button asks the server to pay it out.
 */
public class RedPacketDetailDialog extends Dialog {

    final RedPacketInfo redPacketInfo;

    public RedPacketDetailDialog(Context context, RedPacketInfo redPacketInfo) {
        super(context);
        // redPacketInfo must be non-null, since onCreate reads it without a check.
        this.redPacketInfo = redPacketInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_wd_dialog_red_packet_detail);
        ((TextView) findViewById(R.id.tv_income)).setText(
                getContext().getString(R.string.to_wd_red_packet_income, redPacketInfo.getIncome()));
        findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkApi.withdrawApply(redPacketInfo.getIncome(), new WithdrawApplyCallback(RedPacketDetailDialog.this));
            }
        });
    }

    /**
     * Immutable carrier for the income string, which is passed on as-is and never parsed.
     */
    public static class RedPacketInfo {
        private final String income;

        public RedPacketInfo(String income) {
            this.income = income;
        }

        public String getIncome() {
            return income;
        }
    }
}
