package eu.veltalix.util.event;

import java.util.Observable;

/**
 * Hilfsklasse zur Weiterleitung von Events. 
 */
public class DelegateObserver extends Observable {

    /**
     * Made public because Observable.setChanged is protected.
     */
    public void setChanged() {
    	super.setChanged();
    }

    /** Triggers observers notification */
    public void dispatch() {
    	// notifyObservers does nothing unless changed was set first.
    	setChanged();
    	super.notifyObservers();
    }
    
    /** Triggers observers notification with an Object parameter */
    public void dispatch(Object o) {
     	setChanged();
     	super.notifyObservers(o);
     }
}
