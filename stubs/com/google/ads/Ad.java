package com.google.ads;

/**
 * Stand-in for the ads SDK's Ad (the ad service is not rebuilt here): the type that every
 * AdListener callback names; AdView is the one ad.
 */
public interface Ad {
}
