/*
 * Checks how each question kind scores an answer through match. Select questions compare marks
 * with a parsed solution string. Single choice keeps only the latest mark. Text and word questions
 * compare strings exactly. An answer of another kind scores 0. It also checks list lookup through
 * equals and the format of makeUniqueString.
 */
package lts.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MatchTest
{
	private static SelectQuestion question(SelectSolution solution, SelectQuestion question, String solutions)
	{
		// The solution is linked to its question before the answers are added and the solution
		// string is parsed.
		solution.setQuestion(question);
		for (String answer : new String[] {"a", "b", "c", "d"}) {
			question.addPossibleAnswer(answer);
		}
		question.setSolutionsFromString(solutions);
		return question;
	}

	@Test
	public void answersScoreOneOnlyWhenRight()
	{
		SelectSolution multipleSolution = new SelectSolution();
		Question multiple = question(multipleSolution, new SelectQuestion(multipleSolution), "1");
		SelectAnswer answer = new SelectAnswer();
		// With no marks the score is below 1. Solution "1" is answer "a", which is mark 0.
		assertTrue(multiple.match(answer) < 1f);
		answer.addMark(0);
		assertEquals(1f, multiple.match(answer), 1e-4f);
		// The extra mark 3 makes the answer wrong again, so it scores below 1.
		answer.addMark(3);
		assertTrue(multiple.match(answer) < 1f);
		assertEquals(0f, multiple.match(new TextAnswer()), 0f);

		SingleChoiceSolution singleSolution = new SingleChoiceSolution();
		// Solution "3" is mark 2, so mark 0 scores below 1 and replacing it with mark 2 scores 1.
		Question single = question(singleSolution, new SingleChoiceQuestion(singleSolution), "3");
		SingleChoiceAnswer choice = new SingleChoiceAnswer();
		choice.addMark(0);
		assertTrue(single.match(choice) < 1f);
		// a new mark replaces the earlier one
		choice.addMark(2);
		assertEquals(1f, single.match(choice), 1e-4f);

		TextSolution textSolution = new TextSolution();
		textSolution.setSolutionString("Bern");
		Question text = new TextQuestion(textSolution);
		TextAnswer textAnswer = new TextAnswer();
		textAnswer.setAnswerString("Bern");
		assertEquals(1f, text.match(textAnswer), 0f);
		// The text match is case-sensitive: "bern" scores 0.
		textAnswer.setAnswerString("bern");
		assertEquals(0f, text.match(textAnswer), 0f);

		WordSolution wordSolution = new WordSolution();
		wordSolution.solution = "static";
		Question word = new WordQuestion(wordSolution);
		WordAnswer wordAnswer = new WordAnswer();
		wordAnswer.answer = "static";
		assertEquals(1f, word.match(wordAnswer), 0f);
		wordAnswer.answer = "final";
		assertEquals(0f, word.match(wordAnswer), 0f);
		// A TextAnswer given to a word question scores 0.
		assertEquals(0f, word.match(textAnswer), 0f);
	}

	@Test
	public void questionsAreFoundAgainByEqualsAndTheirUniqueString()
	{
		Question text = new TextQuestion(new TextSolution());
		assertTrue(Arrays.asList(text).contains(text));

		WordSolution solution = new WordSolution();
		solution.solution = "static";
		WordQuestion word = new WordQuestion(solution);
		word.question = "Keyword for class members?";
		// The unique string is the question text and the solution joined by "=".
		assertEquals("Keyword for class members?=static", word.makeUniqueString());
	}
}
