/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norroto.syvavel.bean;

public class UpLoadFileBean {
}
