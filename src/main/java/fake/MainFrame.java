/*
 * Builds the application window, with a test panel in the center and a control panel at the bottom
 * that is wired to it, then loads the questions and sizes the frame. The constructor runs init.
 * init reads serialized questions from the resources named by the "questionFiles" parameter and
 * hands the unfiltered box to a static configurator shared by all frames. It then filters the box,
 * turns it into question panels and replaces the test panel's contents. After that, fonts are
 * scaled by the "fontPercentage" parameter and the frame is packed and fitted to the screen. main
 * adjusts the default locale before the frame is created.
 */
package fake;

import eu.veltalix.io.ResourceAnchor;

import fake.gui.CloseConfirmationDialog;
import fake.gui.ControlPanel;
import fake.gui.QuestionPanel;
import fake.gui.TestPanel;
import fake.gui.resources.Res;
import fake.testconfiguration.ParameterReader;
import fake.testconfiguration.QuestionFilter;
import fake.testconfiguration.TestConfigurator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JFrame;

import lts.box.LearnBox;
import lts.questions.Question;

public class MainFrame extends JFrame
{
	private TestPanel testPanel;
	ControlPanel controlPanel;
	/**
	 * Null until the first init, which creates it. Later init calls reuse it, show it again and
	 * point it at the calling frame.
	 */
	static TestConfigurator theConfigurator = null;




	public MainFrame()
	{
		super();
		// first, some trivial gui settings
		setLayout(new BorderLayout());
		testPanel = new TestPanel();
		// The test panel is passed as the control panel's action listener, so the plain buttons
		// send their commands to it. ControlPanel later casts this listener back to TestPanel.
		controlPanel = new ControlPanel(testPanel);
		add(testPanel, BorderLayout.CENTER);
		add(controlPanel, BorderLayout.SOUTH);

		setTitle(Res.getString("test.title") + " " + Res.getString("test.version.str") + ": " + Res.getString("version.nr"));
		addWindowListener(new CloseConfirmationDialog());
		// Closing is handled only by CloseConfirmationDialog, which exits on Yes. With the default
		// close operation the frame would hide whatever the user answered.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); // default == nothing...

		// now, the initialisation of the questions...
		init();
                
                // Runs after init so the question panels that init adds are scaled too, and before
                // ensureSize so that pack measures the larger fonts.
                increaseFont(getContentPane());

		ensureSize(this); //pack the frame and check the size

		//main frame is ready for use.
	}

        public void increaseFont(Component comp) {
            if (comp instanceof JComponent){
                Font f=comp.getFont();
                // The factor is fontPercentage / 100, so "150" turns a 12pt font into 18pt. The
                // factor applies to the current font, so a second call compounds it (12 to 18 to
                // 27). A parameter that is not a number makes parseFloat throw
                // NumberFormatException.
                comp.setFont(f.deriveFont(f.getSize() * Float.parseFloat(ParameterReader.getParam("fontPercentage")) / 100F));
            }
            if (comp instanceof Container){
                Component[] components = ((Container) comp).getComponents();
                for (Component c : components) {
                    increaseFont(c);
                }
            }
        }


	public void init()
	{
		// The box is read from the resources again on every init call.
		LearnBox learnBox = readLearnBox(ParameterReader.getParam("questionFiles"));

		//ConfiguratorBox erzeugen
		if (null == theConfigurator)
		{
			theConfigurator = new TestConfigurator(this, learnBox);
		}
		else
		{
			theConfigurator.setVisible(true);
			theConfigurator.setMainFrame(this);
		}


		// The configurator above receives the unfiltered box; filtering happens only here.
		learnBox = new QuestionFilter(learnBox).filter();

		ArrayList questions;
		// Only boxes larger than the configured threshold use the overload that shows a progress
		// monitor centered on this frame.
		if (learnBox.size() > Res.getInt("question.panel.progress.min.entries"))
		{
			questions = QuestionPanel.transform(learnBox, this);
		}
		else
		{
			questions = QuestionPanel.transform(learnBox);
		}

		// Existing questions are removed first, so a repeated init replaces the questions instead
		// of adding to them.
		testPanel.removeAllQuestions();
		testPanel.addAllQuestions(questions);
	}

	private LearnBox readLearnBox(String questionFiles)
	{
		LearnBox learnBox = new LearnBox();
		// Names are separated by "|", so "a.ser|b.ser" loads both into one box in that order.
		// StringTokenizer skips empty tokens, and a name whose stream comes back null is skipped.
		StringTokenizer strt = new StringTokenizer(questionFiles, "|");
		while (strt.hasMoreTokens())
		{
			ObjectInputStream ois = ResourceAnchor.getObjectInputStream(strt.nextToken());
			if (null != ois)
			{
				addQuestionsToLearnBox(ois, learnBox);
			}
		}
		return learnBox;
	}

	private void addQuestionsToLearnBox(ObjectInputStream ois, LearnBox learnBox)
	{
		// The stream is closed on every exit. The loop ends only through an exception, and
		// EOFException is the normal end of the file. Any other exception is printed, and the
		// questions read up to that point stay in the box. Objects that are not Question are
		// ignored.
		try (ois)
		{
			while (true)
			{
				Object o = ois.readObject();
				if (o instanceof Question)
				{
					learnBox.addQuestion((Question) o);
				}
			}
		}
		catch (EOFException eofExc)
		{
			//kein Fehler. Ende des Files erreicht
		}
		catch (Exception exc)
		{
			System.err.println("Problem beim Laden der Fragen: " + exc);
			exc.printStackTrace(System.err);
		}
	}

	@Override
	public Dimension getSize()
	{
		return super.getSize();
	}

	public void startTimer()
	{
		controlPanel.startTimer();
		// The frame is packed again because the newly created timer widens the control panel.
		ensureSize(this); // the timer widens the control panel
	}


	private static void ensureSize(JFrame f)
	{
		// pack sets the preferred size, and then each dimension is capped at the screen size. For
		// example, a packed 1400x900 frame on a 1280x1024 screen becomes 1280x900. setSize is
		// called only if something was capped.
		f.pack();
		Toolkit k = Toolkit.getDefaultToolkit();
		// test if frame is too large
		boolean changed = false;
		int width = f.getWidth();
		int height = f.getHeight();
		if (k.getScreenSize().height < f.getHeight())
		{
			height = k.getScreenSize().height;
			changed = true;
		}
		if (k.getScreenSize().width < f.getWidth())
		{
			width = k.getScreenSize().width;
			changed = true;
		}
		if (changed)
		{
			f.setSize(new Dimension(width, height));
		}
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		localize();
		new MainFrame();
	}


	private static void localize()
	{
		String lang = System.getProperty("user.language");
		// Every language other than German switches the default locale to en_US. This includes a
		// missing property, because equalsIgnoreCase(null) is false.
		if (!"de".equalsIgnoreCase(lang))
		{
			Locale.setDefault(new Locale("en", "US"));
		}
	}
}
