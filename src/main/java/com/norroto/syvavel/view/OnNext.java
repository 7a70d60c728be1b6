/*
 * A single callback, onNext, that receives only an int position.
 */
package com.norroto.syvavel.View;

public interface OnNext {
    void onNext(int position);
}
