/* Stand-in for the Chartboost SDK (not served by any registry here): only the members the app calls. */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
