/*
 * Turns question text into HTML for Swing labels. It escapes &, < and >, then restores only the
 * <Cd> and <Code> markers. These markers become a green monospace span and a preformatted block,
 * and newlines become <br>. fullFormatInklHTML wraps the result in html tags so a JLabel renders
 * it as HTML.
 */
package fake.gui;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class StringHTMLFormatter
{


	/**
	 * ersetzt nur \n
	 */
	public static String replNewLinesWithBR(String s)
	{
		return s.trim().replace("\n", "<br>").trim();
	}

	public static String replCd(String s)
	{
		return s.trim().replace("<Cd>", "<span style=\"color: #008800; font-family: monospace;\">").replace("</Cd>", "</span>").trim();
	}

	public static String replCode(String s)
	{
		return s.trim().replace("<Code>", "<br /><pre style=\"color: #008800; font-family: monospace;\">").replace("</Code>", "</pre>").trim();
	}

	public static String fullFormat(String s)
	{
		// Escaping runs first so the markup inserted later stays intact. Newlines are replaced
		// last, so inside <Code> "a=b;\nc=d;" also becomes "a=b;<br>c=d;".
		return replNewLinesWithBR(replCode(replCd(replXMLSpecials(s.trim()).trim()))).trim();
	}

	public static String fullFormatInklHTML(String s)
	{
		return "<html>" + fullFormat(s) + "</html>";
	}

	private static String replXMLSpecials(String s)
	{
		// "&" must be escaped first. Otherwise the "&lt;" produced by the next step would turn
		// into "&amp;lt;". For example, "a<b" becomes "a&lt;b".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("&lt;Code&gt;", "<Code>").replace("&lt;/Code&gt;", "</Code>").replace("&lt;Cd&gt;", "<Cd>").replace("&lt;/Cd&gt;", "</Cd>");
	}
	// to test various options
	public static void test(String s)
	{
		JFrame f = new JFrame();
		f.setContentPane(new JLabel(StringHTMLFormatter.fullFormatInklHTML(s)));
		f.pack();
		f.setVisible(true);
	}

	/**
	 * Prints a converted sample and opens a frame that renders it, for checking the output by eye.
	 */
	public static void main(String[] args)
	{
		System.out.println("test br: " + replNewLinesWithBR("hallo\nWelt"));
		String s="Test <Cd>x = 4;</Cd> wie gehts denn weiter? <Code>a=b;\nc=d;</Code> test.";
		System.out.println("replcd: " + fullFormatInklHTML(s));
		test(s);
	}
}
