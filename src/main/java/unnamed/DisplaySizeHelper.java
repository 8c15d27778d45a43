package unnamed;

import android.graphics.Point;
import android.view.Display;

/**
 * Helper for reading the real (complete) display size of a Display.
 */
public final class DisplaySizeHelper {

	public static final DisplaySizeHelper instance = new DisplaySizeHelper();

	public final void readRealSize(Display display, Point point) {
		// Both arguments are required; a null throws before the display is queried.
		if (display == null) {
			throw new NullPointerException();
		}
		if (point == null) {
			throw new NullPointerException();
		}
		// Fills the given point in place rather than returning a new one.
		display.getRealSize(point);
	}

}
