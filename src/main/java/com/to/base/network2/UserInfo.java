/*
 * Reads the user fields once from the data object. A missing prodEnv reads as false, and the
 * balance is narrowed from double to float.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * The server's user: {"prodEnv": true, "balance": 10.0}.
 */
public class UserInfo {
    private final boolean prodEnv;
    private final float balance;

    public UserInfo(JSONObject json) {
        prodEnv = json.optBoolean("prodEnv");
        balance = (float) json.optDouble("balance", 0);
    }

    public boolean isProdEnv() {
        return prodEnv;
    }

    public float getBalance() {
        return balance;
    }
}
