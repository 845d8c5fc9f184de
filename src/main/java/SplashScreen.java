/*
 * Shows a two-stage splash before the game resumes: a logo centred on black, then after 1.5
 * seconds a full-screen front image with sound 0, and after 3 more seconds the images are dropped
 * and game.resumeMidlet() is called. showNotify starts the timing thread, run does the timing only
 * if the canvas is still visible, and the started flag keeps the sequence from running twice.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen
extends FullCanvas
implements Runnable {

        private Cricket game;
        private boolean show;
        private Thread thread;
        private boolean started;
        private boolean visible;
        private Image frontImage;
        private Image logoImage;

    public SplashScreen(Cricket game) {

        frontImage = null;
        logoImage = null;

        this.game = game;
        Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
        thread = new Thread(this);
        started = false;

        try{

        	frontImage = Image.createImage("/front.jpg");
        	logoImage = Image.createImage("/M4masti40.png");

        }catch(IOException e){}

        Cricket.backLightOn();
    }

    public final void showNotify() {

        visible = true;
        // A Thread can be started only once, so a pass that ended while hidden gets a new one.
        if (!started && !thread.isAlive()) {

        	thread = new Thread(this);
        	thread.start();
        }
    }

    public final void hideNotify() {

        visible = false;
        game.deallocate(0);
        game.stopSound(0);
    }

    public final void run() {

        // If the canvas was hidden before the thread ran, nothing happens and started stays false,
        // so the next showNotify can run the sequence again.
        if (visible) {

        	started = true;

        	try {

        		Thread.sleep(1500L);

        	} catch (InterruptedException interruptedexception) {}

        	show = true;

        	repaint();

        	try {

        		Thread.sleep(3000L);

        	} catch (InterruptedException interruptedexception) {}

        	frontImage = null;
	        logoImage = null;

        	System.gc();
        	game.resumeMidlet();
        }
    }

    public final void paint(Graphics g) {

    	Cricket.backLightOn();

        try {

        	 if(show){

        		g.drawImage(frontImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        		game.playSound(0);

        	 } else{

          		int w = getWidth();
	    	    int h = getHeight();

	    	    g.setColor(0,0,0);
	    	    g.fillRect(0,0,w,h);

		        g.drawImage(logoImage, w/2, h/2, Graphics.HCENTER | Graphics.VCENTER);
        	 }

      	}catch (Exception e) {

    		// A null image makes drawImage throw NullPointerException, which lands here and draws
    		// a plain text line instead.
    		int h = getHeight();

    		g.drawString("This is splash Screen", 0, h/2, Graphics.TOP | Graphics.LEFT);
    	 }
    }
}
