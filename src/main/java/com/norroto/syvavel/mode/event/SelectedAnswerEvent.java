package com.norroto.syvavel.mode.event;

/**
 * 评论被选中为最佳答案
 */
public class SelectedAnswerEvent {
}
