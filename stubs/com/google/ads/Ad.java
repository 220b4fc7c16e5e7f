/* Stand-in for AdMob's ad (old com.google.ads SDK): what a listener is told about. */
package com.google.ads;

public interface Ad {
}
