package pribeno.solution.com.superspeed.api;

import com.zenvatro.base.vmobile.data.network.ApiCallback;

/**
 * The answer of one config-server call: the same callback as the backend's ApiCallback, under the
 * name the cleaner's callers use.
 */
public abstract class BaseObserver<T> extends ApiCallback<T> {
}
