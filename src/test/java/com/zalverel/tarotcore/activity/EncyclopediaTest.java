/*
 * Drives the card browser from the home screen's browse button and checks each of its views
 * against rows read straight from the installed database. encyclopedia() opens the browser,
 * installed() runs a query and collects its first column, and gridCards() reads card names off the
 * grid's children, so every check compares the screen with the same ordered query. A grid creates
 * only the children that fit, so grid checks use a prefix of the query result as long as the
 * visible children. The association test walks browser, group grid, group screen, option detail
 * and the option's cards in that order, polling idle until the view mode changes.
 */
package com.zalverel.tarotcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarot.marseille.AppTest;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CardGridAdapter;
import com.zalverel.tarotcore.view.CardView;
import com.zalverel.tarotdb.TarotDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The encyclopedia from home's button: the card grid and list, zoom, the association groups and an
 * association's cards, and a card opened in the viewer.
 */
public class EncyclopediaTest extends AppTest {

	/**
	 * Taps the browse button and follows the started intent to the browser, then idles so its
	 * adapters have laid out before a test reads their children.
	 */
	static BrowseCardsActivity encyclopedia() throws InterruptedException {
		HomeActivity home = home();
		tap(home.findViewById(ViewIds.browse_card_button));
		BrowseCardsActivity browse = follow(home, BrowseCardsActivity.class);
		idle();
		return browse;
	}

	/** The first column of the query on the installed database. */
	static List<String> installed(String sql, String... args) {
		List<String> out = new ArrayList<>();
		// try-with-resources closes the cursor even if reading throws; an empty result gives an
		// empty list, so a caller's get(0) would then throw.
		try (Cursor c = TarotDatabase.database.getReadableDatabase().rawQuery(sql, args)) {
			while (c.moveToNext()) out.add(c.getString(0));
		}
		return out;
	}

	/** The names of the cards the grid shows. */
	static List<String> gridCards(ViewGroup grid) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			CardView card = (CardView) grid.getChildAt(i);
			// Children whose card is null are left out, so the list holds only cells that show a
			// card.
			if (card.getCard() != null) out.add(card.getCard().name);
		}
		return out;
	}

	/**
	 * Unlike tap, this calls performClick on the view itself and then idles so the handler's
	 * changes are applied before the next assertion.
	 */
	static void click(View button) throws InterruptedException {
		button.performClick();
		idle();
	}

	@Test
	public void gridAndListShowTheInstalledCards() throws Exception {
		BrowseCardsActivity browse = encyclopedia();
		List<String> cards = installed("select title from card order by _id");
		// A fresh browser starts in 65, the same mode the grid button sets back at the end of this
		// test.
		assertEquals(65, browse.viewMode);
		List<String> shown = gridCards(browse.gridView);
		assertFalse(shown.isEmpty());
		// The expected titles are cut to the number shown; for example five card cells are
		// compared with the first five titles by _id.
		assertEquals(cards.subList(0, shown.size()), shown);

		click(browse.listButton);
		assertEquals(66, browse.viewMode);
		assertTrue(browse.listButton.isSelected());
		// The list's adapter counts every card, so here the full query size must match, unlike the
		// grid's prefix.
		assertEquals(cards.size(), browse.listView.getCount());
		// endsWith lets the first collected text carry something before the title.
		assertTrue(texts(browse.listView, new ArrayList<>()).get(0).endsWith(cards.get(0)));

		click(browse.gridButton);
		assertEquals(65, browse.viewMode);
		assertTrue(browse.gridButton.isSelected());
	}

	@Test
	public void zoomStopsAtBothEnds() throws Exception {
		BrowseCardsActivity browse = encyclopedia();
		while (browse.minusButton.isEnabled()) click(browse.minusButton);
		assertEquals(1, browse.zoomLevel);
		int columns = browse.gridView.getNumColumns();
		while (browse.plusButton.isEnabled()) click(browse.plusButton);
		assertEquals(AppManager.maxZoomLevel, browse.zoomLevel);
		assertTrue(browse.gridView.getNumColumns() < columns);
		assertTrue(browse.minusButton.isEnabled());
	}

	@Test
	public void gridCardOpensInTheViewer() throws Exception {
		BrowseCardsActivity browse = encyclopedia();
		// The tapped child lies one full row of span children plus one cell into the grid, and the
		// viewer must show the title at index 1 of the query.
		tap(browse.gridView.getChildAt(browse.adapter.getSpan() + 1));
		CardViewPagerActivity viewer = follow(browse, CardViewPagerActivity.class);
		assertEquals(installed("select title from card order by _id").get(1), viewer.card.name);
	}

	@Test
	public void associationGroupOptionAndItsCards() throws Exception {
		BrowseCardsActivity browse = encyclopedia();
		click(browse.schemaButton);
		assertEquals(68, browse.viewMode);
		ViewGroup groups = (ViewGroup) browse.schemaGridView.findViewById(ViewIds.gridview);
		// Only schemas with visible=1 count as groups, compared as a prefix of the group grid's
		// children.
		List<String> titles = installed("select title from schema where visible=1 order by _id");
		assertEquals(titles.subList(0, groups.getChildCount()), texts(groups, new ArrayList<>()));

		tap(groups.getChildAt(0));
		BrowseAssociationsActivity group = follow(browse, BrowseAssociationsActivity.class);
		String schemaId = String.valueOf(group.schema.id);
		List<String> options = installed("select title from schema_option where schema_id=? order by _id", schemaId);
		// containsAll rather than equality lets the layout hold texts besides the option titles.
		assertTrue(texts(group.layout, new ArrayList<>()).containsAll(options));

		group.layout.getChildAt(0).performClick();
		BrowseCardsActivity detail = follow(group, BrowseCardsActivity.class);
		// The detail screen reaches mode 67 only after more work runs, so idle is polled up to 100
		// times before asserting.
		for (int i = 0; i < 100 && detail.viewMode != 67; i++) idle();
		assertEquals(67, detail.viewMode);
		// The first option by _id is the one behind the group layout's first child, clicked above.
		String optionId = installed("select _id from schema_option where schema_id=? order by _id", schemaId).get(0);
		assertTrue(texts(detail.optionView, new ArrayList<>()).containsAll(installed("select description from schema_option where _id=?", optionId)));

		tap(detail.optionView.findViewById(ViewIds.cards_button));
		// Same polling, this time until the cards button has switched the detail screen to grid
		// mode.
		for (int i = 0; i < 100 && detail.viewMode != 65; i++) idle();
		assertEquals(65, detail.viewMode);
		// The option's cards come through the schema_card link table, ordered by card _id like the
		// grid.
		List<String> linked = installed("select c.title from card c join schema_card s on s.card_id=c._id where s.schema_option_id=? order by c._id", optionId);
		assertEquals(linked.subList(0, gridCards(detail.gridView).size()), gridCards(detail.gridView));
	}

	/** The list's adapter, made without a size, can still be sized for a column count. */
	@Test
	public void theListAdapterTakesAColumnCount() throws Exception {
		// Built with a size of 0 and the list flag set; setColumnCount alone must then fix the
		// span.
		CardGridAdapter list = new CardGridAdapter(encyclopedia(), 0, true, null);
		list.setColumnCount(3);
		assertEquals(3, list.getSpan());
	}
}
