/*
 * A paragraph span that indents the first lineCount lines by a fixed margin and draws nothing in
 * that margin, leaving room for an image beside the opening lines.
 */
package com.zalverel.tarotcore.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class IndentedLeadingMarginSpan implements LeadingMarginSpan.LeadingMarginSpan2
{
	private int leadingMargin;

	private int lineCount;

	public IndentedLeadingMarginSpan(int lineCount, int leadingMargin)
	{
		this.leadingMargin = leadingMargin;
		this.lineCount = lineCount;
	}

	@Override
	public int getLeadingMargin(boolean first)
	{
		// Android passes first as true for lines within getLeadingMarginLineCount, so only those
		// lines are pushed right and later lines use the full width.
		if (first)
			return leadingMargin;
		return 0;
	}

	@Override
	public int getLeadingMarginLineCount()
	{
		return lineCount;
	}

	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
								  int top, int baseline, int bottom,
								  CharSequence text, int start, int end,
								  boolean first, Layout layout)
	{
		return;
	}
}
