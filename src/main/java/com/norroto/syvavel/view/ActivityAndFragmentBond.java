/*
 * Declares no methods, so implementing it adds a type but no contract.
 */
package com.norroto.syvavel.View;

public interface ActivityAndFragmentBond {
}
