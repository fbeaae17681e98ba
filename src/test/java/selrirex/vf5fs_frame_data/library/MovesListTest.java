/*
 * Drives MovesList, opened for Akira Yuki, through its flipper of move tables: the first group's
 * layout and colours, header taps that sort, swipes that page between groups, and cursor closing
 * on a rebuild. Each move takes three table rows: name, stats and a note. The helpers therefore
 * read the first cell of every third row to get the order of names. Swipes are built as down, move
 * and up events dispatched to the activity 20 ms apart.
 */
package selrirex.vf5fs_frame_data.library;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovesListTest {

	/**
	 * Name cells hold the move name and its command on separate lines. These three are Akira's
	 * Punches group in stored order.
	 */
	static final String BODY_BLOW = "Body blow\n66P", UPPERCUT = "Uppercut\n3P", PALM = "Palm\nstrike\n46P";

	private final MovesList list = Robolectric.buildActivity(MovesList.class,
		new Intent().putExtra("CHAR_NAME", "Akira Yuki")).setup().get();

	/** The shown table's move names, one for each three rows. */
	private List<String> names() {
		// Reads whichever table the flipper currently shows, so after a fling it reflects the new
		// group.
		MyTable table = list.flipper.get_current_table();
		List<String> names = new ArrayList<String>();
		for (int row = 0; row < table.getChildCount(); row += 3) {
			names.add(cell(table, row, 0));
		}
		return names;
	}

	private static String cell(MyTable table, int row, int col) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(col)).getText().toString();
	}

	private String sort_by(int col) {
		// Header cells sit in the first row of the heading, in the same column order as the stats
		// rows.
		TextView header = (TextView) ((TableRow) list.flipper.heading.getChildAt(0)).getChildAt(col);
		header.performClick();
		// Returns the label after the tap, which carries the sort state: ▲ for up, ▼ for down, and
		// no arrow when sorting is off.
		return header.getText().toString();
	}

	private void fling(float from_x, float to_x) {
		long t = SystemClock.uptimeMillis();
		// All three events share y=200 and differ only in x, so the gesture is purely horizontal.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from_x, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from_x + to_x) / 2, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to_x, 200, 0));
	}

	@Test
	public void opens_with_the_first_group_under_a_ten_column_header() {
		assertEquals("Akira Yuki > Punches", list.getTitle().toString());
		assertEquals(10, ((TableRow) list.flipper.heading.getChildAt(0)).getChildCount());
		assertEquals(Arrays.asList(BODY_BLOW, UPPERCUT, PALM), names());
		MyTable table = list.flipper.get_current_table();
		// Row 1 holds the first move's ten stats cells and row 2 holds its note.
		assertEquals(Arrays.asList("M", "35", "14", "3", "42", "-3", "KD", "+5", "P", "-"),
			Arrays.asList(cell(table, 1, 0), cell(table, 1, 1), cell(table, 1, 2), cell(table, 1, 3),
				cell(table, 1, 4), cell(table, 1, 5), cell(table, 1, 6), cell(table, 1, 7),
				cell(table, 1, 8), cell(table, 1, 9)));
		assertEquals("Knocks down", cell(table, 2, 0));
		// Rows 0 and 3 begin consecutive moves, and their backgrounds must differ, so moves
		// alternate colours.
		assertNotEquals(((ColorDrawable) table.getChildAt(0).getBackground()).getColor(),
			((ColorDrawable) table.getChildAt(3).getBackground()).getColor());

		// Widths exist only after layout runs on the drained looper. Each header column must then
		// be exactly as wide as its stats column.
		shadowOf(Looper.getMainLooper()).idle();
		TableRow header = (TableRow) list.flipper.heading.getChildAt(0), stats = (TableRow) table.getChildAt(1);
		for (int col = 0; col < 10; col++) {
			assertEquals(stats.getChildAt(col).getWidth(), header.getChildAt(col).getWidth());
		}
	}

	@Test
	public void a_header_tap_sorts_numerically_up_then_down_then_off_and_other_groups_follow() {
		// Column 5, grd, sorted up gives Palm, Body blow, Uppercut. A second tap reverses the
		// order.
		assertEquals("grd\n▲", sort_by(5));
		assertEquals(Arrays.asList(PALM, BODY_BLOW, UPPERCUT), names());
		assertEquals("grd\n▼", sort_by(5));
		assertEquals(Arrays.asList(UPPERCUT, BODY_BLOW, PALM), names());

		// Moving to column 1 after grd's ▼ shows dmg ▼, and the next tap on it turns sorting off.
		assertEquals("dmg\n▼", sort_by(1));
		assertEquals(Arrays.asList(PALM, BODY_BLOW, UPPERCUT), names());
		// The sort carries over to the next group: Kicks appears ordered by dmg descending.
		fling(300, 50);
		assertEquals(Arrays.asList("Roundhouse\nkick\nK+G", "Knee\n66K", "Sweep\n2K+G"), names());

		// With no arrow, the Kicks group returns to its stored order.
		assertEquals("dmg", sort_by(1));
		assertEquals(Arrays.asList("Roundhouse\nkick\nK+G", "Sweep\n2K+G", "Knee\n66K"), names());
	}

	@Test
	public void a_rebuild_closes_its_moves_cursor() {
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// Replaces the flipper's adapter with one that records every moves cursor it returns. The
		// test can then check that the cursor from the rebuild triggered by sort_by(5) was closed.
		list.flipper.mDbHelper = new VfDbAdapter(list) {
			@Override
			public Cursor fetch_moves(String char_name, int moves_groups_id, String sort_col, int sort_direction) {
				Cursor moves = super.fetch_moves(char_name, moves_groups_id, sort_col, sort_direction);
				cursors.add(moves);
				return moves;
			}
		}.open();
		sort_by(5);
		assertEquals(Arrays.asList(PALM, BODY_BLOW, UPPERCUT), names());
		assertTrue(cursors.get(0).isClosed());
	}

	@Test
	public void a_fling_pages_between_groups_and_stops_at_either_end() {
		// From the first group a left-to-right swipe has nowhere to go, so it only shows a toast.
		fling(50, 300);
		assertEquals("Nothing on the left", ShadowToast.getTextOfLatestToast());
		fling(300, 50);
		assertEquals("Akira Yuki > Kicks", list.getTitle().toString());
		fling(300, 50);
		assertEquals("Nothing on the right", ShadowToast.getTextOfLatestToast());
		fling(50, 300);
		assertEquals("Akira Yuki > Punches", list.getTitle().toString());
		// Paging back shows Punches again, in stored order.
		assertEquals(Arrays.asList(BODY_BLOW, UPPERCUT, PALM), names());
	}
}
