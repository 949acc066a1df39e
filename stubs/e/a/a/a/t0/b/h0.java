package e.a.a.a.t0.b;

/** Stand-in for an obfuscated kotlin-reflect type that cannot be identified: an empty marker. */
public interface h0 {
}
