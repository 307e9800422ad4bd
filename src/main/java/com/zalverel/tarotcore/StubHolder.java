/*
 * Declares an empty final class whose only member is a public constructor.
 */
package com.zalverel.tarotcore;

public final class StubHolder {
	public StubHolder(){}
}
