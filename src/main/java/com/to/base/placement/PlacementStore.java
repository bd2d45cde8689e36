/*
 * A singleton map from placement key to one ad source. load rebuilds it whole and swaps it in
 * through a volatile field, so a lookup never sees a partial map. getPlacement returns null for an
 * unknown key or before any load.
 */
package com.to.base.placement;

import com.to.base.network2.AdSourceConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Ad sources by placement key, from the server config's "placements".
 */
public class PlacementStore {
    private static final PlacementStore INSTANCE = new PlacementStore();

    private volatile Map<String, AdSourceConfig> placements = new HashMap<>();

    public static PlacementStore getInstance() {
        return INSTANCE;
    }

    /** Takes "placements" of the server config; null empties the store. */
    public void load(JSONObject config) {
        Map<String, AdSourceConfig> map = new HashMap<>();
        JSONObject json = config == null ? null : config.optJSONObject("placements");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject source = json.optJSONObject(key);
                // Entries that are not JSON objects are skipped, so one bad entry does not stop
                // the others from loading.
                if (source != null) {
                    map.put(key, new AdSourceConfig(source));
                }
            }
        }
        // Assigned only after the loop, so a reader during load keeps using the previous map.
        placements = map;
    }

    public AdSourceConfig getPlacement(String key) {
        return placements.get(key);
    }
}
