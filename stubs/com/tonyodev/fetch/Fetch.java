// Stand-in for tonyodev's Fetch downloader (an AAR, not on the class path): empty; exists so the VungleApi gate can load it.
package com.tonyodev.fetch;

public class Fetch {
}
