/*
 * Paints a horizontal bar for a fraction between 0 and 1, green when above gui.score.okpercentage
 * and red otherwise.
 */
package fake.gui.score;

import fake.gui.resources.Res;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class PercentagePanel extends JPanel {
	private float	percentage;

	public PercentagePanel(float a_percentage) {
		super();
		percentage = a_percentage;
	}

	public void paintComponent(Graphics g) {
		Rectangle bounds = this.getBounds();

		Color lightColor;
		Color darkColor;
		if (percentage>Res.getFloat("gui.score.okpercentage")) {
			lightColor = Res.getDecColor("gui.score.green.light");
			darkColor = Res.getDecColor("gui.score.green.intense");
		} else {
			lightColor = Res.getDecColor("gui.score.red.light");
			darkColor = Res.getDecColor("gui.score.red.intense");
		}
		g.setColor(lightColor);
		// A sunken light background fills the whole panel; the raised dark bar is inset by 2
		// pixels, e.g. width 200 at 0.75 gives a bar 146 wide.
		g.fill3DRect(0, 0, bounds.width,bounds.height, false);

		g.setColor(darkColor);
		g.fill3DRect(2, 2,(int)(bounds.width*percentage)-4, bounds.height - 4,true );

	}
}
