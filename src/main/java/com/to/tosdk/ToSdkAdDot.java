/*
 * Collects ad event fields as string values in a JSONObject through a chained Builder. build hands
 * that same object to the dot, and ToSdkDotHelper, in the same package, reads it through the
 * package-private fields.
 */
package com.to.tosdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad event for the server; fields left unset are not sent.
 */
public class ToSdkAdDot {
    final JSONObject fields;

    private ToSdkAdDot(JSONObject fields) {
        this.fields = fields;
    }

    public static class Builder {
        private final JSONObject fields = new JSONObject();

        public Builder adAction(String value) {
            return put("adAction", value);
        }

        public Builder adType(String value) {
            return put("adType", value);
        }

        public Builder adAgency(String value) {
            return put("adAgency", value);
        }

        public Builder adTraceId(String value) {
            return put("adTraceId", value);
        }

        public Builder adSceneId(String value) {
            return put("adSceneId", value);
        }

        public Builder adScene(String value) {
            return put("adScene", value);
        }

        public Builder adPlatform(String value) {
            return put("adPlatform", value);
        }

        public Builder adPlatformAdId(String value) {
            return put("adPlatformAdId", value);
        }

        public Builder adSource(String value) {
            return put("adSource", value);
        }

        public Builder adSourceAdId(String value) {
            return put("adSourceAdId", value);
        }

        /**
         * No copy is made, so setters called on this builder after build also change the dot
         * already built.
         */
        public ToSdkAdDot build() {
            return new ToSdkAdDot(fields);
        }

        /**
         * Every setter goes through here and returns the builder for chaining. A repeated key
         * overwrites the earlier value, and org.json removes the key when the value is null, which
         * keeps unset fields out.
         */
        private Builder put(String key, String value) {
            try {
                fields.put(key, value);
            } catch (JSONException ignored) {
                // only thrown for a null key
            }
            return this;
        }
    }
}
