/*
 * Exercises the event helpers and two small utilities. It captures what demo main methods print,
 * and checks that both InvokerDispatcher dispatch forms and DelegateObserver reach every
 * registered listener. It also checks that BitWorm grows only when a bit is set, and that a
 * TimerLabel countdown notifies its action listeners when it expires. Output capture swaps
 * System.out for an in-memory buffer and restores it in a finally block, so a failing program
 * cannot leave the stream redirected for later tests.
 */
package eu.veltalix.util.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.veltalix.gui.TimerLabel;
import eu.veltalix.util.BitWorm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HelpersTest
{
	/**
	 * Runs program while System.out writes into buffer, then returns what was printed. The saved
	 * stream is put back even when program throws.
	 */
	private static String output(Runnable program)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			program.run();
		} finally {
			System.setOut(saved);
		}
		return buffer.toString();
	}

	@Test
	public void demoProgramsPrintTheirResults()
	{
		// trim drops the trailing line separator, so the check holds whatever line ending the
		// platform prints.
		assertEquals("Done", output(() -> EventDispatcherTest.main(new String[0])).trim());
		String demo = output(() -> BitWorm.main(new String[0]));
		// contains rather than equals, so other lines the demo prints do not affect the check.
		assertTrue(demo, demo.contains("3 und 9 und 32: ooo1ooooo1oooooooooooooooooooooo1{size 33}"));
		assertTrue(demo, demo.contains("size() should be stay 33: 33"));
	}

	@Test
	public void dispatchersCallEveryListener()
	{
		ArrayList<String> calls = new ArrayList<String>();
		ActionEvent event = new ActionEvent(this, 0, "cmd");

		// Both dispatch forms run on the same two listeners, each calling them in registration
		// order, so four entries in that order are expected.
		InvokerDispatcher<ActionListener> invoker = new InvokerDispatcher<ActionListener>();
		invoker.addListener(e -> calls.add("lambda " + e.getActionCommand()));
		invoker.addListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				calls.add("named " + e.getActionCommand());
			}
		});
		invoker.dispatch((l, e) -> l.actionPerformed(e), event);
		// The by-name form builds the parameter types from the arguments' runtime classes, here
		// ActionEvent, and looks the method up on each listener's own class, the lambda's class
		// included.
		invoker.dispatch("actionPerformed", event);
		assertEquals("[lambda cmd, named cmd, lambda cmd, named cmd]", calls.toString());

		DelegateObserver observer = new DelegateObserver();
		observer.addObserver((o, arg) -> calls.add("observed " + arg));
		// Calling dispatch with no argument reaches the observer with a null arg. The two entries
		// are removed from the end, newest first.
		observer.dispatch("x");
		observer.dispatch();
		assertEquals("observed null", calls.remove(calls.size() - 1));
		assertEquals("observed x", calls.remove(calls.size() - 1));

		// InvokerDispatcher prints lookup failures and goes on, but this dispatcher is expected to
		// throw a RuntimeException for a listener without the named method.
		EventDispatcher<Object> dispatcher = new EventDispatcher<Object>();
		dispatcher.addListener(new Object());
		try {
			dispatcher.dispatch("actionPerformed", event);
			fail("a listener without the method was called");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void bitWormGrowsOnlyForSetBits()
	{
		BitWorm worm = new BitWorm(1);
		// A worm built with 1 still prints as empty, so the constructor argument is not its size.
		assertEquals("<BitWorm.empty>", worm.toString());
		// Setting bit 70 makes the size 71, one past the highest set index. Reads outside 0..70,
		// including -1, return false instead of throwing.
		worm.set(70, true);
		assertEquals(71, worm.size());
		assertTrue(worm.get(70));
		assertFalse(worm.get(69));
		assertFalse(worm.get(-1));
		assertFalse(worm.get(71));
		// clearing beyond the size stores nothing, clearing inside keeps the size
		worm.set(100, false);
		worm.set(70, false);
		assertEquals(71, worm.size());
		assertFalse(worm.get(70));
		worm.set(31, true);
		worm.set(32, true);
		// toBooleanArray has one entry per index below the size, so its length is 71 and the
		// neighbours 30 and 33 stay false.
		boolean[] bits = worm.toBooleanArray();
		assertEquals(71, bits.length);
		assertTrue(bits[31] && bits[32] && !bits[30] && !bits[33]);
	}

	@Test
	public void countdownTellsItsListenersOnExpiry() throws Exception
	{
		// With zero permits, tryAcquire waits until the listener releases one on expiry. The
		// listener also records its thread so it can be joined before the restart.
		Semaphore expired = new Semaphore(0);
		ArrayList<Thread> timerThreads = new ArrayList<Thread>();
		TimerLabel countdown = new TimerLabel(TimerLabel.TimeMode.COUNTDOWN, 1);
		countdown.addActionListener(e -> {
			timerThreads.add(Thread.currentThread());
			expired.release();
		});
		countdown.startTimer();
		// The five-second bound makes a timer that never fires fail the check instead of hanging
		// it.
		assertTrue(expired.tryAcquire(5, TimeUnit.SECONDS));
		assertFalse(countdown.isRunning());
		assertEquals("00", countdown.getText());
		// started again once its thread has ended, it counts down and expires again
		timerThreads.get(0).join();
		countdown.startTimer();
		assertTrue(expired.tryAcquire(5, TimeUnit.SECONDS));

		TimerLabel stopwatch = new TimerLabel(TimerLabel.TimeMode.STOPWACH);
		stopwatch.startTimer();
		// After about 1.5 seconds the stopwatch may show 00:01 or 00:02, hence a pattern that
		// allows either.
		Thread.sleep(1500);
		assertTrue(stopwatch.getText(), stopwatch.getText().matches("00:0[12]"));
		stopwatch.stopTimer();
	}
}
