/*
 * Declares an empty class that only implements ImageLoaderHook.
 */
package com.flyjingfish.openimagecoillib

class CoilLoaderStub : ImageLoaderHook
