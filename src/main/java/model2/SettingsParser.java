/*
 * Turns a rating item and its JSON into one RemoteSettings.
 */
package model2;

import rating.RatingItem;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    RemoteSettings parse(RatingItem item, JSONObject object) throws JSONException;
}
