// Stand-in for the phone maker's voice assistant service base: the host matches an API name, invokes it and hands back the answer.
package com.oplus.pantanal.oassist.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Future;

import app.assist.AssistInput;
import app.assist.AssistInputParam;
import app.assist.AssistOutput;
import app.assist.AssistOutputBody;

public abstract class OAssistService extends Service {

    /** A matched API: the class and method that serve it and the arguments it is called with. */
    public static class a_2 {
        public final Class<?> clazz;
        public final Method method;
        private final List<String> args;

        public a_2(Class<?> clazz, Method method, List<String> args) {
            this.clazz = clazz;
            this.method = method;
            this.args = args;
        }

        public List<String> a() {
            return args;
        }
    }

    /** Invokes a matched API; the future gives its answer. */
    public abstract Future<AssistOutputBody> a(a_2 api);

    /** Matches an API name with its parameters; null when this service has no such API. */
    public abstract a_2 b(String apiName, List<AssistInputParam> params);

    /** The assistant's call: null when no API matches, else the answer of the invoked API. */
    public AssistOutput call(AssistInput input) throws Exception {
        a_2 api = b(input.getApiName(), input.getParams());
        if (api == null) {
            return null;
        }
        AssistOutputBody body = a(api).get();
        return new AssistOutput(input, 0, body != null ? body : AssistOutputBody.Companion.empty());
    }

    /** The assistant's binder is not rebuilt: the host calls call() on the service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
