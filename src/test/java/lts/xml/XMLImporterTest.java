/*
 * Writes XML into temporary files and reads them with XMLImporter. It checks that single and
 * multiple questions get their text, answers, solution, themes, authors, hint and explanation.
 * Absent elements must give empty lists or null. Malformed XML and a missing file must fail with
 * different exceptions.
 */
package lts.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import lts.box.LearnBox;
import lts.questions.SelectQuestion;
import lts.questions.SingleChoiceQuestion;

import org.junit.Test;

public class XMLImporterTest
{
	static File write(String xml) throws IOException
	{
		File file = File.createTempFile("questions", ".xml");
		// Each temporary file is deleted when the JVM exits.
		file.deleteOnExit();
		Files.writeString(file.toPath(), xml);
		return file;
	}

	@Test
	public void readsBothQuestionTypesWithAllTheirParts() throws Exception
	{
		// The CDATA section keeps <Cd> as plain text, so the question text holds it literally. "
		// no " checks that answers are trimmed.
		File file = write("<questions>"
				+ "<question type=\"single\"><text><![CDATA[Print <Cd>x</Cd>?]]></text>"
				+ "<answer>yes</answer><answer> no </answer><solution>2</solution>"
				+ "<thema>Java</thema><thema>IO</thema><autor>Ann</autor><autor>Tom</autor>"
				+ "<hint>Think</hint><erklaerung>Because</erklaerung></question>"
				+ "<question type=\"multiple\"><text>Pick</text><answer>a</answer><answer>b</answer>"
				+ "<answer>c</answer><solution>1, 3</solution></question>"
				+ "</questions>");

		LearnBox box = new XMLImporter().readFromXMLFile(file.getPath());

		assertEquals(2, box.size());
		SelectQuestion single = (SelectQuestion) box.getAllQuestions().get(0);
		assertTrue(single instanceof SingleChoiceQuestion);
		assertEquals("Print <Cd>x</Cd>?", single.getQuestionText());
		assertEquals(Arrays.asList("yes", "no"), single.getPossibleAnswers());
		assertEquals("2", single.getSolution().solutionsAsString());
		assertEquals(Arrays.asList("Java", "IO"), single.getThemen());
		assertEquals(Arrays.asList("Ann", "Tom"), single.getAutoren());
		assertEquals("Think", single.getHint());
		assertEquals("Because", single.getErklaerung());

		SelectQuestion multiple = (SelectQuestion) box.getAllQuestions().get(1);
		// Any type other than "single", here "multiple", gives a plain SelectQuestion rather than
		// a subclass.
		assertEquals(SelectQuestion.class, multiple.getClass());
		// The solution "1, 3" marks two answers as correct.
		assertEquals(2, multiple.getCorrectCount());
		assertEquals("1, 3", multiple.getSolution().solutionsAsString());
		// no themes and authors: empty lists, which the theme filter and the title iterate
		assertEquals(Collections.emptyList(), multiple.getThemen());
		assertEquals(Collections.emptyList(), multiple.getAutoren());
		// An empty theme filter matches, but "Java" does not match a question with no themes.
		assertTrue(multiple.matchThemen(new String[0]));
		assertEquals(false, multiple.matchThemen(new String[] {"Java"}));
		// A missing hint or explanation element gives null, since text finds no child.
		assertNull(multiple.getHint());
		assertNull(multiple.getErklaerung());
	}

	@Test
	public void brokenXmlAndMissingFileFailApart() throws Exception
	{
		// The parser's error for the truncated document is wrapped in XMLParseException.
		File broken = write("<questions><question type=\"single\">");
		try {
			new XMLImporter().readFromXMLFile(broken.getPath());
			fail("broken XML was read");
		} catch (XMLParseException expected) {
		}
		try {
			// A missing file raises an IOException that passes through unwrapped, so callers can
			// tell it apart from bad XML.
			new XMLImporter().readFromXMLFile(broken.getPath() + ".missing");
			fail("missing file was read");
		} catch (IOException expected) {
		}
	}
}
