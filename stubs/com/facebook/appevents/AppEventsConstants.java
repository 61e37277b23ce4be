// Stand-in for the Facebook Android SDK's AppEventsConstants: only the members this project calls.
package com.facebook.appevents;

public class AppEventsConstants {

    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";

    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
}
