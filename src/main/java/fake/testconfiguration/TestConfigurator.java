/*
 * Shows a modal settings dialog before a test starts and writes every choice straight into
 * ParameterReader overrides, which QuestionFilter and the rest of the program read later. The
 * constructor lays out the controls from current parameter values, attaches listeners only
 * afterwards so that filling the controls writes nothing back, and then opens the dialog, blocking
 * its caller until it is hidden. Pressing OK hides it and opens a full-screen start button that
 * shows the main frame and starts its timer, while closing the dialog's window ends the program.
 * ThemenWahlPanel keeps the theme choices, and the radio buttons here decide whether a theme list
 * applies at all.
 */
package fake.testconfiguration;

import eu.veltalix.io.ResourceAnchor;

import fake.MainFrame;
import fake.gui.resources.Debug;
import fake.gui.resources.Res;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import lts.box.LearnBox;

public class TestConfigurator extends JDialog implements ActionListener,
        WindowListener, ItemListener {

    JCheckBox inOrderCheckBox = new JCheckBox(Res
            .getString("test.configurator.inOrder"));
    JCheckBox showNumberOfSolutionsCheckBox = new JCheckBox(Res
            .getString("test.configurator.show-solution-count")); //$NON-NLS-1$
    JTextField maxNumberOfQuestionsField = new JTextField(5);

    JRadioButton allThemesRadioButton = new JRadioButton(Res
            .getString("test.configurator.show-all-themes")); //$NON-NLS-1$
    JRadioButton singleThemaRadioButton = new JRadioButton(Res
            .getString("test.configurator.ask-from-single-theme")); //$NON-NLS-1$
    ButtonGroup singleOrAllGroup = new ButtonGroup();

    JTextField solveTimeInMinutes = new JTextField(5);
    JPanel contentPanel;
    /**
     * Read by the start button's listener at click time, so setMainFrame can replace it before the
     * button is pressed.
     */
    JFrame mainFrame; // wg. forceStart..
    JComboBox<String> fontSizeSelectorComboBox = new JComboBox<String>(
            new String[] {
                    Res.getString("test.configurator.font.0.name"),
                    Res.getString("test.configurator.font.1.name"),
                    Res.getString("test.configurator.font.2.name"),
                    Res.getString("test.configurator.font.3.name"),
                    Res.getString("test.configurator.font.4.name") });

    /**
     * Shared by every add. addComponent resets anchor and fill after each add, but weightx and
     * weighty keep their last values for all later components.
     */
    GridBagConstraints gbc;
    ThemenWahlPanel themenWahlPanel;

    JButton confirmOKButton = new JButton(Res
            .getString("test.configurator.ok"));

    public TestConfigurator(final JFrame mainFrame, LearnBox box) {
        // Modal to the given frame, so setVisible(true) at the end of this constructor does not
        // return until the dialog is hidden.
        super(mainFrame, true);
        this.mainFrame = mainFrame;
        this.setTitle(Res.getString("test.configurator.title")); //$NON-NLS-1$

        this.addWindowListener(this);

        contentPanel = new JPanel();
        if (Debug.isDebugMode()) {
            contentPanel.setBackground(Color.RED);
        }
        setContentPane(contentPanel);
        setLayout(new BorderLayout());

        layoutComponents(box);

        // Listeners are attached after layout so that the initial setText and setSelected calls do
        // not write the displayed values back as overrides.
        addListeners();
        setSize(800, 750);
        // Must follow setSize, because centring uses the dialog's current size.
        einmitten(this);
        setVisible(true);
    }

    private void einmitten(Window window) {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension ownSize = getSize();
        // Example: a 1920x1080 screen and the 800x750 dialog give a top-left corner at (560, 165).
        setLocation(d.width / 2 - ownSize.width / 2, d.height / 2
                - ownSize.height / 2);
    }

    private void addListeners() {
        confirmOKButton.addActionListener(this);

        maxNumberOfQuestionsField
                .getDocument()
                .addDocumentListener(
                        new ConfiguratorTextHandler("questionCount", maxNumberOfQuestionsField)); //$NON-NLS-1$

        solveTimeInMinutes
                .getDocument()
                .addDocumentListener(
                        new ConfiguratorTextHandler("solveTimeMinutes", solveTimeInMinutes)); //$NON-NLS-1$

        inOrderCheckBox.addActionListener(this);
        showNumberOfSolutionsCheckBox.addActionListener(this);
        allThemesRadioButton.addActionListener(this);
        singleThemaRadioButton.addActionListener(this);
        fontSizeSelectorComboBox.addItemListener(this);

    }

    /**
     * Places the controls on a grid: the logo spans four columns in row 0, general options sit in
     * columns 0 and 1 from row 2, theme controls sit in columns 2 and 3, and the theme list sits
     * in column 3 from row 5, spanning four rows.
     */
    private void layoutComponents(LearnBox box) {
        // LAYOUT
        // ZeroColumn Info Kram:
        // Zeile 0: Header
        //
        // -first Column- -Second Column- --Third Column-
        // Options
        // Max-Nr of Questions ThemenListe
        // [ ] In Order Single Thema
        // [ ] Show solution count
        //
        // Show Questions at Once
        // [ below Thema ?]

        contentPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints(); // affects all componetns that are
                                        // added...

        initializeGridBagConstraints();

        // Zeile 0
        ImageIcon icon = ResourceAnchor
                .getImageIcon("fake/img/logo.jpg"); //$NON-NLS-1$
        gbc.anchor = GridBagConstraints.CENTER;
        JLabel label = new JLabel(icon);
        label.setBackground(Color.WHITE);
        gbc.fill = GridBagConstraints.BOTH;
        addComponent(0, 0, 4, 1, label);

        // Zeile 2
        addLabel(0, 2, 2, 1,
                Res.getString("test.configurator.general-options")); //$NON-NLS-1$

        // Zeile 3
        addLabel(0, 3, Res.getString("test.configurator.max-nr-of-questions")); //$NON-NLS-1$
        // weightx 1 is never reset, so this component and every later one share the extra width.
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        maxNumberOfQuestionsField
                .setText(ParameterReader.getParam("questionCount")); //$NON-NLS-1$
        addComponent(1, 3, maxNumberOfQuestionsField);

        // Zeile 4
        // Opt: solutionCount inorder
        inOrderCheckBox.setSelected(ParameterReader.getParam("inorder").equals( //$NON-NLS-1$
                "true")); //$NON-NLS-1$

        addComponent(0, 4, 2, 1, inOrderCheckBox);
        
        // Zeile 5
        gbc.fill = GridBagConstraints.VERTICAL;
        showNumberOfSolutionsCheckBox.setSelected(ParameterReader.getParam(
                "solutionCount").equals("true"));//$NON-NLS-1$ //$NON-NLS-2$
        addComponent(0, 5, 2, 1, showNumberOfSolutionsCheckBox);
        
        // Zeile 6
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        solveTimeInMinutes.setText(ParameterReader
                .getParam("solveTimeMinutes")); //$NON-NLS-1$
        addComponent(1, 6, 1, 1, solveTimeInMinutes);
        gbc.fill = GridBagConstraints.BOTH;
        addLabel(0, 6, 1, 1, Res
                .getString("test.configurator.solvetimeminutes")); //$NON-NLS-1$
        
        // Zeile: 7 font size
        ParameterReader.setParam("fontPercentage", "100");
        addLabel(0, 7, 1, 1, Res.getString("test.configurator.font.size"));
        // The resource holds the default index, which must lie within the five entries, 0 to 4, or
        // setSelectedIndex rejects it.
        fontSizeSelectorComboBox.setSelectedIndex(Integer.parseInt(Res
                .getString("test.configurator.font.default")));
        addComponent(1, 7, 1, 1, fontSizeSelectorComboBox);
        
        // Zeile 8
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        addComponent(0, 8, 2, 1, confirmOKButton);

        // Zeile 2
        addLabel(2, 2, 2, 1, Res.getString("test.configurator.themes")); //$NON-NLS-1$
        
        // Zeile 3
        boolean showAllThemes = ParameterReader.getParamArray("themen") == null;
        allThemesRadioButton.setSelected(showAllThemes);
        addComponent(2, 3, 2, 1, allThemesRadioButton);
        
        // Zeile 4
        addComponent(2, 4, 2, 1, singleThemaRadioButton);
        
        // gemeinsames layout
        singleOrAllGroup.add(allThemesRadioButton);
        singleOrAllGroup.add(singleThemaRadioButton);
        
        // rechte liste
        themenWahlPanel = new ThemenWahlPanel(box);
        themenWahlPanel.setMinimumSize(new Dimension(200, 500));
        singleThemaRadioButton.setSelected(!showAllThemes);
        // Theme boxes can be used only in single-theme mode. enableAll also ticks the box named by
        // the "thema" parameter.
        themenWahlPanel.enableAll(!showAllThemes);
        // The extra vertical weight goes to the scroll pane, the last component added, so the
        // theme list takes the spare height.
        gbc.weighty = 2.0;
        gbc.fill = GridBagConstraints.BOTH;
        JScrollPane scrollPane = new JScrollPane(themenWahlPanel);
        scrollPane.getVerticalScrollBar().setUnitIncrement(6);
        addComponent(3, 5, 1, 4, scrollPane);

    }

    private void addLabel(int x, int y, int stretchX, int stretchY, String label) {
        addComponent(x, y, stretchX, stretchY, new JLabel(label));
    }

    private void addLabel(int x, int y, String label) {
        addLabel(x, y, 1, 1, label);
    }

    /**
     * Writes position and span into the shared constraints. The layout takes its own copy on add,
     * so resetting anchor and fill right after affects only later components.
     */
    private void addComponent(int x, int y, int stretchX, int stretchY,
            Component component) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = stretchX;
        gbc.gridheight = stretchY;
        contentPanel.add(component, gbc);
        initializeGridBagConstraints();
    }

    private void addComponent(int x, int y, Component component) {
        addComponent(x, y, 1, 1, component);
    }

    private void initializeGridBagConstraints() {
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
    }

    /**
     * Opens an undecorated, non-modal dialog the size of the screen that holds one large button.
     * This method returns at once, and the test starts only when the button is clicked.
     */
    void forceStartButton(JFrame mainFrame) {
        // create
        final JDialog jdialog = new JDialog(mainFrame);
        jdialog.setUndecorated(true);
        Button button = new Button(Res.getString("control.start.message"));
        jdialog.add(button);
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jdialog.dispose();
                TestConfigurator.this.mainFrame.setVisible(true);
                if (TestConfigurator.this.mainFrame instanceof MainFrame) {
                    ((MainFrame) TestConfigurator.this.mainFrame).startTimer();
                }
            }
        });

        // dekorate
        Font font = button.getFont();
        // Scales the button's current font size by 3.6 and truncates the result: a 12-point font
        // becomes 43.
        button.setFont(new Font("sans", Font.BOLD, (int) (font.getSize() * 3.6)));

        // vollbild modus
        Dimension bildschirmDim = getToolkit().getScreenSize();
        jdialog.setBounds(0, 0, bildschirmDim.width, bildschirmDim.height);
        jdialog.setVisible(true);
    }

    /**
     * Each control writes its state as an override the moment it changes, so the values in force
     * when OK is pressed are whatever was set last.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == confirmOKButton) {
            // hide self
            setVisible(false);

            // Hiding the modal dialog ends the blocking setVisible(true) in the constructor. The
            // start screen opened next is separate and waits for its own click.
            forceStartButton(mainFrame);

        } else if (e.getSource() == inOrderCheckBox) {
            ParameterReader.setParam("inorder", inOrderCheckBox.isSelected() ? //$NON-NLS-1$
                    "true" //$NON-NLS-1$
                    : "false"); //$NON-NLS-1$
        } else if (e.getSource() == showNumberOfSolutionsCheckBox) {
            ParameterReader.setParam("solutionCount", //$NON-NLS-1$
                    showNumberOfSolutionsCheckBox.isSelected() ? "true" //$NON-NLS-1$
                            : "false"); //$NON-NLS-1$
        } else if (e.getSource() == allThemesRadioButton
                || e.getSource() == singleThemaRadioButton) {
            // Resetting "themen" to the string "all" makes getParamArray report null.
            // enableAll(true) ticks the "thema" box, deselectAll clears it, and the last enableAll
            // ticks it again, but none of these calls rewrites "themen", so it stays "all" until a
            // theme box is clicked.
            boolean showAll = allThemesRadioButton.isSelected();
            // Parameter neu setzen...
            ParameterReader.setParam("themen", "all");
            // erst mal alle einschalten...
            themenWahlPanel.enableAll(true);
            // und Auswahl loeschen
            themenWahlPanel.deselectAll();
            themenWahlPanel.enableAll(!showAll);

        }

    }

    //
    // window interface
    //

    public void windowClosing(WindowEvent e) {
        // Closing the configurator's window terminates the whole JVM, not just the dialog.
        System.exit(0);

    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == fontSizeSelectorComboBox) {
            // An index from 0 to 4 picks the resource "test.configurator.font.<index>.perc" as the
            // new font percentage. The deselect and select events of one change both read the
            // current index, so they write the same value.
            int format = fontSizeSelectorComboBox.getSelectedIndex();
            ParameterReader.setParam(
                    "fontPercentage",
                    Res.getString("test.configurator.font." + format + ".perc"));
        }
    }

    /**
     * Replaces the frame that the start button will show and start; it takes effect only if called
     * before that button is clicked.
     */
    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;

    }

}
