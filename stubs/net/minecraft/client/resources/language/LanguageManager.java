// Stand-in for the game's class: it also holds the loaded translations.
package net.minecraft.client.resources.language;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class LanguageManager {
    private static final Map<String, String> TEXT = new HashMap<>();
    private String selected;

    public LanguageManager(String selected, String namespace) throws IOException {
        this.selected = selected;
        TEXT.clear();
        // Only this one namespace's files are read, while the game merges language files from
        // every loaded namespace.
        for (String code : List.of("en_us", selected)) {
            InputStream in = LanguageManager.class.getResourceAsStream("/assets/" + namespace + "/lang/" + code + ".json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> TEXT.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }

    public static String translate(String key, Object... args) {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(TEXT.getOrDefault(key, key), shown);
    }

    public String m_264236_() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
