// Stand-in for the game's class.
package net.minecraft.world.entity.ai.attributes;

/**
 * Holds only a settable base value, where the game's instance also applies modifiers to it.
 */
public class AttributeInstance {
    public double value;

    public AttributeInstance(double value) {
        this.value = value;
    }

    public void m_22100_(double value) {
        this.value = value;
    }
}
