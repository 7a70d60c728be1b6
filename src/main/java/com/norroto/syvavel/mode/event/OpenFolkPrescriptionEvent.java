/*
 * Carries one list index, stored as given with no bounds check.
 */
package com.norroto.syvavel.mode.event;

/**
 * 打开偏方列表中的某一项
 */
public class OpenFolkPrescriptionEvent {
    private int index;

    public OpenFolkPrescriptionEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
