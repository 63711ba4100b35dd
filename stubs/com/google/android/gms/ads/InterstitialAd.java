// Stand-in for Google Play services ads, which no registry serves: an interstitial that shows
// nothing.
package com.google.android.gms.ads;

public class InterstitialAd {
    public void loadAd(AdRequest request) {
    }
}
