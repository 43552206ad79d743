/*
 * Keeps four on/off flags, all starting false, in static fields that are read and written through
 * instance getters and setters.
 */
package com.belrorex.app;

public class ZYSetting {
    private static boolean isScreenOn = false;
    private static boolean isXuanfuWin = false;
    private static boolean isWifiOn = false;
    private static boolean isGPSOn = false;

    /**
     * Writes the shared static field, so getIsScreenOn on any other instance returns this value
     * too.
     */
    public void setIsScreenOn(boolean option) {
        isScreenOn = option;
    }

    public boolean getIsScreenOn() {
        return isScreenOn;
    }

    public void setIsXuanfuWin(boolean option) {
        isXuanfuWin = option;
    }

    public boolean getIsXuanfuWin() {
        return isXuanfuWin;
    }

    public void setIsWifiOn() {
    }

    public boolean getIsWifiOn() {
        return isWifiOn;
    }

    public void setIsGPSOn() {
    }

    public boolean getIsGPSOn() {
        return isGPSOn;
    }
}
