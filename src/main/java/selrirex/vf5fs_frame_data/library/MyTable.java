/*
 * TableLayout used both as the sort heading and as the body of each moves group. row_from_template
 * gives a body table three rows per move: a name row, a row of ten stat cells, and a notes row.
 * create_header builds the heading; clicking one of its cells finds the flipper through a shared
 * tag, asks it to re-sort, and redraws the ▲ or ▼ marker. resize_cols then applies the column
 * widths measured on a body table to the heading cells.
 */
package selrirex.vf5fs_frame_data.library;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class MyTable extends TableLayout {

	/**
	 * 0 means unsorted, 1 and 2 the directions marked ▲ and ▼. Together with sort_col it records
	 * the sort the rows were last built with.
	 */
	int sort_direction = 0;
	String sort_col;
	/**
	 * True from construction until populate first fills the table, so a new table is always
	 * queried once.
	 */
	boolean rebuild;
	String name;
	int moves_group_id;	
	public ArrayList<Integer> cols_widths;
	public static String table_parent_tag=null;
	/**
	 * Shared by all tables: the id of the header cell that carries the marker, or -1 before any
	 * click.
	 */
	public static int sorted_col_id = -1;

	final static String[] styles = {"even","odd"};
	
	/**
	 * Posted rather than called directly, so requestLayout runs after the current layout pass has
	 * finished.
	 */
	private Runnable relayout_heading = new Runnable() {
	    @Override
	    public void run() {
	    	MyTable.this.requestLayout();
	     }
	};

	public MyTable(Context context, boolean stretch, String name) {
		super(context);
		this.setStretchAllColumns( stretch);
		this.name = name;
		cols_widths = null;
		this.rebuild = true;
		this.sort_col = null;
		this.sort_direction = 0;
	}

	public int get_res_id(Activity activity, String res_name, String res_type){
		return activity.getResources().getIdentifier(
			res_name,
			res_type,
			activity.getPackageName()
		);
	}
	
	public void get_cols_max_width(){
		
		// Widest cell per column, taken from the stats rows (every third row)
		cols_widths = new ArrayList<Integer> ();
		// Starting at 1 and stepping by 3 visits only the stats rows, e.g. rows 1, 4 and 7 for
		// three moves, and skips the one-cell name and notes rows. For each column the widest cell
		// wins: widths 40 then 55 leave 55.
		for (int rownum = 1; rownum < this.getChildCount(); rownum += 3) {
			TableRow row =  (TableRow) this.getChildAt(rownum);
			
			for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
				View cell = row.getChildAt(cellnum);
				Integer cell_width = cell.getWidth();
				if (cols_widths.size() <= cellnum){
					cols_widths.add( cell_width );
				} else {
					Integer current = cols_widths.get(cellnum); 
					if ( cell_width > current){
						cols_widths.remove(cellnum);
						cols_widths.add(cellnum, cell_width);
					}
				}
			}
			
		}

	}

	public void resize_cols(){
		for (int rownum = 0; rownum < this.getChildCount(); rownum++) {
			TableRow row =  (TableRow) this.getChildAt(rownum);
			for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
				
				View cell = row.getChildAt(cellnum);
				// Needs at least one width per cell in every row; the heading's ten cells match
				// the ten measured stat columns.
				int new_val = this.cols_widths.get(cellnum);
				TextView tv = (TextView) cell;
				tv.setWidth(new_val);
					
			}
		}
	}
	
	public void create_header(Activity activity, String[] cols_names, int style_id){
		
		//	Create, get the header row, add it to the layout
	    LayoutInflater row_inflater = LayoutInflater.from(activity);
	    View row_tmplt = row_inflater.inflate(get_res_id(activity, "header_row", "layout"), this, false);
		TableRow tr  = (TableRow) row_tmplt.findViewById(
			get_res_id(activity, "header_row", "id")	
		);
			
		for (int idx = 0; idx < cols_names.length; idx++) {
			
			LayoutInflater col_inflater = LayoutInflater.from(activity);
		    View col_tmplt = col_inflater.inflate(get_res_id(activity, "header_tv", "layout"), tr, false);
			TextView col = (TextView) col_tmplt.findViewById(
				get_res_id(activity, "header_tv", "id")	
			);
			
			col.setText(cols_names[idx]);
			// The column index doubles as the view id, so a later click can find the marked cell
			// in this row through sorted_col_id.
			col.setId(idx);
			col.setOnClickListener(new OnClickListener() {
										
				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v;  
					TableRow tr = (TableRow) tv.getParent(); 

					// The old marker is stripped before the text is read below, so clicking the
					// marked column again still passes the bare name, such as "dmg", without an
					// arrow.
					if (sorted_col_id != -1) {
						TextView old_tv =  (TextView) tr.findViewById(sorted_col_id); 
						clear_sort_marker(old_tv);
					} 
					View root = MyTable.this.getRootView();
					// Uses the tag MovesList puts on the flipper. The heading is not inside the
					// flipper, so the search starts from the root view.
					MyFlipper flipper = (MyFlipper) root.findViewWithTag(table_parent_tag); 
					
					int sort_direction = flipper.force_populate( (String) tv.getText() );
					
					set_sort_marker(tv, sort_direction);
				}
			});
			
			tr.addView(col);
		}
			
		this.addView (tr);
		
	}

	public void clear_sort_marker(TextView tv){
		
		String text = tv.getText().toString();
		Log.i("table_layout","tv text: " + text);
		
		String[] frags = text.split("\n");
		text = frags[0];

		Log.i("table_layout","tv after cleared: " + text);
		
		tv.setText(text);
	}
	
	public void set_sort_marker(TextView tv, int sort){
		// The id is stored even for direction 0; the next click then clears a cell that has no
		// arrow, which leaves its text unchanged.
		sorted_col_id = tv.getId();
		String text = tv.getText().toString();
		Log.i("table_layout","tv text:" + text);
		
		if(sort == 2) text+= "\n▼";
		if(sort == 1) text+= "\n▲";

		Log.i("table_layout","tv set text:" + text);

		tv.setText(text);
	}
	
	public void row_from_template(Activity activity, Cursor move_data, int style_id) {
		// LONG ROW
	    LayoutInflater name_inf = LayoutInflater.from(activity);
	    View name_row = name_inf.inflate(get_res_id(activity, "long_row_"+styles[style_id], "layout"), this, false);
		TextView move_name = (TextView) name_row.findViewById(
			get_res_id(activity, "body_tv_"+styles[style_id], "id")
		);
		// The cursor must have at least 12 columns: 0 holds the move name, 1 to 10 the stats, and
		// 11 the notes. Each "|" in stored text becomes a line break.
		move_name.setText( move_data.getString(0).replace("|", "\n"));
		this.addView( name_row );
		
		// ROW
	    LayoutInflater stats_inf = LayoutInflater.from(activity);
	    View stats_row = stats_inf.inflate(get_res_id(activity, "body_row_"+styles[style_id], "layout"), this, false);
		TableRow move_stats= (TableRow) stats_row.findViewById(
			get_res_id(activity, "body_row_"+styles[style_id]+"_stats", "id")
		);
		for (int idx = 1; idx < 11; idx++) {
			LayoutInflater inflater = LayoutInflater.from(activity);
		    View move_stat = inflater.inflate(get_res_id(activity, "body_tv_"+styles[style_id], "layout"), move_stats, false);
			TextView tv = (TextView) move_stat.findViewById(
				get_res_id(activity, "body_tv_"+styles[style_id], "id")
			);
			tv.setText( move_data.getString(idx).replace("|", "\n"));
			
			move_stats.addView( move_stat );
		}
		this.addView( move_stats );
		
		// LONG ROW
	    LayoutInflater notes_inf = LayoutInflater.from(activity);
	    View notes_row = notes_inf.inflate(get_res_id(activity, "long_row_"+styles[style_id], "layout"), this, false);
		TextView move_notes = (TextView) notes_row.findViewById(
			get_res_id(activity, "body_tv_"+styles[style_id], "id")
		);
		move_notes.setText( move_data.getString(11).replace("|", "\n"));
		this.addView( notes_row );
	}

	public void relayout() {
		this.post(this.relayout_heading);
	}
}
