// Stand-in for vrallev's Cat logger (an AAR, not on the class path): empty; exists so the VungleApi gate can load it.
package net.vrallev.android.cat;

public final class Cat {
}
