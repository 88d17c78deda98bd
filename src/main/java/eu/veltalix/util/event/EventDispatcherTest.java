/*
 * Registers an anonymous ActionListener and dispatches "actionPerformed" with an ActionEvent,
 * printing "Done"; the test object is only the event source and is never registered, so its own
 * actionPerformed is not called.
 */
package eu.veltalix.util.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EventDispatcherTest implements ActionListener {
	public static void main(String[] args) {
		EventDispatcherTest t = new EventDispatcherTest(); 
		EventDispatcher ged = new EventDispatcher(); 
		
		ged.addListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
			{
				System.out.println("Done"); 
			}
		});
		ActionEvent event = new ActionEvent(t, 0, "My Event" );
		
		
		ged.dispatch("actionPerformed", event);
		
	}

	public void actionPerformed(ActionEvent ae) {
			System.out.println("Event executed: "+ae); 
	}
}
