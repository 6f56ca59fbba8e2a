package r7;

/** The printer SDK transport under the name the dispatch task uses to close a replaced connection: transport.Transport is one. */
public interface Transport extends e_2 {
}
