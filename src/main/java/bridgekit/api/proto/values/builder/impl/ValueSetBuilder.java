/*
 * Fills a fixed array of numbered slots and snapshots it into a read-only ValueSet for a Bridge
 * call. EMPTY_BRIDGE answers null to every call. Slots must lie in 0..size−1, or the put methods
 * throw ArrayIndexOutOfBoundsException.
 */
package bridgekit.api.proto.values.builder.impl;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the value set a bridge call carries: create(n) makes n numbered slots, the put methods
 * fill them, build() hands out the values as they are then.
 */
public class ValueSetBuilder {

    /** The bridge used when none is given: takes every call and answers null. */
    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet values, Class<T> type) {
            return null;
        }
    };

    private final Object[] slots;

    private ValueSetBuilder(int size) {
        slots = new Object[size];
    }

    public static ValueSetBuilder create(int size) {
        return new ValueSetBuilder(size);
    }

    public ValueSetBuilder putInt(int slot, int value) {
        // The int is boxed to Integer, which intValue later unboxes.
        slots[slot] = value;
        return this;
    }

    public ValueSetBuilder putString(int slot, String value) {
        slots[slot] = value;
        return this;
    }

    public ValueSetBuilder putObject(int slot, Object value) {
        slots[slot] = value;
        return this;
    }

    public ValueSet build() {
        // Cloned so that puts after build leave the built set unchanged; the clone is shallow, so
        // objects in slots are shared.
        final Object[] values = slots.clone();
        return new ValueSet() {
            @Override
            public int size() {
                return values.length;
            }

            @Override
            public int intValue(int slot) {
                // An unfilled slot is null and unboxing it throws NullPointerException; a slot
                // holding another type throws ClassCastException.
                return (Integer) values[slot];
            }

            @Override
            public String stringValue(int slot) {
                return (String) values[slot];
            }

            @Override
            public <T> T objectValue(int slot, Class<T> type) {
                // Class.cast passes null through and throws ClassCastException for a value of
                // another type.
                return type.cast(values[slot]);
            }
        };
    }
}
