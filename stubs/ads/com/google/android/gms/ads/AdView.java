// Stand-in for the Google Mobile Ads SDK's banner view (see MobileAds.java): an empty view whose
// loads report a failure, as there is no ad server to answer them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
    });
  }
}
