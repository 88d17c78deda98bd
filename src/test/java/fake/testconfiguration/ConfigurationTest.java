/*
 * Checks how the test configuration reads questions and parameters. It loads the default question
 * files as serialized Question objects, and checks that a number field stores only positive
 * numbers into ParameterReader. It also checks that ThemenWahlPanel and QuestionFilter pick
 * questions by theme, order and count. ParameterReader keeps changed values in changedParams
 * across tests, so each test starts by clearing it.
 */
package fake.testconfiguration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.veltalix.io.ResourceAnchor;

import java.awt.Component;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import lts.box.LearnBox;
import lts.questions.Question;

import org.junit.Before;
import org.junit.Test;

public class ConfigurationTest
{
	/**
	 * The questions of the questionFiles parameter, read as MainFrame reads them.
	 */
	private static LearnBox defaultQuestions() throws Exception
	{
		LearnBox box = new LearnBox();
		// questionFiles holds file names separated by "|". Each file is read object by object
		// until EOFException ends it.
		StringTokenizer files = new StringTokenizer(ParameterReader.getParam("questionFiles"), "|");
		while (files.hasMoreTokens()) {
			ObjectInputStream ois = ResourceAnchor.getObjectInputStream(files.nextToken());
			try {
				while (true) {
					box.addQuestion((Question) ois.readObject());
				}
			} catch (EOFException endOfFile) {
			}
		}
		return box;
	}

	@Before
	public void resetParameters()
	{
		// Cleared before each test so values set by another test do not carry over.
		ParameterReader.changedParams.clear();
	}

	@Test
	public void defaultQuestionFileIsOnTheClassPath() throws Exception
	{
		LearnBox box = defaultQuestions();
		assertEquals(8, box.size());
		for (Question q : box.getAllQuestions()) {
			assertTrue(q.getThemen().size() > 0);
		}
	}

	@Test
	public void numberFieldFallsBackToTheDefault()
	{
		JTextField field = new JTextField();
		field.getDocument().addDocumentListener(new ConfiguratorTextHandler("questionCount", field));
		String fallback = ParameterReader.getDefaultParam("questionCount");
		// Text, zero and a negative number all leave questionCount at its default; only "3" is
		// stored.
		for (String text : new String[] {"abc", "0", "-3"}) {
			field.setText(text);
			assertEquals(text, fallback, ParameterReader.getParam("questionCount"));
		}
		field.setText("3");
		assertEquals("3", ParameterReader.getParam("questionCount"));
	}

	@Test
	public void chosenThemesAreFilteredBeforeTheCountLimit() throws Exception
	{
		LearnBox box = defaultQuestions();
		ThemenWahlPanel panel = new ThemenWahlPanel(box);
		ArrayList<String> labels = new ArrayList<String>();
		for (Component row : panel.getComponents()) {
			// Each row is a JPanel whose first component is the theme check box, labelled with the
			// theme and its question count.
			JCheckBox checkBox = (JCheckBox) ((JPanel) row).getComponent(0);
			labels.add(checkBox.getText());
			if ("XML".equals(checkBox.getActionCommand())) {
				checkBox.doClick();
			}
		}
		assertEquals("[Java (5), Swing (3), XML (2)]", labels.toString());
		// Clicking XML stores just that theme as the themen array.
		assertArrayEquals(new String[] {"XML"}, ParameterReader.getParamArray("themen"));

		ParameterReader.setParam("inorder", "true");
		ParameterReader.setParam("questionCount", "1");
		// In order, theme XML, at most one question: the first XML question, which is box entry 6.
		LearnBox filtered = new QuestionFilter(box).filter();
		assertEquals(1, filtered.size());
		assertEquals(box.getAllQuestions().get(6), filtered.getAllQuestions().get(0));

		// shuffled, all themes, limited: distinct questions of the box
		ParameterReader.setParam("themen", "all");
		ParameterReader.setParam("inorder", "false");
		ParameterReader.setParam("questionCount", "5");
		filtered = new QuestionFilter(box).filter();
		// The HashSet keeps all 5, so no question was picked twice.
		assertEquals(5, new HashSet<Question>(filtered.getAllQuestions()).size());
		assertTrue(box.getAllQuestions().containsAll(filtered.getAllQuestions()));
		// A count of 0 sets no limit, so all 8 come back.
		ParameterReader.setParam("questionCount", "0");
		assertEquals(8, new QuestionFilter(box).filter().size());
	}

	@Test
	public void aQuestionWithoutThemesCountsForNoTheme() throws Exception
	{
		LearnBox box = defaultQuestions();
		// Question 0 loses its themes, so Java drops from 5 to 4 questions and there are still 3
		// theme rows. Filtering on Java then yields those 4.
		box.getAllQuestions().get(0).setThemen(null);
		ThemenWahlPanel panel = new ThemenWahlPanel(box);
		assertEquals(3, panel.getComponentCount());
		assertEquals("Java (4)", ((JCheckBox) ((JPanel) panel.getComponent(0)).getComponent(0)).getText());

		ParameterReader.setParam("inorder", "true");
		ParameterReader.setParamArray("themen", new String[] {"Java"});
		assertEquals(4, new QuestionFilter(box).filter().size());
	}
}
