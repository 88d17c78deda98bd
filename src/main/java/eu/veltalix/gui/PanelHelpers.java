package eu.veltalix.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Statische Hilfsfunktionen fuer das Panelverhalten 
 * Das Besorgen des Parent-JFrame, damit Windows Position auf dem Bildschirm ermittelt werden kann. 
 */
public class PanelHelpers {

	/**
	 * Returns null when no enclosing JFrame exists, so callers must check before positioning the
	 * window.
	 */
	public static JFrame getParentJFrame(JComponent panel) {
		return (JFrame)getParentComponentByType(panel,JFrame.class);
	}
	
	/** 
	 * Findet das erste Parent Objekt (oder die Komponente selbst) des gewuenschten Typs 
	 * @return null oder das erste Parent Objekt, das vom gewuenschten Typ ist 
	 */
	public static Object getParentComponentByType(Component component, Class<? extends Object> classWantedObject)
	{

		// The component itself is tested first, so passing a JFrame returns it unchanged.
		Component findparent = component;
		while(	null != findparent
				&& findparent instanceof Component
				&& !instanceOf(findparent.getClass(),classWantedObject))
		{
			// Walks up the container chain; a null start or reaching the top without a match ends
			// the loop with null.
			findparent = findparent.getParent();
			
		}
		
		return findparent; 
	}
	
	private static boolean instanceOf(Class<? extends Component> refClass, Class<? extends Object> testForClass) {
		try {
			// isAssignableFrom also accepts subclasses, so any JFrame subclass counts as a JFrame.
			return testForClass.isAssignableFrom(refClass);
		} catch (Exception e) {
			throw new RuntimeException("Error in PanelHelpers.instanceOf(): "+e); 	
		}
	}

	
	/**
	 * Dies Routine sorgt dafuer, dass das Fenster nicht komplett ausserhalh des sichtbaren Bereichs liegt.
	 */
	public static Rectangle ensureOnscreen(int start_x, int start_y, int width, int height) {

		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
		
		int x,y;
		x = start_x; 
		y = start_y; 
		
		// Right and bottom edges are pulled back first, then the left and top clamp wins. Example:
		// screen 1920 wide, x=1800, width 300 gives x=1620. A window wider than the screen ends at
		// x=0.
		if (x + width >= sd.width) x = sd.width - width;
		if (x < 0) x = 0;
		if (y + height > sd.height) y = sd.height - height;
		if (y < 0) y = 0;
		
		return new Rectangle(x,y,width,height);
	}

}
