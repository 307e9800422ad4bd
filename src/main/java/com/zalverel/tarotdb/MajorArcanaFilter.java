/*
 * Rejects every interpretation when the spread uses majors only; otherwise the inherited threshold
 * test decides.
 */
package com.zalverel.tarotdb;

import android.content.Context;

import com.zalverel.tarotdb.data.Interpretation;
import com.zalverel.tarotdb.data.Spread;

public class MajorArcanaFilter extends ThresholdCondition {

	@Override
	public boolean test( Context context , Interpretation ip , Spread spread ) {
		if( spread.shouldUseMajorsOnly( context ) ) {
			return false;
		} else {
			return super.test( context , ip , spread );
		}
	}

}
