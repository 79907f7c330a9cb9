/*
 * Reply of user/state for the signed-in user: whether today's sign-in is done, and the unread
 * message count.
 */
package com.dtk.lib_base.entity.home;

/**
 * 登录用户的状态：今天是否已签到，未读消息数。
 */
public class HomeUserState {

    private boolean signed;
    private int unread;

    public boolean isSigned() {
        return signed;
    }

    public int getUnread() {
        return unread;
    }
}
