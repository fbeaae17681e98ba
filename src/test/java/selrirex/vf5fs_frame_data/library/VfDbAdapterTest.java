/*
 * Checks the database adapter against the app's data. Each name in the grid list must have at
 * least two move groups. A version 1 database file must be rebuilt when the adapter opens it, so
 * the rows it held are gone.
 */
package selrirex.vf5fs_frame_data.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VfDbAdapterTest {

	@Test
	public void every_character_of_the_grid_has_moves_groups() {
		VfDbAdapter db = new VfDbAdapter(RuntimeEnvironment.getApplication()).open();
		for (String name : Vf5fs_frame_dataActivity.CHARS_LIST) {
			assertTrue(name, db.fetch_moves_groups(name).getCount() >= 2);
		}
	}

	@Test
	public void a_version_1_database_is_rebuilt_from_the_script() {
		Context context = RuntimeEnvironment.getApplication();
		// Removes any database left by another test, so the hand-built file starts empty.
		context.deleteDatabase("vf5fs-frame-data");
		File path = context.getDatabasePath("vf5fs-frame-data");
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE chars (name TEXT)");
		old.execSQL("CREATE TABLE moves_groups (_id INTEGER PRIMARY KEY, group_name TEXT, char_name TEXT)");
		old.execSQL("CREATE TABLE moves (char_name TEXT, moves_groups_id INTEGER, name_cmd TEXT)");
		old.execSQL("INSERT INTO moves VALUES ('Akira Yuki', 1, 'Old move')");
		// Marks the file as version 1, so the adapter's open sees an old database it must rebuild.
		old.setVersion(1);
		old.close();

		// Expected result: three moves for group 1, first Body blow|66P, stored with | where the
		// table shows a line break. The hand-inserted 'Old move' row is no longer returned.
		Cursor moves = new VfDbAdapter(context).open().fetch_moves("Akira Yuki", 1, null, 0);
		assertEquals(3, moves.getCount());
		moves.moveToFirst();
		assertEquals("Body blow|66P", moves.getString(0));
	}
}
