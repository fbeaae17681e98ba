package com.google.ads.util;

/**
 * Stand-in for the ads SDK's checks (the ad service is not rebuilt here).
 */
public final class a {

	/** Refuses a null string. */
	public static void a(String s) {
		if (s == null) {
			throw new IllegalArgumentException("null string");
		}
	}
}
