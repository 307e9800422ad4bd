package com.zalverel.tarotcore.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.TitleView;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.List;

/**
 * Lists the options of one association group (extra "schema", its id): a row opens the option in
 * the encyclopedia, its info button opens the option's detail.
 */
public class BrowseAssociationsActivity extends SpreadActivity {

	LinearLayout layout;
	Schema schema;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_browse_associations);

		layout = (LinearLayout) findViewById(ViewIds.browse_layout);

		schema = TarotDatabase.database.getSchema(getIntent().getLongExtra("schema", -1));
		if (schema == null) {
			finish();
			return;
		}
		((TitleView) findViewById(ViewIds.title_view)).setTitles(schema.title, schema.subtitle);

		int iconSize = Utils.dpToPx(getResources(), 48);
		int pad = Utils.dpToPx(getResources(), 5);
		List<SchemaOption> options = TarotDatabase.database.getSchemaOptions(schema.id);
		for (SchemaOption option : options) {
			LinearLayout row = new LinearLayout(this);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			row.setOnClickListener(new AssociationOpenClickListener(this, option));

			ImageView icon = new ImageView(this);
			int iconId = option.getIconId(getResources());
			if (iconId > 0) icon.setImageResource(iconId);
			row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

			TextView title = new TextView(this);
			title.setText(option.title);
			title.setPadding(pad, 0, pad, 0);
			AppManager.appSettings.styleAltFontText(title);
			row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

			ImageButton info = new ImageButton(this);
			info.setImageResource(DrawableIds.system_question);
			info.setContentDescription("Info");
			info.setOnClickListener(new AssociationOpenClickListener(this, option));
			row.addView(info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
