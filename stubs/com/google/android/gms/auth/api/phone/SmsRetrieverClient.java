// Stand-in for Google Play services' SmsRetrieverClient: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.auth.api.phone;

public class SmsRetrieverClient {
}
