package lts.questions;

public class TextQuestion
	extends Question
{

	public TextQuestion(TextSolution solution) {
		super(solution);
	}

	/**
	 * @see lts.questions.Question#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Equal only to itself.
		return this == obj;
	}

	@Override
	public String makeUniqueString() {
		// Callers get null as the unique string.
		return null;
	}
}


// eof
