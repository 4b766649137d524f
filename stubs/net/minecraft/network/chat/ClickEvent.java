// Stand-in for the game's class.
package net.minecraft.network.chat;

public record ClickEvent(ClickEvent.Action action, String value) {
    public enum Action {
        RUN_COMMAND
    }
}
