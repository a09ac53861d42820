package evletra.integrityindia.amazonranktracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the saved ASINs, one row each; column 1 of a row is the ASIN.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	static final String TABLE_NAME = "asin_table";

	public SQLiteHelper(Context context) {
		super(context, TABLE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, ASIN TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only one.
	}

	public void addData(String asin) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("ASIN", asin);
		getWritableDatabase().insert(TABLE_NAME, null, contentValues);
	}

	/**
	 * Every saved row, in the order the rows were saved.
	 */
	public Cursor getData() {
		return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY ID", null);
	}
}
