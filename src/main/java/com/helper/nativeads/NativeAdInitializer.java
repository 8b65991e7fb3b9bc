package com.helper.nativeads;

/**
 * One native ad slot: the adapter position it fills and the ad unit that serves it.
 */
public class NativeAdInitializer {
    /**
     * The adapter position, which HouseAdsManager uses as the key for its slots.
     */
    private final int positionInList;
    private final String nativeAD_ID;

    public NativeAdInitializer(int positionInList, String nativeAD_ID) {
        this.positionInList = positionInList;
        this.nativeAD_ID = nativeAD_ID;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public String getNativeAD_ID() {
        return nativeAD_ID;
    }
}
