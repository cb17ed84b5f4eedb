/*
 * Two bundles of engines, each building its members as field initializers; ParameterSet picks
 * FullEngines when hybridMode is true and LiteEngines otherwise.
 */
package app.crypto;

import hashing.DownloadManager2;

public abstract class EngineFactory {
    public static class FullEngines extends EngineFactory {
        public final digests.AppConfigProvider digest = new digests.AppConfigProvider();
        public final digests.FileUtils2 mac = new digests.FileUtils2();
        /**
         * The prng wraps a fresh block cipher made by the newInstance call.
         */
        public final ciphers.ConstructorAccessTag prng = ciphers.FileUtils.create(blockciphers.ConstructorAccessTag.newInstance());
    }

    public static class LiteEngines extends EngineFactory {
        public final DownloadManager2 kdf = new digests.AnalysisHelper(128);
        public final digests.DranoLorManager fastHash = new digests.DranoLorManager(256);
        public final digests.DranoLorManager slowHash = new digests.DranoLorManager(512);
    }
}
