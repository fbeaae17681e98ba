/*
 * Base activity that gives each screen an options menu with a single About entry. Choosing it
 * builds an HTML credits text, prefixed with the app's version name when the package lookup
 * succeeds, and shows it in a cancelable dialog with clickable links.
 */
package selrirex.vf5fs_frame_data.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class MyActivity extends Activity {
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Item id 1 is the value matched in onMenuItemSelected.
		menu.add(0,1,0,"About").setIcon(android.R.drawable.ic_dialog_info);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
			
		switch(item.getItemId()){
		case 1:
			TextView about_info = new TextView(this);
			String content = "<b>VF5-frame-data</b>";
			try {
				String version_name = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
				// If the lookup fails, the version part is left out, and the finally block still
				// adds a break before the credits.
				content += String.format(" version %s<br />", version_name);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} finally {
				content+="<br />";
			}
			
			content += "Copyright © 2012 <a href=\"http://studio.example\">studio example</a><br />"+
					   "Virtua Fighter and all related material © <a href=\"http://www.sega.com/\">SEGA</a><br />"+
					   "Characters images by artist0001 from <a href=\"http://www.deviantart.com/\">deviantART</a>"		+ " <br /><br />"+											  
					   "Special thanks to:<br />"+
					   "- Sega: Virtua Fighter is endless pleasure, keep rocking :)<br />"+
					   "- <a href=\"http://virtuafighter.com/\">VFDC</a>: no people no play.<br />"+
					   "- Tester the Bug hunter ;)";
		
			about_info.setText(Html.fromHtml(content));
			// Without this movement method the anchors would render but not respond to taps.
			about_info.setMovementMethod(LinkMovementMethod.getInstance());
			about_info.setPadding(10, 10, 10, 10);
					   
			AlertDialog alert = (new AlertDialog.Builder(this))
				.setTitle("About")
				.setCancelable(true)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("Leave", null)
				.setView(about_info)
				.create();
				
			alert.show();
				break;
			default:
				// Ids other than 1 get the platform's default handling.
				return super.onMenuItemSelected(featureId, item);
			}
		return true;
		
	}
	
}
