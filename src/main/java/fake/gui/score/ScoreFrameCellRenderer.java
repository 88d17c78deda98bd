/*
 * Renders each question of the score list as a single label reused for every row, showing the
 * question number, its result and its themes. Results fall into three groups, each with its own
 * text colour: unanswered, right when the value exceeds 0.99, and everything else. A selected row
 * turns black on a light tint with a matching 2-pixel border.
 */
package fake.gui.score;

import fake.gui.QuestionPanel;
import fake.gui.resources.Res;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

public class ScoreFrameCellRenderer implements ListCellRenderer<Object> {

	JLabel theLabel;
	Color knownColor = Res.getDecColor("gui.score.green.intense");
	Color unknownColor = Res.getDecColor("gui.score.red.intense");
	Color unsolvedColor = Res.getDecColor("gui.score.unanswered.intense");
	Color knownBGColor = Res.getDecColor("gui.score.green.light");
	Color unknownBGColor = Res.getDecColor("gui.score.red.light");
	Color unsolvedBGColor = Res.getDecColor("gui.score.unanswered.light");
	/**
	 * Unselected cells get a 2-pixel border in this same grey, so selecting a row does not change
	 * its size.
	 */
	Color unselectedBGColor = new Color(236,236,236);
	
	Border selectedKnownBorder, selectedUnknownBorder,selectedUnsolvedBorder, emptySpaceBorder;
	public ScoreFrameCellRenderer() {
		theLabel = new JLabel();
		theLabel.setOpaque(true);
		selectedKnownBorder  = BorderFactory.createLineBorder(knownColor, 2);
		selectedUnknownBorder= BorderFactory.createLineBorder(unknownColor, 2);
		selectedUnsolvedBorder= BorderFactory.createLineBorder(unsolvedColor, 2);
		emptySpaceBorder     = BorderFactory.createLineBorder(unselectedBGColor, 2); 
	}
	private String makeWrongRightString(QuestionPanel a_qp) {
		String wrongRightString;
		if ( a_qp.isAnswered()==false) {
			wrongRightString = Res.getString("displaypanel.unsolved");		
		}
		else  {
			if ( a_qp.getCorrectValue()>0.99 ) {  // no floating comparison!
				wrongRightString = Res.getString("displaypanel.right");
			}
			else if ( a_qp.getCorrectValue()<0.01 ) {  // no floating comparison!
				wrongRightString = Res.getString("displaypanel.wrong");
			}
			else wrongRightString = ""+a_qp.getCorrectValue();
		}
		return wrongRightString;
	}
	public Component getListCellRendererComponent(JList<?> a_list,
			Object a_value, int a_index, boolean a_isSelected,
			boolean a_cellHasFocus) {
		// Every property is set on each call, because the same label serves all rows.
		QuestionPanel qp = (QuestionPanel) a_value;
		// Computed even for unanswered questions; the isAnswered checks below take precedence.
		boolean rightAnswer = (qp.getCorrectValue()>0.99);
		String wrongRightString = makeWrongRightString(qp);
		theLabel.setText((a_index+1) + ". " + wrongRightString+" "+Res.getString("displaypanel.solved")+" "+qp.getThemen());
		if ( qp.isAnswered()==false) {
			theLabel.setForeground(unsolvedColor);
		}
		else if (rightAnswer) {
			theLabel.setForeground(knownColor);
		} else {
			// Partially correct answers fall into this group, since only values above 0.99 count
			// as right.
			theLabel.setForeground(unknownColor);
		}
		if(a_isSelected){						
			theLabel.setForeground(Color.BLACK);
			if ( qp.isAnswered()==false) {
				theLabel.setBorder(selectedUnsolvedBorder);
				theLabel.setBackground(unsolvedBGColor);
			}
			else if (  rightAnswer) {
				theLabel.setBorder(selectedKnownBorder);
				theLabel.setBackground(knownBGColor);
			} 
			else {
				theLabel.setBorder(selectedUnknownBorder);
				theLabel.setBackground(unknownBGColor);
			}
		}
		else  {
		    theLabel.setBorder(emptySpaceBorder);
			theLabel.setBackground(unselectedBGColor);
		}
		return theLabel;
	}
}
