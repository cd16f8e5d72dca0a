// Stand-in for the Facebook Audience Network SDK's error; the stand-in SDK never reports one.
package com.facebook.ads;

public class AdError {
	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
