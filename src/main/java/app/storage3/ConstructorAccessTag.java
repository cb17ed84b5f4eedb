package app.storage3;

/** The hash step of the analytics events' hashCode: adds a field's hash to the running value and multiplies. */
public final class ConstructorAccessTag {
    private ConstructorAccessTag() {
    }

    public static int accumulateHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
