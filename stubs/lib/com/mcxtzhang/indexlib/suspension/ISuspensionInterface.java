// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): an item of a list grouped under titles.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the item's group gets a title. */
    boolean isShowSuspension();

    /** The title of the item's group. */
    String getSuspensionTag();
}
