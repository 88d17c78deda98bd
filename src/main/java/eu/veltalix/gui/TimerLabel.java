package eu.veltalix.gui;

import eu.veltalix.util.event.EventDispatcher;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JLabel;

/**
 * Hilfsklasse zum Anzeigen von ZEiten. 
 * 
 * Beispiel:<li><b>TimerLabel</b> mit 5 Sekunden Countdown: <br>
 * <pre>
 * TimerLabel timer = new TimerLabel(TimeMode.COUNTDOWN,5); 
 * timer.addActionListener(this); 
 * timer.startTimer();
 * </pre>
 * Der ActionListener bekommt ein Event, wenn ein Countdown gestoppt wurde 
 * (auch wenn er auf 00:00 abgelaufen ist).  
 * <pre>
 * public void actionPerformed(ActionEvent ev) {
 * 		System.out.println("AktionEvent");
 * }
 * </pre>
 */
public class TimerLabel extends JLabel implements Runnable
{
	public enum TimeMode {COUNTDOWN,STOPWACH,TIME};


	private static final long serialVersionUID = 2L;

	private Thread myThread;
	volatile boolean isRunning;
	private EventDispatcher<ActionListener> ged = new EventDispatcher<ActionListener>();
	private long startTime;
	private long targetTime;
	private long durationInSeconds; 
	private boolean showHours;
	private boolean showMinutes;
	NumberFormat numberformat = NumberFormat.getInstance();
	private TimeMode mode;

	private static final Color GREEN_LEVEL = new Color(40,180,40); 
	private static final Color YELLOW_LEVEL = new Color(200,240,44);
	private static final Color RED_LEVEL= new Color(255,40,20);

	
	public TimerLabel(TimeMode mode) {
		this(mode,0);
	}

	/**
	 * For COUNTDOWN the shown units follow the duration: 3600 s or more shows hours and minutes,
	 * 60 s or more shows minutes. Other modes always show minutes, and TIME also shows hours.
	 */
	public TimerLabel(TimeMode mode,long durationInSeconds) {
		numberformat.setMinimumIntegerDigits(2);
		setOpaque(true);
		setBackground(GREEN_LEVEL);
		this.mode = mode; 
		this.durationInSeconds = durationInSeconds;
		if( mode == TimeMode.COUNTDOWN){
			// startTimer computes targetTime again, so this value only matters before the timer is
			// started.
			targetTime = System.currentTimeMillis() + durationInSeconds*1000;
	
			if (durationInSeconds >= 60*60) {
				showHours = true;
				showMinutes = true;
			} else if (durationInSeconds >= 60) {
				showMinutes = true;
			}
		} else {
			showMinutes = true;
			if( TimeMode.TIME == mode)
				showHours = true; 
		}
		// Startzeitanzeigen
		setText("  00:00:00");
	}

	/**
	 * Fuegt einen ActionListener hinzu. Wenn ein Countdown gestoppt wird, wird ein ActionEvent an alle 
	 * dispatched. Das Event enthält lediglich das Kommando "TimerLabel". 
	 * 
	 * @param l - Der Listener, der zukuenftig / ab dann ActionEvents bekommt. 

	 */
	public void addActionListener(ActionListener l) {
		ged.addListener(l);
	}
	public void removeActionListener(ActionListener l) {
		ged.removeListener(l);
	}
	public void removeAllListeners()
	{
		ged.clearListenerList(); 
	}
	
	/**
	 * Sendet allen registierten ActionListener ein Event. 
	 *
	 */
	private void notifyListeners()
	{
		ActionEvent er = new ActionEvent(this,0,"TimerLabel");
		System.out.println("DEBUG: TimerLabel: notifyListeners..."+er);
		 Exception ex = new Exception("Debug: notifyListeners():"); 
		ex.printStackTrace();
		
		// Listeners are found by reflection through a public actionPerformed(ActionEvent) and
		// receive the command "TimerLabel".
		ged.dispatch("actionPerformed",er);	
	}

