// Stand-in for the Chartboost ad SDK's error type.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
