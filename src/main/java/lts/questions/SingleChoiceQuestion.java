package lts.questions;

import java.io.Serializable;

/**
 * Questions with just one correct answer.
 * Question text and some possible answers are contained in objects of
 * this class.<BR>
 *    To validate these answers, there have been interpretated as a
 * BitWorm object with the bit for a correct answer set.
 * @see SingleChoiceAnswer
 **/
public class SingleChoiceQuestion
    extends SelectQuestion
	implements Serializable
{

    /**
     * Only a SingleChoiceSolution is accepted; all other behaviour is inherited from
     * SelectQuestion.
     */
    public SingleChoiceQuestion(SingleChoiceSolution solution) {
		super(solution);
	}

}


// eof
