/*
 * Start screen: a grid of character names, where a tap on one opens MovesList for that character.
 */
package selrirex.vf5fs_frame_data.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import selrirex.vf5fs_frame_data.R;

public class Vf5fs_frame_dataActivity extends MyActivity {

	static final String CHARS_LIST[]={
		"Akira Yuki","Pai Chan","Lau Chan","Wolf Hawkfield","Jeffry McWild","Kage Maru","Sarah Bryant","Jacky Bryant","Shun Di","Lion Rafale",
		"Aoi Umenokoji","Lei Fei","Vanessa Lewis","Brad Burns","Goh Hinogami","Taka Arashi","Jean Kujo","El Blaze","Eileen"
	};
	GridView gridView;
	
	private AdapterView.OnItemClickListener item_click_listener = new AdapterView.OnItemClickListener(){
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The name comes from the tapped cell's label text, not from CHARS_LIST by position.
			// It travels as the CHAR_NAME extra, which MovesList uses for its title and queries.
			String char_name = ((TextView)v.findViewById(R.id.grid_item_label)).getText().toString();	
			Intent intent = new Intent();
			intent.putExtra("CHAR_NAME", char_name);
            intent.setClass( Vf5fs_frame_dataActivity.this, MovesList.class);
        	startActivity(intent);
		}
		
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.gridView = (GridView) findViewById(R.id.gridView1);
        // ImageAdapter builds the grid cells from this name list, and item_click_listener above
        // handles taps on them.
        gridView.setAdapter(new ImageAdapter(this, CHARS_LIST));
        gridView.setOnItemClickListener(item_click_listener);
    }
    
}
