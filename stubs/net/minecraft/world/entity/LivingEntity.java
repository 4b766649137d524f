// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public float f_20900_;
    public float f_20902_;
    private final Map<String, AttributeInstance> attributes = Map.of(
            Attributes.f_22278_, new AttributeInstance(0.0),
            Attributes.f_22279_, new AttributeInstance(0.1));

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public AttributeInstance m_21051_(String attribute) {
        return attributes.get(attribute);
    }

    /**
     * Does nothing here, where the game's method starts the arm swing.
     */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        double speed = m_21051_(Attributes.f_22279_).value;
        double yaw = Math.toRadians(m_146908_());
        Vec3 walk = new Vec3(f_20900_ * Math.cos(yaw) - f_20902_ * Math.sin(yaw), 0, f_20902_ * Math.cos(yaw) + f_20900_ * Math.sin(yaw));
        m_20256_(m_20184_().m_82549_(walk.m_82490_(speed)));
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 after = m_20184_();
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(after.f_82479_ * drag, (after.f_82480_ - 0.08) * 0.98, after.f_82481_ * drag);
    }

    /**
     * Removes the entity even if a listener cancels the event, where Forge stops the death when it
     * is cancelled.
     */
    public void die() {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        m_146870_();
    }
}
