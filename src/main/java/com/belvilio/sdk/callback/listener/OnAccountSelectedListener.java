/*
 * Callback interface receiving the account string picked from the saved-account list.
 */
package com.belvilio.sdk.callback.listener;

/**
 * 账号下拉列表（UsernameDropDown）中选中一个已保存账号时回调
 */
public interface OnAccountSelectedListener {

    void onAccountSelected(String account);
}
