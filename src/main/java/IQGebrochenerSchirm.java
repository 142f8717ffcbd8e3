/*
 * Builds one ImageCanvas when the MIDlet is constructed and makes it the current screen each time
 * the platform starts or resumes the application.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class IQGebrochenerSchirm extends MIDlet {
// Methoden und Attribute
	Display myDisplay;
	Canvas myCanvas;
	
	public IQGebrochenerSchirm () {
		myDisplay = Display.getDisplay (this);
		
		myCanvas = new ImageCanvas (this);   // Erzeugen der Anzeige
	}

	//* Starten der Applikation
	public void startApp () {
	  // Setzen des Anzeigeobjektes
	  myDisplay.setCurrent (myCanvas);
	}

	public void pauseApp () {
	}

	public void exitApp () {
	  // Runs the cleanup hook first, then notifyDestroyed tells the platform the MIDlet has ended.
	  destroyApp (true);
	  notifyDestroyed ();
	}

	public void destroyApp (boolean unconditional) {
    }
}
