// Stand-in for the Chartboost ad SDK's delegate; the stand-in SDK never calls it back.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
}
