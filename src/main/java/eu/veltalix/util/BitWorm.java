package eu.veltalix.util;

import java.io.Serializable;

/**
 * Klasse zur effizienten Speicherung von boolean-Arrays im Geichtnisbereich bzw. persistent ... 
 */
@SuppressWarnings("serial")
public class BitWorm implements Serializable {

	private static final long serialVersionUID = 1;
	/**
	 * One past the highest position ever set to true. It never shrinks.
	 */
	int size; //Wieviele Bits speichere ich...
	static final int BITS_PER_INT = 32;  // Anzahl Bits, die in jedem einzelnen Int-Feld des Arrays gespeichert werden
		
	int[] bits;					// Hier liegen die Werte linear versammelt, je 32 Bits pro Int, die niedrigsten Positionen zuerst. 
	
	public BitWorm() {
		this(BITS_PER_INT);
	}

	

	public BitWorm(int capacity) {
		if (capacity < 1) capacity = 1;		// mindestens ein Int-Feld
		size = 0;
		// Rounds up to whole ints: capacity 32 gives 1 int, 33 gives 2.
		bits = new int[(capacity-1)/BITS_PER_INT +1];  
	}
	
	/**
	 * Liefert das Bit an der gegebenen Position; ausserhalb des gespeicherten Bereichs false. 
	 */
	public boolean get(int pos) {
		
		// Negative positions and positions at or beyond size read as false without touching the
		// array.
		if (pos >=size) 
			return false;
		if( pos<0)
			return false;

		int arrayIndex = getPositionInBitsArray(pos);
		int bit = bitMask(pos);
		
		return (bits[arrayIndex] & bit) != 0;
	} // eof get()
	

	private int getPositionInBitsArray(int pos) { 
		return pos/BITS_PER_INT;
	}


	private int bitMask(int pos) {
		// Position 31 yields the sign bit, which the != 0 test in get still handles. Position 33
		// gives mask 2 in int 1.
		return 1 << (pos % BITS_PER_INT);	// z.B. 1, 2, 4, 8, 16, 32, 64, 128, 256, ...
	}
	
	public void set(int pos, boolean value) {
		
		// Ein false ausserhalb des gespeicherten Bereichs muss nicht abgelegt werden 
		if( false==value ){
			// Clearing beyond size is a no-op and leaves size unchanged, as set(44,false) in main
			// shows.
			if (pos >= size)
				return;		// nicht erforderlich
		}
			
		
		if (pos >= size) {			// "sicherheitshalber" Grenzen ggf. neu ziehen
			size=pos+1;
			// The array only grows and keeps its length when it is already large enough.
			int capacity = Math.max(ensureCapCellCount(pos), bits.length);
			
			int[] bits2 = new int[capacity];
			for (int i=0; i<bits.length; i++) {
				bits2[i] = bits[i];
			}
			bits = bits2;
		}
		
		int arrayIndex = getPositionInBitsArray(pos);
		int bit = bitMask(pos);
		
		// Nur die betroffene Stelle setzen
		if (value)
			bits[arrayIndex] |= bit;
		else 
			bits[arrayIndex] &= ~bit;
		
	}
	
	private int ensureCapCellCount(int pos) {
		int neededArrayIndex = pos / BITS_PER_INT + 1; 
		// About 10 % headroom, truncated: needing 20 ints allocates 22, but below 10 ints nothing
		// extra is added (5*1.1 gives 5).
		return (int)(neededArrayIndex*1.1);  //evtl. im voraus etwas mehr bereit stellen.  	
	}

	
	/**
	 * Clear bits print as "o". Positions 3 and 9 give "ooo1ooooo1{size 10}".
	 */
	public String toString() {
		String s= "";
		if (size<=0)
			return "<BitWorm.empty>";
		for (int i=0; i<size; i++) {
			if (get(i)) 
				s += "1";
			else 
				s += "o";
		}
		return s + "{size " + size() + "}";
	}
	
	public int size() {
		return this.size;
	}
	
	/**
	 * Rekonstruiert dei saemtlichen gespeicherten Bits im Modus eines boolean-Arrays. 
	 * @return new boolean[size()]
	 */
	public boolean[] toBooleanArray() {	
		boolean[] rebuildArray = new boolean[this.size()];
		for(int i=0; i<size();i++) {
			rebuildArray[i] = get(i); 
		}
		return rebuildArray; 
	} // eof toBooleanArray()

	public static void main(String[] args) {
		BitWorm w = new BitWorm();
		w.set(7, true);
		w.set(3, true);
		System.out.println(" 3 und 7: " + w);
		w.set(7, false);
		
		w.set(9, true);
		System.out.println("3 und 9: " + w);
		
		w.set(31, true);
		System.out.println("3 und 9 und 31: " + w);
		
		w.set(32, true);
		w.set(31, false);
		System.out.println("3 und 9 und 32: " + w);
		
		w.set(44, false);
		System.out.println("size() should be stay 33: " + w.size()); 
		
		w.set(32, false);
		System.out.println("3 and 9: " + w);

	}
}
