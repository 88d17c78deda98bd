/*
 * A radio button that paints itself as enabled even when disabled, taking its text colour in that
 * case from gui.answers.check.radio.disabled.
 */
package fake.gui.my;

import fake.gui.resources.Res;

import java.awt.Graphics;

import javax.swing.JRadioButton;

public class MyJRadioButton extends JRadioButton {
    public MyJRadioButton(String a_text, boolean a_selected) {
        super(a_text, a_selected);
    }
    protected void paintComponent(Graphics g) {
        boolean enabledSave = isEnabled();
        // The real state is saved first and restored after super.paintComponent, so only painting
        // sees the button enabled.
        this.setEnabled(true);
        if (!enabledSave) {
            setForeground(Res.getDecColor("gui.answers.check.radio.disabled"));
        }
        super.paintComponent(g);
        this.setEnabled(enabledSave);
    }
}
