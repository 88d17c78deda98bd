/*
 * Prints debug lines to standard error only while the debug.mode resource reads true.
 */
package fake.gui.resources;

public class Debug {
	public static void sysErr(String a_str) {
		if (isDebugMode()) {
			System.err.println(a_str);
		}
	}

	public static boolean isDebugMode() {
		return Res.getBoolean("debug.mode");
	}
}
