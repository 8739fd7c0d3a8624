// Stand-in for the Google Mobile Ads SDK's listener (see MobileAds.java).
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError error) {
  }
}
