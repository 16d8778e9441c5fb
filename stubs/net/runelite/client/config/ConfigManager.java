// Stand-in for the client's config manager: a config interface answers with its defaults,
// or with the values set here over them (kept as text, read back as the item's type).
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : read(value, method.getReturnType());
        }));
    }

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(String value, Class<?> type) throws ReflectiveOperationException {
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class) type, value);
        }
        // Other return types need a String constructor here, while RuneLite also reads types such
        // as Color.
        return type.getConstructor(String.class).newInstance(value);
    }
}
