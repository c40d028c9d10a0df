/* Small replacement for DSBridge-Android's DWebView, written for this project: a WebView whose pages
 * call native objects registered with addJavascriptObject, and which calls page handlers with
 * callHandler. Protocol (the page side is the page's own script):
 *  - page to native: window._dsbridge.call("ns.method", JSON.stringify({data: arg, _dscbstub: "cb"}))
 *    runs the registered object's @JavascriptInterface method `method` (namespace "" when the name
 *    has no dot) with arg as a String ("" when absent; objects and arrays as their JSON text). A
 *    method (Object) answers at once: the call returns {"code":0,"data":<return value>}. A method
 *    (Object, CompletionHandler) answers later: its complete() runs window[cb](null) in the page.
 *    An unknown method or a failure returns {"code":-1,"data":"<error>"}.
 *  - native to page: callHandler(name, args) runs window._handleMessageFromNative({method: name,
 *    data: [args...]}) in the page. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_dsbridge");
    }

    /** Registers obj's @JavascriptInterface methods under namespace (null: no namespace). */
    public void addJavascriptObject(Object obj, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, obj);
    }

    /** The page's entry point; native code may call it the same way to run a JS-API method. */
    @JavascriptInterface
    public String call(String methodName, String argsJson) {
        try {
            JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            int dot = methodName.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (target == null) throw new NoSuchMethodException("No object registered for " + methodName);
            Object data = args.opt("data");
            String arg = data == null || data == JSONObject.NULL ? "" : data.toString();
            Method async = find(target, name, Object.class, CompletionHandler.class);
            if (async != null) {
                String stub = args.optString("_dscbstub", "");
                CompletionHandler<Object> handler = () -> {
                    if (!stub.isEmpty()) {
                        String cb = "window[" + JSONObject.quote(stub) + "]";
                        evaluate("if(" + cb + "){" + cb + "(null);delete " + cb + ";}");
                    }
                };
                async.invoke(target, arg, handler);
                return new JSONObject().put("code", 0).toString();
            }
            Method sync = find(target, name, Object.class);
            if (sync == null) throw new NoSuchMethodException("No JS-API method " + methodName);
            Object ret = sync.invoke(target, arg);
            return new JSONObject().put("code", 0).put("data", ret == null ? JSONObject.NULL : ret).toString();
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            return "{\"code\":-1,\"data\":" + JSONObject.quote(String.valueOf(cause)) + "}";
        }
    }

    public void callHandler(String method, Object[] args) {
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative({\"method\":"
                + JSONObject.quote(method) + ",\"data\":" + new JSONArray(Arrays.asList(args)) + "})");
    }

    private static Method find(Object target, String name, Class<?>... types) {
        try {
            Method m = target.getClass().getMethod(name, types);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void evaluate(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }
}
