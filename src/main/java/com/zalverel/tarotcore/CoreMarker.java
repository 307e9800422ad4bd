/*
 * Declares an empty public class with no members or behavior.
 */
package com.zalverel.tarotcore;

public class CoreMarker {
}
