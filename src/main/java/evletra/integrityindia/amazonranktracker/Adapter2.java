/*
 * Binds a list of string maps, one per product, to rows built from layout2, reading each value by
 * the key names kept in Main3Activity. Each row shows a title, an image loaded with Glide from the
 * FLAG value, the parent rank, the sale price, the standard price and the ASIN. The list passed to
 * the constructor is read again on every getCount and getView call.
 */
package evletra.integrityindia.amazonranktracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter2 extends BaseAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds the map of the row bound most recently and keeps it between calls, so if reading a
	 * position throws, the catch fills the title from that earlier row; before any row is bound it
	 * is an empty map, whose lookups give null.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public Adapter2(Context context,
					ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		if (data == null)
			return 0;
		else
			return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declare Variables
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; parent supplies the layout parameters, and false
		// leaves attaching the row to the ListView.
		View itemView = inflater.inflate(R.layout.layout2, parent, false);

		RelativeLayout rvWebView = (RelativeLayout) itemView.findViewById(R.id.rvWebView);
		TextView txtStandardPrice = (TextView) itemView.findViewById(R.id.txtStandardPrice);
		TextView txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
		TextView txtParentRank = (TextView) itemView.findViewById(R.id.parent);
		TextView txtSalePrice = (TextView) itemView.findViewById(R.id.txtSalePrice);
		ImageView flag=(ImageView) itemView.findViewById(R.id.flag);
		TextView txtASIN=(TextView) itemView.findViewById(R.id.txtASIN);

		// Get the position
		try {
			resultp = data.get(position);
			txtTitle.setText(resultp.get(Main3Activity.itemTitle));
		} catch (Exception e) {
			txtTitle.setText(resultp.get(Main3Activity.itemTitle));
		}


		// Set the results into the views
		Glide.with(context).load(resultp.get(Main3Activity.FLAG)).into(flag);
		txtParentRank.setText(resultp.get(Main3Activity.parentRank));
		txtSalePrice.setText("Sale Price  : "+resultp.get(Main3Activity.salePrice));
		String standardPrice=resultp.get(Main3Activity.standardPrice);
		txtStandardPrice.setText("Standard Price: " +standardPrice);
		String ASIN=resultp.get(Main3Activity.Asin);
		txtASIN.setText("ASIN"+": "+ASIN);

		// If standardPrice is empty or null then set the height to 0
		if (standardPrice == null || standardPrice.equals("")
				||standardPrice.equals("Not Applicable")) {
			// The text was already set above, so only a zero pixel height hides it; besides null
			// and "", the literal "Not Applicable" also counts as no price.
			txtStandardPrice.setHeight(0);
		}

		return itemView;
	}
}
