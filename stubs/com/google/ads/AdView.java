package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's AdView (the ad service is not rebuilt here). Its placeholder ad is a
 * plain coloured box with the word "Ad"; it arrives on each loadAd, and a tap opens the ad's
 * screen and closes it again.
 */
public class AdView extends TextView implements Ad {

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1F, 0x5F, 0xB4));
		setClickable(true);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports an ad at once, unlike the SDK, which fetches one over the network.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null) {
			listener.onPresentScreen(this);
			listener.onDismissScreen(this);
		}
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
