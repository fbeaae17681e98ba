package com.google.ads;

/**
 * Stand-in for the ads SDK's AdListener (the ad service is not rebuilt here): what AdView tells
 * the app about its ad.
 */
public interface AdListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
