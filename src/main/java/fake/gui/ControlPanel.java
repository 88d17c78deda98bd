/*
 * The bottom bar of command buttons plus a slot for a timer. Each button's action command is its
 * command string, and its label and tooltip come from the "control.btn.<cmd>.label/.desc"
 * resources. Every button except score forwards to the listener given to the constructor. The
 * score button and an expiring countdown both switch the panel into score mode. The timer is
 * created on the first startTimer call. Score mode is entered only once: it detaches the timer,
 * opens a score frame for the test panel and disables the score and reset buttons.
 */
package fake.gui;

import eu.veltalix.gui.TimerLabel;

import fake.gui.resources.Debug;
import fake.gui.resources.Res;
import fake.gui.score.ScoreFrame;
import fake.testconfiguration.ParameterReader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel
{

	//Commands:
	public static final String CMD_NEXT = "next";
	public static final String CMD_PREV = "prev";
	public static final String CMD_NEXT_UNMARKED = "nextu";
	public static final String CMD_RESET_MARKS = "marku";
	public static final String CMD_HELP = "help";
	public static final String CMD_EXPL = "expl";
	public static final String CMD_SCORE = "score";
	public static final String CMD_NEW_TEST = "newtest";
	//
	private Mode testMode;
	private JButton evaluateButton;
	private JButton resetButton;

	/**
	 * Added to the east panel at construction, so the timer that is created later shows up in that
	 * spot.
	 */
	private JPanel timerHolderPanel = new JPanel();
	public TimerLabel timer;


	enum Mode
	{

		TEST, SCORE
	} // enum
	ActionListener actionListener;


	public ControlPanel(ActionListener aList)
	{
		this.actionListener = aList;
		testMode = Mode.TEST;
		JPanel buttonPanel = new JPanel();
		JPanel timerPanel = new JPanel();
		this.setLayout(new BorderLayout());
		this.add(buttonPanel, BorderLayout.CENTER);
		this.add(timerPanel, BorderLayout.EAST);
		addButton(CMD_PREV, buttonPanel);
		addButton(CMD_NEXT, buttonPanel);
		addButton(CMD_NEXT_UNMARKED, buttonPanel);
		addButton(CMD_HELP, buttonPanel);
		resetButton = addButton(CMD_RESET_MARKS, buttonPanel);
		// The score button gets its own listener, so the shared listener never receives the score
		// command from this button.
		evaluateButton = addButton(CMD_SCORE, buttonPanel, new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				setScoreMode();
			}
		});
		addButton(CMD_NEW_TEST, buttonPanel);
		timerPanel.add(timerHolderPanel);
	} // <constructor>

	private JButton addButton(String cmd, JPanel panel)
	{
		return addButton(cmd, panel, actionListener);
	} // method

	private JButton addButton(String cmd, JPanel panel, ActionListener actListener)
	{
		String label = Res.getString("control.btn." + cmd + ".label");
		String desc = Res.getString("control.btn." + cmd + ".desc");
		JButton button = new JButton(label);
		button.setActionCommand(cmd);
		button.setToolTipText(desc);
		panel.add(button);
		button.addActionListener(actListener);
		return button;
	} // method


	private void generateTimer()
	{
		// minutes; in debug mode taken as seconds
		long secs = Long.parseLong(ParameterReader.getParam("solveTimeMinutes"));
		if (secs > 0)
		{ // Timer-Modus
			// A value above zero gives a countdown whose expiry enters score mode. For example,
			// "45" passes 45*60 = 2700, or 45 in debug mode. Zero or a negative value gives a
			// stopwatch with no listener. A non-numeric parameter throws NumberFormatException.
			timer = new TimerLabel(TimerLabel.TimeMode.COUNTDOWN, Debug.isDebugMode() ? secs : secs * 60);
			timer.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					setScoreMode();
				} // method
			});
		} // if
		else
		{ // Stopwach-Modus
			timer = new TimerLabel(TimerLabel.TimeMode.STOPWACH);
		} // else
		timerHolderPanel.setLayout(new BorderLayout());
		timerHolderPanel.add(timer);
	} // method

	public void startTimer()
	{
		// Repeated calls reuse the timer created the first time.
		if (null == timer)
		{
			generateTimer();
		}
		timer.startTimer();
	} // method


	/**
	 * Synchronized because both the score button and the countdown listener can call it. Any call
	 * after the first returns at once.
	 */
	public synchronized void setScoreMode()
	{
		if (Mode.SCORE == testMode)
		{
			return;
		} // if

		if (null != timer)
		{
			// Detaches the listeners before switching, so a countdown that expires later cannot
			// trigger score mode again.
			timer.removeAllListeners();
			timer.resetStartTime();
		} // if
		Debug.sysErr("ControlPanel.setScoreMode()");
		if (Mode.TEST == testMode)
		{
			testMode = Mode.SCORE;
			// Depends on the constructor's listener being a TestPanel. Any other ActionListener
			// throws ClassCastException here.
			TestPanel testPanel = (TestPanel) actionListener;
			testPanel.setScoreFrame(new ScoreFrame(testPanel));
			evaluateButton.setEnabled(false);
			resetButton.setEnabled(false);
		} // if
	} // method
} // class
