/*
 * Bundles one atlas, the skeleton data parsed against it, and three objects built from that data.
 * Each factory loads the atlas first, because SkeletonLoader needs it to read the skeleton from
 * the same kind of source. The holder is then driven frame by frame through update, which moves
 * time into animationSet, applies it to playerState, advances playerState and marks it updated.
 */
package app.texture;

import android.content.Context;

import app.skeleton.AppConfigProvider;
import app.skeleton.DownloadManager2;
import app.skeleton.FileDownloader;
import app.skeleton.StringUtils3;

import app.loader.SkeletonLoader;

import java.io.File;
import java.net.URL;

public class SkeletonHolder {

    public final AtlasLoader atlasData;
    public final DownloadManager2 playerState;
    public final StringUtils3 skeletonSource;
    public final FileDownloader rendererCore;

        public final AppConfigProvider animationSet;


    /**
     * rendererCore must be created before animationSet, because AppConfigProvider takes it.
     * playerState starts in State.none until the first update.
     */
    public SkeletonHolder(AtlasLoader atlasLoader,
                          StringUtils3 skeletonData) {
        atlasData = atlasLoader;
        skeletonSource = skeletonData;

        playerState = new DownloadManager2(skeletonData);
        rendererCore = new FileDownloader(skeletonData);
        animationSet = new AppConfigProvider(rendererCore);
        playerState.setState(DownloadManager2.State.none);
    }



        /**
         * Both files are read synchronously; any load failure surfaces as a RuntimeException from
         * AtlasLoader.
         */
        public static SkeletonHolder fromFiles(File atlasFile, File skeletonFile) {
        AtlasLoader atlasLoader =
                AtlasLoader.fromArchive(atlasFile);
        StringUtils3 skeletonData =
                SkeletonLoader.loadFiles(atlasLoader, skeletonFile);

        return new SkeletonHolder(atlasLoader, skeletonData);
    }

    public static SkeletonHolder fromAssets(String atlasAssetPath, String
            skeletonAssetPath, Context context) {

        AtlasLoader atlasLoader = AtlasLoader.fromAssetArchive(atlasAssetPath, context);
        StringUtils3 skeletonData = SkeletonLoader.loadAssets(atlasLoader,
                skeletonAssetPath, context);
        return new SkeletonHolder(atlasLoader, skeletonData);
    }

    /**
     * Both the atlas and its page images are downloaded into cacheDir before the skeleton URL is
     * fetched.
     */
    public static SkeletonHolder fromUrl(URL atlasUrl,
                                         URL skeletonUrl,
                                         File cacheDir) {

        AtlasLoader atlasLoader =
                AtlasLoader.fromUrlArchive(atlasUrl, cacheDir);
        StringUtils3 skeletonData =
                SkeletonLoader.loadUrl(atlasLoader, skeletonUrl, cacheDir);

        return new SkeletonHolder(atlasLoader, skeletonData);
    }

    public FileDownloader getRenderer() {
        return rendererCore;
    }

    /**
     * The order matters: time is set before apply, and playerState advances only after it has been
     * applied. The state is switched to update last, once the step is done.
     */
    public void update(float delta) {
                animationSet.setTime(delta);
        animationSet.apply(playerState);
        playerState.advance(delta);
        playerState.setState(DownloadManager2.State.update);
    }
    
    public DownloadManager2 getPlayerState() {
        return playerState;
    }
    
    public StringUtils3 getSkeletonSource() {
        return skeletonSource;
    }
    
    public AtlasLoader getAtlasData() {
        return atlasData;
    }
    public AppConfigProvider getAnimationSet() {
        return animationSet;
    }
}
