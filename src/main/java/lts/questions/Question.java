package lts.questions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question is a interview of the learnee.<BR>
 *    It contains information about the question, the correct answer
 * ({@link Solution solution}) and a additional {@link #hint hint}.<BR>
 *    Furthermore information about the {@link #themen topics} and {@link #autoren author}
 * are stored.<BR>
 *    The {@link #erklaerung explanation} contains additional information
 * or a more detailed description of the background.
 *
 * @see Solution#match
 **/
public abstract class Question
  implements Serializable
{
	/**
	 * These fields are package-visible so subclasses and package classes use them directly. All
	 * but solution stay null until set.
	 */
	ArrayList<String> autoren;
	ArrayList<String> themen;
	String hint;
	String erklaerung;
	Solution solution;

	/**
	 * Create a new Question.
	 * @param solution Solution of this question
	 */
	public Question(Solution solution){
		this.solution = solution;
	}


	/**
	 * Match the given {@link Answer answer}.<BR>
	 *    Tries to match the answer against the solution and returns
	 * the result.
	 * @param answer Answer object to check
	 * @return Match quality value (0..1)
	 */
	public float match(Answer answer)
	{
		// Delegates entirely to the solution. A null solution throws NullPointerException.
		return solution.match(answer);
	}


	/**
	 * @return Returns the autoren.
	 */
	public ArrayList<String> getAutoren()
	{
		return autoren;
	}


	/**
	 * @param autoren The autoren to set.
	 */
	public void setAutoren(ArrayList<String> autoren)
	{
		this.autoren = autoren;
	}


	/**
	 * @return Returns the erklaerung.
	 */
	public String getErklaerung()
	{
		return erklaerung;
	}


	/**
	 * @param erklaerung The erklaerung to set.
	 */
	public void setErklaerung(String erklaerung)
	{
		this.erklaerung = erklaerung;
	}


	/**
	 * @return Returns the hint.
	 */
	public String getHint()
	{
		return hint;
	}


	/**
	 * @param hint The hint to set.
	 */
	public void setHint(String hint)
	{
		this.hint = hint;
	}


	/**
	 * @return Returns the themen.
	 */
	public ArrayList<String> getThemen()
	{
		// Returns the stored list itself, so changes made by the caller change this question.
		return themen;
	}


	/**
	 * @param themen The themen to set.
	 */
	public void setThemen(ArrayList<String> themen)
	{
		// The reference is stored as given. Null is allowed and means the question has no topics.
		this.themen = themen;
	}


	/**
	 * @return Returns the solution.
	 */
	public Solution getSolution()
	{
		return solution;
	}


	/**
	 * @param solution The solution to set.
	 */
	public void setSolution(Solution solution)
	{
		this.solution = solution;
	}

	/**
	 * @param inObject
	 * @return Gibt zurück, ob die Frage 'inObject' gleich ist
	 */
	@Override
	public abstract boolean equals(Object inObject);


	/**
	 * Vergleicht ein vorgegebenes Thema mit den eigenen Themen
	 * @param themenName
	 * @return Returns true, falls das Thema 'themenName' enthalten ist.
	 */
	public boolean matchThema(String themenName)
	{
		// A question whose topics were never set matches no topic.
		if (null == getThemen()) return false;
		for (String t : getThemen()) {
			// Exact, case-sensitive comparison.
			if (t.equals(themenName)) return true;
		}
		return false;
	}

	/**
	 * Gibt einen String zurück, der diese Frage reperäsentiert und eindeutig
	 * diese Fragen einkennzeichnet. Wir für die DnD Operationen auf einer
	 * JList benötigt
	 * @return Die Frage aus Sicht des Models als unikaler String
	 */
	public abstract String makeUniqueString();


	/**
	 * Vergleicht ein vorgegbens Themenarray mit den eigenen Themen
	 * @param themenNamen
	 * @return Returns true, falls eines der Themen enthalten ist oder
	 * kein Thema vorgegeben wurde.
	 */
	public boolean matchThemen(String[] themenNamen)
	{
		// A null or empty filter means no restriction, so every question matches.
		if (null == themenNamen) return true;
		if (themenNamen.length < 1) return true;
		if (null == getThemen()) return false;
		// One matching name is enough. The cost grows with the number of names times the number of
		// topics.
		for (String tn : themenNamen) {
			for (String t : getThemen()) {
				if (t.equals(tn)) return true;
			}
		}
		return false;
	}
}
