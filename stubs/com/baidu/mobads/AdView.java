// Stand-in for the ad SDK's banner (not the SDK itself): an empty view that requests and shows no ad,
// so the screens that add it to their banner layout run; it is gone, so it takes no room.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdViewListener listener;

	public AdView(Context context, String adPlaceId) {
		super(context);
		setVisibility(GONE);
	}

	/**
	 * Never called here, whereas the SDK reports ad events through it.
	 */
	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}
}
