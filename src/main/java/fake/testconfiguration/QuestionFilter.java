/*
 * Builds the question set for a test from a LearnBox in three stages: it shuffles unless the
 * "inorder" parameter is "true", keeps questions matching the selected themes, then cuts the set
 * to "questionCount" questions. Each stage returns a new LearnBox that is passed to the next, so
 * the count cut takes the first questions of the already shuffled and filtered set.
 */
package fake.testconfiguration;

import fake.gui.resources.Debug;

import java.util.Iterator;

import lts.box.LearnBox;
import lts.questions.Question;

public class QuestionFilter {
    LearnBox learnBox;

    public QuestionFilter(LearnBox box) {
        this.learnBox = box;
    }

    public LearnBox filter() {
        LearnBox tmpBox = this.learnBox;

        boolean inOrder = (ParameterReader.getParam("inorder")).equalsIgnoreCase("true");
        int questionCount = Integer.parseInt(ParameterReader.getParam("questionCount"));
        String[] themen = ParameterReader.getParamArray("themen");

        if (!inOrder) {
            tmpBox = shake(tmpBox);
        }
        Debug.sysErr("\nMain: shaked." + tmpBox.size());

        if (!"all".equals(themen)) {
            tmpBox = filterThemen(themen, tmpBox);
        }
        Debug.sysErr("Filtered: " + tmpBox.size());

        // Only trims when the limit is positive and smaller than the set. With 50 matching
        // questions and a count of 20 the first 20 are kept, while a count of 0 or 80 keeps all
        // 50.
        if (questionCount > 0 && questionCount < tmpBox.size()) {
            tmpBox = trimSize(questionCount, tmpBox);
            Debug.sysErr("Trimed to " + questionCount + " Questions: now: " + tmpBox.size());
        }
        return tmpBox;
    }

    private LearnBox trimSize(int questionCount, LearnBox tmpBox) {
        LearnBox newBox = new LearnBox();
        Iterator<Question> iterator = tmpBox.iterator();
        for (int i = 0; iterator.hasNext() && i < questionCount; i++) {
            newBox.addQuestion(iterator.next());
        }
        return newBox;
    }

    private LearnBox filterThemen(String[] themenFilter, LearnBox box) {
        LearnBox newBox = new LearnBox();
        Iterator<Question> iterator = box.iterator();
        while (iterator.hasNext()) {

            Question q = iterator.next();
            if (q.matchThemen(themenFilter)) {
                newBox.addQuestion(q);
            }

        }
        return newBox;
    }

    private LearnBox shake(LearnBox box) {
        // Schritt 1. Random Seq Order
        // Schritt 2. Swap das kommt dabei raus.
        int len = box.size();
        Object[] arr = box.toArray();
        // Each position i is swapped with a random index r in 0..len-1. Math.random() is below 1,
        // so r never reaches len, and an empty box skips the loop.
        for (int i = 0; i < len; i++) {
            int r = (int) (Math.random() * len);
            Object d = arr[r];
            arr[r] = arr[i];
            arr[i] = d;
        }

        // encapse the arr
        LearnBox newBox = new LearnBox();
        for (int i = 0; i < len; i++) {
            newBox.addQuestion((Question) arr[i]);
        }
        return newBox;
    }
}
