// Stand-in for LitePal 1.x (org.litepal): LitePal is not set up (no database to use).
package org.litepal.exceptions;

public class InvalidAttributesException extends DataSupportException {
    public InvalidAttributesException(String message) {
        super(message);
    }
}
