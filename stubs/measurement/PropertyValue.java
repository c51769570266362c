package measurement;

// Stand-in for the measurement library's user property value with its time, name and origin.
public final class PropertyValue {

    public final long time;
    public final Object value;
    public final String name;
    public final String origin;

    public PropertyValue(long time, Object value, String name, String origin) {
        this.time = time;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
