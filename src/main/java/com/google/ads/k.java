/*
 * Implements the interstitial mediation listener interface, keeping the h given at construction.
 */
package com.google.ads;

import com.google.ads.mediation.MediationInterstitialListener;

class k implements MediationInterstitialListener {

  private final h a;

  k(h a) {
    this.a = a;
  }
}
