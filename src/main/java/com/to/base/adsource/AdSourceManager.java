/*
 * A process-wide singleton holding each scene's ordered ad source list and the set of hooked scene
 * ids, both rebuilt by load from the server config. Callers ask for a scene's list, the first ad
 * id for a platform, or whether a scene is hooked. load fills new collections first and then swaps
 * the volatile references, so a reader never sees a half-filled map.
 */
package com.to.base.adsource;

import com.to.base.network2.AdSourceConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Each scene's ad sources in the server's order, and the scenes whose reward video is hooked.
 */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();

    /**
     * Replaced whole on each load and not changed afterwards, which is why reads take no lock.
     */
    private volatile Map<String, LinkedList<AdSourceConfig>> scenes = new HashMap<>();
    private volatile Set<String> hookedScenes = new HashSet<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** Takes "scenes" and "hookedScenes" of the server config; null empties both. */
    public void load(JSONObject config) {
        Map<String, LinkedList<AdSourceConfig>> map = new HashMap<>();
        Set<String> hooked = new HashSet<>();
        JSONObject json = config == null ? null : config.optJSONObject("scenes");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String sceneId = keys.next();
                // A scene whose value is missing or is not an array still gets an empty list, so
                // the scene is known but yields no ad ids.
                LinkedList<AdSourceConfig> sources = new LinkedList<>();
                JSONArray array = json.optJSONArray(sceneId);
                for (int i = 0; array != null && i < array.length(); i++) {
                    // Each element must be a JSON object. A null from optJSONObject makes the
                    // AdSourceConfig constructor throw, which aborts the load before either field
                    // is replaced.
                    sources.add(new AdSourceConfig(array.optJSONObject(i)));
                }
                map.put(sceneId, sources);
            }
        }
        JSONArray array = config == null ? null : config.optJSONArray("hookedScenes");
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns non-string elements into text, and duplicate ids collapse in the
            // set.
            hooked.add(array.optString(i));
        }
        // scenes is written before hookedScenes, so a read between the two writes can pair the new
        // scenes with the old hooked set.
        scenes = map;
        hookedScenes = hooked;
    }

    /** A copy, in the server's order; empty for an unknown scene. */
    public LinkedList<AdSourceConfig> getAdConfigs(String sceneId) {
        LinkedList<AdSourceConfig> sources = scenes.get(sceneId);
        // The copy lets callers change their list without altering the shared one.
        return sources == null ? new LinkedList<AdSourceConfig>() : new LinkedList<>(sources);
    }

    public String getTtAdId(String sceneId) {
        return firstAdId(sceneId, "15");
    }

    public String getTopOnAdId(String sceneId) {
        return firstAdId(sceneId, "2");
    }

    public String getGdtAdId(String sceneId) {
        return firstAdId(sceneId, "8");
    }

    public boolean shouldHookRewardVideo(String sceneId) {
        return hookedScenes.contains(sceneId);
    }

    /**
     * Returns the ad id of the first source, in server order, whose platform matches. For example,
     * sources on platforms 8, 15, 15 make getTtAdId return the first "15" entry's id. Returns null
     * when no source matches or the scene is unknown.
     */
    private String firstAdId(String sceneId, String platform) {
        for (AdSourceConfig source : getAdConfigs(sceneId)) {
            if (platform.equals(source.getAdPlatform())) {
                return source.getAdId();
            }
        }
        return null;
    }
}
