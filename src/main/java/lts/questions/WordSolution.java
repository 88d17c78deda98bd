package lts.questions;

/**
 * Solution for WordQuestions.
 * Compares only equal strings.
 *
 * @see WordQuestion
 * @see Solution
**/
public class WordSolution
    implements Solution
{
	public String            solution;


    public float match(Answer answer) {
      if (!(answer instanceof WordAnswer)) return 0.0f;
      // compare the answered word, not the answer object itself
      String word = ((WordAnswer) answer).answer;
      // A null solution never matches. The comparison is exact, so case and surrounding spaces
      // count.
      return (null != solution && solution.equals(word)) ? 1.0f: 0.0f;
}


}


// eof
