/*
 * Adapts an RxJava Observer so subscribers get one success path and one ApiException error path.
 * Each Disposable goes into the optional CompositeDisposable, so disposing that container cancels
 * the call. onNext forwards to onSuccess. The final onError(Throwable) maps every failure through
 * toApiException into the overridable onError(ApiException), which by default only logs a warning.
 */
package f4;

import android.util.Log;

import com.android.base.net.exception.ApiException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/** Observer of an API call: results go to onSuccess, every failure to onError(ApiException). */
public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Null when built with the no-argument constructor; then onSubscribe keeps nothing and
     * disposal is up to the caller.
     */
    private final CompositeDisposable disposables;

    public ApiObserver() {
        this(null);
    }

    public ApiObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) disposables.add(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        // Final, so subclasses cannot skip the mapping; they override the ApiException overload
        // instead.
        onError(toApiException(e));
    }

    public void onError(ApiException e) {
        Log.w("ApiObserver", "code " + e.getCode() + ": " + e.getDisplayMessage());
    }

    @Override
    public void onComplete() {
    }

    /** An HTTP error whose body is a BaseResponse gives its code and message; else code -1. */
    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                // An empty body parses to JsonNull, so getAsJsonObject throws and the catch falls
                // back to code -1.
                JsonObject json = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
                if (json.has("code")) {
                    JsonElement message = json.get("message");
                    // For example, a body of {"code":401} gives code 401 with the exception's own
                    // message.
                    return new ApiException(json.get("code").getAsInt(),
                            message == null || message.isJsonNull() ? e.getMessage() : message.getAsString());
                }
            } catch (Exception ignored) {
                // not an envelope: fall through
            }
        }
        return new ApiException(-1, e.getMessage());
    }
}
