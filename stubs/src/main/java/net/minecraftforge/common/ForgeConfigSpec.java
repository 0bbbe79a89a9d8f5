// Stand-in for the host (Forge 47): a config's keys, read from and written to a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file; a missing, out-of-range or wrong-typed value is set to its default and the file rewritten. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) value.read(config);
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /**
         * A pending comment is not used for the section here and stays for the next value, whereas
         * Forge makes it the section's comment.
         */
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

        private <V extends ConfigValue<?>> V add(V value, String key) {
            value.path = new ArrayList<>(path);
            value.path.add(key);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        /**
         * No range line is added to the comment here, unlike Forge, which appends the allowed
         * range.
         */
        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, o -> o instanceof Integer i && i >= min && i <= max ? i : null), key);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue,
                o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null), key);
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(defaultValue, o -> o instanceof Boolean b ? b : null), key);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Function<Object, T> valid;
        List<String> path;
        String comment;
        private T value;

        ConfigValue(T defaultValue, Function<Object, T> valid) {
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        private void read(CommentedFileConfig config) {
            value = valid.apply(config.get(path));
            if (value == null) {
                value = defaultValue;
                config.set(path, defaultValue);
            }
            if (comment != null) config.setComment(path, " " + comment);
        }

        @Override
        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue, Function<Object, Integer> valid) {
            super(defaultValue, valid);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue, Function<Object, Double> valid) {
            super(defaultValue, valid);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue, Function<Object, Boolean> valid) {
            super(defaultValue, valid);
        }
    }
}
