/*
 * Checks the ad-free launcher. A tap on a grid cell starts MovesList with the tapped name as the
 * CHAR_NAME extra. Options item 1, titled About, opens a dialog whose text begins with the app
 * name and version. The field initializer builds and fully starts a new activity for each test
 * instance.
 */
package selrirex.vf5fs_frame_data.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import selrirex.vf5fs_frame_data.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdFreeAppTest {

	private final Vf5fs_frame_dataActivity activity =
		Robolectric.buildActivity(Vf5fs_frame_dataActivity.class).setup().get();

	@Test
	public void a_tap_on_a_character_opens_its_moves_list() {
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(19, grid.getCount());
		// Position 2 doubles as the id, and the started intent's extra must equal CHARS_LIST[2].
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MovesList.class.getName(), intent.getComponent().getClassName());
		assertEquals(Vf5fs_frame_dataActivity.CHARS_LIST[2], intent.getStringExtra("CHAR_NAME"));
	}

	@Test
	public void the_about_item_shows_the_name_and_version() {
		assertEquals("About", shadowOf(activity).getOptionsMenu().findItem(1).getTitle());
		shadowOf(activity).clickMenuItem(1);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		// The dialog's view is read as a TextView. Its text also serves as the assertion message,
		// so a mismatch prints what was shown.
		String text = ((TextView) shadowOf(about).getView()).getText().toString();
		assertTrue(text, text.startsWith("VF5-frame-data version 1.0\n"));
	}
}
