/*
 * Panel for choice questions: the question text in a scroll pane above a grid of lettered answer
 * buttons. Single-choice questions use radio buttons in one ButtonGroup, together with a hidden
 * extra radio button used to clear the selection; all other choice questions use check boxes. Any
 * change to a button marks the panel answered. The score is 1 only when the selected set matches
 * the solutions exactly, and 0 otherwise.
 */
package fake.gui;

import fake.gui.my.MyJCheckBox;
import fake.gui.my.MyJRadioButton;
import fake.gui.resources.Res;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import lts.questions.SelectQuestion;
import lts.questions.SingleChoiceQuestion;

public class SelectQuestionPanel extends QuestionPanel implements ItemListener
{

	private JPanel answerSpace;
	private JToggleButton[] items;
	private JLabel solutionCountLabel;
	/**
	 * Letters A to Z, built from 65 + i. Only 26 exist, so an answer index above 25 throws
	 * ArrayIndexOutOfBoundsException when a letter is looked up.
	 */
	private static String[] answerNames = new String[26];
	private Color[] bgcols;

	static
	{
		for (int i = 0; i < answerNames.length; i++)
		{
			answerNames[i] = "" + (char) (65 + i);
		}// for

		// Runs once when the class loads and changes a global UIManager default for disabled
		// button text.
		UIManager.put("Button.disabledText", new Color(60, 60, 60));
	} // static
	/**
	 * A single instance shared by all panels. Sharing works because GridBagLayout copies the
	 * constraints when a component is added; weightx, gridx and gridwidth are set again before
	 * each add.
	 */
	private static GridBagConstraints gridBagForAnswerSpace = null;
	private JRadioButton invisibleResetRadioButton;

	SelectQuestion getQuestion()
	{
		return (SelectQuestion) theQuestion;
	}

	public SelectQuestionPanel(SelectQuestion sq)
	{
		super(sq);
		init();
	}

	String[] getAnswers()
	{
		return getQuestion().getPossibleAnswersArray();
	}

	String getQuestionText()
	{
		return getQuestion().getQuestionText();
	}

	public void init()
	{
		JLabel qText = new JLabel("");
		qText.setVerticalAlignment(SwingConstants.TOP);
		this.setLayout(new BorderLayout());

		// center question text and answers default regarding JPanels
		qText.setText(StringHTMLFormatter.fullFormatInklHTML(getQuestionText()));

		// Must be sized before generateAnswerSpace, which fills it.
		items = new JToggleButton[getAnswers().length];

		// input list + answers
		solutionCountLabel = new JLabel(Res.getString("selectquestion.panel.number-of-correct-answers") + ": " + getCorrectCount());
                solutionCountLabel.setForeground(Color.WHITE);
                solutionCountLabel.setBackground(Color.BLACK);
                solutionCountLabel.setOpaque(true);
		answerSpace = generateAnswerSpace();


		// scollpane for questionPanel
		JScrollPane questPane = new JScrollPane(qText);
		// The author tooltip appears only when the resource flag is set.
		if (Res.getBoolean("gui.main.autor.tooltip"))
		{
			questPane.setToolTipText(Res.getString("selectquestion.panel.autor-s") + ": " + autorenString());
		}
		this.add(questPane, BorderLayout.CENTER);
		this.add(answerSpace, BorderLayout.SOUTH);
	}

	JPanel generateAnswerSpace()
	{
		String[] answers = getAnswers();
		JPanel toFillWithAnswers = new JPanel();
		JLabel answerTag;
		toFillWithAnswers.setLayout(new GridBagLayout());
		ButtonGroup bg = null;
		if (getQuestion() instanceof SingleChoiceQuestion)
		{
			bg = new ButtonGroup();
		}
		//layout for solutionCountLabel:

		addAnswerSpaceComponent(toFillWithAnswers, solutionCountLabel, 0, 2);

		for (int i = 0; i < answers.length; i++)
		{
			String answerString = StringHTMLFormatter.fullFormatInklHTML(answers[i]);
			if (null == bg)
			{
				items[i] = new MyJCheckBox(answerString, false);
			}
			else
			{
				items[i] = new MyJRadioButton(answerString, false);
				bg.add(items[i]);
			}
			// Backgrounds alternate by parity: answers 0, 2, 4 use bgcolor1 and answers 1, 3 use
			// bgcolor2.
			items[i].setBackground(getBGColor(i % 2));
			items[i].setOpaque(true);
			answerTag = new JLabel("" + answerNames[i] + ".  ");
			answerTag.setBackground(getBGColor(i % 2));
			answerTag.setOpaque(false);
			addAnswerSpaceComponent(toFillWithAnswers, answerTag, 0, 1);
			addAnswerSpaceComponent(toFillWithAnswers, items[i], 1, 1);
			items[i].addItemListener(this);
		}//for
		if (null != bg)
		{
			// A ButtonGroup cannot otherwise be brought back to "nothing selected". Selecting this
			// button, which is never added to the panel, clears the visible radio buttons.
			invisibleResetRadioButton = new JRadioButton();
			bg.add(invisibleResetRadioButton);
		}
		return toFillWithAnswers;
	}

