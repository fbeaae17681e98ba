/*
 * Shows one character's frame data as a set of swipeable tables, one per moves group. onCreate
 * opens the database adapter, adds a MyTable to the MyFlipper for each group, and fills only the
 * visible table. A separate heading table above the flipper holds the clickable column names that
 * drive sorting. Every touch goes first to the normal view tree and then to a GestureDetector,
 * whose horizontal flings step the flipper one group left or right, retitle the screen and fill
 * the newly shown table.
 */
package selrirex.vf5fs_frame_data.library;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

public class MovesList extends MyActivity  implements GestureDetector.OnGestureListener {

	private GestureDetector my_gestures;
	private VfDbAdapter mDbHelper;
	/**
	 * Minimum horizontal travel, in pixels, between the fling's down and up events; shorter swipes
	 * are ignored, so small drags still reach the tables.
	 */
	private static int MAJOR_MOVE = 60;
	String char_name;
	MyFlipper flipper;
	
	public void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		String[] heading_cols = {"lvl","dmg","exe","act","tot","grd","hit","ch","esc","sober"};
		Log.i("table_activity","onCreate");
		
		my_gestures = new GestureDetector( this );
				
		LinearLayout lay = new LinearLayout( this );
		MyTable heading = new MyTable (this, false, "heading");
		MyFlipper flipper = new MyFlipper(this, heading);
		this.flipper = flipper;
		
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a CHAR_NAME extra, as the character grid supplies. The
		// flipper gets the same name because every moves query filters on it.
		char_name = extras.getString("CHAR_NAME");
		this.flipper.char_name = extras.getString("CHAR_NAME");
		
		mDbHelper = new VfDbAdapter(this);
		mDbHelper.open();
		
		// The flipper needs the open adapter and this activity before populate runs, since
		// populate queries through one and inflates rows with the other.
		flipper.mDbHelper = mDbHelper;
		flipper.activity = this;
		
		// READ SECTIONS FROM DB		
		readfromdb(flipper, char_name);
		set_title_with_charname(flipper.get_moves_group(0));
		
		// CREATE THE MOVES TABLE HEADER
		heading.create_header(this, heading_cols, 0);
		
		// SET THE TAG THAT HEADER CELLS USE TO FIND THE FLIPPER WHEN CLICKED
		MyTable.table_parent_tag = "MyFlipper";
		
		// LOAD MOVES
		flipper.populate();
		
		// TAG THE FLIPPER SO THE HEADER CELLS CAN LOOK IT UP
		flipper.setTag(MyTable.table_parent_tag);

		// LAY OUT UI ELEMENTS
		lay.addView( heading );
		lay.addView(flipper);		
		lay.setOrientation( LinearLayout.VERTICAL );
		
		setContentView( lay );
	}
	
	/**
	 * Adds one table per row of the groups cursor, in cursor order, so a group's place there
	 * becomes its child index in the flipper. Column 0 holds the group id as text and column 1 its
	 * name.
	 */
	public void readfromdb(MyFlipper flipper, String char_name){
		Cursor groups = mDbHelper.fetch_moves_groups(char_name);
		if (groups.moveToFirst()) {
		
			do {
				String moves_group_name = groups.getString(1);
				Log.i("table_activity","processing group: "+ moves_group_name);
				MyTable table = new MyTable (this, true, moves_group_name); 
				table.moves_group_id = Integer.parseInt(groups.getString(0));
				flipper.add_table(table);

			} while ( groups.moveToNext() );
		}
		groups.close();
	}

	@Override
	protected void onDestroy() {
		// The adapter stays open until now because the flipper queries through it on every swipe
		// and sort.
		mDbHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent( MotionEvent e ) {
		return my_gestures.onTouchEvent( e );
	}

	@Override
	public boolean onDown( MotionEvent e ) {
		return false;
	}
	
	public void set_title_with_charname(String moves_group_name){
		setTitle(char_name + " > " + moves_group_name);
	}

	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
		
		boolean result=false;
		
		int dx = (int)( e2.getX() - e1.getX() );

	    // Acts only on swipes that travel more than MAJOR_MOVE pixels and are faster sideways than
	    // vertically. Example: dx = 120, velocityX = 900, velocityY = -300 passes, and since
	    // velocityX is positive it shows the previous group; dx = 40 is ignored at any speed.
	    if ( (Math.abs( dx ) > MAJOR_MOVE) && (Math.abs(velocityX) > Math.abs(velocityY)) )
	    {
	    	
		    int idx = this.flipper.getDisplayedChild();
		    
	        if ( velocityX > 0 ){
                                
	        	if (idx > 0) {
                    this.flipper.setInAnimation( inFromLeftAnimation() );
                    this.flipper.setOutAnimation( outToRightAnimation() );
                    // The title and populate calls must follow showPrevious, since both read the
                    // child that is now displayed.
                    this.flipper.showPrevious();
                    this.set_title_with_charname(this.flipper.get_current_moves_group());
                    this.flipper.populate();
                    
                } else {
                	Toast toast = Toast.makeText(this, "Nothing on the left", Toast.LENGTH_SHORT);
                	toast.show();
                }
	        } else {
	        
                // The bound is the last child index, so a fling at the final group only shows a
                // toast.
                if ( idx < (flipper.getChildCount()-1) ){
                	this.flipper.setInAnimation( inFromRightAnimation() );
                    this.flipper.setOutAnimation( outToLeftAnimation() );
                    this.flipper.showNext();
                    this.set_title_with_charname(this.flipper.get_current_moves_group());
                    this.flipper.populate();
                	
                } else {
                	Toast toast = Toast.makeText(this, "Nothing on the right", Toast.LENGTH_SHORT);
                	toast.show();
                }
                
        	}
	    	// True for any sideways fling past the threshold, even when only a toast was shown.
	    	result=true;

	    }
		return result;
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// The super call comes first so scroll views and header clicks still get the event; the
		// detector's answer then becomes the result.
		super.dispatchTouchEvent( ev );				
	    return my_gestures.onTouchEvent( ev );
    
	}


	@Override
	public void onLongPress( MotionEvent e ) {  }

	@Override
	public void onShowPress( MotionEvent e ) {  }

	@Override
	public boolean onSingleTapUp( MotionEvent e ) { return false; }

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) { return false; }
	
	
	private Animation inFromRightAnimation() {

    	// Starts one full parent width to the right and slides into place over 500 ms at an
    	// accelerating pace; the other three builders differ only in their start and end offsets.
    	Animation inFromRight = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);

    	inFromRight.setDuration(500);
    	inFromRight.setInterpolator(new AccelerateInterpolator());
    	return inFromRight;

    }

    private Animation outToLeftAnimation() {

    	Animation outtoLeft = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
    	);

    	outtoLeft.setDuration(500);
    	outtoLeft.setInterpolator(new AccelerateInterpolator());
    	return outtoLeft;

    }

    private Animation inFromLeftAnimation() {

    	Animation inFromLeft = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);

    	inFromLeft.setDuration(500);
    	inFromLeft.setInterpolator(new AccelerateInterpolator());
    	return inFromLeft;

    }

    private Animation outToRightAnimation() {

    	Animation outtoRight = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
    	);

    	outtoRight.setDuration(500);
    	outtoRight.setInterpolator(new AccelerateInterpolator());
    	return outtoRight;

    }
}
