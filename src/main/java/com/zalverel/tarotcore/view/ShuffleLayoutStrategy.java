/*
 * Strategy for placing a shuffle layout's children within the given width and height.
 */
package com.zalverel.tarotcore.view;

interface ShuffleLayoutStrategy
{
    public void layoutChildren(int width, int height);
}
