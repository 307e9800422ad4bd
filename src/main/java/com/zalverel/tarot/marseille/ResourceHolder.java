/*
 * Declares an empty final class with no declared members.
 */
package com.zalverel.tarot.marseille;

public final class ResourceHolder {
}
