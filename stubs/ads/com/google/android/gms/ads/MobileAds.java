// Stand-in for the Google Mobile Ads SDK, which no served package provides at a version the app
// compiles against. It has only the members the app calls; with no ad server, every load fails.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  public interface OnInitializationCompleteListener {
    void onInitializationComplete();
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    listener.onInitializationComplete();
  }
}
