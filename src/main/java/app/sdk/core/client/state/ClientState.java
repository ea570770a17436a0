/*
 * Holds a context, a map and a JSON object in public fields with plain accessors; each setter
 * stores the given reference without copying or checking it, so callers share the same instances.
 */
package app.sdk.core.client.state;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class ClientState {
    public Map<String, Object> map;
    public JSONObject jsonObject;

    public ClientState() {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only stores the reference and does not call handleJsonObject, so nothing processes the
     * object here.
     */
    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    // No-op by default.
    public void handleJsonObject(JSONObject jsonObject) {

    }

}
