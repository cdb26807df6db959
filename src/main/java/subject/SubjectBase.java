package subject;

import ha.m;
import ha.q_2;

/**
 * SerializedSubject both extends this type and wraps an instance of it.
 */
public abstract class SubjectBase<T> extends m<T> implements q_2<T> {
}
