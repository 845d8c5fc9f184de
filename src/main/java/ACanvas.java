import com.nokia.mid.ui.FullCanvas;

/**
 * Base of the match canvas: a full-screen canvas like the menu, text and splash screens.
 */
public abstract class ACanvas extends FullCanvas {
}
