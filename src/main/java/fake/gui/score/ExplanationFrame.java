/*
 * Keeps a single shared explanation window, created on first request and placed below the main
 * window. Callers obtain it through getHelpBox and fill it with setText, which formats the text as
 * HTML into a top-aligned label inside a scroll pane. Closing the window only hides it, so the
 * same instance and its position are reused.
 */
package fake.gui.score;

import eu.veltalix.gui.PanelHelpers;

import fake.gui.StringHTMLFormatter;
import fake.gui.resources.Debug;
import fake.gui.resources.Res;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ExplanationFrame extends JFrame {
    
	private JLabel       label = new JLabel("");
	/**
	 * The one shared instance; its creation is guarded by the synchronized getHelpBox.
	 */
	private static ExplanationFrame explanationFrame;

	private ExplanationFrame() {
		super (Res.getString("help.dialog.title"));		
		this.setContentPane(new JScrollPane(label));
		this.setSize(Res.getInt("hlp.box.min.width"),Res.getInt("hlp.box.height"));
		this.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						setVisible(false);
					}
				}
		);
		label.setVerticalAlignment(SwingConstants.TOP);
    } 

	public static synchronized ExplanationFrame getHelpBox(JComponent a_sourceControl) {
		Debug.sysErr("ExplanationFrame.getHelpBox()");
		if (explanationFrame == null) {
			explanationFrame = new ExplanationFrame();
			// Positioning happens only at creation; later calls keep the window wherever it was
			// moved.
			explanationFrame.optimalBounds(a_sourceControl);
		}

		if (!explanationFrame.isVisible()) {
			explanationFrame.setVisible(true);
		}
		return explanationFrame;
	}

	private void optimalBounds(JComponent a_sourceControl) {
		Debug.sysErr("ExplanationFrame.optimalBounds()");
		JFrame parent = PanelHelpers.getParentJFrame(a_sourceControl);
		// Without a visible parent, the frame keeps the size set in the constructor.
		if (  null == parent || !parent.isVisible() ) {
			return;
		}
		
		int parentWidth = parent.getWidth();
		// The width spans the parent plus a score frame of score.frame.width placed to its right,
		// e.g. 800 + 300 + 1 = 1101.
		int newWidth		= 1+parentWidth+Res.getInt("score.frame.width");
		
		int newHeight	= Res.getInt("hlp.box.height");
		int ideallastY = parent.getLocationOnScreen().y+parent.getHeight();
		
		Rectangle newPos = PanelHelpers.ensureOnscreen(parent.getLocationOnScreen().x,ideallastY,newWidth,newHeight);
		setBounds(newPos);
	}

	public void setText(String a_htmlVoll) {
		label.setText(StringHTMLFormatter.fullFormatInklHTML(a_htmlVoll));
		setVisible(true);
	}


	public void setVisible(boolean a_wishState) {
		// Skips the call when the window is already in the requested state.
		if (a_wishState!=isVisible()) {
			super.setVisible(a_wishState);		
		}
	}
}
