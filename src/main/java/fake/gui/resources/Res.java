/*
 * Central access to the fake.gui.resources.Messages bundle, loaded once in a static block: plain
 * text, text with MessageFormat parameters, numbers, booleans and cached RGB colours.
 */
package fake.gui.resources;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Res {
	static ResourceBundle messages;

	static {
		messages = ResourceBundle.getBundle("fake.gui.resources.Messages");
	}

	public static String getString(String a_resourceKeyString) {
		String str ;
		try {
			str = messages.getString(a_resourceKeyString);
		} 
		catch (MissingResourceException EE) {
			// A missing key yields a visible marker such as {{<<exit.close.msg>>}} instead of an
			// exception.
			str = "{{<<"+a_resourceKeyString+">>}}";
		}
		return str;
	}
	public static String getString1(String a_resourceKeyString,String p1) {
		return getStringN(a_resourceKeyString,new String[]{p1});
	}
	public static String getString2(String a_resourceKeyString,String p1,String p2) {
		return getStringN(a_resourceKeyString,new String[]{p1,p2});
	}	
	/**
	 * Placeholders {0}, {1} and so on in the template are filled in order from params.
	 */
	public static String getStringN(String a_resourceKeyString,Object[] params) {
		String template = getString(a_resourceKeyString);
		return MessageFormat.format(template, params);
	}
	public static int getInt(String a_resourceKeyString) {
		// A missing key gives the marker text, which makes parseInt throw NumberFormatException.
		return Integer.parseInt(getString(a_resourceKeyString));
	}
	private static HashMap<String,Color>	colorHash = new HashMap<String,Color>()	;
	
	/**
	 * Parses "r,g,b" (commas or semicolons, spaces trimmed) into a Color, e.g. "236, 236, 236";
	 * fewer than three tokens throws NoSuchElementException, and a component outside 0..255 makes
	 * Color throw IllegalArgumentException. Parsed colours are cached per key.
	 */
	public static Color getDecColor(String a_resourceKeyString) {

		Color	col = colorHash.get(a_resourceKeyString);
		if (null!=col) {
			return col;
		}
		String analyzeMe = getString(a_resourceKeyString);
		StringTokenizer	stat = new StringTokenizer(analyzeMe,",;");
		String	tokRed		= stat.nextToken().trim();
		String	tokGreen	= stat.nextToken().trim();
		String	tokBlue		= stat.nextToken().trim();
		Color farbe = new Color(Integer.parseInt(tokRed),Integer.parseInt(tokGreen),Integer.parseInt(tokBlue));
		colorHash.put(a_resourceKeyString, farbe);
		return farbe;
	}
	
	public static boolean getBoolean(String a_resourceKeyString) {
		// Only "true", in any letter case, gives true; a missing key gives false.
		return Boolean.parseBoolean(getString(a_resourceKeyString));
	}

	public static float getFloat(String a_resourceKeyString) {
		String	str = getString(a_resourceKeyString);
		return Float.parseFloat(str);
	}
	
}
