/*
 * Runs the game's application lifecycle and moves the user between its screens: a splash screen,
 * one reused menu canvas, one reused text form and the game canvas. Screens are numbered in a
 * tree. Choosing position p on the menu for screen n opens screen n*10+p, and Back or Ok returns
 * to n/10. commandAction turns commands into ShowWindow calls, and ShowWindow rebuilds the menu or
 * form for the target id. One SaveData object is shared with the game canvas; it is loaded at
 * start and on resume, and saved when sound is toggled and on exit. The class also draws text with
 * a bitmap font strip and runs eight MIDI players.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Cricket extends MIDlet implements CommandListener
{
    //display:********************************************************************
    //the instance of Display
    public Display display;
    
    //game canvas******************************************************************
    //the game canvas
	public CricketCanvas game;
    
    //splash screen****************************************************************
    //splash screen shown just after the application is started
    private SplashScreen splashScreen;
    
    //saved game***************************************************************************
    //stores the state of the game
    SaveData gameState;
    
    //screen IDs*******************************************************************
    //current running screen
    private int screenId;
    
    //another variable for menu*****************************************************
    //is there a resume game option or not
    private boolean hasSavedGame=false;
    
    //menu************************************************************************
    //menu for in game and main menu
    private MenuCanvas menu;
    
    //commands***************************************************************************
    //these commands are used to navigate from one screen to another
    //ok command on informations texts
    private Command  okCommand=new Command("Ok",Command.OK,2);
    
	//back command on menu
	public Command back=new Command("Back",Command.BACK,1);
	
	//exit command 
	public Command exit=new Command("Exit",Command.EXIT,2);
	
	//select command on menu
	private Command selectCommand=new Command("Select",Command.OK,1);
	
	//skip command on the story screen
	public Command skip=new Command("Skip",Command.OK,1);
    
    //menu top image*********************************************************************
    //top image on the menu in game screen
    private Image menuTopImage;
    
    //sound data*********************************************************************************
    //audio files
    private String[] soundFiles = {"start.mid","hit.mid","shot.mid",
			"out.mid","congrats.mid","end.mid","menu.mid","inning.mid"};
    //prepared players
    private Player[] players=new Player[soundFiles.length];
    
    //informations form******************************************************************************************
    //form to show the informations inside the game
	public TextScreen form = null;
	
	//story integer variable
	public short start1=0;
    
    //whether the canvas is paused******************************************************************************
    private boolean paused = false;
	/**
	 * Set true only when the High Score screen opens, and cleared whenever Back or Ok is handled.
	 * Being volatile, a write from the command callback is visible to any other thread that reads
	 * it.
	 */
	public volatile boolean scoreScreen = false;
    
    //glyph tables**********************************************************************************************
    private int[] glyphWidths =
		{7,7,7,7,7,7,7,7,7,7,4,4,3,12,12,5,4,4,4,4,7,9,4,3,6,7,4,7,7,5,5,4,4,3,3,7,9,9,9,9,8,7,10,9,4,7,9,7,10,9,10,8,10,9,8,8,9,8,11,7,8,8,7,8,7,8,7,4,8,7,3,3,7,3,11,7,7,8,8,5,7,4,7,7,10,6,7,6};
	/**
	 * The x position of each glyph's left edge in the font strip image. initGlyphTables fills it
	 * as a running sum of the widths after spacing has been added.
	 */
	private int[] glyphOffsets = new int[glyphWidths.length];
	/**
	 * Added once to every stored width in initGlyphTables and again in glyphWidth, so drawing
	 * advances by a glyph's table width plus two.
	 */
	private int   glyphSpacing = 1;
    
    //ringtone audio players
	private Player startPlayer;
	/**
	 * Together with startPlayer above, these eight players are addressed by number in playSound
	 * and stopSound: 0 start, 1 hit, 2 shot, 3 out, 4 congrats, 5 end, 6 menu, 7 inning.
	 */
	private Player hitPlayer;
	private Player shotPlayer;
	private Player outPlayer;
	private Player congratsPlayer;
	private Player endPlayer;
	private Player menuPlayer;
	private Player inningPlayer;

    //constructor**********************************************************************************************
    public Cricket()
    {
        //get the current display
        display=Display.getDisplay(this);
        // The saved state is loaded before the canvas, menu and form are built, so they start with
        // the stored sound setting and paused flag.
        gameState=new SaveData();
        this.gameState.load();
        splashScreen=new SplashScreen(this);
        // The players are created before any screen can call playSound.
        this.getSoundPlayers();
        this.initGlyphTables();
        // The splash is made current here, before the canvas, menu and form below are created.
        this.ShowWindow(0);	//show the splash screen
        this.game = new CricketCanvas(this,this.gameState);
        // If the image can't be loaded, the exception is swallowed and menuTopImage stays null.
        try{menuTopImage = Image.createImage("/menu_top.png");} catch(Exception ex){}
        menu = new MenuCanvas("Menu", this);
        // Both the menu and the form send their commands to this object's commandAction.
        menu.setCommandListener(this);
        form = new TextScreen(this,"High score");
        form.setCommandListener(this);
    }
    
    //private methods to handle glyph tables*******************************************************************
    private void initGlyphTables()
	{
		// Widths are widened in place by glyphSpacing, and then each offset is the sum of all
		// earlier widened widths. For example, two glyphs of width 7 become 8 and 8, giving
		// offsets 0, 8 and 16. A second run would widen the widths again, so this runs once, from
		// the constructor.
		for(int i=0;i<glyphWidths.length;i++)
			this.glyphWidths[i] += this.glyphSpacing;
		this.glyphOffsets[0] = 0;
		for(int i=1;i<this.glyphWidths.length;i++)
			this.glyphOffsets[i] = this.glyphOffsets[i-1] + this.glyphWidths[i-1];
	}
    
    //draws the text with the bitmap font, glyph by glyph
    final void drawText(Graphics graph, String s, int x, int y,Image hfont, int fontHeight)
	{
		char[] ch = new char[1];
		int drawX = x;
		for(int i=0;i<s.length();i++)
		{
			ch[0] = s.charAt(i);
			// A space draws nothing and just moves the pen 6 pixels.
			if(ch[0]==' '){drawX += 6;continue;}
			// index starts at 0, so a character matched by no case or range draws glyph 0, the
			// same glyph as the digit '0'.
			int index=0;
			// The strip is laid out as digits 0 to 9 at indices 0 to 9, punctuation at 10 to 35,
			// 'A' to 'Z' at 36 to 61 and 'a' to 'z' at 62 to 87, which matches the 88 entries of
			// glyphWidths. Sums such as 64-54 are just the index: '.' gets 10 and '$' gets 100-65
			// = 35.
			switch(ch[0])
			{
                case '\u0016': index = 14; break;
                case '.': index = 64-54; break;
                case ',': index = 64-53; break;
                case '!': index = 87-65; break;
                case '"': index = 89-65; break;
                case '\'': index = 88-65; break;
                case '(': index = 83-65; break;
                case ')': index = 84-65; break;
                case ':': index = 82-65; break;
                case '-': index = 81-65; break;
                case '?': index = 85-65; break;
                case '&': index = 86-65; break;
                case '/': index = 77-65; break;
                case ';': index = 91-65; break;
                case '<': index = 92-65; break;
                case '@': index = 78-65; break;
                case '*': index = 80-65; break;
                case '>': index = 93-65; break;
                case '+': index = 90-65; break;
                case '{': index = 94-65; break;
                case '}': index = 95-65; break;
                case '[': index = 96-65; break;
                case ']': index = 97-65; break;
                case '|': index = 98-65; break;
                case '\\': index = 99-65; break;
                case '$': index = 100-65; break;
                default:
                    // Example: 'C' (67) gives 36+2 = 38, 'c' (99) gives 62+2 = 64, and '7' (55)
                    // gives 55-48 = 7.
                    if(ch[0]>='A' && ch[0]<='Z') index = 36 + (ch[0] - 65);
                    else if(ch[0]>='a' && ch[0]<='z') index = 36 + 26 + (ch[0] - 97);
                    else if(ch[0]>='0' && ch[0]<='9') index = ch[0] - 48;
                    break;
			}
            
			this.paintFontGlyph(graph, index, hfont, drawX, y);
			// The pen moves by the advance from glyphWidth, not by the clip width used for
			// painting.
			drawX += this.glyphWidth(index);
		}
	}
    
    final private int glyphWidth(int index)
	{
		try
		{
			// The stored width already holds one glyphSpacing, so adding it again makes a width-7
			// glyph advance 9 pixels. An index outside the table is caught and gives 0, so the pen
			// does not move.
			return this.glyphWidths[index] + this.glyphSpacing;
		}catch(Exception ex){return 0;}
	}
	
	final private void paintFontGlyph(Graphics g, int index, Image hFont,
			int dstX, int dstY)
	{
        try
		{
			// The clip is a box the glyph's widened width across and 20 pixels tall. The whole
			// strip is drawn shifted left by the glyph's offset, so only that glyph falls inside
			// the clip. For example, at offset 16, strip pixels 16 to 23 land at dstX to dstX+7.
			g.setClip(dstX,dstY,this.glyphWidths[index],20);
			g.drawImage(hFont, dstX-this.glyphOffsets[index], dstY, 0);
			// The clip is reset to the full 240 by 320 area so that later drawing is not cut to
			// the glyph box.
			g.setClip(0,0,240,320);
		}catch(Exception ex){}
	}
    
    //Show Alert
    public void showAlert(String errMsg)
    {
        Alert alert = new Alert("Error Message", errMsg, null, null);
        // With no timeout, the alert stays on screen until the user dismisses it.
        alert.setTimeout(Alert.FOREVER);   
        display.setCurrent(alert);
    }
    
    public void resumeMidlet()
    {
		// hasSavedGame follows gameState.paused. When it is true, the main menu lists Resume first
		// and every other entry moves down one place.
		if(this.gameState.paused){
			this.hasSavedGame = true;
		}else if(!this.gameState.paused){
			this.hasSavedGame = false;
		}
        this.ShowWindow(1);
    } 
    
    //show menu**********************************************************************************************
    private void buildMenu(int screenId)
    {
        // Each menu case first clears the list: count is read once before the loop, and item 0 is
        // removed that many times.
        int count = 0;
        switch(screenId)
        {
            case 1://main menu
                count = this.menu.itemCount;
                for(int i=0;i<count;i++)
                    this.menu.removeItem(0);
                this.menu.setTitle("");
                try
                {
                    // Resume is listed only when there is a saved game. When it is missing,
                    // commandAction adds one to the selected position, so New Game always leads to
                    // 11, Info to 12 and Sound to 13.
                    if(this.hasSavedGame)
                    {
                        this.menu.appendItem("Resume");//id 10
                    }
                    this.menu.appendItem("New Game");//id 11
                    this.menu.appendItem("Info");//id 12
		
		    		// The label shows the current sound setting, and case 13 below rebuilds it
		    		// after each toggle.
		    		if(!this.gameState.soundOff)
			    		this.menu.appendItem("Sound-On");//id 13
		    		else 
			    		this.menu.appendItem("Sound-Off");//id 13
                }catch(Exception ex){}
                // The main menu offers Exit, while the sub-menus below swap it for Back.
                this.menu.addCommand(exit);
		    	this.menu.removeCommand(back);
                break;

            // Its four entries are reached through screenId*10+position as 120 to 123, and Back
            // returns to 12/10 = 1.
            case 12://information
                count = this.menu.itemCount;
                for(int i=0;i<count;i++)
                    this.menu.removeItem(0);
                this.menu.setTitle("INFO");
		    	this.menu.removeCommand(exit);
                try
                {
                    this.menu.appendItem("High Score");//id 120
                    this.menu.appendItem("Help");//id 121
                    this.menu.appendItem("About Us");//id 122
                    this.menu.appendItem("Disclaimer");//id 123
                }catch(Exception ex){}
                this.menu.addCommand(back);
		    	this.menu.removeCommand(exit);
                break;
            // Built when ShowWindow(121) runs, so these five entries lead to 1210 to 1214.
            case 15:
                count = this.menu.itemCount;
                for(int i=0;i<count;i++)
				    this.menu.removeItem(0);
				this.menu.setTitle("HELP");
                try
                {
                    this.menu.appendItem("Batting Demo");//id 1210
                    this.menu.appendItem("Theme");//id 1211
                    this.menu.appendItem("Strategy");//id 1212
			    	this.menu.appendItem("Keys");//id 1213
			    	this.menu.appendItem("Scoring");//id 1214
                }catch(Exception ex){}
                this.menu.removeCommand(exit);
			    this.menu.addCommand(back);
                break;
            // Built when ShowWindow(1210) runs, so these eight entries lead to 12100 to 12107.
            case 16:
                count = this.menu.itemCount;
                for(int i=0;i<count;i++)
                    this.menu.removeItem(0);
                this.menu.setTitle("Batting Demo");
                try
                {
                    this.menu.appendItem("Key 1");//id 12100
                    this.menu.appendItem("Key 4");//id 12101
                    this.menu.appendItem("Key 7");//id 12102
                    this.menu.appendItem("Key 5");//id 12103
                    this.menu.appendItem("Key 8");//id 12104
                    this.menu.appendItem("Key 3");//id 12105
                    this.menu.appendItem("Key 6");//id 12106
                    this.menu.appendItem("Key 9");//id 12107
                }catch(Exception ex){}
                this.menu.removeCommand(exit);
			    this.menu.addCommand(back);
                break;
		    // This case flips soundOff, marks the Sound entry as selected (position 3 while the
		    // game is paused, else 2), saves, and then rebuilds the main menu by recursion, so the
		    // new label appears.
		    case 13:
			    if(!this.gameState.soundOff)
				this.gameState.soundOff = true;
			    else if(this.gameState.soundOff)
				this.gameState.soundOff = false;
			    if(this.gameState.paused)
			    	this.menu.selectedIndex = 3;
			    else
			    	this.menu.selectedIndex = 2;
            this.gameState.save(false);
			    this.buildMenu(1);
			    break;
        }
        // Every build ends by adding Select, because commandAction removes Select and Back from
        // the menu before it moves to another screen.
        this.menu.addCommand(selectCommand);
    }
    
    //set current screen************************************************************************************
    public void ShowWindow(int screenId)
    {
	System.out.println("ScreenID==========>"+screenId);
            // Example of the id tree: Info 12, then Help 121, then Keys 1213; Ok on Keys returns
            // to 1213/10 = 121, which rebuilds the Help menu.
            switch(screenId)
            {
                case 0://splash screen
                    this.display.setCurrent(this.splashScreen);
                    this.screenId = 0;
                    return;

                case 1://main menu
                case 12://info
				case 13://turn sound on/off
                    this.buildMenu(screenId);
		    		if(screenId == 1)
		    		{
			    		this.display.setCurrent(this.menu);
			    		this.menu.selectedIndex = 0;
		    		}
		    		else if(screenId==13 || screenId/100 != 0)
		    		{
			    		this.display.setCurrent(this.menu);

			    		if(this.hasSavedGame)
							this.menu.selectedIndex = 3;
			    		else
							this.menu.selectedIndex = 2;
		    		}
                    else
                    {
                		this.display.setCurrent(this.menu);
                		this.menu.selectedIndex = 0;
				    }
                	this.screenId = screenId;
					// After a sound toggle the current screen goes back to 1, so the next Select
					// is read as a main-menu choice and not as 13*10+position.
					if(this.screenId==13){
						this.screenId = 1;
						return;
					}
                    break;
                
                // Menu images are released and the saved state is reloaded before the canvas
                // resumes and is shown.
                case 10://resume game
                    this.backLightOn();
                    this.menu.releaseImages();
		    		gameState.load();
                    this.game.resumeGame();
		    		
                    this.display.setCurrent(this.game);
                    this.screenId = 10;
                    return;
                    
                // isfront is set so that Skip on this form starts a match; commandAction ignores
                // Skip while it is false.
                case 11://story
                    this.backLightOn();
                    this.form.setTitle("");
                    form.addCommand(skip);
                    this.form.isfront = true;
                    this.form.wrapText("Here is a chance to play like your favorite cricket star Yuvraj Singh. Feel the experience of playing cricket in street and become a champion. Choose your role as a batsman or a bowler and blow off the streets with some really fantastic performance. So, what are you waiting for? Rock the streets and become a Street Cricket Champion.");
                    this.display.setCurrent(this.form);
                    this.screenId = 11;
                    return;
                // Shows the same story as case 11 and records the screen as 11.
                case 110://story
					this.backLightOn();
					this.form.setTitle("");
					form.addCommand(skip);
					this.form.isfront = true;
					this.form.wrapText("Here is a chance to play like your favorite cricket star Yuvraj Singh. Feel the experience of playing cricket in street and become a champion. Choose your role as a batsman or a bowler and blow off the streets with some really fantastic performance. So, what are you waiting for? Rock the streets and become a Street Cricket Champion.");
					this.display.setCurrent(this.form);
					this.screenId = 11;
					return;
                case 120:
                    // No text is wrapped here. The flag is set instead and is cleared when Back or
                    // Ok leaves the screen, which returns to 120/10 = 12.
                    this.scoreScreen = true;
                    this.form.setTitle("HIGH SCORE");
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 120;
                    return;

                // The Help list is built as menu case 15, but the screen is recorded as 121, so
                // its choices resolve to 1210 and up.
                case 121:
                    this.buildMenu(15);
					this.display.setCurrent(this.menu);
					this.menu.selectedIndex = 0;
					this.screenId = 121;
                    return;

                case 122:
                    this.form.setTitle("ABOUT US");
                    this.form.wrapText("Copyright 2010: Sample Publisher. Developed by: Sample Games Studio.");

                    // commandAction removes Ok when it is pressed, so each text screen adds it
                    // again.
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 122;
                    return;

                case 123:
                    this.form.setTitle("DISCLAIMER");
                    this.form.wrapText("By running this application, you do acknowledge that you have read and accepted this disclaimer. Developed with the sole aim to entertain, our gaming applications are exclusively inventive and creative endeavors of ours. Any resemblance with our applications should be considered as merely coincidental and unintentional.");
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 123;
                    break;

                // The demo key list is built as menu case 16 and recorded as 1210, so a choice at
                // position p opens 12100+p.
                case 1210://Batting Demo
                    this.buildMenu(16);
		    		this.display.setCurrent(this.menu);
		    		this.menu.selectedIndex = 0;
		    		this.screenId = 1210;
                    return;
                case 1211:
                    this.form.setTitle("THEME");
                    // Skip is taken off so that only Ok shows on this help text.
                    form.removeCommand(skip);
                    this.form.wrapText("Cricket fever never gets fade away in a country like India. Be like your favorite cricket star Yuvraj Singh and play the exciting Nukkad Cricket. Being a batsman get ready to hit some fantastic shots and whack out the opponents with amazing bowling. Simply select you role and win the game. So, charge up yourself and become the Nukkad Cricket champion.");
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 1211;
                    return;
                case 1212:
                    this.form.setTitle("STRATEGY");
                    this.form.wrapText("Select your role as a bowler or a batsman. To win the series, you should win at least two matches out of three. While playing as a batsman user can hit various types of shots by pressing the assigned key to every particular shot. As a bowler select the location where you want to pitch the ball and the power by adjusting the power meter.");
                    form.removeCommand(skip);
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 1212;
                    return;
                case 1213:
                    this.form.setTitle("KEYS");
                    this.form.wrapText("Batting Keys:"+"\nKey 1: Off-side up shot\nKey 4: Off-side middle shot\nKey 7: Off-side ground shot\nKey 5: Defense shot\nKey 8: Straight drive\nKey 3: Leg-side up shot\nKey 6: Leg-side middle shot\nKey 9: Leg-side ground shot"+"\nBowling Keys:\nTo set the bounce: Up/Down/Left/Right Arrow Keys or Keys 2/8/4/6\nTo set the power and bowl:/Key 5.");
                    form.removeCommand(skip);
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 1213;
                    return;
                case 1214:
                    this.form.setTitle("SCORING");
                    form.removeCommand(skip);
                    this.form.wrapText("Breaking flower pot: 6 Runs"+"\nBall going on terrace: 6 Runs\nBall going in flowers shrub: 4 Runs\nBall going in houses: 4 Runs\nBall hitting the dog: 2 Runs\nBall hitting Uncle: 2 Runs\nBall going in garbage: 1 Run\nBall hitting the car: 1 Run\nBall hitting the wall: No Run\nBall remaining on the road: No Run\nBall going in drainage: Out\nBreaking window glass: Out\nBreaking the lamp post: Out\nBowled: Out.");
                    form.addCommand(okCommand);
                    this.display.setCurrent(this.form);
                    this.screenId = 1214;
                    return;

                case 12100:
                case 12101:
                case 12102:
                case 12103:
                case 12104:
                case 12105:
                case 12106:
                case 12107:
                // The Batting Demo entries are Keys 1, 4, 7, 5, 8, 3, 6, 9 in that order, and
                // selectShot gets that menu position, 0 to 7. The ball is reset before demoPlaying is
                // set, and gameOver is cleared so pauseApp will pause the demo.
                case 12108:
                    this.game.resetBall();
                    this.game.demoPlaying = true;
                    this.game.selectShot(this.menu.selectedIndex);
                    this.gameState.gameOver = false;
                    this.display.setCurrent(this.game);
                    return;
            }
    }
    
    protected void startApp(){}
    
    protected void pauseApp()
    {
        // The game canvas is asked to pause only while gameOver is false. destroyApp sets it, and
        // starting a Batting Demo shot clears it.
        if(!this.gameState.gameOver)
        this.game.requestPause();
    }
    
    protected void destroyApp(boolean unconditional)
    {
        // gameOver is set first, so a pauseApp call after this point no longer asks the canvas to
        // pause.
        this.gameState.gameOver = true;
        if(this.gameState.seriesOver)
        {
            // After the series, paused is cleared, so gameState no longer reports a paused
            // game.
            this.gameState.paused = false;
            this.gameState.seriesOver = false;
        }

        // A 50 ms pause comes before saving; any interruption is ignored.
        try{Thread.sleep(50);}catch(Exception e){}
        // State is saved only when no Batting Demo shot is playing.
        if(!this.game.demoPlaying)
        {
            this.gameState.save(true);
        }
        // This is reached from the Exit command with unconditional true, and the MIDlet ends after
        // the save.
        this.notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d)
    {
	if(c != null)System.out.println("Command====>"+c.getLabel()+"/////form.storyflag"+form.isfront);
        try
        {
	    // Select and Ok remove themselves, and Select also removes Back, so the destination screen
	    // decides which commands it shows: buildMenu adds Select again, and each text screen adds
	    // Ok again.
	    if(c == this.selectCommand)
		{
			this.menu.removeCommand(selectCommand);
			this.menu.removeCommand(back);
		}
		else if(c == this.okCommand)
		{
		    this.form.removeCommand(okCommand);
		}
		
        if(c == this.skip)
            {
			// Skip only starts a match after the story screen set isfront. The flag is
			// cleared afterwards, so a second Skip does nothing.
			if(!this.form.isfront)
				return;
			this.game.startMatch();
			this.display.setCurrent(this.game);
			this.form.isfront = false;
		    }
            else if(c == this.selectCommand)
            {
			int index;
			// Only the main menu (id 1) meets this test. Without Resume the positions are moved up
			// by one: New Game at position 0 gives 11, Info at 1 gives 12, Sound at 2 gives 13.
			// With Resume, position 0 gives 10.
			if(this.screenId/10 == 0)
			{
			    index = this.menu.selectedIndex;
			    if(!this.hasSavedGame)index++;
	                    // Index 3 is the Sound entry. State is saved here, and ShowWindow(13) then
	                    // toggles the sound and saves again.
	                    if(index==3)
				{
                        this.gameState.save(false);
				}
			}
			else
			{
			    // Sub-menus use the raw position. Example: Help at position 1 on Info (12) gives
			    // 12*10+1 = 121.
			    index = this.menu.selectedIndex;

			}
			this.ShowWindow(this.screenId*10+index);
		    }
            else if(c == this.back || c == this.okCommand)
            {
				// Back and Ok both go up one level by integer division. Example: 1213 gives 121
				// and 120 gives 12. scoreScreen is cleared whichever screen is left.
				this.scoreScreen = false;
				this.ShowWindow(this.screenId/10);
		    }
            else if(c == this.exit)
            {
				this.destroyApp(true);
		    }
        }catch(Exception ex){}
    }
    
    public byte[] readFromFile(String fileName)
	{
		byte[] content;
		// The resource is read twice: once by getLength to find its size, and again through a
		// second stream to fill an array of exactly that size. An empty resource gives an empty
		// array.
		int n = this.getLength(fileName);
		content = new byte[n];
		DataInputStream d = new DataInputStream(this.getClass().getResourceAsStream(fileName));

		try
		{
			// If reading fails, the exception is swallowed, and any bytes not yet read stay zero
			// in the returned array.
			d.readFully(content);
			d.close();
		}catch(Exception ex){}

		return content;
	}

	public int getLength(String fileName)
	{
		int n = 0;
		DataInputStream d = new DataInputStream(this.getClass().getResourceAsStream(fileName));

		try
		{
			// The size is found by reading one byte at a time until -1. If reading fails partway,
			// the count so far is returned.
			while(d.read()!=-1)
				n++;
			d.close();
		}catch(Exception ex){}
		return n;
	}

	public static void backLightOn()
	{
	}

	
	/**
	 * 	Sound Playing Management
	 */

	//to load the sound files into the players
	private void getSoundPlayers(){
		// All eight players are created inside one try. If one creation throws, it and every
		// player after it stay null; stopSound skips null players, and playSound's catch absorbs
		// the failure.
		try{
			this.startPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/start.mid")),"audio/midi");
			this.hitPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/hit.mid")),"audio/midi");
			this.shotPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/shot.mid")),"audio/midi");
			this.outPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/out.mid")),"audio/midi");
			this.congratsPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/congrats.mid")),"audio/midi");
			this.endPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/end.mid")),"audio/midi");
			this.menuPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/menu.mid")),"audio/midi");
			this.inningPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/inning.mid")),"audio/midi");
		}catch(Exception e){}
	}
    
    //to start playing the particular audio file********************************************************************
	public void playSound(int soundCase){
		try{
			// When sound is off, the call returns at once without stopping any player that is
			// already running.
			if(this.gameState.soundOff)
				return;
		// Each case first stops the other seven players through stopSound. Then, only if its own
		// player is not STARTED, it closes that player, creates a new one from the resource and
		// starts it. A sound that is already playing is left running and is not restarted.
		switch(soundCase){
			case 0:
				this.stopSound(1); this.stopSound(2); this.stopSound(3); this.stopSound(4); this.stopSound(5);
				this.stopSound(6); this.stopSound(7);
				if(this.startPlayer.getState()!=Player.STARTED){
					this.startPlayer.close();
					this.startPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/start.mid")),"audio/midi");
					this.startPlayer.start();
				}else return;
				break;
			case 1:
				this.stopSound(0); this.stopSound(2); this.stopSound(3); this.stopSound(4); this.stopSound(5);
				this.stopSound(6); this.stopSound(7);
				if(this.hitPlayer.getState()!=Player.STARTED){
					this.hitPlayer.close();
					this.hitPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/hit.mid")),"audio/midi");
					this.hitPlayer.start();
				}else return;
				break;
			case 2:
				this.stopSound(1); this.stopSound(0); this.stopSound(3); this.stopSound(4); this.stopSound(5);
				this.stopSound(6); this.stopSound(7);
				if(this.shotPlayer.getState()!=Player.STARTED){
					this.shotPlayer.close();
					this.shotPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/shot.mid")),"audio/midi");
					this.shotPlayer.start();
				}else return;
				break;
			case 3:
				this.stopSound(1); this.stopSound(2); this.stopSound(0); this.stopSound(4); this.stopSound(5);
				this.stopSound(6); this.stopSound(7);
				if(this.outPlayer.getState()!=Player.STARTED){
					this.outPlayer.close();
					this.outPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/out.mid")),"audio/midi");
					this.outPlayer.start();
				}else return;
				break;
			case 4:
				this.stopSound(1); this.stopSound(2); this.stopSound(3); this.stopSound(0); this.stopSound(5);
				this.stopSound(6); this.stopSound(7);
				if(this.congratsPlayer.getState()!=Player.STARTED){
					this.congratsPlayer.close();
					this.congratsPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/congrats.mid")),"audio/midi");
					this.congratsPlayer.start();
				}else return;
				break;
			case 5:
				this.stopSound(1); this.stopSound(2); this.stopSound(3); this.stopSound(0); this.stopSound(4);
				this.stopSound(6); this.stopSound(7);
				if(this.endPlayer.getState()!=Player.STARTED){
					this.endPlayer.close();
					this.endPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/end.mid")),"audio/midi");
					this.endPlayer.start();
				}else return;
				break;
			case 6:
				this.stopSound(1); this.stopSound(2); this.stopSound(3); this.stopSound(0); this.stopSound(4);
				this.stopSound(5); this.stopSound(7);
				if(this.menuPlayer.getState()!=Player.STARTED){
					this.menuPlayer.close();
					this.menuPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/menu.mid")),"audio/midi");
					this.menuPlayer.start();
				}else return;
				break;
			case 7:
				this.stopSound(1); this.stopSound(2); this.stopSound(3); this.stopSound(0); this.stopSound(4);
				this.stopSound(5); this.stopSound(6);
				if(this.inningPlayer.getState()!=Player.STARTED){
					this.inningPlayer.close();
					this.inningPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/inning.mid")),"audio/midi");
					this.inningPlayer.start();
				}
				break;
		}
	}catch(Throwable ex){}}
	
	
	//to stop playing the particular audio file and reestablish the player********************************************************************
	public void stopSound(int stopSoundCase){
		// Each case runs deallocate, stop, then realize. This leaves the player realized rather
		// than STARTED, so the next playSound for it closes it and builds a new one. A null player
		// is skipped.
		try{
			switch(stopSoundCase){
				case 0:
					if(this.startPlayer!=null){
						this.startPlayer.deallocate();
						this.startPlayer.stop();
						this.startPlayer.realize();
					}else return;
					break;
				case 1:
					if(this.hitPlayer!=null){
						this.hitPlayer.deallocate();
						this.hitPlayer.stop();
						this.hitPlayer.realize();
					}else return;
					break;
				case 2:
					if(this.shotPlayer!=null){
						this.shotPlayer.deallocate();
						this.shotPlayer.stop();
						this.shotPlayer.realize();
					}else return;
					break;
				case 3:
					if(this.outPlayer!=null){
						outPlayer.deallocate();
						outPlayer.stop();
						this.outPlayer.realize();
					}else return;
					break;
				case 4:
					if(this.congratsPlayer!=null){
						this.congratsPlayer.deallocate();
						this.congratsPlayer.stop();
						this.congratsPlayer.realize();
					}else return;
					break;
				case 5:
					if(this.endPlayer!=null){
						this.endPlayer.deallocate();
						this.endPlayer.stop();
						this.endPlayer.realize();
					}else return;
					break;
				case 6:
					if(this.menuPlayer!=null){
						this.menuPlayer.deallocate();
						this.menuPlayer.stop();
						this.menuPlayer.realize();
					}else return;
					break;
				case 7:
					if(this.inningPlayer!=null){
						this.inningPlayer.deallocate();
						this.inningPlayer.stop();
						this.inningPlayer.realize();
					}
					break;
			}
		}catch(Throwable ex){}
	}
    
    /*
	 * to deallocate the player if the respective file is not being used anymore into order to save the memory space********************************************************************
	 */
    public void deallocate(int soundCase){
		try{	
			// Only the entry at position soundCase is touched: it is deallocated and then stopped
			// if it is not null. Numbers outside the array match nothing.
			for(int i=0;i<this.players.length;i++){
				if(soundCase==i && this.players[i]!=null){
						this.players[i].deallocate();
						this.players[i].stop();
					}	
			}
		}catch(Throwable ex){}
	}	
}
