/*
 * Minimal image contract: switching a dimmed state and setting the image padding.
 */
package com.zalverel.tarotcore.view;

public interface CardImageBase {

    void setDimmed(boolean value);
    void setImagePadding(int padding);
}
