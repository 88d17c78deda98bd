/*
 * Shows a TextQuestion through the shared QuestionPanel display; it offers no correct-answer
 * string and returns null.
 */
package fake.gui;

import lts.questions.TextQuestion;

public class TextQuestionPanel extends QuestionPanel {

  public TextQuestionPanel(TextQuestion a_question) {
    super(a_question);
  }

  @Override
  public String getCorrectAnswerString() {
    return null;
  }
}
