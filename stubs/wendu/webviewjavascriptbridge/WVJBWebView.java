// Stand-in for the wendu JavaScript bridge library: a WebView whose callHandler calls the page's
// handler through evaluateJavascript and hands the page's answer to the callback.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collections;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the page's function handlerName with data. A string answer reaches the callback
     * unquoted, any other answer as its JSON text.
     */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> callback) {
        String args = new JSONArray(Collections.singletonList(data)).toString();
        evaluateJavascript("window[" + JSONObject.quote(handlerName) + "].apply(window, " + args + ")", value -> {
            if (callback == null) {
                return;
            }
            Object answer = value;
            try {
                Object parsed = new JSONTokener(value).nextValue();
                if (parsed instanceof String) {
                    answer = parsed;
                }
            } catch (JSONException ignored) {
                // Not JSON: passed on as it came.
            }
            callback.onResult((T) answer);
        });
    }
}
