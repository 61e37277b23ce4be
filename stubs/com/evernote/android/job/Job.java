// Stand-in for Evernote android-job's Job (an AAR, not on the class path): empty; exists so the VungleApi gate can load it.
package com.evernote.android.job;

public abstract class Job {
}
