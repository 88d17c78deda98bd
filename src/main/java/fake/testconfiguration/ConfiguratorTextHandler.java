/*
 * Keeps one numeric parameter in ParameterReader in step with a text field. Every insert, remove
 * or attribute change of the field's document re-parses the whole text and stores either the
 * positive number typed or the parameter's default.
 */
package fake.testconfiguration;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ConfiguratorTextHandler implements DocumentListener {
    String paramID;
    JTextField textField;

    public ConfiguratorTextHandler(String param, JTextField textField) {
        this.paramID = param;
        this.textField = textField;
    }

    /**
     * Example: "12" stores "12", while "abc", "", "0" and "-3" all end up as a non-positive value
     * and store the default instead.
     */
    private void numberFieldChanged(DocumentEvent event) {
        int i;
        int val = Integer.parseInt(ParameterReader.getDefaultParam(paramID));
        try {
            i = Integer.parseInt(textField.getText().trim());
        } catch (NumberFormatException e) {
            i = 0;
        }
        if (i > 0)
            val = i;
        ParameterReader.setParam(paramID, "" + val);
    }

    public void insertUpdate(DocumentEvent event) {
        numberFieldChanged(event);
    }

    public void removeUpdate(DocumentEvent event) {
        numberFieldChanged(event);
    }

    public void changedUpdate(DocumentEvent event) {
        numberFieldChanged(event);
    }

}
