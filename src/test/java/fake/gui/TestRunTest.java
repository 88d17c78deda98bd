/*
 * Drives the whole quiz program through its Swing windows as a user would. start runs
 * MainFrame.main on a thread, chooses in-order questions and OK in the configuration dialog, and
 * presses the AWT button of any visible undecorated dialog. It then returns the visible main
 * window, where each test finds the TestPanel and ControlPanel. Tests send commands straight to
 * TestPanel.actionPerformed or click control buttons by action command, then read results from
 * components found by a recursive search. After each test the questionFiles property is cleared
 * and every window disposed, so the next start sees fresh windows and the default files.
 */
package fake.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fake.MainFrame;
import fake.gui.score.DetailScoreDialog;
import fake.gui.score.ExplanationFrame;
import fake.testconfiguration.TestConfigurator;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import lts.helper.XMLQuestionBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A test run through the program as a user starts it: default questions, in order, no limit.
 */
public class TestRunTest
{
	/**
	 * Set anew by startTest before each test from the window that start returns.
	 */
	MainFrame frame;
	TestPanel testPanel;
	ControlPanel controlPanel;

	@Before
	public void startTest() throws Exception
	{
		frame = start();
		// If start found no visible MainFrame it returns null, and the search here fails at once.
		testPanel = find(frame, TestPanel.class).get(0);
		controlPanel = find(frame, ControlPanel.class).get(0);
	}

