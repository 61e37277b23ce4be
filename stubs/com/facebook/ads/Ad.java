// Stand-in for the Facebook Audience Network SDK's Ad: only the members this project calls.
package com.facebook.ads;

public interface Ad {
}
