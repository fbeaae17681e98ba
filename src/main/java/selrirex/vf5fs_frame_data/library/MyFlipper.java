/*
 * ViewFlipper that holds one scrollable MyTable per moves group and keeps the shown table in step
 * with a shared heading table. The heading stores the chosen sort column and direction.
 * force_populate changes them when a header is clicked, and populate refills the current table
 * only when it is new or was built with another sort. Each layout pass copies the current table's
 * column widths onto the heading so the two line up.
 */
package selrirex.vf5fs_frame_data.library;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

public class MyFlipper  extends ViewFlipper {

	public MyTable heading;
	String char_name; 
	VfDbAdapter mDbHelper;
	Activity activity;
	
	public MyFlipper(Context context, MyTable heading) {
		super(context);
		this.heading = heading;
	}

	/**
	 * Cycles the sort state and returns the new direction for the header marker. Clicking the same
	 * column again steps through 0, 1, 2 and back to 0. A new column keeps a direction of 1 or 2
	 * and turns 0 into 1. Example: at direction 2 on "dmg", a click on "exe" sorts by "exe", still
	 * with direction 2.
	 */
	public int force_populate(String sort_col) {
		
		MyTable heading = this.heading;
		
		Log.i("flipper_events", "new sort col: " + sort_col);
		if (sort_col.equals(heading.sort_col)) {
			Log.i("flipper_events", "change sort direction");
			Log.i("flipper_events", "sort direction: " + heading.sort_direction);
			heading.sort_direction = (heading.sort_direction == 2) ? 0: heading.sort_direction + 1; // DELETE SORTING
			Log.i("flipper_events", "new sort direction: " + heading.sort_direction);
			
		} else {
			
			heading.sort_col = sort_col;
			
			if (heading.sort_direction == 0) {
				heading.sort_direction = 1;
			}
		}

		this.populate();
		Log.i("flipper_events", "sort_col: " + heading.sort_col);
		
		return heading.sort_direction;
	}

	/**
	 * Each table sits alone inside its own ScrollView; the getters below rely on that shape when
	 * they unwrap child 0.
	 */
	public void add_table(MyTable table) {
		
		Log.i("flipper_events","Adding table in flipper");
		ScrollView scroller = new ScrollView (this.getContext());
		
		scroller.addView(table);
		this.addView(scroller);
		Log.i("flipper_events","added table");

	}

	public void populate() {
	
		MyTable table = get_current_table();
		boolean different_sort;
		Log.i("flipper_events", table.rebuild+"");
		
		if (table.sort_col == heading.sort_col && table.sort_direction == heading.sort_direction) {			
			different_sort = false;
		} else {
			different_sort = true;
		}
		
		Log.i("flipper_events", table.sort_col + " vs " + heading.sort_col);
		Log.i("flipper_events", table.sort_direction + " vs " + heading.sort_direction);
		
		if(!table.rebuild && !different_sort ) {
			Log.i("flipper_events","skipping populate");
			return;
		}
	
		Log.i("flipper_events","populate");
		table.removeAllViews();
		
		table.sort_col = heading.sort_col;
		table.sort_direction = heading.sort_direction;
		
		Cursor moves = mDbHelper.fetch_moves(char_name, table.moves_group_id, table.sort_col, table.sort_direction);
		
		if (moves.moveToFirst()) {
			do {
				Log.d("flipper_events", "processing move: " +moves.getString(0) );
				// Row parity picks the style, so cursor positions 0, 1, 2 use styles 0, 1, 0.
				table.row_from_template(activity, moves, moves.getPosition() % 2);
				
			} while ( moves.moveToNext() );
		}
		moves.close();
		
		// Cleared so a later return to this table can skip the query while the sort is unchanged.
		table.rebuild = false;
	
	}
	
	public MyTable get_current_table(){
		int idx = this.getDisplayedChild();
		MyTable table = (MyTable) ((ScrollView) this.getChildAt(idx)).getChildAt(0);
		
		return table;
	}
	
	
	public String get_current_moves_group(){
		int idx = this.getDisplayedChild();
		MyTable table = (MyTable) ((ScrollView) this.getChildAt(idx)).getChildAt(0);
		
		return table.name;
	}
	
	public String get_moves_group(int idx){
		MyTable table = (MyTable) ((ScrollView) this.getChildAt(idx)).getChildAt(0);
		
		return table.name;
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Log.i("flipper_events","onLayout");
		
		MyTable table = get_current_table();
		this.heading.cols_widths = table.cols_widths; 
		
		// Widths are measured from the table's cells once and then reused on later layout passes.
		if (table.cols_widths == null) {
			table.get_cols_max_width();
		}
		
		if(table.cols_widths.size() > 0) {
			Log.i("flipper_events","table widths: " + String.valueOf(table.cols_widths.get(0)));
			this.heading.cols_widths = table.cols_widths;
			this.heading.resize_cols();
			this.heading.relayout();
		}
	
	}
	
	
}
