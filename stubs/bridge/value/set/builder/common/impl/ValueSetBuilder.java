/* Stand-in for the ad SDK, which is not part of this project: builds a ValueSet. */
package bridge.value.set.builder.common.impl;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public class ValueSetBuilder {

    private final Map<Integer, Object> values = new HashMap<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putString(int key, String value) {
        return putObject(key, value);
    }

    public ValueSet build() {
        final Map<Integer, Object> built = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = built.get(key);
                return type.isInstance(value) ? type.cast(value) : null;
            }
        };
    }
}
