/*
 * Carries the position of the clicked test item, fixed at construction with no range check.
 */
package com.norroto.syvavel.mode.event;

/**
 * 体质测试中点击的题目
 */
public class ConstitutionTestItemClickEvent {
    private int position;

    public ConstitutionTestItemClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
