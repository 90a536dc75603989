/*
 * Normalises the separators in a path with two regex passes.
 */
package com.lanvifen.hiohl.utils;

/** Tidies a file path for display: one '/' between parts and none at the end. */
public final class PathFormatter {

    public static String format(String path) {
        // Each run of '/' or '\' becomes a single '/'. The lookbehind keeps a lone "/", so
        // "a\\b//" gives "a/b" while "/" stays as it is.
        return path.replaceAll("[\\\\/]+", "/").replaceAll("(?<=.)/$", "");
    }
}
