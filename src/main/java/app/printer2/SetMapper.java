/*
 * Function adapter that casts mapper to ByteFormatter, calls f on the input and casts the result
 * to Set. Every kind value takes this same path.
 */
package app.printer2;

import java.util.Set;
import java.util.function.Function;

public final class SetMapper implements Function {
    public final int kind;
    public final p9.l_2 mapper;

    public SetMapper(int kind, p9.l_2 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return (Set) ((ByteFormatter) mapper).f(input);
            case 1:
                return (Set) ((ByteFormatter) mapper).f(input);
            default:
                return (Set) ((ByteFormatter) mapper).f(input);
        }
    }
}
