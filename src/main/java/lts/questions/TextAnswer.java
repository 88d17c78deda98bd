package lts.questions;

public class TextAnswer
	implements Answer
{
    private String answerString;

	/**
	 * @return Returns the answerString.
	 */
	public String getAnswerString()
	{
        // Null is returned as an empty string, so callers always get a non-null value.
        if (null == answerString) return "";
		return answerString;
	}


	/**
	 * @param answerString The answerString to set.
	 */
	public void setAnswerString(String answerString)
	{
		this.answerString = answerString;
	}


}
