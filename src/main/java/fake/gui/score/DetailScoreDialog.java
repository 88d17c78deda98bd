/*
 * Builds a modal dialog with one row per theme, showing how many of that theme's questions were
 * answered correctly. Counts are gathered from every question panel of the test, and each theme's
 * counts become a ThemeDetailPanel in a single-column grid.
 */
package fake.gui.score;

import fake.gui.QuestionPanel;
import fake.gui.TestPanel;
import fake.gui.resources.Res;

import java.awt.GridLayout;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class DetailScoreDialog extends JDialog  {
    TestPanel	testPanel;

    public DetailScoreDialog(JFrame a_parent, TestPanel	a_testPanel) {
        super (a_parent,true);
        this.setTitle(Res.getString("detailpanel.title"));
        testPanel = a_testPanel;
        layoutDialogComponents();
	pack();
        // The dialog is modal, so this constructor returns only after it is closed.
        setVisible(true);
        
    }

    private void layoutDialogComponents() {
        Collection<ThemeDetail> allThemeGroups = makeAllDetails();
        showAllDetails(allThemeGroups);
    }

    private void showAllDetails(Collection<ThemeDetail> a_allThemeGroups) {
        JPanel	mitte = new JPanel();
        int rows = a_allThemeGroups.size();
        // Row order follows the HashMap, so themes appear in no fixed order.
        mitte.setLayout(new GridLayout(rows,1));
        for (ThemeDetail tDet:a_allThemeGroups) {
            mitte.add(new ThemeDetailPanel(tDet));            
        }
        this.add(mitte);
    }

    private Collection<ThemeDetail> makeAllDetails() {
        HashMap<String,ThemeDetail>	detailerHash = new HashMap<String,ThemeDetail>();
        for (int i=0;i<testPanel.getQuestionCount();i++) {
            QuestionPanel	aktuell = testPanel.getQuestionPanel(i);
            Collection<String> themenArray = aktuell.getThemen();
            if (null == themenArray) continue; // no themes, counted for none
            // A question with several themes counts once toward each of them.
            for (String oneTheme : themenArray) {
                ThemeDetail	detail = detailerHash.get(oneTheme);
                if (null==detail) {
                    detail = new ThemeDetail(oneTheme,0,0);
                }
                // A question counts as correct only when its value exceeds 0.99, the same
                // threshold the score list uses for "right".
                detail.addProband(aktuell.getCorrectValue() > 0.99);
                detailerHash.put(oneTheme, detail);
            }
        }
        return detailerHash.values();
    }


}