	@After
	public void closeWindows()
	{
		// Clearing the property makes the next start read the default question files again. The
		// layout test sets it and also calls this method before its restart.
		System.clearProperty("questionFiles");
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	/**
	 * MainFrame.main on a thread, "Questions in order" and OK in the configuration dialog, then
	 * the start button; returns the main window.
	 */
	static MainFrame start() throws Exception
	{
		// main runs on its own thread. It is joined only after OK is clicked, so this code expects
		// it to return once the configuration dialog is closed.
		Thread main = new Thread(() -> MainFrame.main(new String[0]));
		main.start();
		Window dialog = null;
		// Polls for up to 200 × 50 ms = 10 seconds for a showing TestConfigurator. If none
		// appears, dialog stays null and the search below throws.
		for (int i = 0; i < 200 && null == dialog; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof TestConfigurator && w.isShowing()) dialog = w;
			}
		}
		// The order choice is clicked first, and only when it is not already selected, so a
		// preselected option is not toggled off. OK closes the dialog.
		for (String label : new String[] {"Questions in order", "OK"}) {
			for (AbstractButton b : find(dialog, AbstractButton.class)) {
				// invokeAndWait runs the click on the event thread and returns only after its
				// listeners have run.
				if (label.equals(b.getText()) && !b.isSelected()) SwingUtilities.invokeAndWait(b::doClick);
			}
		}
		main.join();
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && ((JDialog) w).isUndecorated() && w.isVisible()) {
				Button button = find(w, Button.class).get(0);
				// dispatchEvent delivers the ACTION_PERFORMED event to the first AWT Button of the
				// dialog. When no such dialog is visible, nothing is pressed.
				SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
			}
		}
		MainFrame started = null;
		for (Window w : Window.getWindows()) {
			// If several MainFrames are visible the last one in getWindows order is returned, and
			// null if there is none.
			if (w instanceof MainFrame && w.isVisible()) started = (MainFrame) w;
		}
		return started;
	}

	/**
	 * Depth-first search that adds a parent before its descendants, so get(0) and similar indexes
	 * follow component order. A matching container is still searched inside.
	 */
	static <T extends Component> ArrayList<T> find(Container c, Class<T> type)
	{
		ArrayList<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	private void command(String cmd)
	{
		// Sends the command straight to the test panel, bypassing the buttons, with this object as
		// the event source.
		testPanel.actionPerformed(new ActionEvent(this, 0, cmd));
	}

	private void click(String cmd)
	{
		// Presses every control button with that action command, on the calling thread rather than
		// the event thread.
		for (AbstractButton b : find(controlPanel, AbstractButton.class)) {
			if (cmd.equals(b.getActionCommand())) {
				b.doClick();
			}
		}
	}

	private int shownCard()
	{
		// Returns the index of the first visible question panel, or -1 when none is visible.
		for (int i = 0; i < testPanel.getQuestionCount(); i++) {
			if (testPanel.getQuestionPanel(i).isVisible()) return i;
		}
		return -1;
	}

	private JToggleButton answer(int question, int answer)
	{
		// Radio buttons and check boxes are both JToggleButtons, so this takes the answer-th one
		// in tree order whatever the question type.
		return find(testPanel.getQuestionPanel(question), JToggleButton.class).get(answer);
	}

	private static String explanationText()
	{
		// Reads the first label of the frame that getHelpBox(null) returns, where hints and
		// explanations appear.
		ExplanationFrame f = ExplanationFrame.getHelpBox(null);
		return find(f.getContentPane(), JLabel.class).get(0).getText();
	}

	@Test
	public void navigationWrapsAndFindsTheNextUnanswered()
	{
		// The default file holds 8 questions. "prev" from the first card wraps to card 7, and
		// "next" from there wraps back to 0.
		assertEquals(8, testPanel.getQuestionCount());
		command("prev");
		assertEquals(7, shownCard());
		command("next");
		assertEquals(0, shownCard());
		assertEquals("Question 1/8   (by Anna Berger)", ((JLabel) testPanel.getComponent(1)).getText());

		answer(0, 0).doClick();
		answer(1, 0).doClick();
		// Cards 0 and 1 are answered, so "nextu" skips to card 2, the first unanswered one.
		command("nextu");
		assertEquals(2, shownCard());
		answer(2, 0).doClick();
		assertTrue(testPanel.getQuestionPanel(2).isAnswered());
		// "marku" clears the shown card's answer, so it counts as unanswered again and its button
		// is deselected.
		command("marku");
		assertFalse(testPanel.getQuestionPanel(2).isAnswered());
		assertFalse(answer(2, 0).isSelected());
	}

	@Test
	public void aNewSetOfQuestionsStartsAtItsFirstCard()
	{
		ArrayList<QuestionPanel> panels = new ArrayList<QuestionPanel>();
		panels.add(testPanel.getQuestionPanel(0));
		panels.add(testPanel.getQuestionPanel(1));
		// The panel first moves to the last card. After the swap the title counts over the two new
		// questions and "next" goes from 0 to 1, which shows the position was reset.
		command("prev");
		testPanel.removeAllQuestions();
		testPanel.addAllQuestions(panels);
		assertEquals("Question 1/2   (by Anna Berger)", ((JLabel) testPanel.getComponent(1)).getText());
		command("next");
		assertEquals(1, shownCard());
	}

	@Test
	public void singleAndMultipleChoiceAreRightOnlyWhenExact()
	{
		QuestionPanel single = testPanel.getQuestionPanel(0);
		// Single-choice answers are radio buttons. Answer 0 scores 0, and switching to answer 1,
		// the right one, scores 1.
		assertTrue(answer(0, 0) instanceof JRadioButton);
		answer(0, 0).doClick();
		assertEquals(0f, single.getCorrectValue(), 0f);
		answer(0, 1).doClick();
		assertEquals(1f, single.getCorrectValue(), 0f);

		QuestionPanel multiple = testPanel.getQuestionPanel(1);
		assertTrue(answer(1, 0) instanceof JCheckBox);
		// The right answers are A and C. A alone scores 0, A and C score 1, and adding B drops the
		// score back to 0, so partial or extra marks earn nothing.
		answer(1, 0).doClick();
		assertEquals(0f, multiple.getCorrectValue(), 0f);
		assertEquals("Wrong, correct is: A, C", multiple.getCorrectAnswerString());
		answer(1, 2).doClick();
		assertEquals(1f, multiple.getCorrectValue(), 0f);
		answer(1, 1).doClick();
		assertEquals(0f, multiple.getCorrectValue(), 0f);
	}

	@Test
	public void hintButtonShowsTheHintOrNoHelp()
	{
		// Card 0 has a hint, which is shown wrapped in html and marks the question as helped. Card
		// 1 has none, so the fallback text appears and it is not marked helped.
		click("help");
		assertEquals("<html>Think of Math.PI.</html>", explanationText());
		assertTrue(testPanel.getQuestionPanel(0).isHelped());

		command("next");
		click("help");
		assertEquals("<html>No help for this question.</html>", explanationText());
		assertFalse(testPanel.getQuestionPanel(1).isHelped());
	}

	@Test
	public void scoreCountsPointsLocksAnswersAndShowsDetailsPerTheme() throws Exception
	{
		answer(0, 1).doClick(); // right
		answer(1, 0).doClick(); // wrong
		answer(3, 1).doClick(); // right, Swing and Java
		click("score");

		JFrame score = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && "Score".equals(((JFrame) w).getTitle())) score = (JFrame) w;
		}
		// Two of the eight answers are right: 2 / 8 = 25.00 %.
		assertEquals("Questions: 8\nPoints: 2\nPercent: 25.00 %", find(score, JTextArea.class).get(0).getText());
		@SuppressWarnings("unchecked")
		JList<QuestionPanel> list = find(score, JList.class).get(0);
		ListModel<QuestionPanel> rows = list.getModel();
		String[] expected = {"1. right - [Java]", "2. wrong - [Java]", "3. unsolved - [Java]"};
		for (int i = 0; i < expected.length; i++) {
			// Each row goes through the list's own renderer, so the checked text is what the user
			// sees: position, result and themes.
			Component cell = list.getCellRenderer().getListCellRendererComponent(list, rows.getElementAt(i), i, false, false);
			assertEquals(expected[i], ((JLabel) cell).getText());
		}

		// After scoring the answers are locked: clicking answer 0 leaves answer 1 selected.
		answer(0, 0).doClick();
		assertTrue(answer(0, 1).isSelected());

		// Selecting row 1 shows card 1 and opens the explanation. It starts with the correct
		// answers, then the explanation text.
		list.setSelectedIndex(1);
		assertEquals(1, shownCard());
		assertTrue(explanationText().startsWith("<html>Wrong, correct is: A, C<br><br>String and Integer"));

		testPanel.getQuestionPanel(2).theQuestion.setThemen(null); // counts for no theme
		AbstractButton details = find(score, AbstractButton.class).get(0);
		// The details click runs on a separate thread while this one polls up to 100 × 50 ms for
		// the visible dialog, so nothing here waits on the click returning.
		new Thread(details::doClick).start();
		DetailScoreDialog dialog = null;
		for (int i = 0; i < 100 && null == dialog; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof DetailScoreDialog && w.isVisible()) dialog = (DetailScoreDialog) w;
			}
		}
		ArrayList<String> labels = new ArrayList<String>();
		for (JLabel l : find(dialog, JLabel.class)) {
			labels.add(l.getText());
		}
		dialog.dispose();
		// Sorting makes the check independent of the order in which the dialog lays out its
		// themes.
		labels.sort(null);
		// Card 2 has no themes now, so Java counts 4 questions, 2 right (cards 0 and 3) = 50.00%.
		// Swing has 3 with card 3 right = 33.33%, and XML has 2 with none right.
		assertEquals("[<0/2>: 00.00%, <1/3>: 33.33%, <2/4>: 50.00%, Theme: Java, Theme: Swing, Theme: XML]",
				labels.toString());
	}

	@Test
	public void everyControlButtonLiesInsideTheWindowAfterTheStart() throws Exception
	{
		// A one-question file is built into a gz with XMLQuestionBuilder and the program is
		// restarted on it. Even this shortest run must lay every control button inside the content
		// pane.
		File xml = File.createTempFile("short", ".xml");
		File gz = File.createTempFile("short", ".gz");
		xml.deleteOnExit();
		gz.deleteOnExit();
		Files.writeString(xml.toPath(), "<questions><question type=\"single\"><text>2 + 2?</text><answer>4</answer>"
				+ "<answer>5</answer><solution>1</solution><thema>Math</thema></question></questions>");
		new XMLQuestionBuilder(xml.getPath(), gz.getPath());
		closeWindows();
		System.setProperty("questionFiles", gz.getPath());
		frame = start();

		Container content = frame.getContentPane();
		for (AbstractButton b : find(find(frame, ControlPanel.class).get(0), AbstractButton.class)) {
			// Each button's bounds are converted from its parent into content-pane coordinates
			// before they are compared with the pane's own size.
			Rectangle bounds = SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), content);
			assertTrue(b.getText() + " at " + bounds, new Rectangle(content.getSize()).contains(bounds));
		}
	}

	@Test
	public void formatterRendersCodeMarkupAsHtml()
	{
		// Outer spaces are trimmed, < is escaped, a newline becomes <br>, Cd becomes an inline
		// span and Code becomes a pre block.
		assertEquals("<html>a &lt; b<br><span style=\"color: #008800; font-family: monospace;\">x</span>"
				+ "<br /><pre style=\"color: #008800; font-family: monospace;\">y</pre></html>",
				StringHTMLFormatter.fullFormatInklHTML(" a < b\n<Cd>x</Cd><Code>y</Code> "));
	}
}