	public void run() {
		boolean countdownAbgelaufen = false; 
		long time = 0;

		do {
			long systemTime = System.currentTimeMillis();
			
			if(TimeMode.STOPWACH == mode){
				// Whole seconds elapsed since startTimer or resetStartTime.
				time = (systemTime - startTime) / 1000;
			} else if( TimeMode.COUNTDOWN == mode) {
				// Integer division truncates toward zero, so the last second shows 0 and so does
				// the expired countdown.
				time = (targetTime - systemTime) / 1000;
				// in den letzten zehn Prozent der Zeit blinken
				if( time < (targetTime-startTime)/10000 ){					
					if( time%2 == 0){
						setBackground(YELLOW_LEVEL); 
						setForeground(Color.BLACK);
					} else {
						setBackground(Color.BLACK);
						setForeground(YELLOW_LEVEL); 
					}
				}
				if (systemTime >= targetTime) {
					countdownAbgelaufen = true; 
				}
			}
			
			setText(formatTime(time));
			
			// On expiry the label turns red and stopTimer sets forcedStopp, so expiry also fires
			// the listener event.
			if( countdownAbgelaufen && this.isRunning) {
				// Stop and mark as done		
				setBackground(RED_LEVEL); 
				this.stopTimer();
			}

			if (isRunning()) {

				try {
					
					// do time calculation only after delay
					long delta = 1000 ;
					// delta only decides whether to sleep, and no sleep happens once 5 ms or less
					// remain. The sleep ends one second after this pass read systemTime, so the
					// work done in the pass adds no drift.
					if(TimeMode.COUNTDOWN == mode) {
						if( (targetTime-systemTime) < delta){
							delta = (targetTime-systemTime) - 5; 
						}
					}
					if(delta>0){
						Thread.sleep(systemTime + 1000 - System.currentTimeMillis());	
					} 
				} catch (InterruptedException e) {
				}
			}
			
		} while (isRunning());
		// The event fires only in COUNTDOWN mode after stopTimer. The flag is cleared so that one
		// stop produces one event.
		if(TimeMode.COUNTDOWN == mode) {
			if( forcedStopp)
			{
				// Event nur senden, wenn der Countdown per stopTimer() gestoppt wurde. 
				forcedStopp = false;
				notifyListeners();  				
			}
		}
	} // eof run

	
	/**
	 * Splits seconds into h:m:s with at least two digits each. Example: 3725 gives "01:02:05".
	 * Leading units appear when nonzero or when forced by showHours or showMinutes.
	 */
	private String formatTime(long time) {
		long t = time / 60;
		int seconds = (int) (time % 60);
		int minutes = (int) (t % 60);
		int hours = (int) (t / 60);

		StringBuffer buffer = new StringBuffer("");
		if (hours > 0 || showHours) {
			buffer.append(numberformat.format(hours)).append(":");
		}
		if (minutes > 0 || showMinutes) {
			buffer.append(numberformat.format(minutes)).append(":");
		}
		buffer.append(numberformat.format(seconds));
		return buffer.toString();
	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * Creates a new thread when there is none yet or the last one has ended. Otherwise this just
	 * resets both times and sets isRunning.
	 */
	public void startTimer() {
		targetTime = System.currentTimeMillis() + durationInSeconds*1000;
		startTime = System.currentTimeMillis();
		this.isRunning = true;
		if (myThread == null || !myThread.isAlive()) {
			myThread = new Thread(this);
			myThread.start();
		}
	}

	volatile boolean forcedStopp = false; 
	/**
	 * Sets both flags that run() reads to end its loop and decide on the event.
	 */
	public synchronized void stopTimer() {
		System.out.println("DEBUG TimerLabel.stopTimer() called by"); 
		Exception e = new Exception("Timer stopped"); 
		e.printStackTrace();
		this.isRunning = false;
		forcedStopp = true; 
	}
	
	/**
	 * Setzt die interne Startzeit zurueck. 
	 */
	public void resetStartTime() {
		this.startTime = System.currentTimeMillis();
	}

	public boolean isCountDownMode() {
		return this.mode == TimeMode.COUNTDOWN;
	}



}
