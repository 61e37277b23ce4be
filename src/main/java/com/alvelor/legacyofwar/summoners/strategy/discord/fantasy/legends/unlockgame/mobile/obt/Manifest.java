/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant for use in code.
 */
package com.alvelor.legacyofwar.summoners.strategy.discord.fantasy.legends.unlockgame.mobile.obt;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.fantasylegend.contract.war.summoners.angels.hero.legacy.permission.C2D_MESSAGE";
  }
}
