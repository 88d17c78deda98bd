/*
 * A check box that paints as if enabled, so its text avoids the look and feel's disabled style;
 * when disabled, it takes its text colour from gui.answers.check.radio.disabled and restores the
 * enabled flag after painting.
 */
package fake.gui.my;

import fake.gui.resources.Res;

import java.awt.Graphics;

import javax.swing.JCheckBox;

public class MyJCheckBox extends JCheckBox {
	public MyJCheckBox(String a_text, boolean a_selected) {
		super(a_text, a_selected);
	}
	protected void paintComponent(Graphics g) {
		boolean enabledSave = isEnabled();
		this.setEnabled(true);
		if (!enabledSave) {
			setForeground(Res.getDecColor("gui.answers.check.radio.disabled"));
		}
		super.paintComponent(g);
		this.setEnabled(enabledSave);
	}
	
}
