// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

/** One item the viewer shows: its kind and where its image, cover and video are. */
public interface OpenImageUrl {
    MediaType getType();

    String getCoverImageUrl();

    String getImageUrl();

    String getVideoUrl();
}
