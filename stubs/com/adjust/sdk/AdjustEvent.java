// Stand-in for the Adjust SDK's AdjustEvent: only the members this project calls.
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
