/*
 * Pairs a printer's Bluetooth details with a selected flag; it is a plain holder with getters and
 * setters and no logic.
 */
package com.dorvorix.logistics.server.ui.fragment.data;

import com.dorvorix.print.common.PrintorBlueToothInfo;

public class BlueToothDeviceDO {

    private PrintorBlueToothInfo blueToothInfo;

    /**
     * Starts false until setSelected is called.
     */
    private boolean isSelected;

    public PrintorBlueToothInfo getBlueToothInfo() {
        return blueToothInfo;
    }

    public void setBlueToothInfo(PrintorBlueToothInfo blueToothInfo) {
        this.blueToothInfo = blueToothInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
