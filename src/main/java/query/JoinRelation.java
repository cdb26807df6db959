package query;

/**
 * @param <SRC> 源头
 * @param <DST> 目标
 */
public class JoinRelation<SRC, DST> {
}
