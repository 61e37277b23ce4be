/*
 * Carries the parameters of one payment in public mutable fields, all strings except the
 * isMonthlyCard flag; nothing is checked or defaulted here, so unset strings stay null.
 */
package com.belvilio.sdk.api;

/**
 * 一次支付的参数
 */
public class PayRequest {
    public String userId;
    public String itemId;
    public String itemName;
    public String itemDesc;
    public String currency;
    public String realPrice;
    public String gamePrice;
    public String extension;
    public String env;
    public String serverId;
    public String serverName;
    public String vipLevel;
    public String roleId;
    public String roleName;
    public String level;
    public String balance;
    public boolean isMonthlyCard;
}
