// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

/**
 * What extraTransaction() hands back. The app asks for one but never calls anything on it, so this
 * stand-in carries nothing.
 */
public final class ExtraTransaction {

    ExtraTransaction() {
    }
}
