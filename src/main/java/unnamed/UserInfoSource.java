package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Each method taking a continuation follows the Kotlin suspend convention: it returns its result
 * directly or a suspension marker, then resumes the continuation.
 */
public interface UserInfoSource {
    kotlinx.coroutines.flow.Flow observe();

    Object loadById(long id, Continuation continuation);

    Object loadPage(UserCursor cursor, int limit, Continuation continuation);

    Object fetchById(long id, Continuation continuation);

    Object loadByIndex(int index, ContinuationImpl continuation);

    Object getById(long id, Continuation continuation);

    Object fetchByIndex(int index, ContinuationImpl continuation);

    Object loadByIds(List ids, ContinuationImpl continuation);

    Object getByIndex(int index, ContinuationImpl continuation);

    Object refreshById(long id, ContinuationImpl continuation);

    Object removeById(long id, Continuation continuation);

    Object updateById(long id, Function0 action, ContinuationImpl continuation);
}
