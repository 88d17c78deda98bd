package lts.questions;

/**
 * Solution of a {@link SingleChoiceQuestion}: exactly one answer is marked.
 *
 * @see SelectSolution
 **/
public class SingleChoiceSolution
    extends SelectSolution
{
}
