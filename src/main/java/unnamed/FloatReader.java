/*
 * Provides one shared instance that reads a JSON number as a Float scaled by the caller's
 * multiplier. For example, reading 2.5 with multiplier 2 yields 5.0.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * 读取一个float并乘以缩放系数。
 */
public class FloatReader implements ValueReader<Float> {
    public static final FloatReader INSTANCE = new FloatReader();

    /**
     * @param reader     读取器
     * @param multiplier 缩放系数
     * @return 缩放后的值
     */
    @Override
    public Float read(JsonReader reader, float multiplier) throws IOException {
        return JsonReadUtils.readFloat(reader) * multiplier;
    }
}
