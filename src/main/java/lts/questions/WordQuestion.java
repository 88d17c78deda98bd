package lts.questions;

import java.io.Serializable;

/**
 * Question, which expects a word (short answer).
 * The question text is stored in this object.
 * The answer is checked using a simple compare.
 *
 * @see Answer
 * @see Solution
 * @see WordAnswer
 * @see WordSolution
 **/

public class WordQuestion
  extends Question
  implements Serializable
{
	String   question;


	public WordQuestion(WordSolution solution) {
		super(solution);
	}


	/**
	 * Ueberpruft, ob die Frage mit einer anderen Frage uebereinstimmt.<BR>
	 * Hier wird nur der Fragentext in Betracht gezogen.
	 * @param obj Das Vergleichsobjekt
	 * @return Boolscher Wert, der uebereinstimmt.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WordQuestion)) return false;
		WordQuestion   other = (WordQuestion) obj;
		// Only the question text is compared and solutions are ignored. question must be non-null.
		return question.equals(other.question);
	}
	/**
	 * Macht einen global unikalen String für diese Frage.
	 * @return Fragetext und Loesung
	 */
	@Override
	public String makeUniqueString() {
		// Appends the solution word, so equal texts and words give equal strings.
		return question+"="+((WordSolution) solution).solution;
	}
}
