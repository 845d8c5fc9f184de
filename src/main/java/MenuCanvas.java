/*
 * Draws a full-screen list menu of up to twenty strings, showing at most five rows at a time, and
 * turns key presses into command callbacks. The constructor starts a thread that sleeps until
 * showNotify loads the images, sets the rows' start positions and wakes it. The thread then
 * repaints about every 80 ms while sliding the rows left, and hideNotify stops it and drops the
 * images. keyPressed moves selectedIndex, adjustWindow keeps firstVisible..lastVisible around it,
 * and paint draws that window. addCommand sorts commands into a select slot and a back slot, which
 * the softkeys and button images use.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas
    extends FullCanvas implements Runnable {

  private int screenWidth = getWidth();
  private int screenHeight = getHeight();

  /**
   * Length of items; appendItem and removeItem use itemCount as the next free slot in it.
   */
  private int itemCapacity = 20;
  private Thread animThread;
  private CommandListener commandListener;
  private String title;
  private Cricket midlet;
  private Image menuBackground = null;
  private Image slideItem = null;
  private Image slideSelected = null;
  int itemCount = 0;
  /**
   * Index into items of the highlighted row; the modular key arithmetic keeps it within
   * 0..itemCount-1 while items exist.
   */
  byte selectedIndex = 0;
  private int anchor = Graphics.TOP | Graphics.LEFT;
  private String[] items = new String[itemCapacity];
  /**
   * Inclusive bounds, in items, of the rows paint draws; adjustWindow keeps selectedIndex between
   * them.
   */
  private byte firstVisible = 0;
  private byte lastVisible = 0;
  private byte animTick;
  private Command selectCommand;
  private Command backCommand;
  private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.
                                   SIZE_MEDIUM);
  private byte visibleCount;
  private Image selectButton, exitButton, backButton, textImage;
  private int textX;
  /**
   * Per-row x position, indexed by the row's place in the window rather than by item index.
   */
  private short[] slideX;
  private boolean running;
  private boolean slidingIn;
  private boolean blinkOn;
  private boolean paused;


  /**
   * Moves the window only as far as needed to contain selectedIndex, keeping it visibleCount rows
   * wide. Example with visibleCount 5, window 0..4 and 10 items: UP from 0 selects 9, so
   * lastVisible becomes 9 and firstVisible 5. The third branch widens a window made narrow by a
   * removal by one row upward. The clamps then keep lastVisible below itemCount and firstVisible
   * at least 0.
   */
  private void adjustWindow() {
    if (selectedIndex < firstVisible) {
      firstVisible = selectedIndex;
      lastVisible = (byte) (firstVisible + visibleCount - 1);
    }
    else if (selectedIndex > lastVisible) {
      lastVisible = selectedIndex;
      firstVisible = (byte) (lastVisible - visibleCount + 1);
    }
    else if (lastVisible - firstVisible < (visibleCount - 1)) {
      firstVisible--;
    }

    if (lastVisible >= itemCount) {
      lastVisible = (byte) (itemCount - 1);
    }

    if (firstVisible < 0) {
      firstVisible = 0;
    }

  }

  /**
   * Keys are ignored while paused, which hideNotify sets. Both switches run for each key: the
   * first on its game action, the second on its raw softkey code.
   */
  public final void keyPressed(int keyCode) {
    if (!paused) {
        switch (getGameAction(keyCode)) {
          case UP:

            if (itemCount > 0) {
              // Java's % keeps the dividend's sign, so itemCount is added before the second
              // modulo. With selectedIndex 0 and 10 items, -1 % 10 is -1, plus 10 is 9, and 9 % 10
              // selects the last item.
              selectedIndex = ( (byte) ( (
                  ( (selectedIndex - 1) % itemCount) +
                  itemCount) %
                                        itemCount));
              adjustWindow();
              repaint();
            }

            break;

          case DOWN:

            if (itemCount > 0) {
              // Wraps from the last item back to 0.
              selectedIndex = ( (byte) ( (selectedIndex + 1) % itemCount));
              adjustWindow();
              repaint();
            }

            break;

          case FIRE:

            if (commandListener != null) {
              commandListener.commandAction(selectCommand,
                                            this);
            }

            break;
        }

        switch (keyCode) {
          // The right softkey sends backCommand, which holds EXIT, BACK or CANCEL commands; the
          // left softkey sends selectCommand.
          case KEY_SOFTKEY2:

            if ( (backCommand != null) && (commandListener != null)) {
              commandListener.commandAction(backCommand,
                                            this);
            }
            break;

          case KEY_SOFTKEY1:
            System.out.println("inc case 66666666666666666666");
            if ( (selectCommand != null) && (commandListener != null)) {
              commandListener.commandAction(selectCommand,
                                            this);

            }
            break;
        }
    }
  }

  /**
   * MenuCanvas - constructor
   *
   * @param menuTitle String
   * @param cricket Cricket
   */
  public MenuCanvas(String menuTitle, Cricket cricket) {
    super();
    font.getHeight();
    // Five rows fit between y = 60 and the arrow and button area at the bottom.
    visibleCount = 5;
    selectButton = null;
    exitButton = null;
    backButton = null;
    textImage = null;
    textX = 0;
    // showNotify refills these before each slide-in.
    slideX = new short[8];
    title = menuTitle;
    midlet = cricket;

    // The thread starts here but finds running false, so it waits in run until showNotify notifies
    // it.
    try {
      if (animThread == null) {
        animThread = new Thread(this);
        animThread.start();
      }
    }
    catch (Exception e) {
      ;
    }
    Cricket.backLightOn();

  }

  public final void run() {
    Thread mythread = Thread.currentThread();

     // The loop ends once animThread no longer refers to this thread.
     while (mythread == animThread) {
       if (running) {
         if (slidingIn) {
           // Each tick moves every row 20 pixels left until it reaches 110. All start values
           // differ from 110 by a multiple of 20, so each stops exactly there. Row 7, starting at
           // 350, arrives last after 12 ticks and ends the slide-in.
           for (byte i = 0; i <= 7; i++) {
             if (slideX[i] > 110) {
               slideX[i] -= 20;
             }
             if (slideX[7] == 110) {
               slidingIn = false;
             }
           }
         }

         // animTick runs from 0 to 5; at 5 blinkOn flips and the count restarts, so the flag flips
         // every sixth tick.
         if (animTick < 5) {
           animTick++;

         }
         else {
           if (blinkOn) {
             blinkOn = false;

           }
           else {
             if (!blinkOn) {
               blinkOn = true;

             }
           }
           animTick = 0;

         }
         repaint();
         try {
           synchronized (this) {
             // Up to 80 ms between frames; a notify from showNotify ends the wait early.
             this.wait(80);
           }
         }
         catch (Exception e) {
           ;
         }
       }
       else {
         try {
           synchronized (this) {
             // No timeout here, so only a notify, as in showNotify, resumes the loop.
             this.wait();
           }
         }
         catch (Exception e) {
           ;
         }
       }

     }

  }

  /**
   * Loads the menu images, starts the slide-in animation and wakes
   * the animation thread.
   */
  public final void showNotify() {
    paused = false;
    try {
      selectButton = Image.createImage("/buttons/select.png");
      backButton = Image.createImage("/buttons/back1.png");
      exitButton = Image.createImage("/buttons/exit.png");
      textImage = Image.createImage("/txt.png");
      menuBackground = Image.createImage("/menu.png");
      slideItem = Image.createImage("/menu/slide0.png");
      slideSelected = Image.createImage("/menu/slide1.png");
      // Rows 0 to 4 start 140 to 220 pixels right of their resting x of 110, and rows 5 to 7 start
      // at 350, so row 7 sets the slide's length. These values and slidingIn are set only after
      // all seven images load. A failed load skips them, but running is still set and the thread
      // is still woken.
      slideX[0] = 250;
      slideX[1] = 270;
      slideX[2] = 290;
      slideX[3] = 310;
      slideX[4] = 330;
      slideX[5] = 350;
      slideX[6] = 350;
      slideX[7] = 350;
      slidingIn = true;
    }
    catch (Exception e) {
      ;
    }
    running = true;
    try {
      // notify needs this object's monitor, the same one run waits on.
      synchronized (this) {
        this.notify();
      }
    }
    catch (Exception e) {
      ;
    }
  }

  public final void hideNotify() {
    // A menu set again while it is current stays shown and keeps its keys and images.
    if (isShown()) {
      return;
    }
    // keyPressed ignores keys while this is set.
    paused = true;
    // showNotify sets running again and wakes the thread.
    running = false;
    releaseImages();
  }

  /**
   * Releases the menu images.
   */
  public final void releaseImages() {
    slideItem = null;
    menuBackground = null;
    textImage = null;
    selectButton = null;
    backButton = null;
    exitButton = null;
    System.gc();
  }

  public final void paint(Graphics graphics) {
    try {

      Cricket.backLightOn();
        int j = 0;
        if (menuBackground != null) {
          graphics.drawImage(menuBackground, 0, 0, anchor);
        }
        // During the slide-in each visible row gets only the plain row image, with no text, arrows
        // or buttons, and the method returns early.
        if (slidingIn) {
          for (int i = firstVisible; i <= lastVisible; i++) {
            graphics.drawImage(slideItem, slideX[j] + 4, (60 + (j * 45)),
                               anchor);
            j++;
          }
          return;
        }
      graphics.setFont(font);
      // The selected row's image sits 12 pixels right of its x and its text 24; other rows use 4
      // and 14, which shifts the highlight right.
      for (int i = firstVisible; i <= lastVisible; i++) {
        if (selectedIndex == i) {
          // Rows are spaced 45 pixels apart from y = 60 and are placed by j, the row inside the
          // window, which also indexes slideX.
          graphics.drawImage(slideSelected, slideX[j] + 12, (60 + (j * 45)),
                             anchor);
          textX = slideX[j] + 20;
          midlet.drawText(graphics, items[i], (textX + 4), (66 + (j * 45)),
                             textImage, 0);
        }
        else {

          graphics.drawImage(slideItem, slideX[j] + 4, (60 + (j * 45)),
                             anchor);
          textX = slideX[j] + 10;
          midlet.drawText(graphics, items[i], (textX + 4), (66 + (j * 45)),
                          textImage, 0);
        }
        j++;
      }

      // The down arrow shows when items lie below the window, the up arrow when the selection is
      // past the first item; both need more items than the window holds.
      if (lastVisible < itemCount - 1 && itemCount > visibleCount) {
        graphics.drawImage(Image.createImage("/down.png"), 166, 282,
                           0);
      }
      if (selectedIndex > 0 && itemCount > visibleCount) {
        graphics.drawImage(Image.createImage("/up.png"), 176, 282,
                           0);
      }

      // Softkey buttons are chosen by the command's label: Select on the left, Exit or Back on the
      // right.
      if (selectCommand != null && selectCommand.getLabel() == "Select") {
        graphics.drawImage(selectButton, 2, screenHeight - 2,
                           Graphics.LEFT | Graphics.BOTTOM);
      }

      if ( (backCommand != null) && (backCommand.getLabel() == "Exit")) {
        graphics.drawImage(exitButton, screenWidth - 2, screenHeight - 2,
                           Graphics.RIGHT | Graphics.BOTTOM);
      }

      else if ( (backCommand != null) && (backCommand.getLabel() == "Back")) {
        graphics.drawImage(backButton, screenWidth - 2, screenHeight - 2,
                           Graphics.RIGHT | Graphics.BOTTOM);
      } 
    }
    catch (Exception exception) {
      ;
    }
  }

  /**
   * Clears only the slot holding this exact command object; any other command is ignored.
   */
  public final void removeCommand(Command command) {
    if (command == selectCommand) {
      selectCommand = null;
    }
    else if (command == backCommand) {
      backCommand = null;
    }

  }

  /**
   * Commands are kept in these two fields and not passed to the superclass; a later command of the
   * same kind replaces the earlier one.
   */
  public final void addCommand(Command command) {
    int type;

    if ( (type = command.getCommandType()) == Command.EXIT ||
        type == Command.BACK || type == Command.CANCEL) {
      backCommand = command;
    }

    else {
      selectCommand = command;
    }

  }

  /**
   * commandListener, the field keyPressed reads, is set only when the superclass call throws.
   */
  public final void setCommandListener(CommandListener commandlistener) {
    try {
      super.setCommandListener(commandlistener);
    }
    catch (Exception e) {
      commandListener = commandlistener;
    }
  }

  /**
   * Method adds an item at the bottom of the menu.
   * @param menuItem String
   */

  public final void appendItem(String menuItem) {
    items[itemCount] = menuItem;
    itemCount++;
    // The window grows while it spans fewer than visibleCount rows. The first append leaves
    // lastVisible at 0, since itemCount - 1 is 0. After five appends the window is 0..4, and a
    // sixth leaves it there.
    if ( (lastVisible - firstVisible) < (visibleCount - 1)) {
      if (lastVisible < (itemCount - 1)) {
        lastVisible++;
      }
    }
  }

  public final void setTitle(String currTitle) {
    title = currTitle;
  }

  public final void removeItem(int itemPosition) {
    if (itemCount > 0)
      {
        for (int i = itemPosition ; i < itemCount - 1 ; i++)
          items[i] = items[i+1]; //shift left
        items[itemCount - 1] = null;
        itemCount--;
        // The selection moves up only when it has passed the end and was the window's last row.
        // Example: three items, window 0..2, item 2 selected and removed. itemCount drops to 2 and
        // the selection moves to 1. adjustWindow then lowers firstVisible to -1 and clamps the
        // window to 0..1.
        if (selectedIndex >= itemCount  && selectedIndex!=0)
          if (lastVisible == selectedIndex)
            selectedIndex--;
        adjustWindow();
        repaint();
      }
  }
}
