/*
 * Counts, for one theme, how many questions were seen and how many of them were answered
 * correctly.
 */
package fake.gui.score;

public class ThemeDetail {
	String name;
	int totalQuestions;
	int nrOfCorrectAnswers;
		
    public ThemeDetail(String name, int totalQuestions, int nrOfCorrectAnswers) {
        this.name = name;
        this.totalQuestions = totalQuestions;
        this.nrOfCorrectAnswers = nrOfCorrectAnswers;
    }

	String getName() {
		return name;
	}

	int getTotalQuestions() {
		return totalQuestions;
	}

	int getNrOfCorrectAnswers() {
		return nrOfCorrectAnswers;
	}

	void addProband(boolean a_done) {
	    totalQuestions++;
		if(a_done) {
			nrOfCorrectAnswers++;
		}
	}

	float getPercentage() {
		// Returns a fraction, not a percent: 3 of 4 gives 0.75, and -1 marks a theme with no
		// questions.
		if (0==totalQuestions) return -1;
		return (nrOfCorrectAnswers) / (float)totalQuestions;
	}
}
