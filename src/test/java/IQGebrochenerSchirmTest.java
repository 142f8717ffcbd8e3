/*
 * Tests the MIDlet through its canvas: each test boots it afresh in an emulated headless display
 * with an in-memory record store, then sends key presses to the current ImageCanvas. The rendered
 * screen is judged by counting pixels per colour and reading the background pixel. Whether the
 * MIDlet has ended is read from MIDletBridge, whose context for it turns null once it ends.
 */
import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet in MicroEmulator's headless host and reads what ImageCanvas paints.
public class IQGebrochenerSchirmTest {
	static final int BLACK = 0x000000, WHITE = 0xFFFFFF, YELLOW = 0xFFFF00, LIGHT = 0xC0C0C0, DARK = 0x404040;
	static final int PICTURE = 100 * 100; // pixels of a placeholder
	IQGebrochenerSchirm midlet;
	ImageCanvas canvas;
	int background;

	@Before
	public void start() throws InterruptedException {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "IQGebrochenerSchirm"});
		midlet = (IQGebrochenerSchirm) MIDletBridge.getCurrentMIDlet();
		// Polls up to 100 times at 50 ms, about five seconds, since the canvas need not be current
		// yet when main returns.
		for (int i = 0; i < 100 && !(Display.getDisplay(midlet).getCurrent() instanceof ImageCanvas); i++) {
			Thread.sleep(50);
		}
		canvas = (ImageCanvas) Display.getDisplay(midlet).getCurrent();
	}

	// Paints the canvas and returns how many pixels each colour has; the background is the
	// bottom-right pixel, which the picture never covers on a screen larger than it.
	Map<Integer, Integer> paint() {
		int w = canvas.getWidth(), h = canvas.getHeight();
		Image image = Image.createImage(w, h);
		canvas.paint(image.getGraphics());
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		Map<Integer, Integer> colours = new HashMap<Integer, Integer>();
		for (int pixel : rgb) {
			// Masking drops the alpha byte so pixels match the 0xRRGGBB constants above.
			colours.merge(pixel & 0xFFFFFF, 1, Integer::sum);
		}
		background = rgb[w * h - 1] & 0xFFFFFF;
		return colours;
	}

	@Test
	public void startShowsLightPictureOnBlack() {
		assertEquals(PICTURE, (int) paint().get(LIGHT));
		assertEquals(BLACK, background);
		// A screen exactly as large as the picture shows all of it.
		canvas = new ImageCanvas(midlet) {
			public int getWidth() { return 100; }
			public int getHeight() { return 100; }
		};
		assertEquals(PICTURE, (int) paint().get(LIGHT));
	}

	@Test
	public void key0SwapsToWhiteAndBack() {
		canvas.keyPressed(Canvas.KEY_NUM0);
		assertEquals(PICTURE, (int) paint().get(DARK));
		assertEquals(WHITE, background);
		canvas.keyPressed(Canvas.KEY_NUM0);
		assertEquals(PICTURE, (int) paint().get(LIGHT));
		assertEquals(BLACK, background);
		// A third press shows the toggle keeps alternating rather than firing once.
		canvas.keyPressed(Canvas.KEY_NUM0);
		paint();
		assertEquals(WHITE, background);
	}

	@Test
	public void otherKeyShowsCredits() {
		canvas.keyPressed(Canvas.KEY_NUM5);
		Map<Integer, Integer> colours = paint();
		assertEquals(BLACK, background);
		assertTrue(colours.containsKey(WHITE) && colours.containsKey(YELLOW));
		// Fewer than 10000 light pixels means the credits hide at least part of the picture.
		assertTrue(colours.getOrDefault(LIGHT, 0) < PICTURE);
	}

	@Test
	public void keyAfterSecondNonZeroKeyEnds() {
		canvas.keyPressed(Canvas.KEY_NUM5);
		canvas.keyPressed(Canvas.KEY_NUM5);
		// A non-null context means the MIDlet is still running after two non-zero keys.
		assertNotNull(MIDletBridge.getMIDletContext(midlet));
		canvas.keyPressed(Canvas.KEY_NUM1);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void exitAppEnds() {
		midlet.exitApp();
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
