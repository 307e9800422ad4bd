package com.zalverel.tarot;

import android.app.Activity;

import com.zalverel.tarot.marseille.ArtistView;
import com.zalverel.tarotcore.LearningPageFactory;
import com.zalverel.tarotcore.view.HomeContent;

/**
 * The edition's screen factory: the core's home and learning pages, with the edition's own artist
 * page.
 */
public class PremiumProvider extends LearningPageFactory
{

	@Override
	public HomeContent createTitleView(Activity parent, int positionNumber)
	{
		return new ArtistView(parent);
	}
}
