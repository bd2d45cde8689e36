/*
 * Keeps the latest UserInfo in one volatile field of a process-wide singleton, so a user set on
 * one thread is seen by readers on others.
 */
package com.to.base.user;

import com.to.base.network2.UserInfo;

/**
 * The current user, as the server last sent it (agreement config or WeChat login).
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private volatile UserInfo userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** 0 until the server sent a user. */
    public float getBalance() {
        // Read once into a local so the null check and getBalance use the same object.
        UserInfo info = userInfo;
        return info == null ? 0 : info.getBalance();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
