/*
 * Implements the banner mediation listener interface, keeping the h given at construction.
 */
package com.google.ads;

import com.google.ads.mediation.MediationBannerListener;

class j implements MediationBannerListener {

  private final h a;

  public j(h a) {
    this.a = a;
  }
}
