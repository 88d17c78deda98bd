/*
 * Runs the helper programs on the sample XML. XMLQuestionBuilder writes the questions to a file,
 * and ResourceAnchor reads them back as serialized objects. They are compared one by one with what
 * XMLImporter reads from the same XML. ThemenAuflister's printed output is captured and checked,
 * including its message for a file that is not XML.
 */
package lts.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.veltalix.io.ResourceAnchor;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import lts.box.LearnBox;
import lts.questions.Question;
import lts.questions.SelectAnswer;
import lts.questions.SelectQuestion;
import lts.questions.SingleChoiceQuestion;
import lts.xml.XMLImporter;

import org.junit.Test;

public class HelperProgramsTest
{
	static final String SAMPLE = "src/main/resources/fake/questions/sample.xml";

	@Test
	public void builderWritesTheQuestionsThatResourceAnchorReadsBack() throws Exception
	{
		File out = File.createTempFile("questions", ".gz");
		out.deleteOnExit();

		new XMLQuestionBuilder(SAMPLE, out.getPath());

		ArrayList<Question> read = new ArrayList<Question>();
		// Objects are read until EOFException, which marks the end of the stream.
		ObjectInputStream ois = ResourceAnchor.getObjectInputStream(out.getPath());
		try {
			while (true) {
				read.add((Question) ois.readObject());
			}
		} catch (EOFException endOfFile) {
		}
		LearnBox original = new XMLImporter().readFromXMLFile(SAMPLE);
		assertEquals(original.size(), read.size());
		for (int i = 0; i < read.size(); i++) {
			assertEquals(original.getAllQuestions().get(i), read.get(i));
			// Themes are compared apart from equals, so they must survive writing and reading too.
			assertEquals(original.getAllQuestions().get(i).getThemen(), read.get(i).getThemen());
		}
		SelectQuestion first = (SelectQuestion) read.get(0);
		assertTrue(first instanceof SingleChoiceQuestion);
		// the solution still knows its question after reading back
		SelectAnswer answer = new SelectAnswer();
		// Marks count from 0 while solution strings count from 1, so mark 1 is answer 2, the right
		// one of the sample's first question.
		answer.addMark(1);
		assertEquals(1f, first.match(answer), 1e-4f);
	}

	@Test
	public void themenAuflisterPrintsSizeAndEachTopicOnceSorted() throws Exception
	{
		assertEquals("Size: 8\nThema: Java\nThema: Swing\nThema: XML\n", run(SAMPLE));

		// an empty file is not well-formed XML
		File broken = File.createTempFile("broken", ".xml");
		broken.deleteOnExit();
		// An empty file makes the program print a message rather than throw.
		assertTrue(run(broken.getPath()).startsWith("XML Parse Exception"));
	}

	private static String run(String file)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ThemenAuflister.main(new String[] {file});
		} finally {
			System.setOut(saved);
		}
		// Line separators are normalised to \n so the expected text holds on any platform.
		return buffer.toString().replace(System.lineSeparator(), "\n");
	}
}
