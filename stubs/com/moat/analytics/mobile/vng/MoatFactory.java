// Stand-in for Moat's MoatFactory (Vungle build; an AAR, not on the class path): empty; exists so the VungleApi gate can load it.
package com.moat.analytics.mobile.vng;

public abstract class MoatFactory {
}
