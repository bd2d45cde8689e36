/*
 * Built from one server config. It maps a scene to the scene that should replace it, and allows
 * the redirect only while a stored hook counter is below the limit.
 */
package com.to.base.config;

import com.to.base.common.SPUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The server's scene redirects ("redirects": scene -> target scene) and their limit ("redirectLimit").
 */
public class SceneConfig {
    private final Map<String, String> redirects = new HashMap<>();
    private final int limit;

    public SceneConfig(JSONObject config) {
        JSONObject json = config.optJSONObject("redirects");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String sceneId = keys.next();
                redirects.put(sceneId, json.optString(sceneId));
            }
        }
        // Without "redirectLimit" the limit is Integer.MAX_VALUE, so the counter effectively never
        // blocks a redirect.
        limit = config.optInt("redirectLimit", Integer.MAX_VALUE);
    }

    /** The target scene while the hooked shows counted so far are below the limit, else null. */
    public String getRedirectSceneId(String sceneId) {
        String target = redirects.get(sceneId);
        if (target == null) {
            return null;
        }
        // The count is read from preferences on every call, so a changed stored count takes effect
        // on the next lookup. For example, with limit 3 a count of 2 returns the target and a
        // count of 3 returns null.
        int count = SPUtils.getInstance("sp_name_common").getInt("sp_key_reward_video_hook_count", 0);
        return count < limit ? target : null;
    }
}
