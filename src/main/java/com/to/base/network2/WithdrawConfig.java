/*
 * Wraps the withdraw data object and reads each field only when asked. The wrapped object must be
 * non-null, or every getter throws.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * The server's withdraw rules; missing numbers read as 0.
 */
public class WithdrawConfig {
    private final JSONObject json;

    public WithdrawConfig(JSONObject json) {
        this.json = json;
    }

    public int getType() {
        // Each int getter returns 0 for a missing or non-numeric value, so a 0 cannot tell an
        // absent field from one that was sent.
        return json.optInt("type");
    }

    public int getSwitchFlag() {
        return json.optInt("switchFlag");
    }

    public int getDailyCountFlag() {
        return json.optInt("dailyCountFlag");
    }

    public int getNewUserRedPacketFlag() {
        return json.optInt("newUserRedPacketFlag");
    }

    public int getNewUserTimesFlag() {
        return json.optInt("newUserTimesFlag");
    }

    public int getIntervalTimesFlag() {
        return json.optInt("intervalTimesFlag");
    }

    public int getRandomInterval() {
        return json.optInt("randomInterval");
    }

    /** Seconds between two red packets. */
    public long getRedPacketInterval() {
        // A non-numeric value also reads as 0.
        return json.optLong("redPacketInterval");
    }

    /** Format text with one %s for the seconds left. */
    public String getRedPacketIntervalToast() {
        return json.optString("redPacketIntervalToast");
    }
}
