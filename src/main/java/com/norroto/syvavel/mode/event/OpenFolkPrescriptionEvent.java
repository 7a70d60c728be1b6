package com.norroto.syvavel.mode.event;

/**
 * 打开民间验方的第几项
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
