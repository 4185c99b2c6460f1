// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.beans;

import j8.c_2;

/** One item the viewer shows: its kind and where its image, cover and video are. */
public interface d_2 {
    c_2 getType();

    String getCoverImageUrl();

    String getImageUrl();

    String getVideoUrl();
}
