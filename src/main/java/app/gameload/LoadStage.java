/*
 * Identifies each game-loading stage that progress, completion and failure callbacks report.
 */
package app.gameload;

public enum LoadStage {

    GetMGInfo,

    LoadCore,
    LoadPackage,
    LoadPlugin,
    LoadGame,
}
