/*
 * Holds the learner's word, which WordSolution.match reads directly.
 */
package lts.questions;

public class WordAnswer
	implements Answer
{
    public String            answer;
}


// eof
