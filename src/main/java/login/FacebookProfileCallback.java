/*
 * Receives the Graph "me" reply started by FacebookLogin and passes the user's id, name, picture
 * URL and email to the owner's listener, or reports an error when no JSON came back.
 */
package login;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLogin owner;
    public final AccessToken accessToken;

    public FacebookProfileCallback(FacebookLogin owner, AccessToken accessToken) {
        this.owner = owner;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        if (json != null) {
            // optString yields an empty string when the key is absent, so name is never null.
            String name = json.optString("name");
            JSONObject picObj = json.optJSONObject("picture");
            // The picture URL is nested as picture.data.url; if either level is missing it stays
            // empty.
            String picUrl = "";
            if (picObj != null) {
                JSONObject uriObj = picObj.optJSONObject("data");
                if (uriObj != null) {
                    picUrl = uriObj.optString("url");
                }
            }
            String email = json.optString("email", "");
            // The user id comes from the access token, not from the "id" field in the JSON.
            String userId = accessToken.getUserId();
            LoginListener listener = owner.listener;
            if (listener != null) {
                listener.onProfile(userId, name, picUrl, email);
            }
        } else {
            owner.reportError("GraphResponse object  is empty");
        }

    }
}
