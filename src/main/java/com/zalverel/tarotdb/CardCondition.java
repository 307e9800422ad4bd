/*
 * Declares a yes-or-no test of an interpretation against a spread, given an Android context.
 */
package com.zalverel.tarotdb;

import android.content.Context;

import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.Spread;

public interface CardCondition
{
	public boolean test(Context context, Interpretation ip, Spread spread);
}
