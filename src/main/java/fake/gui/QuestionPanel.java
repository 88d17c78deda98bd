/*
 * Abstract base for a panel that shows one Question. It records answer state as bit flags, builds
 * the hint and explanation texts shown in the ExplanationFrame from getHelpBox, and provides
 * static factories that turn a LearnBox into panels. The factories choose the subclass by question
 * type and can report progress through a ProgressMonitor.
 */
package fake.gui;

import fake.gui.resources.Res;
import fake.gui.score.ExplanationFrame;
import fake.testconfiguration.ParameterReader;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

import lts.box.LearnBox;
import lts.questions.Question;
import lts.questions.SelectQuestion;
import lts.questions.TextQuestion;

public abstract class QuestionPanel extends JPanel
{

	/**
	 * The values 1, 2 and 4 are separate bits in answerstates and can be combined. For example,
	 * answered and helped gives 6.
	 */
	public static final int RIGHT = 1;
	public static final int ANSWERED = 2;
	public static final int HELPED = 4;
	private int answerstates;
	Question theQuestion;
	private static ProgressMonitor pm;
	static int cnt;

	public QuestionPanel(Question q)
	{
		theQuestion = q;
	}

	String autorenString()
	{
		String ret = "";
		boolean haddone = false;
		// Joins the names with ", ", so [A, B, C] gives "A, B, C". An empty list gives "".
		for (String autor : getAuthors())
		{
			if (!haddone)
			{
				ret += autor;
				haddone = true;
			}
			else
			{
				ret += ", " + autor;
			}
		}
		return ret;
	}

	ArrayList<String> getAuthors()
	{
		return theQuestion.getAutoren();
	}

	public ExplanationFrame explain()
	{
		// The correct-answer line, a blank line, and then the explanation, or a resource fallback
		// when the question has none.
		String erklaerung = getCorrectAnswerString() + "\n\n" + ((getExplanation() == null) ? Res.getString("question.expl.no-expl") : getExplanation());
		ExplanationFrame f = ExplanationFrame.getHelpBox(this);
		f.setText(erklaerung);
		return f;
	}

	String getExplanation()
	{
		return theQuestion.getErklaerung();
	}

	public boolean isAnswered()
	{
		return (answerstates & ANSWERED) != 0;
	}

	public float getCorrectValue()
	{
		// The base version reads only the RIGHT bit. Subclasses may compute the value differently.
		return ((answerstates & RIGHT) == 0) ? 0 : 1;
	}

	public abstract String getCorrectAnswerString();

	public boolean isHelped()
	{
		return (answerstates & HELPED) != 0;
	}

	String getHint()
	{
		return theQuestion.getHint();
	}

	public ArrayList<String> getThemen()
	{
		return theQuestion.getThemen();
	}

	public void help()
	{
		String helptxt = Res.getString("question.help.no-help");
		// HELPED is set only when a hint exists, so asking for help on a question without a hint
		// leaves no mark.
		if (getHint() != null)
		{
			helptxt = getHint();
			answerstates |= HELPED;
		} // if
		ExplanationFrame.getHelpBox(this).setText(helptxt);
	} // method

	public void setAnswered(boolean answered)
	{
		if (answered)
		{
			answerstates |= ANSWERED;
		} // if
		else
		{
			// Clears only the ANSWERED bit and leaves HELPED as it is.
			answerstates &= ~ANSWERED;
		} // else
	} // method


	public static ArrayList<QuestionPanel> transform(LearnBox lb)
	{
		return transform(lb, null);
	}

	/**
	 * Synchronized because pm and cnt are static and shared between calls. Progress runs from 0 to
	 * size-1, and each panel posts an update to the event thread that increments cnt. With 10
	 * questions that is 10 posts.
	 */
	public static synchronized ArrayList<QuestionPanel> transform(LearnBox lb, Component tocenterOn)
	{

		if (tocenterOn != null)
		{
			pm = new ProgressMonitor(tocenterOn,
					Res.getString("question.panel.progress.message"),
					Res.getString("question.panel.progress.note"),
					0, lb.size() - 1);
			cnt = 0;
		}
		else
		{
			pm = null;
		}

		QuestionPanel qp = null;
		ArrayList<QuestionPanel> ret = new ArrayList<QuestionPanel>();

		Iterator<Question> it = lb.getAllQuestions().iterator();
                // Read once and applied to every choice panel in this batch.
                final boolean showCounts = ParameterReader.getParam("solutionCount").equalsIgnoreCase("true");
		while (it.hasNext())
		{
			// A question that is neither a SelectQuestion nor a TextQuestion gives null, and that
			// null is still added to the result.
			qp = transform(it.next());
                        if (qp instanceof SelectQuestionPanel){
                            ((SelectQuestionPanel)qp).setShowSolutionCount(showCounts);
                        }
			ret.add(qp);

			if (pm != null)
			{
				SwingUtilities.invokeLater(new Runnable()
				{

					public void run()
					{
						pm.setProgress(++cnt);
					}
				});

			}
		}
		if (pm != null)
		{
			pm.close();
		}

		return ret;
	}



	public static QuestionPanel transform(Question q)
	{
		if (q instanceof SelectQuestion)
		{
			return new SelectQuestionPanel((SelectQuestion) q);
		}
		if (q instanceof TextQuestion)
		{
			return new TextQuestionPanel((TextQuestion) q);
		}
		return null;
	}
}
