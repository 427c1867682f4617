package ad.fullscreen;

/**
 * Instances come only from NGConfigBuilder.build because the constructor is private. The fields
 * stay public and writable.
 */
public class NGConfig {
    public String ttAppId;
    public String ttAppName;
    public String gdtAppId;
    public String ksAppId;
    public String defAdConfigFile;
    public NGCustomController customController;
    public boolean hasAgreed;
    public boolean isForMarket;


    /**
     * Never returns null. A missing file name becomes an empty string.
     */
    public String getDefAdConfigFile() {
        return defAdConfigFile == null ? "" : defAdConfigFile;
    }

    /** Another name of getDefAdConfigFile. */
    public String getConfigName() {
        return getDefAdConfigFile();
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    /**
     * May be null. initAdSdk treats null, empty and "null" the same way.
     */
    public String getKsAppId() {
        return ksAppId;
    }

    /**
     * Must be set before NGAdManager.requestAd, which calls isAgreed on it without a null check.
     */
    public NGCustomController getCustomController() {
        return customController;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    @Override
    public String toString() {
        return "NGConfig{" +
                "ttAppId='" + ttAppId + '\'' +
                ", ttAppName='" + ttAppName + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                ", ksAppId='" + ksAppId + '\'' +
                ", defAdConfigFile='" + defAdConfigFile + '\'' +
                ", ngCustomController=" + customController +
                ", hasAgreed=" + hasAgreed +
                ", isForMarket=" + isForMarket +
                '}';
    }

    private NGConfig() {
    }

    public static class NGConfigBuilder {
        public String ttAppId;
        public String ttAppName;
        public String gdtAppId;
        public String ksAppId;
        public String defAdConfigFile;
        public NGCustomController customController;
        public boolean hasAgreed;
        public boolean isForMarket;


        public NGConfigBuilder setDefAdConfigFile(String defAdConfigFile) {
            this.defAdConfigFile = defAdConfigFile;
            return this;
        }

        public NGConfigBuilder setHasAgreed(boolean hasAgreed) {
            this.hasAgreed = hasAgreed;
            return this;
        }

        public NGConfigBuilder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public NGConfigBuilder setForMarket(boolean forMarket) {
            isForMarket = forMarket;
            return this;
        }

        public NGConfigBuilder setKsAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public NGConfigBuilder setCustomController(NGCustomController customController) {
            this.customController = customController;
            return this;
        }

        public NGConfigBuilder setTtAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public NGConfigBuilder setTtAppName(String ttAppName) {
            this.ttAppName = ttAppName;
            return this;
        }

        /**
         * Copies the builder's fields into a new config, so later builder changes don't reach it.
         */
        public NGConfig build() {
            NGConfig ad = new NGConfig();
            ad.ttAppId = this.ttAppId;
            ad.ttAppName = this.ttAppName;
            ad.gdtAppId = this.gdtAppId;
            ad.ksAppId = this.ksAppId;
            ad.defAdConfigFile = this.defAdConfigFile;
            ad.customController = this.customController;
            ad.hasAgreed = this.hasAgreed;
            ad.isForMarket = this.isForMarket;
            return ad;
        }
    }

    /**
     * isAgreed is checked at the start of every requestAd call.
     */
    public interface NGCustomController {
        boolean isAgreed();

        String getOaid();
    }

}
