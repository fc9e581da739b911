package com.fenvabex.ads;

/**
 * Handed in by a caller through setCDCalculator; told when an ad has finished playing.
 */
public interface CDCalculator {
    /**
     * Called after an ad finishes playing; the implementer decides what it refreshes.
     */
    void refreshOnPlayFinish();
}
