package lts.questions;

import eu.veltalix.util.BitWorm;

/**
 * SelectAnswer contains bits of selected checkboxes.
 * Objects are used by SingleChoice and MultipleChoice questions,
 * while their use differs.<BR>
 *    In general the answer contains a BitWorm object with the bit
 * values for the selected checkboxes.
 * @see SelectQuestion
 * @see SingleChoiceQuestion
 * @see SingleChoiceAnswer
 **/
public class SelectAnswer
    implements Answer
{
   /**
    * A set bit marks the answer with that index as selected.
    */
   BitWorm marked;

   public SelectAnswer() {
      marked = new BitWorm();
   }


   /**
   * Set the bit with the given <CODE>number</CODE>
   * @param number Nummer der Antwort (Index von Null an)
   **/
   public void addMark(int number) {
      // Only this bit is set and earlier marks stay, so several answers can be marked at once.
      marked.set (number, true);
   }


   /**
   * Clear the bit with the given <CODE>number</CODE>
   * @param number Nummer der Antwort (Index von Null an)
   **/
   public void eraseMark(int number) {
      marked.set(number, false);
   }
   
   
   /**
   * Erases all marks. Resets the bit worm data structure.
   **/
   public void eraseAllMarks() {
   	// Replaces the whole BitWorm rather than clearing bits one by one. SingleChoiceAnswer relies
   	// on this to start from no marks.
   	marked = new BitWorm();
   }


   /**
   * Get the value of the selected bit.
   * @return Value of the bit with the index
   *    <CODE>number</CODE> (first byte has number zero)
   * @param number Nummer der Antwort (Index von Null an)
   **/
   public boolean getBit(int number) {
      return marked.get(number);
      }
}
