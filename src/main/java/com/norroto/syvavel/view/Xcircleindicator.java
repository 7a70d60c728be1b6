/*
 * Declares an empty public class with no fields or methods.
 */
package com.norroto.syvavel.view;

public class Xcircleindicator {
}
