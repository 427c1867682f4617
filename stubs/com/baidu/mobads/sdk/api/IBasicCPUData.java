// Stand-in for the Baidu content (CPU) feed SDK's item: the fields a feed row shows.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
    String getTitle();

    /** Source line of the item. */
    String getAuthor();
}
