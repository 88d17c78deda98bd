/*
 * Builds one checkbox per distinct question theme from a LearnBox and keeps the "themen" parameter
 * equal to the names of the ticked boxes. The constructor first counts questions per theme, then
 * adds the boxes in alphabetical order in a vertical column, each labelled with its count. Every
 * click rebuilds the whole array from all boxes.
 */
package fake.testconfiguration;

import fake.gui.resources.Debug;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import lts.box.LearnBox;
import lts.questions.Question;

public class ThemenWahlPanel extends JPanel implements ActionListener {

    /**
     * Maps each theme name to the number of questions that list it; built once in the constructor.
     */
    HashMap<String, Integer> allThemes = new HashMap<String, Integer>();

    ArrayList<JCheckBox> allCheckBoxes = new ArrayList<JCheckBox>();

    ThemenWahlPanel(LearnBox box) {
        // construct
        setBackground(new Color(30, 50, 100));
        setOpaque(true);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        generateThemenListe(box);
        fillThemenWahlPanel();

    }

    private void fillThemenWahlPanel() {
        Set<String> keySet = allThemes.keySet();

        // The TreeSet sorts the names, since HashMap keys come in no fixed order.
        TreeSet<String> tSet = new TreeSet<String>();
        for (String str : keySet) {
            tSet.add(str);
        }

        for (String c : tSet) {
            JPanel pan = new JPanel();
            JCheckBox checkBox = new JCheckBox(c + " (" + allThemes.get(c) + ")");
            pan.setLayout(new FlowLayout(FlowLayout.LEFT));
            pan.add(checkBox);
            checkBox.addActionListener(this);
            allCheckBoxes.add(checkBox);
            // The action command holds the bare name without the count shown in the label. It is
            // the value stored in "themen" and compared with "thema".
            checkBox.setActionCommand(c);
            add(pan);
        }

    }

    /**
     * Questions without themes are skipped; they count for no theme.
     */
    private void generateThemenListe(LearnBox box) {

        Iterator<Question> iterator = box.iterator();
        while (iterator.hasNext()) {
            Question qa = iterator.next();

            Collection<String> themen = qa.getThemen();
            if (null == themen) {
                Debug.sysErr("Frage Ohne Thema!");
                continue;
            }

            // A theme listed twice by one question counts twice. Example: questions with themes
            // {A, B} and {A} give A=2 and B=1, shown as "A (2)" and "B (1)".
            for (String t : themen) {
                if (null == allThemes.get(t)) {
                    allThemes.put(t, 1);
                } else {
                    int currentVal = allThemes.get(t);
                    allThemes.put(t, 1 + currentVal);
                }
            }

        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no box ticked this stores an empty array, which getParamArray returns as it is
        // rather than as null.
        ParameterReader.setParamArray("themen", generateThemenStringArray());
    }

    private String[] generateThemenStringArray() {
        ArrayList<String> themen = new ArrayList<String>();
        for (JCheckBox box : allCheckBoxes) {
            if (box.isSelected()) {
                themen.add(box.getActionCommand());
            }
        }
        return toStringArray(themen);
    }

    private String[] toStringArray(ArrayList<String> list) {
        String[] res = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            res[i] = list.get(i);
        }
        return res;
    }

    public void deselectAll() {
        for (JCheckBox box : allCheckBoxes) {
            box.setSelected(false);
        }
    }

    /**
     * Setting a box selected from code does not fire its action listener, so ticking the "thema"
     * box here leaves "themen" unchanged.
     */
    public void enableAll(boolean b) {
        for (JCheckBox box : allCheckBoxes) {
            box.setEnabled(b);
            if (ParameterReader.getParam("thema").equals(box.getActionCommand())) {
                box.setSelected(true);
            }
        }
    }

}
