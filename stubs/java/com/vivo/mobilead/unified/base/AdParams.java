package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's AdParams: the position id and request options of a unified ad. */
public class AdParams {

    private final String positionId;
    private final int refreshIntervalSeconds;
    private final int videoPolicy;
    private final int nativeExpressWidth;
    private final int fetchTimeout;
    private final int splashOrientation;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
        videoPolicy = builder.videoPolicy;
        nativeExpressWidth = builder.nativeExpressWidth;
        fetchTimeout = builder.fetchTimeout;
        splashOrientation = builder.splashOrientation;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth;
        private int fetchTimeout;
        private int splashOrientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            videoPolicy = policy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            nativeExpressWidth = width;
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            fetchTimeout = millis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
