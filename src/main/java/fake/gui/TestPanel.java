/*
 * Shows a test's questions one at a time as cards in a CardLayout, under a black header giving the
 * position such as 3/5 and, when available, the authors. Commands arrive through actionPerformed
 * and score-list selections through valueChanged; moves between cards end in switchToCardID, which
 * wraps the index and refreshes the header. Cards are named by position, so the current index is
 * also the card name. The score and explanation frames are kept here so that starting a new test
 * can dispose them together with the window.
 */
package fake.gui;

import fake.MainFrame;
import fake.gui.resources.Res;
import fake.gui.score.ExplanationFrame;
import fake.gui.score.ScoreFrame;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TestPanel extends JPanel implements ActionListener,
		ListSelectionListener {

	private JPanel cardLayoutPanel = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private JLabel questionNumberLabel = new JLabel();
	/**
	 * Index of the shown card; it is also that card's CardLayout name, because cards are named by
	 * position.
	 */
	private int currentCardID;
	ExplanationFrame	myExplanationFrame;
	ScoreFrame	myScoreFrame;

	public TestPanel() {
		setLayout(new BorderLayout());
		add(cardLayoutPanel, BorderLayout.CENTER);
		add(questionNumberLabel, BorderLayout.NORTH);
		cardLayoutPanel.setLayout(cardLayout);
	}
	
	private void setTitle() {
		questionNumberLabel.setForeground(Color.WHITE);
		questionNumberLabel.setBackground(Color.BLACK);
		questionNumberLabel.setOpaque(true);
		// The count is the denominator of the header; with no cards the fallback text shows 1/0.
		int anzahl = cardLayoutPanel.getComponentCount();
		if (anzahl>=1) {
			QuestionPanel	qp = getQuestionPanel(currentCardID);
			if (null!=qp) {
				// Example: the third of five cards passes 3/5 as the first parameter and the
				// authors as the second.
				String	title = Res.getString2("displaypanel.titleWithAutor","" + (currentCardID + 1)+"/"+anzahl , qp.autorenString());
				questionNumberLabel.setText(title);
				return;
					
			}
		}
		questionNumberLabel.setText(Res.getString1("displaypanel.title","" + (currentCardID + 1)+"/"+anzahl )
		);
	}

	// interface: ActionListener
	public void actionPerformed(ActionEvent a_e) {

		// The command is lowercased before comparing, so it matches only constants written in
		// lower case.
		String command = a_e.getActionCommand().toLowerCase();

		if (command.equals(ControlPanel.CMD_NEXT)) {
			next();
		} else if (command.equals(ControlPanel.CMD_PREV)) {
			previous();
		} else if (command.equals(ControlPanel.CMD_NEXT_UNMARKED)) {
			nextUnanswered();
		} else if (command.equals(ControlPanel.CMD_RESET_MARKS)) {
			markAsUnanswered();
		} else if (command.equals(ControlPanel.CMD_HELP)) {
			help();
		} else if (command.equals(ControlPanel.CMD_EXPL)) {
			explain();
		} else if (command.equals(ControlPanel.CMD_NEW_TEST)) {
			newTest();
		}

	}

	public void setExplanationFrame(ExplanationFrame expFrame) {
		myExplanationFrame = expFrame;
		
	}

	private void newTest() {
		if (oupsDanebenGeklickt()) {
			return;
		}
		// Without an enclosing JFrame nothing is disposed, but a new MainFrame is still created
		// below.
		JFrame	box = (JFrame)getTopFrame(this);
		if (null!=box) {
			if (null!=myScoreFrame) {
				myScoreFrame.dispose();
			}
			if (null!=myExplanationFrame) {
				myExplanationFrame.dispose();
			}
			box.dispose();
		}
		new MainFrame();
		
	}
	
	/**
	 * Returns true when the user picks anything but Yes, including closing the dialog, so the
	 * caller aborts.
	 */
	private boolean oupsDanebenGeklickt() {
		String msg =  Res.getString("exit.close.msg");
		String title = Res.getString("exit.close.title");
		return (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(null,msg,title,
				JOptionPane.YES_NO_OPTION));
	}

	private Component getTopFrame(Component comp) {
		// Stops at the first JFrame ancestor, or returns null when the parent chain ends without
		// one.
		while (null!=comp && !(comp instanceof javax.swing.JFrame)) {
			comp = comp.getParent();
		}
		return comp;
	}

	private void addQuestionPanel(QuestionPanel a_qp, String a_titel) {
		a_qp.setEnabled(true);
		cardLayoutPanel.add(a_qp, a_titel);
		setTitle();
	}

	public void addAllQuestions(Collection<QuestionPanel> a_qps) {
		// Names continue from the current count, so each card's name equals its component index,
		// which switchToCardID relies on when calling show.
		int index = this.getQuestionCount();
		for (QuestionPanel qp : a_qps) {
			addQuestionPanel(qp, "" + index);
			index++;
		}
	}

	public void explain() {
		// The returned frame is kept so that newTest can dispose it.
		myExplanationFrame = getQuestionPanel(currentCardID).explain();
	}

	public void help() {
		getQuestionPanel(currentCardID).help();
	}

	public void markAsUnanswered() {
		getQuestionPanel(currentCardID).setAnswered(false);
	}

	public void next() {
		switchToCardID(currentCardID + 1);
	}

	public void previous() {
		switchToCardID(currentCardID - 1);
	}

	/**
	 * Needs at least one card: with none, the remainder divides by zero and throws
	 * ArithmeticException.
	 */
	private void switchToCardID(int a_cnr) {

		int	anzahl = getQuestionCount();
		// Example with five cards: 5 wraps to 0, while -1 stays -1 here and is corrected below to
		// 4.
		int correctCard = (a_cnr % anzahl);
		if (correctCard < 0) { // a_cnr war negativ => immer noch negativ, da %
								// = rest => korrigiere
			correctCard += anzahl;
		}
		// Showing and retitling happen only on a real change, so with a single card nothing is
		// redone.
		if (correctCard != currentCardID) {
			currentCardID = correctCard;
			cardLayout.show(cardLayoutPanel, String.valueOf(currentCardID));
			setTitle();
			
		}
	}

	/**
	 * Scans forward with wrap-around for the first card that is not answered; if every other card
	 * is answered, it ends back on the start card. Example with four cards and current card 1:
	 * card 2 answered and card 3 not gives 3.
	 */
	public void nextUnanswered() {
		int	anzahl = getQuestionCount();
		int startCardID = currentCardID;
		int cardID = currentCardID;
		do {
			cardID++;
			cardID %= anzahl;
		} while (getQuestionPanel(cardID).isAnswered()
				&& (cardID != startCardID));
		switchToCardID(cardID);
	}

	public void valueChanged(ListSelectionEvent a_event) {
		if (a_event.getSource() instanceof JList) {
			// getSelectedIndex is -1 when nothing is selected, and the wrap-around turns that into
			// the last card.
			switchToCardID(((JList)a_event.getSource()).getSelectedIndex());
			explain();
		}
	}

	public int getQuestionCount() {
		return cardLayoutPanel.getComponentCount();
	}

	public QuestionPanel getQuestionPanel(int a_i) {
		// Throws for an index outside 0..count-1; the cast needs every card to be a QuestionPanel.
		return (QuestionPanel) cardLayoutPanel.getComponent(a_i);
	}

	public void setScoreFrame(ScoreFrame theScoreFrame) {
		myScoreFrame = theScoreFrame;
		
	}

	public void removeAllQuestions() {
		cardLayoutPanel.removeAll();
		// The header keeps its old text until addQuestionPanel calls setTitle again.
		currentCardID = 0; // the first card added is shown
	}
}
