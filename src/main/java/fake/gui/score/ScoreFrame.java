/*
 * Shows the final result of a test in its own window beside the main window: a summary text, a
 * button for the per-theme DetailScoreDialog, and a list of all questions. The constructor builds
 * the components first, then positions the window, then runs mark, which disables every question
 * panel, fills the list and writes the summary. Selecting a list entry is passed to the TestPanel,
 * which shows that question and its explanation.
 */
package fake.gui.score;

import eu.veltalix.gui.PanelHelpers;

import fake.gui.CloseConfirmationDialog;
import fake.gui.QuestionPanel;
import fake.gui.TestPanel;
import fake.gui.resources.Debug;
import fake.gui.resources.Res;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

public class ScoreFrame implements ActionListener {
	private JTextArea   textArea; // Auswertungswerte
	private DefaultListModel<QuestionPanel>  listModel; // Fragenliste
	private TestPanel	testPanel;

	/**
	 * The frame is held rather than extended, so callers close it through dispose.
	 */
	JFrame theFrame = new JFrame(Res.getString("scoreframe.title"));

	public ScoreFrame(TestPanel a_testPanel) {
		testPanel = a_testPanel;
		// Closing is left to the CloseConfirmationDialog listener; the window does nothing on its
		// own.
		theFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		theFrame.addWindowListener(new CloseConfirmationDialog());
		listModel = new DefaultListModel<QuestionPanel>();
		// Components must exist before mark runs, because it writes to textArea and listModel.
		layoutScoreComponents(a_testPanel);	
		optimalBounds(a_testPanel);
		mark();
		theFrame.setVisible(true);	
	}


	private void layoutScoreComponents(TestPanel a_testPanel) {
		
		Container c = theFrame.getContentPane();
	
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		
		int rows = Res.getInt("displaypanel.endauswertung.rows");
		int cols = Res.getInt("displaypanel.endauswertung.cols");
		textArea = new JTextArea("",rows,cols);
		textArea.setEditable(false);
		
		northPanel.add(textArea, BorderLayout.NORTH);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

		JButton openDetailDialog = new JButton(Res.getString("displaypanel.details.show"));
		southPanel.add(openDetailDialog);
		openDetailDialog.addActionListener(this);
		northPanel.add(southPanel, BorderLayout.SOUTH);
		
		c.add(northPanel, BorderLayout.NORTH);

		JList<QuestionPanel>	liste = new JList<QuestionPanel>(listModel);
		liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
		// The TestPanel listens to the selection, so clicking an entry switches the shown
		// question.
		liste.addListSelectionListener(a_testPanel);
		liste.setCellRenderer(new ScoreFrameCellRenderer());
		c.add(new JScrollPane(liste), BorderLayout.CENTER);
		Debug.sysErr("ScoreFrame: list added");
	}

	public void optimalBounds(JComponent a_sourceControl) {
		Debug.sysErr("ScoreFrame.optimalBounds()");
		JFrame parent = PanelHelpers.getParentJFrame(a_sourceControl);
		// Without a visible parent, no bounds are set.
		if (  null == parent || !parent.isVisible() ) {
			return;
		}
		int newWidth = Res.getInt("score.frame.width");
		int newHeight = parent.getHeight();
		// Placed flush against the parent's right edge, using the parent's top and height.
		int newX = parent.getLocationOnScreen().x + parent.getWidth();
		int newY = parent.getLocationOnScreen().y;
		Rectangle newRect = PanelHelpers.ensureOnscreen(newX,newY,newWidth, newHeight);
		theFrame.setBounds(newRect);
	}

	private void mark() {
		Debug.sysErr("ScoreFrame.mark()");
		float proz = 0;
		int helpCount = 0;
		int sum = 0;
		int count = testPanel.getQuestionCount();
		float valuesList[] = new float[count];

		for (int i = 0; i < count; i++) {
			QuestionPanel questionPanel = testPanel.getQuestionPanel(i);
			questionPanel.setEnabled(false);

			sum++; // einer binnen der summe aller Fragen mehr
			
			storeStatisticsOnline(questionPanel);
			// Values add up as fractions, so a half-correct question adds 0.5.
			valuesList[i] = questionPanel.getCorrectValue();
			proz += valuesList[i];
			
			if (questionPanel.isHelped()) {
				helpCount++;
			}
			listModel.addElement(testPanel.getQuestionPanel(i));
		}

		setScoreText(endAuswertungsString(proz,sum,helpCount));
	}

	// Statistics are currently not stored.
	private void storeStatisticsOnline(QuestionPanel a_questionPanel) {
	}

	private String endAuswertungsString(float proz, int sum, int helpCount) {
		String percent = percentString(sum,proz);
		// Parameters are the question count, the summed value truncated to an int, and the
		// percentage: values 1, 1, 0.5 and 0 give 4, 2 and 62.50.
		return Res.getStringN("displaypanel.endauswertung", new Object[] { sum, (int) proz, percent});
	}


	/**
	 * Returns 100 * proz / sum with at least two digits on each side of the separator, e.g. 3 of 4
	 * gives 75.00 and 1 of 20 gives 05.00; the separator follows the default locale.
	 */
	public static String percentString(float sum,float proz) {
		DecimalFormat df = new DecimalFormat("00.00");
		double anteil = 100.0 * proz / sum;
		return df.format(anteil);
	}

	public void setScoreText(String endauswertung) {
		textArea.setText(endauswertung);
	}


	/**
	 * Only the details button is registered here, so every event opens a new modal
	 * DetailScoreDialog.
	 */
	public void actionPerformed(ActionEvent a_e) {
        // Da nur einer auf mich hört: sicher der Button...

    	new DetailScoreDialog(theFrame,testPanel);
		
	}
	public void dispose() {
		theFrame.dispose();		
	}

}
