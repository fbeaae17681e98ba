package com.google.ads;

/**
 * Stand-in for the ads SDK's AdRequest (the ad service is not rebuilt here). The stand-in serves
 * only its own placeholder ad, so test devices change nothing.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Why an ad did not arrive; the stand-in's placeholder always arrives. */
	public enum ErrorCode {
	}

	/**
	 * The device is ignored here, unlike the SDK, which records it.
	 */
	public AdRequest addTestDevice(String device) {
		return this;
	}
}
