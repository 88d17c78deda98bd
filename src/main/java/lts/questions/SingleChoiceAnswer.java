package lts.questions;

/**
* Answer for SingleChoiceQuestions.
*
* todo forbid changes of bits other than one.
*
* @see Answer
* @see SingleChoiceQuestion
**/
public class SingleChoiceAnswer
 extends SelectAnswer
{

   public SingleChoiceAnswer() {
   }


    /**
    * Reset all bits and set the bit with the given <CODE>number</CODE>
    * before.
    * @param number The number ot clear all other bits before
    **/
    @Override
    public void addMark (int number) {
       // Clearing first leaves at most one bit set, so a new mark replaces the earlier choice.
       eraseAllMarks();
       super.addMark(number);
    }
}
