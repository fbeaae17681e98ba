package com.google.ads.mediation;

/**
 * Stand-in for the ads SDK's MediationBannerListener (the ad service is not rebuilt here): j
 * implements it and calls none of its members.
 */
public interface MediationBannerListener {
}
