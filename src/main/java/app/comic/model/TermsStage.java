/*
 * Five consent stages without codes, ordinals 0 for NONE up to 4.
 */
package app.comic.model;

public enum TermsStage {
    NONE, TUTORIAL, TERM_OF_SERVICE, PRIVACY_POLICY, ALL_ACCEPT
}
