/*
 * Checks the ad-supported launcher: a grid of 19 names sharing a parent with the ads section, and
 * a credit counter that starts at zero. Each tap on a character costs a credit, and a click on the
 * ad grants three. Each test drives its own controller from the field. start() runs create, start
 * and resume in one step, while the placeholder test steps the lifecycle by hand to see the state
 * before and after resume.
 */
package selrirex.vf5fs_frame_data.free;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selrirex.vf5fs_frame_data.R;
import selrirex.vf5fs_frame_data.library.MovesList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeAppTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh controller and
	 * activity.
	 */
	private final ActivityController<VF5FSFrameDataFreeActivity> controller =
		Robolectric.buildActivity(VF5FSFrameDataFreeActivity.class);

	private VF5FSFrameDataFreeActivity start() {
		return controller.setup().get();
	}

	private String credits(VF5FSFrameDataFreeActivity activity) {
		return ((TextView) activity.findViewById(R.id.credits_counter)).getText().toString();
	}

	private void tap(VF5FSFrameDataFreeActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		// Calls the grid's item click listener directly, passing the position again as the id, so
		// no touch handling is involved.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void start_shows_the_names_grid_above_the_ads_section_with_no_credits() {
		VF5FSFrameDataFreeActivity activity = start();
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(19, grid.getCount());
		for (int i = 0; i < 19; i++) {
			// A null convertView makes the adapter build a fresh cell, so all 19 labels are
			// checked even if the grid laid out fewer.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(VF5FSFrameDataFreeActivity.CHARS_LIST[i],
				((TextView) cell.findViewById(R.id.grid_item_label)).getText().toString());
		}
		View ads = activity.findViewById(R.id.ads_div);
		// A shared parent means the grid and the ads section are siblings in one layout.
		assertEquals(grid.getParent(), ads.getParent());
		assertEquals("0", credits(activity));
	}

	@Test
	public void a_character_costs_a_credit_and_closing_the_ad_earns_three() {
		VF5FSFrameDataFreeActivity activity = start();
		// With zero credits, the tap on position 1 is refused: a toast appears and no activity is
		// started.
		tap(activity, 1);
		assertEquals("You are out of credits.\nRead and click the ad please", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The ad view's click reports its screen as presented and then dismissed to its listener,
		// and the app answers with three credits.
		activity.findViewById(R.id.adView).performClick();
		assertEquals("3", credits(activity));

		// Worked count: 3 credits minus one for this tap leaves 2. The moves list then opens for
		// CHARS_LIST[1], Pai Chan.
		tap(activity, 1);
		assertEquals("2", credits(activity));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MovesList.class.getName(), intent.getComponent().getClassName());
		assertEquals("Pai Chan", intent.getStringExtra("CHAR_NAME"));
	}

	@Test
	public void an_ad_that_arrives_hides_the_placeholder() {
		// Only create() has run here, so the placeholder is still visible. After start and resume
		// the ad has arrived and the placeholder is gone.
		VF5FSFrameDataFreeActivity activity = controller.create().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView_mock).getVisibility());
		controller.start().resume();
		assertEquals(View.GONE, activity.findViewById(R.id.adView_mock).getVisibility());
	}

	@Test
	public void the_ad_free_button_opens_the_market_page() {
		VF5FSFrameDataFreeActivity activity = start();
		activity.findViewById(R.id.adless_link).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=selrirex.vf5fs_frame_data", intent.getDataString());
	}
}
