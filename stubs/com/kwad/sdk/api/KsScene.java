package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api): the slot id.
 */
public class KsScene {
    public long posId;

    public static class Builder {
        public final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public KsScene build() {
            return scene;
        }
    }
}
