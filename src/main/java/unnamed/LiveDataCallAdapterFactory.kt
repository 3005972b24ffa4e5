/*
 * Adapts each Retrofit call into a LiveData that enqueues the call once, on first activation, and
 * posts either the parsed body or an error Resource.
 */
package unnamed

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit services return LiveData<Resource<T>>: the call starts when the LiveData first
 * gets an active observer and posts the server's envelope, or an error Resource for an HTTP
 * failure or no answer.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null for other return types lets Retrofit try its next adapter factory.
        if (getRawType(returnType) != LiveData::class.java) return null
        // The LiveData's type argument is what the converter parses the body into: Resource<City>
        // in LiveData<Resource<City>>.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Resource<Any?>, LiveData<Resource<Any?>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Resource<Any?>>): LiveData<Resource<Any?>> = object : LiveData<Resource<Any?>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    // A Call can run only once, so activations after the observer leaves and
                    // returns do not enqueue it again.
                    if (!started.compareAndSet(false, true)) return
                    call.enqueue(object : Callback<Resource<Any?>> {
                        override fun onResponse(call: Call<Resource<Any?>>, response: Response<Resource<Any?>>) {
                            // postValue works from any thread. A missing body, as on a 404,
                            // becomes an error Resource carrying the HTTP code and message.
                            postValue(response.body() ?: Resource.error(response.code(), response.message()))
                        }

                        override fun onFailure(call: Call<Resource<Any?>>, t: Throwable) {
                            postValue(Resource.error(Resource.NETWORK_ERROR, t.message))
                        }
                    })
                }
            }
        }
    }
}
