/*
 * Abstract base that is both an Observable and an Observer, so one object can receive values and
 * re-emit them.
 */
package subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class SubjectBase<T> extends Observable<T> implements Observer<T> {
}
