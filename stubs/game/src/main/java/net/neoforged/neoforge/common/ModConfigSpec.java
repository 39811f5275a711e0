// Stand-in for NeoForge's ModConfigSpec: typed config entries kept in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.*;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Reads the file, puts the default in place of each missing or invalid value, and writes it back. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            if (Files.exists(file)) config.load();
            for (ConfigValue<?> value : values) {
                if (!value.validator.test(config.get(value.path))) config.set(value.path, value.defaultValue);
                // Only the builder's comment goes into the file; NeoForge's files also note the
                // allowed range of a ranged entry, as in "Range: 0 ~ 10".
                config.setComment(value.path, value.comment);
                value.load(config.get(value.path));
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translation) {
            this.translation = translation;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, v -> (v instanceof Integer || v instanceof Long) && ((Number) v).longValue() >= min && ((Number) v).longValue() <= max, v -> ((Number) v).intValue());
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, v -> ((Number) v).doubleValue());
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, v -> v instanceof Boolean, v -> (Boolean) v);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Predicate<Object> validator, Function<Object, T> converter) {
            ConfigValue<T> entry = value;
            entry.path = new ArrayList<>(path);
            entry.path.add(name);
            entry.defaultValue = defaultValue;
            entry.validator = validator;
            entry.converter = converter;
            entry.comment = comment;
            entry.translation = translation;
            comment = null;
            translation = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, new ModConfigSpec(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private List<String> path;
        private T defaultValue;
        private Predicate<Object> validator;
        private Function<Object, T> converter;
        private String comment;
        private String translation;
        private T value;

        public List<String> getPath() {
            return path;
        }

        public String getTranslationKey() {
            return translation;
        }

        private void load(Object raw) {
            value = converter.apply(raw);
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
