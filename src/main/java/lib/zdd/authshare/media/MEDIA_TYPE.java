/*
 * Kinds of share content that an AbsMedia subclass reports from mediaType().
 */
package lib.zdd.authshare.media;

public enum MEDIA_TYPE {
    WEB,
    IMAGE,
    VIDEO,
    MUSIC,
    TEXT
}
