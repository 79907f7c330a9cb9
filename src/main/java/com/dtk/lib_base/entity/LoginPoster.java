package com.dtk.lib_base.entity;

/**
 * 登录成功时通过EventBus发出的事件。
 */
public class LoginPoster {
}
