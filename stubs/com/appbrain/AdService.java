// Stand-in for the AppBrain ad SDK's service: the offer wall never opens.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AdService {
	public void setOfferWallClickListener(Context context, View view) {
	}
}
