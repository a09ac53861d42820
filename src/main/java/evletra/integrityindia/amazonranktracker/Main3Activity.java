package evletra.integrityindia.amazonranktracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists the saved ASINs with the title, price, rank and image scraped from their product pages.
 */
public class Main3Activity extends Activity {
	// Declare Variables
	Button button;
	ListView listview;
	Adapter2 adapter;
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * These strings are the map keys shared with Adapter2. A renamed key must match on both sides.
	 */
	static String parentRank = "parentRank";
	static String childRank = "child_rank";
	static String FLAG="flag";
	static String salePrice="price";
	static String itemTitle="title1";
	static String MRP="MRP";
	static String standardPrice = "standardPrice";
	static String Asin="asin";
	/**
	 * The product page addresses of the store's two sites, each followed by an ASIN. A run may
	 * point them elsewhere.
	 */
	static String comSite = "https://www.amazon.com/gp/product/";
	static String inSite = "https://www.amazon.in/gp/product/";
	SearchView sv;
	TextView tv;
	ArrayList<String> arrayList2;
	String name;
	SQLiteHelper mDatabaseHelper;
	ArrayAdapter<String> sd;
	private Button btn_next, btn_prev;
	private Button[] btns;
	private int noOfBtns;
	private int pageCount;
	private int increment = 0;
	private int currentScrollState;
	public int TOTAL_LIST_ITEMS = 1000;
	/**
	 * One item per page, so loadList(n) looks only at index n.
	 */
	public int NUM_ITEMS_PAGE = 1; // Number of items per page or row.
	ProgressDialog mProgressDialog;
	boolean connection=false;
	View footer;
	ArrayList listData=new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main3);
		mDatabaseHelper = new SQLiteHelper(this);
		listview = (ListView) findViewById(R.id.listview);

		Toast.makeText(getApplicationContext(),"it may takes few seconds to load data...wait please" ,Toast.LENGTH_SHORT).show();
		connection=Connetion();
		if (connection) {
			new JsoupListView().execute();
		}else {
			Toast.makeText(this,"No Internet Connection!",Toast.LENGTH_LONG).show();

		}
		// The task runs asynchronously, so adapter is still null here. Rows appear once loadList
		// or populateListView sets an adapter.
		listview.setAdapter(adapter);
	}



	public boolean Connetion() {
		ConnectivityManager cm =
				(ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Devices without a mobile or Wi-Fi radio report no network info for it
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if((mobile != null && mobile.getState()==android.net.NetworkInfo.State.CONNECTED) ||
				(wifi != null && wifi.getState()==android.net.NetworkInfo.State.CONNECTED)) {

			return true;
		}else
			return false;

	}
	/**
	 * The rows whose column 1 is an ASIN to show: every saved one.
	 */
	Cursor getCodes() {
		return mDatabaseHelper.getData();
	}

	void Toast(final String str){
		// Also called from the background task, which can't show a toast itself.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
			}
		});
	}



	private void populateListView() {
		adapter = new Adapter2(Main3Activity.this, arraylist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long
					l) {
				Intent intent=new Intent(getApplicationContext(),WebViewActivity.class);
				try {
					// Open the amazon.com page if it can be fetched, otherwise fall back to amazon.in
					Document document=Jsoup.connect(comSite+arraylist.get(i).get(Asin)).get();
					String a=comSite+arraylist.get(i).get(Asin);
					intent.putExtra("a",a);
					startActivity(intent);
				} catch (Exception e) {
					try {
						String a=inSite+arraylist.get(i).get(Asin)+"?th=1&psc=1";
						intent.putExtra("a",a);
						startActivity(intent);
					} catch (Exception e1) {
						try {
							e1.printStackTrace();
						} catch (Exception e2) {
							Toast("Something Went Wrong!!!!!");
						}
					}
				}
			}
		});
	}

	// Scrape the product pages of the saved ASINs
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progress dialog
			mProgressDialog = new ProgressDialog(Main3Activity.this);
			// Set progress dialog message
			mProgressDialog.setMessage("Loading...");
			// Show progress dialog
			mProgressDialog.show();

			LayoutInflater inflater = (LayoutInflater) Main3Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footer = inflater.inflate(R.layout.progress,null,false);

			// The footer stays visible while scraping runs. onPostExecute hides it.
			listview.addFooterView(footer);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Create an array
			Document document = null;
			arraylist = new ArrayList<HashMap<String, String>>();
			Cursor data = getCodes();

			//Adding the column  to show in listview.
			while (data.moveToNext()){
				 // Column 1 of each saved row is read as the ASIN.
				 listData.add(data.getString(1));
			}
			data.close();

			if (listData == null) {
				Toast.makeText(Main3Activity.this, "your list is empty",Toast.LENGTH_SHORT).show();
			}
			try {
				for (int i = 0; i < listData.size(); i++) {
					HashMap<String, String> map5 = new HashMap<String, String>();
					document = null;
					try{
						// amazon.com is tried first. If that fetch fails, amazon.in is fetched and
						// the title is read with the plain title selector.
						document = Jsoup.connect(
								comSite + listData.get(i)).get();

						map5.put(Asin, ""+listData.get(i));

					}catch (Exception e)
					{
						try{
							document = Jsoup.connect(inSite+listData.get(i)).get();

							for (Element book1 : document.select("h1[class=a-size-large a-spacing-none][id=title]")) {
								Elements tps1 = book1.select("h1");
								map5.put(itemTitle, tps1.get(0).text());
							}


							map5.put(Asin, ""+listData.get(i));

						}catch (Exception e2)
						{
							try {
								for (Element book1 : document.select("h1[class=a-size-large a-spacing-none][id=title]")) {
									Elements tps1 = book1.select("h1");
									map5.put(itemTitle, tps1.get(0).text());
								}
							} catch (Exception e3) {
								// If the amazon.in fetch also fails, document is null: this ASIN
								// gets no row and the later ones are still processed.
								continue;
							}
						}
					}

					try {

						Elements flagLinks = document.select("img");
						// Elements.attr returns the value from the first img that has the
						// attribute, or an empty string when none does.
						String imageUrl=flagLinks.attr("data-old-hires");
						// Locate the image
						map5.put(FLAG, imageUrl);
						Elements nodename1 = document.select(
								"span[class=a-size-medium a-color-price]");
						// A row is added only inside this loop, so a page with no matching
						// sale-price span adds no row, and only the first one is used.
						for (Element book : nodename1) {
							// Locate the price
							Elements tps1 = book.select("span");
							map5.put(salePrice, tps1.get(0).text());

							for (Element hook : document
									.select("li[id=SalesRank]")) {
								// Locate the parent best seller rank
								Elements pds = hook.select("li");
								map5.put(parentRank, pds.get(0).text());
							}

								// Locate the standard price
								for (Element book2 : document
										.select("span[class=a-text-strike]")) {
									Elements tps2 = book2.select("span");
									map5.put(standardPrice, tps2.get(0).text());
								}


								for (Element book2 : document.select("table[class=a-lineitem]")) {
									Elements tps2 = book2.select("table");
									map5.put(MRP, tps2.get(0).text());
								}
                              String title="";
							for (Element book1 : document.select("h1[class=a-size-large a-spacing-none a-color-secondary][id=title]")) {
								tps1 = book1.select("h1");
								title=tps1.get(0).text();
								map5.put(itemTitle, tps1.get(0).text());
							}
							// title starts as "", so this fallback to the plain title heading runs
							// whenever the secondary-colour heading was not found.
							if (title.equals("Not Applicable")||title==null||title.equals(""))
							{
								for (Element book1 : document.select("h1[class=a-size-large a-spacing-none][id=title]")) {
									tps1 = book1.select("h1");
									map5.put(itemTitle, tps1.get(0).text());
								}
							}

								// The adapter reads arraylist and loadList touches views and the
								// dialog, so both are posted to the UI thread.
								runOnUiThread(new Runnable() {
									public void run() {
										arraylist.add(map5);
										loadList(0);
									}
								});
								break;

						}
					} catch (Exception e) {
						Toast("wrong asin");

					}
				}
			}catch (Exception e)
			{
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set the adapter to the ListView
			populateListView();
			// footer was created in onPreExecute, so it is set by the time this runs.
			footer.setVisibility(View.GONE);

		}

		private void loadList(int number) {
			// For example, number 0 with NUM_ITEMS_PAGE 1 gives start 0 and checks index 0 only.
			// The adapter still receives the whole arraylist.
			int start = number * NUM_ITEMS_PAGE;
			for (int i = start; i < (start) + NUM_ITEMS_PAGE; i++) {
				mProgressDialog.show();
				// The dialog is dismissed only when an item exists at index i.
				if (i < arraylist.size()) {
					adapter = new Adapter2(Main3Activity.this, arraylist);
					mProgressDialog.dismiss();
				}
				listview.setAdapter(adapter);
			}
		}
	}

}
