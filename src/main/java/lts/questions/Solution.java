package lts.questions;

/**
 * Solution interface.<BR>
 * Defines the semantics of a solution for a {@link Question question}.<BR>
 *    To check the accuracy and quality of an {@link Answer answer} the
 * answer is passed to the {@link #match(Answer) Solution's matching
 * method}. In addition a (float) match quality value between 0 and 1 is
 * returned.<BR>
 *    Each Solution-derived object must be able to be the solution
 * for a Question. (and vice versa)
 * @see Question
 * @see lts.questions.Question#makeUniqueString()
 * @see Answer
 * @see SelectSolution
 **/
public interface Solution {
  /**
   * Validate the Answer object passed as parameter.<BR>
   *    Each answer matches the related question only to it's solution
   * object. So the solution object has to check whether the results of
   * the answer are correct.
   * @param answer Answer object to check
   * @return Match quality value (0..1)
   */
  public float match (Answer answer);
}
