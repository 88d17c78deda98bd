package lts.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import lts.box.LearnBox;
import lts.questions.Question;
import lts.xml.XMLImporter;
import lts.xml.XMLParseException;

/**
 * Simple helper class which lists alle topics in a xml figure
 * Use this classes method main like that: main <xmlInputFilename>
 */
public class ThemenAuflister
{
    /**
     *
     * @param inBox Die in der alle Fragen enthalten sind.
     * @return Gibt eine Set-Liste mit alles Themen (bzw. Stichworten)
     * aus inBox aus.
     */
    public Set<String> listThemen(LearnBox inBox)
    {
        // A TreeSet keeps the topics in natural String order and drops duplicates, so a topic
        // shared by many questions is listed only once.
        Set<String>                    result = new TreeSet();
        for (Question frage : inBox.getAllQuestions()) {
            ArrayList<String>          fragenThemen = frage.getThemen();
            // Questions whose topics were never set return null here and add nothing.
            if (null == fragenThemen) continue;
            for (String thema : fragenThemen) {
                result.add(thema);
            }
        }
        return result;
    }


    /**
     * Gibt eine Liste mit allen Themen auf der Konsole aus.
     * @param inBox Die in der alle Fragen enthalten sind.
     */
    public void printThemen(LearnBox inBox)
    {
        Set<String>            themen = listThemen(inBox);
        for (String thema : themen) {
            System.out.println("Thema: "+thema);
        }
    }


    public static void main(String[] inArgs)
    {
        if (inArgs.length != 1) {
            System.out.println("Call ThemenAuflister <boxFileName>");
            if (inArgs.length == 0) return;
        }
        try {
            XMLImporter     importer = new XMLImporter();
            // Only the first argument is read as the box file name.
            LearnBox        box      = importer.readFromXMLFile(inArgs[0]);
            // The question count is printed before the topic list.
            System.out.println("Size: "+box.size());
            ThemenAuflister auflister = new ThemenAuflister();
            auflister.printThemen(box);
        } catch (XMLParseException e) {
            System.out.println("XML Parse Exception in main(): "+e);
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("IO Exception in main: "+e);
            e.printStackTrace();
        }
    }
}
