package lts.questions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base class for single/multiple choice questions.
 * Question text and some possible answers are contained in objects of
 * this class.
 *
 * Some members or methods are defined twice
 * (in {@link Question} and {@link SelectSolution}),
 * because a <CODE>SelectQuestion</CODE> object must contain the Solutions,
 * but this information belongs also to the solution Objects.
 *
 * @see SelectAnswer
 **/

public class SelectQuestion
  extends Question
  implements Serializable
{
  /**
   * Null until set or first added; size() and the accessors treat null as having no answers.
   */
  ArrayList<String>            possibleAnswers;

  String                questionText;

    /**
     * The constructor only takes a SelectSolution. The inherited setSolution accepts any Solution,
     * and after that the cast in getSolution throws ClassCastException.
     */
    public SelectQuestion(SelectSolution solution) {
		super(solution);
	}


    public void setPossibleAnswers(ArrayList<String> newPossibleAnswers){
      possibleAnswers = newPossibleAnswers;
    }


    /**
    * @return Returns the number of possible answers.
    */
    public int size()
    {
       if (null == possibleAnswers) return 0;
       return possibleAnswers.size();
    }



    /**
    * @param inPossibleAnswer The possible answer to add.
    */
    public void addPossibleAnswer(String inPossibleAnswer)
    {
       // Created on the first add, so this also works after setPossibleAnswers(null).
       if (null == possibleAnswers) possibleAnswers = new ArrayList();
       possibleAnswers.add(inPossibleAnswer);
    }
    

    public ArrayList<String> getPossibleAnswers(){
    	return possibleAnswers;
    }


    /**
     * Returns null both when there is no list and when it is empty, never an empty array. Elements
     * keep list order.
     */
    public String []getPossibleAnswersArray(){
       if (null == possibleAnswers) return null;
       if (0 == size()) return null;
       int i = 0;
       String []result = new String[size()];
       for (String s : possibleAnswers) {
          result [i++] = s;
       }
       return result;
    }
    
    
    public String getPossibleAnswer(int index) throws ArrayIndexOutOfBoundsException {
    	// Null when no answers exist; otherwise the ArrayList bounds check applies.
    	if (null == possibleAnswers) return null;
    	return possibleAnswers.get(index);
    }


   public String getQuestionText(){
     return this.questionText;
   }

   public void setQuestionText(String newQuestionText) {
     this.questionText = newQuestionText;
   }


    @Override
    public SelectSolution getSolution()
    {
        return (SelectSolution) super.getSolution();
    }


    /**
     * The solution must have its question set, because it counts over that question's answers.
     */
    public int getCorrectCount() {
       return getSolution().getCorrectCount();
    }


    public boolean isSolution(int index) {
       return getSolution().isSolution(index);
    }


    public void setSolutionsFromString(String solutionsString) {
       getSolution().setSolutionsFromString(solutionsString);
    }



    @Override
    public boolean equals(Object obj) {
    	// Answer order is ignored, and only this question's answers are looked up in the other
    	// one, so extra answers in the other do not matter. Question text and answers must be
    	// non-null.
    	if (!(obj instanceof SelectQuestion)) return false;
    	SelectQuestion q = (SelectQuestion) obj;
    	// TODO Der Vergleich per Text ist nicht unbedingt das Beste
    	if (!this.questionText.equals(q.questionText)) return false;
    	for (String s : this.possibleAnswers) {
    		if (!q.containsThisTextAnswer(s)) return false;
    	}
    	return true;
    }


    private boolean containsThisTextAnswer(String s) {
    	for (String ss : this.possibleAnswers) {
    		if (s.equals(ss)) return true;
    	}
    	return false;
    }


    /**
     * Macht einen global unikalen String für diese Frage.
     * @return Der Fragetext
     */
    @Override
    public String makeUniqueString() {
       // Equal question texts give equal strings.
       return getQuestionText();
    }
}
