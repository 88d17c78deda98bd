package lts.box;

import java.util.ArrayList;
import java.util.Iterator;

import lts.questions.Question;

/**
 * A box of questions, kept in the order they were added.
 */
public class LearnBox
{
	ArrayList<Question> questions = new ArrayList<Question>();

	public void addQuestion(Question question)
	{
		questions.add(question);
	}

	public int size()
	{
		return questions.size();
	}

	/**
	 * @return the stored list itself, in order
	 */
	public ArrayList<Question> getAllQuestions()
	{
		return questions;
	}

	public ArrayList<Question> elements()
	{
		return getAllQuestions();
	}

	public Iterator<Question> iterator()
	{
		return questions.iterator();
	}

	public Object[] toArray()
	{
		return questions.toArray();
	}
}
