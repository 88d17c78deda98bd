/*
 * Scores a TextAnswer 1 when its text exactly equals the stored string, and any other answer 0.
 */
package lts.questions;

public class TextSolution
	implements Solution
{
   String solutionString;


	/**
	 * @param solutionString
	 */
	public void setSolutionString(String solutionString)
	{
		this.solutionString = solutionString;
	}


	public String getSolutionString() {
		return solutionString;
	}


	public float match(Answer answer) {
       if (!(answer instanceof TextAnswer)) return 0;
       TextAnswer tAnswer = (TextAnswer) answer;
       // A null answer text arrives here as an empty string.
       if (solutionString.equals(tAnswer.getAnswerString())) return 1;
	   return 0;
	}


}
