/*
 * Fills a grid with one cell per entry of a name array. Each cell shows the name as its label and,
 * as its image, the drawable whose resource name is the name lowercased with spaces turned into
 * underscores. Cells handed back for reuse are refilled rather than inflated again.
 */
package selrirex.vf5fs_frame_data.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import selrirex.vf5fs_frame_data.R;

/**
 * The characters grid: one cell per name, its label showing the name and its image the
 * character's picture, the drawable named after the character ("Akira Yuki" is akira_yuki).
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	private final String[] chars_list;

	public ImageAdapter(Context context, String[] chars_list) {
		this.context = context;
		this.chars_list = chars_list;
	}

	@Override
	public int getCount() {
		return chars_list.length;
	}

	@Override
	public Object getItem(int position) {
		return chars_list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			// Inflates only when the grid has no recycled cell to offer. attachToRoot is false
			// because the grid adds the returned cell itself.
			cell = LayoutInflater.from(context).inflate(R.layout.mobile, parent, false);
		}
		String char_name = chars_list[position];
		((TextView) cell.findViewById(R.id.grid_item_label)).setText(char_name);

		// Example: "Pai Chan" becomes pai_chan. getIdentifier returns 0 when no drawable of that
		// name exists.
		String image_name = char_name.toLowerCase().replace(' ', '_');
		ImageView image = (ImageView) cell.findViewById(R.id.grid_item_image);
		image.setImageResource(context.getResources().getIdentifier(
			image_name, "drawable", context.getPackageName()));
		return cell;
	}
}
