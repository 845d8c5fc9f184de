/*
 * Full-screen canvas that draws a background form and a title, then either three high scores from
 * game.gameState when game.scoreScreen is set, or word-wrapped text that a background thread
 * scrolls upward. wrapText fills lines before the text is painted; showNotify loads the images,
 * starts or wakes the thread and enables scrolling, while hideNotify stops scrolling and drops
 * most images. Commands are held in two fields, and keyPressed passes them to the stored listener:
 * soft keys 1 and 3 send skip, soft key 2 sends ok.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextScreen
extends FullCanvas
implements Runnable {

	private String title;
	private String [] lines = {null,null,null,null,null};
	private int lines_count;
	private int first_line;
	private int last_line;
	private int end_line;

	private int line_sep = 6;
	private int line_height;
	private int width;
	private int height;

	private Font font;

	private Command ok;
	private Command skip;
	private CommandListener clistener;

	private Cricket game;
	private Thread thread;

	private int scroll_y;
	private Image textImage;
	private int title_x;

	private boolean scroll;

	public boolean isfront;
	private boolean paused;
	private Image form;
	private Image Img_okBtn;
	private Image Img_skipBtn;

	public TextScreen(Cricket game,String title) {

		font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
		width = getWidth();
		height = getHeight();
		title_x = 0;
		thread = null;
		scroll = false;
		line_height = font.getHeight() + line_sep;
		scroll_y = 0;
		textImage = null;
		isfront = false;

		form =  null;
		Img_okBtn = null;
		Img_skipBtn = null;

		this.title = title;
		this.game = game;

		Cricket.backLightOn();
	}

	public final void setTitle(String str) {

		title = str;
		scroll_y = 0;
	}

	public final void paint(Graphics g) {

		Cricket.backLightOn();

		try {

			int start_y=0;
			int i;

			g.drawImage(form, 0, 0, Graphics.LEFT | Graphics.TOP);

			if ( title != null ) {

				// Centres the title assuming 8 pixels per character, then shifts it 12 left; e.g.
				// width 240 and a 4-character title give (240 - 32) / 2 - 12 = 92.
				title_x = ( width - (title.length() << 3)) / 2 - 12;
				game.drawText(g, title,title_x,70, textImage,0);
			}

			g.setColor(255,255,255);
			g.setFont(font);

			if(game.scoreScreen== true) {

				for (i=0; i<3; i++) {

					game.drawText(g,""+(i+1)+". ",50,100+(30*i), textImage,0);

					switch(i){

						case 0: game.drawText(g,""+game.gameState.firstScore+"",180,100, textImage,0); break;
						case 1: game.drawText(g,""+game.gameState.secondScore+"",180,130, textImage,0); break;
						default: game.drawText(g,""+game.gameState.thirdScore+"",180,160,textImage,0); break;
					}

				} //End for loop


			} else {

				// Text starts at y 202 and rises as scroll_y grows; lines are drawn only while
				// they end above height - 24, leaving the bottom strip for the button, and
				// end_line records the first line not drawn.
				i=202-scroll_y;
				int k=0;

				for (k=first_line; k < lines_count && i+line_height< height-24; k++) {

					game.drawText(g,lines[k], 28, i, textImage, 1);
					i += line_height;
				}

				end_line = k;
			}

			if ( skip == null ) {

				return;
			}
			if(skip.getLabel()=="Ok"){

				g.drawImage(Img_okBtn, 2, height - 2, Graphics.LEFT | Graphics.BOTTOM);
			} else if(skip.getLabel()=="Skip"){

				g.drawImage(Img_skipBtn, 2, height - 2, Graphics.LEFT | Graphics.BOTTOM);
			}

		} catch (Exception e) {	}
	}

	public final void run() {

		try {

			Thread tid = Thread.currentThread();
			while(tid == thread) {

				if ( scroll == true) {

					if ( game.scoreScreen== true) {

						continue;
					}
					scroll_y++;
					// Once the top line has risen line_height + 96 pixels it is dropped and
					// scroll_y falls back by line_height, so the next line is drawn at 202 - 96 =
					// 106, the spot it already had, and the text does not jump.
					if ( scroll_y >= (line_height+96) ) {

						first_line++;
						scroll_y -= line_height;
					}

					if(last_line<=end_line-1){

						if(isfront != true){

							keyPressed(KEY_SOFTKEY1);

						} else{

							form=null;
							System.gc();

							game.game.startMatch();
							game.display.setCurrent(game.game);

							isfront = false;
						}
					}

					// Paces scrolling at about one pixel per 30 ms; a notify from showNotify can
					// end the wait early.
					synchronized( this) {

						wait(30);
					}

					repaint();
				} else {

					synchronized( this) {

						// With scrolling off, the thread blocks here until showNotify sets scroll
						// and calls notify.
						wait();
					}
				}
			}
		} catch(Exception e) {	}
	}

	public final void removeCommand(Command cmd) {

		if ( cmd == skip ) {

			skip = null;
		} else if ( cmd == ok ) {

			ok = null;
		}
	}

	public final void addCommand(Command cmd) {

		// BACK, CANCEL and EXIT commands become ok, bound to soft key 2; any other type becomes
		// skip, bound to soft keys 1 and 3. A later command of the same group replaces the earlier
		// one.
		switch(cmd.getCommandType()) {

			case Command.BACK   :
			case Command.CANCEL :
			case Command.EXIT   :
				ok = cmd;
				break;
			default             :  skip = cmd;
			break;
		}

	}
	public final void setCommandListener( CommandListener listener) {

		clistener = listener;
	}

	public final void wrapText(String str) {

		int a_pos = 0;
		int tempw = 0;
		int wrapWidth = 0;
		int wrap_pos = 0;
		boolean wrapped = false;

		// Usable line width is the screen width less one "M" and 56 pixels of margin; e.g. width
		// 176 with a 10-pixel M leaves 110 pixels.
		wrapWidth = (width - font.stringWidth("M")) - 56;

		first_line = 0;
		lines_count = 0;
		lines[lines_count] = "";

		// The trailing space sends the last word through the space branch, so it is appended
		// before the loop ends.
		str += " ";
		char [] msg = str.toCharArray();

		for (int i=0; i<msg.length; i++) {

			tempw += font.charWidth(msg[i]);

			if ( msg[i] == '\r' || msg[i] == '\n' ) {

				lines[lines_count] += new String(msg, a_pos, i-a_pos);
				lines_count++;

				ensureLineCapacity(lines_count);

				lines[lines_count] = "";

				wrap_pos=0;
				tempw=0;
				a_pos=i+1;
			} else if ( msg[i] == ' ' ) {

				lines[lines_count] += new String(msg, a_pos, i-a_pos)+" ";
				tempw = 0;
				wrap_pos = font.stringWidth(lines[lines_count]);
				a_pos = i+1;
				wrapped = true;
			} else if ( (tempw+wrap_pos) > wrapWidth) {

				// If a space was seen since the last break, the partial word moves to a new line;
				// otherwise a single word wider than the line is split at this character.
				if(wrapped) {

					lines_count++;

					ensureLineCapacity(lines_count);

					lines[lines_count] = new String(msg, a_pos, i-a_pos);

					wrapped = false;
				} else {

					lines[lines_count] += new String(msg, a_pos, i-a_pos);
					lines_count++;

					ensureLineCapacity(lines_count);

					lines[lines_count] = "";
				}
				tempw = font.charWidth(msg[i]);
				wrap_pos = font.stringWidth(lines[lines_count]);
				a_pos = i;
			}
		}

		// Counts the final line, which may be empty, so lines_count and last_line are one past the
		// last index written.
		lines_count++;

		ensureLineCapacity(lines_count);

		last_line= lines_count;
	}

	private void ensureLineCapacity(int needed) {

		// Called after each increment of lines_count, so the array grows by 5 exactly when the new
		// index would be out of range; e.g. length 5 and index 5 give a 10-slot copy.
		if ( needed == lines.length ) {

			String temp[] = new String[lines.length+5];

			System.arraycopy(lines,0,temp,0,lines.length);
			lines = temp;

			System.gc();
		}
	}

	public final void keyPressed(int keyCode) {

		if (paused == false) {

			switch( keyCode) {

				case KEY_SOFTKEY1:
				case KEY_SOFTKEY3:
					if (skip == null || clistener == null) {

						break;
					}
					clistener.commandAction( skip, this);

				break;

				case KEY_SOFTKEY2:

					if (ok == null || clistener == null) {

						break;
					}
					clistener.commandAction( ok, this);
				break;
			}
		}

		repaint();
	}

	/**
	 * scroll is set before notify so the woken thread takes the scrolling branch. Images are
	 * reloaded on each show because hideNotify drops all of them except textImage.
	 */
	public final void showNotify() {

		scroll = true;
		paused = false;

		if ( thread == null ) {

			thread = new Thread(this);
			thread.start();
		}

		try{

			form = Image.createImage("/form.png");

			Img_okBtn 	= Image.createImage("/buttons/ok.png");
			Img_skipBtn = Image.createImage("/buttons/skip.png");

			textImage = Image.createImage("/txt.png");

		}catch (Exception e){}

		try {

			synchronized( this ) {

				notify();
			}
		} catch ( Exception e ) {}

		repaint();
	}

	public final void hideNotify() {

		// Clearing scroll parks the thread in wait() until the canvas is shown again; textImage is
		// kept while the other images are dropped.
		end_line=0;
		paused = true;
		scroll = false;

		Img_okBtn 	= null;
		form = null;
		Img_skipBtn = null;

		System.gc();
	}
}
