package org.wordpress.aztec;

/** Stand-in for the Aztec editor's constants (Aztec is not served): the newline string. */
public final class Constants {
    public static final String NEWLINE_STRING = "\n";
}
