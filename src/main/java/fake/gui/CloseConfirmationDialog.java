/*
 * Asks a Yes/No question when a window is closing, placed relative to the window that sent the
 * event, and ends the JVM with status 0 only on Yes; any other answer does nothing here.
 */
package fake.gui;

import fake.gui.resources.Res;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class CloseConfirmationDialog extends WindowAdapter
{

	@Override
	public void windowClosing(WindowEvent e)
	{
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog((Component) e.getSource(),
				Res.getString("exit.close.msg"),
				Res.getString("exit.close.title"),
				JOptionPane.YES_NO_OPTION))
		{
			System.exit(0);
		}
	}
}
