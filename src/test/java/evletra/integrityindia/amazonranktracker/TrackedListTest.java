/*
 * Robolectric tests of the list flow: saving codes, loading each saved code's product from
 * StoreStub's local server, the offline case, row taps that open WebViewActivity, and a single
 * look-up. Before each test, Main3Activity's static site addresses are pointed at that server.
 * open starts the activity named by the intent another screen fired and lets its work finish;
 * openList and Start both build on it.
 */
package evletra.integrityindia.amazonranktracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import store.StoreStub;

@RunWith(RobolectricTestRunner.class)
public class TrackedListTest {

	@Before
	public void pointAtStandIn() throws Exception {
		Main3Activity.comSite = StoreStub.site("com");
		Main3Activity.inSite = StoreStub.site("in");
		// Background work runs on the calling thread, so each task is done before open idles the
		// looper to deliver its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Opens the activity that an intent names, as Android would, and lets its list load. */
	static Activity open(Intent intent) throws Exception {
		// Taking the class from the intent lets one helper open any screen the app fires.
		// asSubclass throws if the name is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Building with the intent makes it the activity's getIntent(), so extras such as "str"
		// and "a" reach it.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Codes go straight into the database, and the list is then reached through MainActivity's
	 * View List button, the way a user reaches it.
	 */
	static Main3Activity openList(String... codes) throws Exception {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		for (String code : codes)
			helper.addData(code);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.btnViewList.performClick();
		return (Main3Activity) open(shadowOf(main).getNextStartedActivity());
	}

	/** Each row's visible lines, as Adapter2 shows them. */
	static List<String> rows(Main3Activity list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			View row = list.adapter.getView(i, null, list.listview);
			StringBuilder lines = new StringBuilder();
			for (int id : new int[]{R.id.txtTitle, R.id.txtSalePrice, R.id.txtStandardPrice, R.id.parent, R.id.txtASIN}) {
				TextView line = (TextView) row.findViewById(id);
				// A line with max height 0 counts as hidden and is skipped, so the lamp row has no
				// standard-price line. Each kept line ends in a newline.
				if (line.getMaxHeight() != 0)
					lines.append(line.getText()).append('\n');
			}
			rows.add(lines.toString());
		}
		return rows;
	}

	@Test
	public void createListSavesTenCharacterCodesAndOpensTheList() throws Exception {
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		home.findViewById(R.id.btnCreateList).performClick();
		MainActivity main = (MainActivity) open(shadowOf(home).getNextStartedActivity());
		// B00KURTA has 8 characters, so only the first and third codes are saved, and getData
		// returns them in save order.
		for (String code : new String[]{"B00BOTTLE1", "B00KURTA", "B000LAMP03"}) {
			main.etAsin.setText(code);
			main.btnAdd.performClick();
			assertEquals(code.length() == 10 ? "ASIN Saved" : "Enter Right ASIN", ShadowToast.getTextOfLatestToast());
		}
		main.btnViewList.performClick();
		assertEquals(Main3Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		List<String> saved = new ArrayList<>();
		Cursor data = new SQLiteHelper(main).getData();
		while (data.moveToNext())
			saved.add(data.getString(1));
		assertEquals(Arrays.asList("B00BOTTLE1", "B000LAMP03"), saved);
	}

	@Test
	public void listShowsEachCodeFromComSiteFirstThenInSite() throws Exception {
		// B0MISSING0 is on neither site: it gets no row and the codes after it still load.
		// B00MUGS005's page has two sale prices: one row, with the first.
		Main3Activity list = openList("B00BOTTLE1", "B0MISSING0", "B00KURTA02", "B000LAMP03", "B00MUGS005");
		// The kurta row carries the in site's rupee prices.
		assertEquals(Arrays.asList(
				"Steel Water Bottle\nSale Price  : $12.99\nStandard Price: $19.99\n#1,204 in Kitchen & Dining\nASIN: B00BOTTLE1\n",
				"Cotton Kurta\nSale Price  : ₹649.00\nStandard Price: ₹999.00\n#310 in Clothing\nASIN: B00KURTA02\n",
				"USB Desk Lamp\nSale Price  : $24.50\n#5,870 in Tools\nASIN: B000LAMP03\n",
				"Coffee Mug\nSale Price  : $8.99\nStandard Price: $11.00\n#3,410 in Kitchen & Dining\nASIN: B00MUGS005\n"), rows(list));
		// comSite is the server base plus "com/gp/product/", so the replace gives the base plus
		// "images/bottle.png". That is the image address the page served, which FLAG holds in the
		// row's map.
		assertEquals(Main3Activity.comSite.replace("com/gp/product/", "images/bottle.png"),
				list.arraylist.get(0).get(Main3Activity.FLAG));
	}

	@Test
	public void listOfflineToastsAndLoadsNothing() throws Exception {
		HomeTest.offline(RuntimeEnvironment.getApplication());
		Main3Activity list = openList("B00BOTTLE1");
		// This toast ends in "!", unlike the home screen's, and no adapter is ever set.
		assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, list.adapter);
	}

	@Test
	public void rowTapOpensThePageOfTheCodeThatRowShows() throws Exception {
		Main3Activity list = openList("B00CHAIR04", "B000LAMP03", "B00KURTA02");
		// B00CHAIR04 gets no row, so rows 0 and 1 are the lamp and the kurta. A com page is
		// comSite plus the code, and an in page also gets "?th=1&psc=1".
		String[] pages = {Main3Activity.comSite + "B000LAMP03", Main3Activity.inSite + "B00KURTA02?th=1&psc=1"};
		for (int i = 0; i < pages.length; i++) {
			list.listview.performItemClick(list.adapter.getView(i, null, list.listview), i, 0);
			WebViewActivity page = (WebViewActivity) open(shadowOf(list).getNextStartedActivity());
			assertEquals(pages[i], shadowOf(page.webView).getLastLoadedUrl());
		}
	}

	@Test
	public void lookUpShowsOnlyTheLookedUpProduct() throws Exception {
		// The bottle saved here never shows: the look-up lists only the code that was typed, not
		// the saved list.
		new SQLiteHelper(RuntimeEnvironment.getApplication()).addData("B00BOTTLE1");
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		home.etAdd.setText("B000LAMP03");
		home.imgSearch.performClick();
		Main3Activity details = (SingleItemDetails) open(shadowOf(home).getNextStartedActivity());
		assertEquals(Arrays.asList("USB Desk Lamp\nSale Price  : $24.50\n#5,870 in Tools\nASIN: B000LAMP03\n"), rows(details));
	}
}
