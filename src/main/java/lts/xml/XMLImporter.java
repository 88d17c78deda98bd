package lts.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lts.box.LearnBox;
import lts.questions.SelectQuestion;
import lts.questions.SelectSolution;
import lts.questions.SingleChoiceQuestion;
import lts.questions.SingleChoiceSolution;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a question file in XML into a LearnBox.<BR>
 * Each &lt;question type="single|multiple"&gt; holds &lt;text&gt;, one &lt;answer&gt; per
 * possible answer, &lt;solution&gt; ("1, 3": the numbers of the right answers), any number of
 * &lt;thema&gt; and &lt;autor&gt;, and optional &lt;hint&gt; and &lt;erklaerung&gt;.
 */
public class XMLImporter
{
	public LearnBox readFromXMLFile(String fileName) throws XMLParseException, IOException
	{
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
		} catch (SAXException | ParserConfigurationException e) {
			throw new XMLParseException(fileName + ": " + e.getMessage(), e);
		}
		LearnBox box = new LearnBox();
		NodeList questions = doc.getElementsByTagName("question");
		for (int i = 0; i < questions.getLength(); i++) {
			box.addQuestion(readQuestion((Element) questions.item(i)));
		}
		return box;
	}

	private SelectQuestion readQuestion(Element element)
	{
		SelectQuestion question;
		SelectSolution solution;
		if ("single".equals(element.getAttribute("type"))) {
			solution = new SingleChoiceSolution();
			question = new SingleChoiceQuestion((SingleChoiceSolution) solution);
		} else {
			solution = new SelectSolution();
			question = new SelectQuestion(solution);
		}
		// the solution counts over the answers of its question
		solution.setQuestion(question);
		question.setQuestionText(text(element, "text"));
		for (String answer : texts(element, "answer")) {
			question.addPossibleAnswer(answer);
		}
		question.setSolutionsFromString(text(element, "solution"));
		question.setThemen(texts(element, "thema"));
		question.setAutoren(texts(element, "autor"));
		question.setHint(text(element, "hint"));
		question.setErklaerung(text(element, "erklaerung"));
		return question;
	}

	/**
	 * @return the trimmed texts of all child elements with that name, in order
	 */
	private ArrayList<String> texts(Element element, String name)
	{
		ArrayList<String> result = new ArrayList<String>();
		NodeList nodes = element.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add(nodes.item(i).getTextContent().trim());
		}
		return result;
	}

	/**
	 * @return the text of the first child element with that name, or null
	 */
	private String text(Element element, String name)
	{
		ArrayList<String> all = texts(element, name);
		return all.isEmpty() ? null : all.get(0);
	}
}
