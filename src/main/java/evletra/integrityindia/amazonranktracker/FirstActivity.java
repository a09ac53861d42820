/*
 * Home screen: an auto-cycling image slider, a text field for an ASIN, a search icon and a button
 * that opens MainActivity. AddImagesUrlOnline must fill the caption-to-image map before onCreate
 * builds one slide per caption from it. A tap on the search icon first checks the network with
 * Connetion, then accepts only a trimmed 10-character entry and passes it to SingleItemDetails
 * under the extra "str". Auto-cycling stops in onStop and resumes in onRestart.
 */
package evletra.integrityindia.amazonranktracker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;

/**
 * The activity is its own slider-click and page-change listener, so it passes this when it sets up
 * the slider.
 */
public class FirstActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

	SliderLayout sliderLayout;
	Button btndetail;
	ImageView imgClear,imgSearch;
	EditText etAdd;
	String asin;
	/**
	 * Maps a slide caption to its image URL; because it is a HashMap, slides appear in hash order,
	 * not in the order they were added.
	 */
	HashMap<String,String> HashMapForURL ;
	/**
	 * Result of the latest Connetion check, refreshed on each search tap.
	 */
	boolean connection=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		imgClear= (ImageView) findViewById(R.id.imgClear);
		imgSearch= (ImageView) findViewById(R.id.imgSearch);
		btndetail= (Button) findViewById(R.id.btndetail);
		etAdd= (EditText) findViewById(R.id.etAdd);
		sliderLayout = (SliderLayout)findViewById(R.id.slider);
		Button btnCreateList = (Button) findViewById(R.id.btnCreateList);
		// Opens MainActivity with no extras.
		btnCreateList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
			}
		});
		imgClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				etAdd.setText("");
			}
		});


		// Must run before the loop below; without it HashMapForURL is null and keySet throws a
		// NullPointerException.
		AddImagesUrlOnline();


			for(String name : HashMapForURL.keySet()){

				TextSliderView textSliderView = new TextSliderView(this);

				textSliderView
						.description(name)
						.image(HashMapForURL.get(name))
						.setScaleType(BaseSliderView.ScaleType.Fit)
						.setOnSliderClickListener(this);

				//add your extra information
				textSliderView.bundle(new Bundle());
				// The caption is stored under "extra" so that onSliderClick can read it back from
				// the clicked slide.
				textSliderView.getBundle()
						.putString("extra",name);

				sliderLayout.addSlider(textSliderView);
			}


		sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		sliderLayout.setCustomAnimation(new DescriptionAnimation());
		// Waits 3000 ms between automatic slide changes.
		sliderLayout.setDuration(3000);
		sliderLayout.addOnPageChangeListener(this);

		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked on every tap, so a network lost after the screen opened is still caught.
				connection=Connetion();
				if(connection) {
					// The text must be exactly 10 characters once surrounding spaces are trimmed.
					if (etAdd.getText().toString().trim().length() == 10) {
						Intent editScreenIntent = new Intent(getApplicationContext(), SingleItemDetails.class);
						// Trimmed again so the value sent matches the one checked; for example "
						// ABCDE12345 " has 12 characters, passes as "ABCDE12345" and is sent as
						// that.
						asin = etAdd.getText().toString().trim();
						editScreenIntent.putExtra("str", asin);
						startActivity(editScreenIntent);
					} else {
						// An entry of any other length keeps the user on this screen.
						Toast("Enter Right ASIN");
					}
				}else
				{
					Toast("No Internet Connection");
				}
			}
		});
	}

	@Override
	protected void onStop() {
		// Stops the slides from advancing while the screen is hidden; onRestart starts them again.
		sliderLayout.stopAutoCycle();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back on screen: the slides advance again.
		sliderLayout.startAutoCycle();
	}


	@Override
	public void onSliderClick(BaseSliderView slider) {

		// Shows the caption stored in the slide's bundle; adding "" turns the value into text,
		// which reads "null" if the key is missing.
		Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.d("Slider Demo", "Page Changed: " + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public  void AddImagesUrlOnline(){
		// A new map is built on each call, so calling again replaces the slides' data instead of
		// adding duplicates; it holds 11 captions.
		HashMapForURL = new HashMap<String, String>();

		HashMapForURL.put("Girls Wear", "https://images-na.ssl-images-amazon.com/images/G/01/AMAZON_FASHION/2017/EDITORIAL/WINTER_1/WOMEN/WHP/HERO._CB492560143_.jpg");
		HashMapForURL.put("Women's Fashion", "https://images-na.ssl-images-amazon.com/images/I/61zDGhxvdeL._UX425_.jpg");
		HashMapForURL.put("Inspiration Ring", "https://img.etsystatic.com/il/6bed13/1295037042/il_570xN.1295037042_feeo.jpg");
		HashMapForURL.put("Home & Living", "https://i.pinimg.com/originals/a9/94/15/a994157d64516a31af55e3e9b102cf95.jpg");
		HashMapForURL.put("check out mood-boosting jewellery", "https://img.etsystatic.com/il/0b6964/1284162097/il_570xN.1284162097_gi0r.jpg");
		HashMapForURL.put("Toys", "https://images-eu.ssl-images-amazon.com/images/G/31/associates/network/landing/mont_kids_fpo.jpg");
		HashMapForURL.put("Sports wear", "https://images-na.ssl-images-amazon.com/images/G/01/AMAZON_FASHION/2017/EDITORIAL/WINTER_1/WOMEN/WHP/B._CB492559049_.jpg");
		HashMapForURL.put("Beauty & Personal Care", "https://images-eu.ssl-images-amazon.com/images/G/31/associates/network/landing/mont_health_fpo.jpg");
		HashMapForURL.put("Home ,Kitchen and pets", "https://images-eu.ssl-images-amazon.com/images/G/31/associates/network/landing/mont_home_fpo.jpg");
		HashMapForURL.put("Music and Movies", "https://images-eu.ssl-images-amazon.com/images/G/31/associates/network/landing/mont_music_fpo.jpg");
		HashMapForURL.put("Outdoors and Hobbies", "https://images-eu.ssl-images-amazon.com/images/G/31/associates/network/landing/mont_sports_fpo.jpg");

	}
	/**
	 * Returns true only when the mobile or Wi-Fi network reports CONNECTED.
	 * Other network types are not checked.
	 */
	public boolean Connetion() {
		ConnectivityManager cm =
				(ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Devices without a mobile or Wi-Fi radio report no network info for it
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// One connected network is enough; a state such as CONNECTING counts as offline.
		if((mobile != null && mobile.getState()==android.net.NetworkInfo.State.CONNECTED) ||
				(wifi != null && wifi.getState()==android.net.NetworkInfo.State.CONNECTED)) {

			return true;
		}else
			return false;

	}
	void Toast(String str){
		// Uses the application context and shows a short toast.
		Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
	}



}
