/*
 * Stores which options of a select question are correct as a bit set, one bit per option at a
 * 0-based index, and scores answers against it. The options are set from a 1-based comma list.
 * setQuestion must be called before solutionsAsString, getCorrectCount or match, because they loop
 * over that question's number of possible answers.
 */
package lts.questions;

import eu.veltalix.util.BitWorm;

import fake.gui.resources.Debug;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Solution for a SelectQuestion (base class for
 * single/multiple choice questions.
 *
 * @see SelectSolution
 **/
public class SelectSolution
    implements Solution, Serializable
{
  BitWorm             solutions;
  SelectQuestion   myQuestion;

  
  /**
   * Each token is a 1-based option number stored at bit value-1, so "1, 3" sets bits 0 and 2; a
   * non-numeric token makes parseInt throw NumberFormatException.
   */
  public void setSolutionsFromString(String commaDelimitedString) {
     int unique = 0;
     solutions = new BitWorm();
     StringTokenizer solTok = new StringTokenizer(commaDelimitedString, ",");
     while (solTok.hasMoreTokens()) {
       int       value = Integer.parseInt(solTok.nextToken().trim());
       solutions.set(value-1, true);
       unique++;
     }
     // An empty or comma-only string sets no bit and ends the whole program.
     if (0 == unique) {
       Debug.sysErr("SelectSolution.setSolutionsFromString: No Solution is given. Give at least one in a SelectQuestion!!");
       System.exit(0);
     }
  }



  public String solutionsAsString() {
    String    result="";
    for (int i=0; i<= myQuestion.size(); i++) {
      if (isSolution(i)) {
        if (result.length() > 0) result += ", ";
        result += (i+1);
      }
    }
    return result;
  }



  public boolean isSolution(int aNumber) {
   	return solutions.get(aNumber);
  }


  public int getCorrectCount() {
     int  result = 0;
     for (int i =0; i<myQuestion.size(); i++) {
        if (isSolution(i)) result++;
     }
     if (result < 1) {
       Debug.sysErr("DEBUG in SelectQuestionPanel: no correct soulution in a Multiple Choice Question!");
       Debug.sysErr("    ->"+myQuestion.getQuestionText());
     }
     return result;
  }



  /**
   * Scores the share of options where the answer's bit agrees with the solution's bit, so leaving
   * a wrong option unmarked also counts: with 4 options and 3 agreeing, (3+1E-6)/(4+1E-6) ≈ 0.75.
   * The small offsets make a question with no options score 1 instead of dividing by zero.
   */
  public float match (Answer answer) {
     int     markedBitsCorrect   = 0;
     int     maxCorrect          = 0;
     if (!(answer instanceof SelectAnswer)) return 0;
     SelectAnswer a = (SelectAnswer) answer;
     for (int i = 0; i < myQuestion.size(); i++) {
       if (solutions.get(i) == a.getBit(i))
          markedBitsCorrect++;
       maxCorrect++;
     }
     return (markedBitsCorrect+1E-6f)/(maxCorrect+1E-6f);
  }

    /**
     * @return Returns the myQuestion.
     */
    public SelectQuestion getQuestion()
    {
        return myQuestion;
    }


    /**
     * @param myQuestion The myQuestion to set.
     */
    public void setQuestion(SelectQuestion myQuestion)
    {
        this.myQuestion = myQuestion;
    }
}
