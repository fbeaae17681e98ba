package com.google.ads;

/**
 * Stand-in for the ads SDK's internal class h (the ad service is not rebuilt here): j and k hold
 * one and call nothing on it.
 */
class h {
}
