/*
 * Callback that receives either a result object or a failure throwable.
 */
package unnamed;

public interface ResultCallback2 {
	void onResult(Object result);
	void onError(Throwable t);
}
