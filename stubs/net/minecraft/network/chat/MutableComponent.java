// Stand-in for the game's class: a literal text, or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.LanguageManager;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.style = style;
        return copy;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    /**
     * Any formatting value becomes the colour here, while in the game non-colour formattings such
     * as bold set style flags instead.
     */
    public MutableComponent m_130940_(ChatFormatting color) {
        style = new Style(color, style.clickEvent());
        return this;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return args == null ? text : LanguageManager.translate(text, args);
    }
}
