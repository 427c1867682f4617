// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

/** Optional playback settings of a video ad. */
public class KsVideoPlayConfig {
}
