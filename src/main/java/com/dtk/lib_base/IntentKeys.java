/*
 * Defines the shared key that Intent and Bundle extras use.
 */
package com.dtk.lib_base;

/**
 * Intent和Bundle中的参数名。
 */
public class IntentKeys {

    public static final String EXTRA_BEAN = "extra_bean";
}
