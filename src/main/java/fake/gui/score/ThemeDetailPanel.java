/*
 * Shows one theme as a name label, a count with its percentage such as <3/4>: 75.00%, and a
 * PercentagePanel bar below.
 */
package fake.gui.score;

import fake.gui.resources.Res;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ThemeDetailPanel extends JPanel {
	ThemeDetail	themeDetail;
	public ThemeDetailPanel(ThemeDetail a_themeDetail) {
		super();
		themeDetail = a_themeDetail;
		setLayout(new BorderLayout());
		JPanel	nord = new JPanel();
		PercentagePanel	proz = new PercentagePanel(themeDetail.getPercentage());
		nord.setLayout(new BorderLayout());
		JLabel	labelThemenName = new JLabel(Res.getString("detailpanel.thema")+": " + themeDetail.getName());
		// The fraction is compared here, so anything under 20 percent, including the -1 for no
		// questions, turns the name red.
		if (themeDetail.getPercentage()<0.2) {
			labelThemenName.setForeground(Color.RED);
		}
		nord.add(labelThemenName,BorderLayout.CENTER);
		// Passes the total first and the correct count second, matching percentString's sum and
		// proz.
		nord.add(new JLabel("<"+themeDetail.getNrOfCorrectAnswers()+"/"+themeDetail.getTotalQuestions()+">: "+ScoreFrame.percentString(themeDetail.getTotalQuestions(),themeDetail.getNrOfCorrectAnswers())+"%"), BorderLayout.EAST);
		add(nord,BorderLayout.NORTH);
		add(proz,BorderLayout.SOUTH);
	}

}
