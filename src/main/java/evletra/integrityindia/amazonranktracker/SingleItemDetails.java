package evletra.integrityindia.amazonranktracker;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Shows the list screen's row for the one ASIN that FirstActivity passes under "str".
 */
public class SingleItemDetails extends Main3Activity {

	@Override
	Cursor getCodes() {
		// Column 1 holds the ASIN, as in SQLiteHelper's rows.
		MatrixCursor cursor = new MatrixCursor(new String[]{"ID", "ASIN"});
		cursor.addRow(new Object[]{0, getIntent().getStringExtra("str")});
		return cursor;
	}
}
