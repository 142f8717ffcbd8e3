import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

//*
//* Canvas-Objekt für die Hauptdarstellung: Fähig eine Grafik aus einer Datei zu laden und
//* anzuzeigen.
public class ImageCanvas extends Canvas implements CommandListener {
	// Attribute und Methoden
	int	color=0;
	int	exitStarted=0;
	MIDlet myMidlet;
	private Image	myImage;
	private Random  myRandom;
	
	public ImageCanvas (MIDlet myMidlet) {
	    //* Konstruktor, setzt den CommandListener und schaltet auf Vollbild
		super ();
		try {
		    // Erzeugen des CommandListeners
		    super.setCommandListener (this);
		    this.myMidlet=myMidlet;
	  	} 
	  	catch (Exception ae) {
		    ae.printStackTrace();
		}
		try {
			this.setFullScreenMode(true);
		} 
		catch (Exception ae) {
			System.out.println ("Full Screen - None");
		}
		// End Init
	}
		
	public void paint (Graphics g) {
		int x, y;
		int h=getHeight();
		int w=getWidth();
		// After any non-zero key press, only the black credits screen is drawn.
		if (exitStarted>=1) {
			g.setColor (0, 0, 0);
			g.fillRect (0 ,0 ,w, h);
			g.setColor (255, 255, 255);
			System.out.println (""+(w/2)+" "+(h/2));
			g.drawString ("Muster Studio an", w/2, h/2-10, g.BASELINE|g.HCENTER);
			g.setColor (255, 255, 0);
			g.drawString ("www.muster-studio.example", w/2, h/2+10, g.BASELINE|g.HCENTER);
			return;
		}
		// Hintergrundfarbe
		if (color==1) {
			g.setColor( 255, 255, 255);
		}
		else {
			g.setColor( 0 ,0, 0);
		}
		g.fillRect (0 ,0 ,w, h);
		try {
			if (color==1) {
				// Lese Image aus Resourcen-File
				myImage = Image.createImage("/crackedw.png");
			}
			else {
				myImage = Image.createImage("/crackedb.png");
			}
		} catch (IOException ioe) {
			System.err.println("Unable to locate or read .png file");
		}	
		
		if (myImage!=null) {
			// A new Random on each paint moves the image on every repaint.
			myRandom=new Random ();
			
			x=w - myImage.getWidth();
			y = h - myImage.getHeight();
			
			// The remainder keeps the image on screen: with w=240 and image width 100, x lies in
			// 0..139. An image as wide or high as the screen leaves no room and stays at 0.
			x = (x==0) ? 0 : Math.abs (myRandom.nextInt () % x);
			y = (y==0) ? 0 : Math.abs (myRandom.nextInt () % y);
			
			// x and y give the image's upper-left corner.
			g.drawImage (myImage, x, y , Graphics.TOP|Graphics.LEFT);
		}
		// end paint
	}
	
	protected void keyPressed(int keyCode) {
		// This is checked before counting, so any key pressed after the second non-zero key ends
		// the MIDlet.
		if (exitStarted==2) {
			this.myMidlet.notifyDestroyed();
		}
		if (keyCode==Canvas.KEY_NUM0) {
			// Key 0 toggles the background between black (0) and white (1).
			color++;
			color=color%2;
		}
		else {
			exitStarted++;
		}
		repaint ();
		// end KeyPressed
	}

	public void commandAction (Command c, Displayable d) {
    	// end commandAction
    }
	
	// end ImageCanvas    
}
