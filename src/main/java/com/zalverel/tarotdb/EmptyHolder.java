/*
 * Declares a final class with no members of its own.
 */
package com.zalverel.tarotdb;

public final class EmptyHolder {
}
