package lts.xml;

/**
 * Thrown when a question file is not well-formed XML.
 */
public class XMLParseException
	extends Exception
{
	public XMLParseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