	private Color getBGColor(int i)
	{
		// The two colors are loaded once per panel. The index must be 0 or 1.
		if (null == bgcols)
		{
			bgcols = new Color[2];
			bgcols[0] = Res.getDecColor("gui.SelectQuestionPanel.bgcolor1");
			bgcols[1] = Res.getDecColor("gui.SelectQuestionPanel.bgcolor2");
		}
		return bgcols[i];
	}

	private void addAnswerSpaceComponent(Container toFillWithAnswers, java.awt.Component com, int x, int width)
	{
		GridBagConstraints gbc = getGridBagConstraintsForAnswerSpace();

		// Column 0 gets no extra width, so the letters stay narrow and the button column takes the
		// spare space.
		if (x < 1)
		{
			gbc.weightx = 0d;
		}
		else
		{
			gbc.weightx = 1d;
		}
		gbc.gridx = x;
		gbc.gridwidth = width;
		toFillWithAnswers.add(com, gbc);
	} // method

	private static GridBagConstraints getGridBagConstraintsForAnswerSpace()
	{
		if (null != gridBagForAnswerSpace)
		{
			return gridBagForAnswerSpace;
		}
		gridBagForAnswerSpace = new GridBagConstraints();

		gridBagForAnswerSpace.weightx = gridBagForAnswerSpace.weighty = 1;
		gridBagForAnswerSpace.fill = GridBagConstraints.BOTH;
		gridBagForAnswerSpace.anchor = GridBagConstraints.WEST;
		gridBagForAnswerSpace.gridwidth = GridBagConstraints.REMAINDER;
		gridBagForAnswerSpace.gridheight = 1;
		gridBagForAnswerSpace.gridwidth = 1;
		return gridBagForAnswerSpace;
	}


	int getCorrectCount()
	{
		return getQuestion().getCorrectCount();
	}

	public void setShowSolutionCount(boolean show)
	{
		solutionCountLabel.setVisible(show);
	}

	@Override
	public float getCorrectValue()
	{
		boolean everything = true;
		for (int i = 0; i < items.length; i++)
		{
			// XOR is true when the selection differs from the solution. With solutions A and C and
			// only A selected, C mismatches and the result is 0; there is no partial credit.
			if (items[i].isSelected() ^ (getQuestion().isSolution(i)))
			{
				everything = false;
				break;
			}
		}

		return (everything ? 1 : 0);
	}

	@Override
	public String getCorrectAnswerString()
	{
		// A wrong answer lists the solution letters, for example "<wrong>: A, C". The loop runs
		// over the question's size rather than over items.
		if (getCorrectValue() == 1)
		{
			return Res.getString("selectquestion.panel.right");
		}
		else
		{
			StringBuffer sb = new StringBuffer(Res.getString("selectquestion.panel.wrong") + ": ");
			String sep = "";
			for (int i = 0; i < getQuestion().size(); i++)
			{
				if (getQuestion().isSolution(i))
				{
					sb.append(sep).append(answerNames[i]);
					sep = ", ";
				}//if
			}//for
			return sb.toString();
		}
	}

	/**
	 * Called whenever the item state of an item changes.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		// Any change counts, including a deselection.
		setAnswered(true);
	}

	@Override
	public void setAnswered(boolean answered)
	{
		if (null != invisibleResetRadioButton && !answered)
		{
			// Clears a radio group through the hidden button.
			invisibleResetRadioButton.setSelected(true);
		}
		if (!answered)
		{
			for (int i = 0; i < items.length; i++)
			{
				// Deselecting a selected item fires itemStateChanged, which sets ANSWERED again.
				// The super call comes last so that it clears that bit afterwards.
				items[i].setSelected(false);
			}
		}
		super.setAnswered(answered);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Affects only the answer grid. super is not called, so the panel's own enabled state and
		// the question text are unchanged.
		setEnabledRecurse(this.answerSpace, enabled);
	}

	private void setEnabledRecurse(Component c, boolean enabled)
	{
		if (c instanceof JToggleButton)
		{
			JToggleButton jtb = (JToggleButton) c;
			// Switches the button's model, then returns without visiting the button's children.
			// Black text is set only when enabling.
			jtb.getModel().setEnabled(enabled);
			if (enabled)
			{
				jtb.setForeground(Color.BLACK);
			}
			return;
		}
		if (c instanceof JLabel)
		{
			// labels stay enabled to remain readable
			c.setEnabled(true);
			return;
		}
		if (c instanceof Container)
		{
			Component[] comps = ((Container) c).getComponents();
			for (Component component : comps)
			{
				setEnabledRecurse(component, enabled);
			}
		}
	}
}
