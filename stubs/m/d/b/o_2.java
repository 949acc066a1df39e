package m.d.b;

/** Stand-in for the Aztec editor's constants (Aztec is not served): the newline string. */
public final class o_2 {
    public static final String j = "\n";
}
