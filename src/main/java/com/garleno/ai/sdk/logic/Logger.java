/*
 * Tag-and-message logging callback; GarleNo gives one to its ActivityTracker.
 */
package com.garleno.ai.sdk.logic;

public interface Logger {
    void log(String tag, String message);
}
