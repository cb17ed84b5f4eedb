/*
 * Holds one patch update as an immutable value: a tag, the URL to download it from, and a local
 * base directory. The constructor rejects null for each of the three. equals, hashCode and
 * toString cover the same three fields, so instances work as map keys and set members.
 */
package app.storage3;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PatchUpdateInfo {
    public final File patchBaseDirectory;
    public final String patchDownLoadUrl;
    public final String patchTag;

    public PatchUpdateInfo(final String patchTag, final String patchDownLoadUrl, final File patchBaseDirectory) {
        Intrinsics.checkNotNullParameter(patchTag, "patchTag");
        Intrinsics.checkNotNullParameter(patchDownLoadUrl, "patchDownLoadUrl");
        Intrinsics.checkNotNullParameter(patchBaseDirectory, "patchBaseDirectory");
        this.patchTag = patchTag;
        this.patchDownLoadUrl = patchDownLoadUrl;
        this.patchBaseDirectory = patchBaseDirectory;
    }

    public final String getPatchDownLoadUrl() {
        return this.patchDownLoadUrl;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PatchUpdateInfo)) {
            return false;
        }
        PatchUpdateInfo patchUpdateInfo = (PatchUpdateInfo) other;
        if (!Intrinsics.areEqual(this.patchTag, patchUpdateInfo.patchTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patchDownLoadUrl, patchUpdateInfo.patchDownLoadUrl)) {
            return false;
        }
        // File.equals compares abstract pathnames, not resolved files, so dir and ./dir count as
        // different directories.
        return Intrinsics.areEqual(this.patchBaseDirectory, patchUpdateInfo.patchBaseDirectory);
    }

    @Override
    public final int hashCode() {
        // Example: with field hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
        return (((this.patchTag.hashCode() * 31) + this.patchDownLoadUrl.hashCode()) * 31) + this.patchBaseDirectory.hashCode();
    }

    public final File getPatchBaseDirectory() {
        return this.patchBaseDirectory;
    }

    public final String getPatchTag() {
        return this.patchTag;
    }

    @Override
    public final String toString() {
        // The output includes the full download URL and directory path.
        return "PatchUpdateInfo(patchTag=" + this.patchTag + ", patchDownLoadUrl=" + this.patchDownLoadUrl + ", patchBaseDirectory=" + this.patchBaseDirectory + ')';
    }
}
