/*
 * Renders each launcher activity under Robolectric with native graphics on a 360x640 dp xhdpi
 * screen, then writes its window as a PNG under target/. Each test builds the activity through
 * create, start and resume, and drains the main looper so queued work such as layout runs. It then
 * draws the decor view into a bitmap of the same size and prints the title and file path.
 */
package selrirex.vf5fs_frame_data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import selrirex.vf5fs_frame_data.free.VF5FSFrameDataFreeActivity;
import selrirex.vf5fs_frame_data.library.Vf5fs_frame_dataActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app, creates a launcher activity as a device would and saves
 * its window under target/ (mvn -q test -Dtest=Launch#free, or #full for the ad-free app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void free() throws Exception {
		show(VF5FSFrameDataFreeActivity.class, "free");
	}

	@Test
	public void full() throws Exception {
		show(Vf5fs_frame_dataActivity.class, "full");
	}

	private void show(Class<? extends Activity> launcher, String name) throws Exception {
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		// Runs the tasks queued on the main looper during setup, so the window is laid out before
		// its size is read. Without this the width or height may still be zero, and createBitmap
		// rejects a zero size.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		// The qualifiers make the screen 720x1280 pixels: 360x640 dp at xhdpi's factor of 2.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory. target must already exist there, or
		// opening the stream throws FileNotFoundException.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getTitle() + " shown in " + file.getAbsolutePath());
	}
}
