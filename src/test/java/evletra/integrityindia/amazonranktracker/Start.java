package evletra.integrityindia.amazonranktracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.StoreStub;

/**
 * The app's start (README): Robolectric hosts the app, which runs the manifest's launcher activity
 * with its store addresses pointed at the stand-in from stubs/, and this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Main3Activity.comSite = StoreStub.site("com");
		Main3Activity.inSite = StoreStub.site("in");
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = TrackedListTest.open(launch);
		System.out.println(activity.getTitle());
		print(activity.findViewById(android.R.id.content), "");
	}

	/** Each view with an id, and the text it shows. */
	static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view.getId() != View.NO_ID)
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
