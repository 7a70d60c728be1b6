/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.norroto.syvavel.bean;

public class IgnoreRefreshMsgEvent {
}
