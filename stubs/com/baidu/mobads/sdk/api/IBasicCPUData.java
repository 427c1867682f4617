// Stand-in for the Baidu content (CPU) feed SDK's item: the fields a feed row shows, and its click.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    String getTitle();

    /** Source line of the item. */
    String getAuthor();

    /** Opens the item's page, as the SDK does when its row is tapped. */
    void handleClick(View view);
}
