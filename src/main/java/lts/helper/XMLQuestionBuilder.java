package lts.helper;

import fake.gui.resources.Debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import lts.box.LearnBox;
import lts.questions.Question;
import lts.xml.XMLImporter;

import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLQuestionBuilder reads in an XML file with questions and creates
 * a file with serialized questions.<BR>
 *    The XML file will be read into a LearnBox, the serialized
 * questions are written as a gzip compressed stream.
 **/
public class XMLQuestionBuilder
  extends DefaultHandler
  implements ContentHandler
{
  /**
   * Create a new QuestionBuilder object.
   * Reads the XML file and creates the serialized
   * questions file.
   * @param XMLFileName Nane of the XML file to read
   * @param resultFileName Name of the result file with serialized
   *                       question objects
   */
	 public XMLQuestionBuilder(String XMLFileName,
	                           String resultFileName) {

       // All work happens in the constructor. Exceptions from reading or writing are printed to
       // the error stream and not rethrown, so the caller gets no failure signal.
       try {
         XMLImporter importer = new XMLImporter();
         LearnBox    box      = importer.readFromXMLFile(XMLFileName);
         writeQuestionsToFile(box, resultFileName);
       } catch (Exception ex) {
          Debug.sysErr("Exception in main: " + ex);
           ex.printStackTrace();
      }
	 }


  public static void main (String args[]) {
        // Both an input and an output file name are needed; any further arguments are ignored.
        if (args.length < 2){
              System.out.println("Error: Use XMLQuestionBuilder <InFile>, <Outfile>");
              System.exit(0);
      }
      new XMLQuestionBuilder(args[0], args[1]);
  }


	private void writeQuestionsToFile(LearnBox box, String aQuestionFileName){
		// Objects are serialized into a gzip stream over the file. The questions follow one
		// another with no count written before them.
		try (ObjectOutputStream output=new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(aQuestionFileName)))) {
		  for (Question question : box.elements()) {
			  output.writeObject(question);
		  }
		  // Closing flushes the object stream and writes the gzip trailer. Without it the file is
		  // not complete gzip data.
		  output.close();
		}
		catch(IOException e){
			System.err.println("Trouble writing questions (LearnBox) file");
			e.printStackTrace(System.err);
		}
	}
}


// eof
