/*
 * Declares an empty class with no fields or methods; its type alone carries meaning.
 */
package com.norroto.syvavel.mode.event;

public class CheckConstitutionEvent {
}
