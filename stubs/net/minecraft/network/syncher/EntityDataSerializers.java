// Stand-in for the game's class: each serializer is the type of its values.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final Class<String> f_135030_ = String.class;
    public static final Class<Boolean> f_135035_ = Boolean.class;
}
