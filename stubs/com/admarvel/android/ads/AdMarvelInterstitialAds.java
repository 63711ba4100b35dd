// Stand-in for the AdMarvel ad SDK, which no registry serves: SplashScreen only holds a field of
// this type.
package com.admarvel.android.ads;

public class AdMarvelInterstitialAds {
}
