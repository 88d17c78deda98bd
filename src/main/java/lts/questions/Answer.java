package lts.questions;

/**
 * Answer interface.<BR>
 *    An answer is an object containing the learnee's reply to a
 * {@link Question question}.<BR>
 *    To check an answer we have to call the
 * {@link Question#match(Answer) match(Answer)} method with the Answer
 * object to check. The {@link Question Question matching method} will call
 * {@link Solution#match(Answer) match(Answer)} for the question's solution.<BR>
 *    To check the answer of an object of type <CODE>derivedType</CODE>
 * (e.g. <CODE>SelectAnswer</CODE>) we have to check the object's type (
 * <CODE>answer instanceof derivedType</CODE>) and cast it to that type.
 * @see Solution#match
 **/
interface Answer
{
}
