// Stand-in for the Adjust SDK's LogLevel: only the members this project calls.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
