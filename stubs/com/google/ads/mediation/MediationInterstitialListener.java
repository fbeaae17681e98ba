package com.google.ads.mediation;

/**
 * Stand-in for the ads SDK's MediationInterstitialListener (the ad service is not rebuilt here): k
 * implements it and calls none of its members.
 */
public interface MediationInterstitialListener {
}
