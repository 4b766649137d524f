// Stand-in for the game's class: properties are named by strings.
package net.minecraft.world.level.block;

public class ButtonBlock extends Block {
    public static final String f_51045_ = "powered";
    public static final String f_53179_ = "face";

    public ButtonBlock(String name) {
        super(name);
    }
}
