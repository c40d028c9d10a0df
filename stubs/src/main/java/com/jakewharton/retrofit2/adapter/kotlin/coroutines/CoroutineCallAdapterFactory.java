/* Small replacement for the Retrofit Kotlin-coroutines call adapter, written for this project:
 * turns a service method's Call<T> into a kotlinx.coroutines Deferred<T>. A 2xx response completes
 * it with the body, any other status with retrofit2.HttpException, a network failure with that
 * failure; cancelling the Deferred cancels the call. */
package com.jakewharton.retrofit2.adapter.kotlin.coroutines;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class CoroutineCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Deferred.class) return null;
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Deferred return type must be parameterized as Deferred<Foo>");
        }
        // Deferred<Response<Foo>> gets no special case here: its type argument becomes the body
        // type, whereas the library adapter completes such a Deferred with the whole Response,
        // error statuses included.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Deferred<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Deferred<Object> adapt(final Call<Object> call) {
                final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
                deferred.invokeOnCompletion(cause -> {
                    if (deferred.isCancelled()) call.cancel();
                    return Unit.INSTANCE;
                });
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> c, Response<Object> response) {
                        if (response.isSuccessful()) {
                            deferred.complete(response.body());
                        } else {
                            deferred.completeExceptionally(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> c, Throwable t) {
                        deferred.completeExceptionally(t);
                    }
                });
                return deferred;
            }
        };
    }
}
