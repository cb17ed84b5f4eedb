/*
 * Turns parsed atlas data into drawable pages and named regions. Three static factories read the
 * atlas description from a local file, an app asset or a URL downloaded into a cache directory.
 * Each factory hands the constructor a BitmapLoader bound to that same source, so page image names
 * resolve next to the atlas. The constructor loads every page bitmap eagerly, then builds regions
 * that point at those page textures. findRegion then looks regions up by name.
 */
package app.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.fileio.FileSource;

import app.atlas.AtlasData;
import app.atlas.Region;

import app.loader.FileUtils;

import app.utils.TimeFormatter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;

public class AtlasLoader {

    /**
     * One TexturePaints per atlas page, added in the order the pages are listed.
     */
    public final TimeFormatter<TexturePaints> pageList =
            new TimeFormatter<>();
    /**
     * Regions in atlas order; findRegion scans this list front to back.
     */
    public final TimeFormatter<Region> regionList =
            new TimeFormatter<>();

    public AtlasLoader(AtlasData atlasData,
                          BitmapLoader bitmapLoader) {



        // Pages must be handled before regions, because each region's constructor reads
        // region.page.texture, which is only assigned in this loop.
        for (AtlasData.PageData page :
                atlasData.getPages()) {
            String path = page.file.getPathUnixStyle();


            Bitmap bmp =
                    bitmapLoader.load(path);

            page.texture = new TexturePaints(bmp);

            pageList.add(page.texture);
        }



        // For a rotated region 40 wide and 10 tall, the Region is built 10 wide and 40 tall;
        // unrotated sizes pass through unchanged.
        for (AtlasData.RegionData region :
                atlasData.getRegions()) {
            // rotated regions swap their width and height
            Region regionData = new Region(region.page.texture,
                    region.x, region.y, region.rotated?region.height: region.width,        region.rotated?region.width: region.height
                    );

            regionData.index = region.index;
            regionData.name = region.name;
            regionData.offsetX = region.offsetX;
            regionData.offsetY = region.offsetY;
            regionData.originalHeight = region.originalHeight;
            regionData.originalWidth = region.originalWidth;
            regionData.rotated = region.rotated;
            regionData.degrees = region.degrees;
            regionData.names = region.names;
            regionData.values = region.values;
            // flip(false, true) mirrors only on the vertical axis and leaves the horizontal
            // unchanged.
            if (region.flip) {
                regionData.flip(false, true);
            }


            regionList.add(regionData);
        }
    }

    /**
     * The FileSource opens a FileInputStream only when load asks for it, and turns a missing file
     * into a RuntimeException. The file's parent directory is given as the base for the paths
     * inside the atlas.
     */
    public static AtlasData readArchive(File file) {
        AtlasData records = new AtlasData();
        records.load(new FileSource() {
            @Override
            public InputStream openStream() {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new FileSource(file).parent(), false);

        return records;
    }

    /**
     * Every failure while parsing is rethrown as a RuntimeException. Page images are then read
     * from the same AssetManager through loadAssetBitmap.
     */
    public static AtlasLoader fromAssetArchive(String assetFile, Context context) {
        AtlasData records = new AtlasData();

        final  AssetManager assets = context.getAssets();

        try {
            records.load(new FileSource() {
                @Override
                public InputStream openStream() {
                    try {
                        return assets.open(assetFile);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }, new FileSource(assetFile).parent(), false);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        return new AtlasLoader(records, s -> loadAssetBitmap(assets, s));
    }

    /**
     * Keeps only the last path segment of the page name and puts it beside the archive on the same
     * server. Protocol, host and port are kept, and the query is dropped because only getPath is
     * used. For example, archive path /a/b/x.atlas and name img/p1.png give /a/b/p1.png. The image
     * is downloaded into cacheDir and then decoded from the local copy.
     */
    public static Bitmap loadRemoteBitmap(URL archiveUrl, File cacheDir, String name) {
        String pageFileName = name.substring(name.lastIndexOf('/') + 1);
        String base = archiveUrl.getPath();
        String path = base.substring(0, base.lastIndexOf('/') + 1) + pageFileName;

        File downloaded;
        try {
            downloaded = FileUtils.download(
                    new URL(archiveUrl.getProtocol(),
                            archiveUrl.getHost(),
                            archiveUrl.getPort(),
                            path),
                    cacheDir);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        try (InputStream in = new BufferedInputStream(openStream(downloaded))) {
            // decodeStream returns null instead of throwing when the data is not an image, so a
            // null bitmap can reach the caller.
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static Bitmap loadAssetBitmap(AssetManager assets, String name) {
        // Asset paths are relative, so one leading slash is removed: /pages/p1.png becomes
        // pages/p1.png.
        String trimmed = name.startsWith("/") ? name.substring(1) : name;
        try (InputStream in = new BufferedInputStream(assets.open(trimmed))) {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The archive is downloaded and parsed locally. Page images are then fetched right away while
     * the constructor runs, each relative to the archive URL's directory.
     */
    public static AtlasLoader fromUrlArchive(URL archiveUrl, File cacheDir) {
        File archiveFile = FileUtils.download(archiveUrl, cacheDir);

        AtlasData records;
        try {
            records = readArchive(archiveFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return new AtlasLoader(records,
                s -> loadRemoteBitmap(archiveUrl, cacheDir, s));
    }

    public static Bitmap loadFileBitmap(String pathCharSequence) {
        File file =
                new File(pathCharSequence);
        try (InputStream in = new BufferedInputStream(openStream(file))) {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Files.newInputStream needs API level 26 (O) or later; older devices fall back to
     * FileInputStream.
     */
    public static InputStream openStream(File file) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Files.newInputStream(file.toPath());
        } else {
            return new FileInputStream(file);
        }
    }

    /**
     * Each page path reported by the parsed atlas is opened directly as a filesystem path through
     * loadFileBitmap.
     */
    public static AtlasLoader fromArchive(File atlasFile) {
        AtlasData records;
            try {
                records = readArchive(atlasFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            return new AtlasLoader(records, AtlasLoader::loadFileBitmap);

    }

    /**
     * Linear scan that returns the earliest added region with an equal name, or null if none
     * matches.
     */
    public Region findRegion(String name) {
        for (int i = 0; i < regionList.size; i++) {
            if (regionList.get(i).name.equals(name)) {
                return regionList.get(i);
            }
        }
        return null;
    }

    /**
     * Receives each page's path in Unix-style form and must return its decoded Bitmap; each
     * factory supplies a loader bound to its own source.
     */
    public interface BitmapLoader {
        Bitmap load(String imageName);
    }

}
