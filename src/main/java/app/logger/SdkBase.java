/*
 * Declares no members of its own; everything comes from FileDownloader.
 */
package app.logger;

import app.download.FileDownloader;

public class SdkBase extends FileDownloader {
}
