/*
 * Gives each thread its own query built from one SQL string and parameter array, keyed by thread
 * id and held weakly. forCurrentThread reuses the thread's live query after copying the factory's
 * current parameters into it; otherwise it purges dead entries and builds a new ListQuery from a
 * copy of the parameters. Only ListQuery.Builder subclasses work, because the factory casts itself
 * to that type to build the query.
 */
package query;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 为不同线程创建不同的查询
 * Also switches parameter arrays in a "repeat aware" fashion.
 */
public abstract class ThreadQueryFactory<T, Q extends AbstractQuery<T>> {

    public final String sql;
    public final String[] parameters;
    public final AbstractDao<T, ?> dao;
    /**
     * Weak values let an unused query be garbage-collected; its map entry stays until
     * purgeStaleEntries runs.
     */
    public final Map<Long, WeakReference<Q>> threadQueries;

    public ThreadQueryFactory(AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = initialValues;
        this.threadQueries = new HashMap<>();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Q forCurrentThread() {
        long threadId = Thread.currentThread().getId();
        synchronized (threadQueries) {
            WeakReference<Q> queryRef = threadQueries.get(threadId);
            Q query = queryRef != null ? queryRef.get() : null;
            if (query != null) {
                // repeat aware switch of parameter arrays
                //只复制切换
                System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
            } else {
                purgeStaleEntries();
                // 为当前线程创建新的查询，参数数组使用副本
                ListQuery.Builder builder = (ListQuery.Builder) this;
                // The cloned array keeps the new query from sharing the factory's array, so later
                // copies into it leave other threads' queries untouched.
                query = (Q) new ListQuery(builder, builder.dao, builder.sql, builder.parameters.clone(), builder.offset, builder.limit);
                threadQueries.put(threadId, new WeakReference<>(query));
            }
            return query;
        }
    }

    /**
     * 移除查询已被回收的条目
     */
    public void purgeStaleEntries() {
        synchronized (threadQueries) {
            for (Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = threadQueries.entrySet().iterator();
                    iterator.hasNext(); ) {
                Map.Entry<Long, WeakReference<Q>> entry = iterator.next();
                if (entry.getValue().get() == null) {
                    iterator.remove();
                }
            }
        }
    }
}
