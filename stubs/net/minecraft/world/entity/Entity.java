// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static int nextId;
    public int f_19797_;
    public final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19850_;
    public boolean f_19862_;
    public boolean f_19864_;
    public boolean shiftKeyDown;
    protected UUID uuid = UUID.randomUUID();
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 velocity = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /**
     * Only the tick count advances here; the game's entity tick also handles fire, fluids and
     * other per-tick state.
     */
    public void m_8119_() {
        f_19797_++;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_("entity." + type.toString().replace(':', '.'));
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    protected double eyeHeight() {
        return type.height * 0.85;
    }

    public double m_20188_() {
        return m_20186_() + eyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return velocity;
    }

    public void m_20256_(Vec3 velocity) {
        this.velocity = velocity;
    }

    public void m_20334_(double x, double y, double z) {
        velocity = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height, m_20189_() + half);
    }

    public void m_6021_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6021_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Always resolves Y, then X, then Z, with no step-up or sneaking edge check; the game resolves
     * the larger of X and Z last and applies both.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        double[] wanted = {movement.f_82479_, movement.f_82480_, movement.f_82481_};
        double[] speed = {velocity.f_82479_, velocity.f_82480_, velocity.f_82481_};
        f_19862_ = false;
        for (int axis : new int[] {1, 0, 2}) {
            double moved = level.collide(m_20191_(), axis, wanted[axis]);
            double[] step = new double[3];
            step[axis] = moved;
            position = position.m_82520_(step[0], step[1], step[2]);
            if (moved != wanted[axis]) {
                speed[axis] = 0;
            }
            if (axis == 1) {
                onGround = wanted[1] < 0 && moved != wanted[1];
            } else {
                f_19862_ |= moved != wanted[axis];
            }
        }
        velocity = new Vec3(speed[0], speed[1], speed[2]);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new Packet<>(this);
    }

    /**
     * Only the type, position, motion and subclass data are written, while the game's save also
     * stores the UUID, rotation and more, so a loaded entity keeps a fresh random UUID unless its
     * own data restores it.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", type.toString());
        tag.put("Pos", position);
        tag.put("Motion", velocity);
        m_7380_(tag);
        return tag;
    }

    public static Entity load(CompoundTag tag, Level level) {
        Entity entity = ForgeRegistries.ENTITY_TYPES.get(tag.m_128461_("id")).m_20615_(level);
        entity.position = (Vec3) tag.get("Pos");
        entity.velocity = (Vec3) tag.get("Motion");
        entity.m_7378_(tag);
        return entity;
    }
}
