/*
 * Robolectric tests of FirstActivity's home screen: the slider's captions, what a tap and a stop
 * do, the clear button, and the search button's length and connection checks. Slider state is read
 * from the library's private fields by reflection, so these tests rely on those field names.
 */
package evletra.integrityindia.amazonranktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.daimajia.slider.library.SliderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Clears both mobile and Wi-Fi network info on the shadow ConnectivityManager. TrackedListTest
	 * reuses this, and every caller expects a no-connection toast afterwards.
	 */
	static void offline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	@Test
	public void sliderHoldsEveryCaptionTapToastsItAndStopStopsCycling() {
		ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
		FirstActivity activity = controller.get();
		SliderAdapter slides = ReflectionHelpers.getField(activity.sliderLayout, "mSliderAdapter");
		Set<String> captions = new HashSet<>();
		for (int i = 0; i < slides.getCount(); i++)
			captions.add(slides.getSliderView(i).getDescription());
		// With 11 slides and a caption set equal to the map's key set, each key got exactly one
		// slide and no caption repeats.
		assertEquals(11, slides.getCount());
		assertEquals(activity.HashMapForURL.keySet(), captions);

		// Tapping a slide must toast that slide's own caption.
		slides.getSliderView(3).getView().performClick();
		assertEquals(slides.getSliderView(3).getDescription(), ShadowToast.getTextOfLatestToast());

		// Cycling is on after setup and must be off once the activity has been paused and stopped.
		assertTrue((Boolean) ReflectionHelpers.getField(activity.sliderLayout, "mCycling"));
		controller.pause().stop();
		assertFalse((Boolean) ReflectionHelpers.getField(activity.sliderLayout, "mCycling"));
	}

	@Test
	public void clearEmptiesTheCodeBox() {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		activity.etAdd.setText("B00BOTTLE1");
		activity.imgClear.performClick();
		assertEquals("", activity.etAdd.getText().toString());
	}

	@Test
	public void searchNeedsConnectionAndTenCharactersThenOpensDetails() {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// The trailing space is trimmed, so 11 typed characters give a 10-character code, which is
		// passed on under "str" without the space.
		activity.etAdd.setText("B00BOTTLE1 ");
		activity.imgSearch.performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(SingleItemDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("B00BOTTLE1", details.getStringExtra("str"));

		// This trims to 9 characters, so the search is refused.
		activity.etAdd.setText(" B00BOTTLE");
		activity.imgSearch.performClick();
		assertEquals("Enter Right ASIN", ShadowToast.getTextOfLatestToast());

		offline(activity);
		activity.etAdd.setText("B00BOTTLE1");
		activity.imgSearch.performClick();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		// The earlier intent was already taken off the queue, so null here means the offline
		// search started nothing.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
