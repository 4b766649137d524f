// Stand-in for the game's class.
package net.minecraft.world.level.block;

/**
 * Every entry but the button is a plain Block, so ladders, lava and slime have none of the game's
 * special behaviour.
 */
public class Blocks {
    public static final Block STONE = new Block("stone");
    public static final Block f_49991_ = new Block("lava");
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50074_ = new Block("gold_block");
    public static final Block f_50075_ = new Block("iron_block");
    public static final Block f_50124_ = new ButtonBlock("stone_button");
    public static final Block f_50137_ = new Block("basalt");
    public static final Block f_50155_ = new Block("ladder");
    public static final Block f_50165_ = new Block("stone_pressure_plate");
    public static final Block f_50222_ = new Block("stone_bricks");
    public static final Block f_50322_ = new Block("anvil");
    public static final Block f_50333_ = new Block("quartz_block");
    public static final Block f_50335_ = new Block("hay_block");
    public static final Block f_50374_ = new Block("slime_block");
    public static final Block f_50440_ = new Block("grass_block");
    public static final Block f_50470_ = new Block("smooth_stone");
    public static final Block f_50472_ = new Block("smooth_quartz");
    public static final Block f_50494_ = new Block("yellow_concrete");
    public static final Block f_50618_ = new Block("barrel");
    public static final Block f_50652_ = new Block("cobblestone");
    public static final Block f_50705_ = new Block("oak_planks");
    public static final Block f_50730_ = new Block("blackstone");
}
