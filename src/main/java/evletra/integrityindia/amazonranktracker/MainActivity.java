/*
 * Saves a typed code through SQLiteHelper only when it is exactly 10 characters after trimming,
 * and toasts the outcome either way; the second button opens Main3Activity. Both click handlers
 * use the fields that onCreate sets up.
 */
package evletra.integrityindia.amazonranktracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saves ASINs to the list and opens the list screen.
 */
public class MainActivity extends AppCompatActivity {

	SQLiteHelper mDatabaseHelper;
	Button btnAdd,btnViewList;
	EditText etAsin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDatabaseHelper = new SQLiteHelper(this);

		etAsin= (EditText) findViewById(R.id.etAsin);
		btnAdd= (Button) findViewById(R.id.btnAdd);
		btnViewList= (Button) findViewById(R.id.btnViewList);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same rule as FirstActivity's look-up: 10 characters once trimmed.
				String asin = etAsin.getText().toString().trim();
				// For example " B00BOTTLE1 " trims to 10 characters and is saved without its
				// spaces, while "B00KURTA" has 8 and only gets the error toast.
				if (asin.length() == 10) {
					mDatabaseHelper.addData(asin);
					Toast("ASIN Saved");
				} else {
					Toast("Enter Right ASIN");
				}
			}
		});
		btnViewList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Main3Activity.class);
				startActivity(i);
			}
		});
	}

	/**
	 * The method's name does not hide the class: Toast.makeText still refers to
	 * android.widget.Toast.
	 */
	void Toast(String str){
		Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
	}
}
