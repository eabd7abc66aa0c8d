package com.vivo.mobilead.unified.base;

/**
 * Stand-in for the vivo ad SDK's AdParams: the position id of a unified ad; the request options
 * (refresh interval, video policy, template width, timeout, splash orientation) are accepted and
 * change nothing in the stand-in.
 */
public class AdParams {

    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
