/*
 * Shows a grid of fighter names and charges one credit each time a name is opened in MovesList.
 * Credits are kept as a string in the default shared preferences; the item click listener spends
 * them and the ad listener's onDismissScreen adds three. With no credits left, a toast asks the
 * user to use the ad instead. An ad request is sent in onCreate and again on every resume. The
 * database adapter is opened in onCreate and closed in onDestroy.
 */
package selrirex.vf5fs_frame_data.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import selrirex.vf5fs_frame_data.R;
import selrirex.vf5fs_frame_data.library.ImageAdapter;
import selrirex.vf5fs_frame_data.library.MovesList;
import selrirex.vf5fs_frame_data.library.MyActivity;
import selrirex.vf5fs_frame_data.library.VfDbAdapter;

public class VF5FSFrameDataFreeActivity extends MyActivity implements AdListener {

	/**
	 * The grid's data, handed to ImageAdapter in onCreate.
	 */
	static final String[] CHARS_LIST = new String[] {
	"Akira Yuki", "Pai Chan", "Lau Chan", "Wolf Hawkfield", "Jeffry McWild",
	"Kage Maru", "Sarah Bryant", "Jacky Bryant", "Shun Di", "Lion Rafale",
	"Aoi Umenokoji", "Lei Fei", "Vanessa Lewis", "Brad Burns", "Goh Hinogami",
	"Taka Arashi", "Jean Kujo", "El Blaze", "Eileen"
	};
	
	
	private VfDbAdapter mDbHelper;
	
	GridView gridView;
	TextView credits_counter;
	
	AdView adView;
	AdRequest adRequest;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		 
		//|  Setting up the adview
		//|
		LinearLayout lay = (LinearLayout) findViewById(R.id.lin_lay1);
		// Inflated with lay as parent for layout parameters but not attached, so ads_div is added
		// to lay by hand on the next steps.
		View ads = LayoutInflater.from(this).inflate(R.layout.ads, lay, false);
		
		ScrollView ads_div = (ScrollView) ads.findViewById(R.id.ads_div);
		lay.addView(ads_div);

		// Opened here and closed only in onDestroy, so it stays open for the activity's whole
		// life.
		mDbHelper = new VfDbAdapter(this);
		mDbHelper.open();	
		
		//|  Setting up the grid
		//|
		gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(new ImageAdapter(this, CHARS_LIST));
    
        //  Click the character to go to the frame data of that character
        //
        gridView.setOnItemClickListener(item_click_listener);
		
        //  Loading the ad on startup 
        //
        adView = (AdView)findViewById(R.id.adView);
        Log.i("main", "adview: " + adView);
        load_ad();
        
        //  Add a listener to make the ad-related stuff happen
        //
        adView.setAdListener(this);
        
        //  Update the credits info
        //
        update_shown_credits();
        
        //  Add link to the credits section in the 'get adfree' section
        //
        TextView credits_info = (TextView) findViewById(R.id.credits_info);
        credits_info.setMovementMethod(LinkMovementMethod.getInstance());
        
        //  Add link to the adfree version for those who want it
        //
        ImageButton adless_link = (ImageButton) findViewById(R.id.adless_link);
        adless_link.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=selrirex.vf5fs_frame_data"));
                startActivity(intent);
                Log.i("main", "Clicked 'get app'");
            }
        });

	}
	
	//  On click section for the grid items: selects a character and moves on to the moves list
	//
	private AdapterView.OnItemClickListener item_click_listener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Any value of zero or below takes the toast branch instead.
			int credits = get_credits_as_int();
			
			if (credits > 0) {
				// Reads the stored value again and writes it back minus one; e.g. a stored 2
				// becomes "1" and the counter shows 1.
				set_credits(get_credits_as_int() - 1);
				update_shown_credits();
				
		    	// The name comes from the clicked cell's label view, not from CHARS_LIST by
		    	// position.
		    	String char_name =  ((TextView) v.findViewById(R.id.grid_item_label)).getText().toString();
		    	
		    	Intent intent = new Intent();
		    	// MovesList receives the chosen name under the CHAR_NAME extra.
		    	intent.putExtra("CHAR_NAME", char_name);
		    	intent.setClass(VF5FSFrameDataFreeActivity.this, MovesList.class);
		    	VF5FSFrameDataFreeActivity.this.startActivity(intent);
			} else {				
				Context context = getApplicationContext();
				CharSequence text = "You are out of credits.\nRead and click the ad please";
				int duration = Toast.LENGTH_LONG;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
		}
	};
	
	//  Gets and sets the amount of credits remaining to see char details
	// 
    public void set_credits(int credits) {        
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);		
		SharedPreferences.Editor editor = settings.edit();
		
		Log.i("main", "new credits:" + credits);
		// The count is stored as text under a fixed key, the same key get_credits reads, so both
		// must change together.
		editor.putString("4c241422-5300-45aa-bda1-8f6bf118e14b", "" + credits);
		Log.i("main", "set credits:" + credits);
		// commit writes synchronously, so the get_credits call in update_shown_credits right after
		// sees the new value.
		editor.commit();
    }
	
    public String get_credits() {    	
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);		
		// Falls back to "0" when nothing was ever stored, so a first run starts with no credits
		// and the first grid tap shows the toast.
		String credits = settings.getString("4c241422-5300-45aa-bda1-8f6bf118e14b", "0");
		
		return credits;
    }
    
    public int get_credits_as_int() {
    	// Parses the stored text; the only writer, set_credits, always stores a decimal int.
    	return Integer.parseInt(get_credits());
    }
    
    //  Update credits info in the UI
    //
    public void update_shown_credits() {
        // Looks the view up on every call and keeps it in the field.
        credits_counter = (TextView) findViewById(R.id.credits_counter);
        credits_counter.setText(get_credits());
    }
    
    @Override
    public void onDestroy() {
        // Guarded so destroy is only called on an AdView that was found.
        if (adView != null) {
            adView.destroy();
        }
        mDbHelper.close();
        super.onDestroy();
    }

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("main", "I received an ad");
		
		// Hides the placeholder text once a real ad has arrived.
		TextView mock = (TextView) findViewById(R.id.adView_mock);
		mock.setVisibility(View.GONE);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("main", "I failed to receive an ad");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d("main", "Presenting screen");
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d("main", "Dismissing screen");
		// Each dismissed ad screen adds three credits; e.g. 0 becomes 3, enough for three more
		// character picks.
		set_credits(get_credits_as_int() + 3);
		update_shown_credits();
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d("main", "Leaving application");
	}
	
	protected void load_ad() {
        // A new request is built for every load rather than reused.
        adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequest.addTestDevice("TEST_DEVICE_ID");
        adView.loadAd(adRequest);
    }
	  
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    // onResume also runs right after onCreate, so a request is made on first start as well as
	    // each time the activity comes back.
	    load_ad();
	}
}
