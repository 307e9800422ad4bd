/*
 * Declares one method returning a list of cards for a spread and a seed.
 */
package com.zalverel.tarotdb;

import android.content.Context;

import com.zalverel.tarotdb.data.Spread;

import java.util.List;

public interface SpreadDrawer
{
	public List draw(Context context, Spread spread, long seed);
}
