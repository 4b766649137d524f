/*
 * Turns clicks and the vault key into grab packets for the server while noodle mode is on in
 * ClientNoodleModeState. Use becomes GRAB_OR_RELEASE, attack becomes THROW and the vault mapping
 * becomes VAULT. Every send passes through sendWithCooldown, which keeps two timestamps on this
 * instance.
 */
package com.fennelix.client;

import com.fennelix.network.GrabActionPacket;
import com.fennelix.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class ClientGrabInputHandler {
    /**
     * Time of the last GRAB_OR_RELEASE send.
     */
    private long lastUseMillis;
    /**
     * Time of the last THROW or VAULT send; those two actions share this one timer.
     */
    private long lastAttackMillis;

    @SubscribeEvent
    public void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || !ClientNoodleModeState.isEnabled()) {
            return;
        }

        // The vanilla use and attack actions are cancelled, but the hand still swings so the click
        // shows on screen.
        if (event.isUseItem()) {
            sendWithCooldown(GrabActionPacket.Action.GRAB_OR_RELEASE);
            event.setCanceled(true);
            event.setSwingHand(true);
        }
        if (event.isAttack()) {
            sendWithCooldown(GrabActionPacket.Action.THROW);
            event.setCanceled(true);
            event.setSwingHand(true);
        }
    }

    @SubscribeEvent
    public void onKey(InputEvent.Key event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Also skips while the third checked client field is set, so typing in that state sends
        // nothing.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null || !ClientNoodleModeState.isEnabled()) {
            return;
        }

        // Each pass consumes one queued press, so several presses buffered since the last key
        // event each try to send, subject to the cooldown.
        while (ModKeyMappings.VAULT.m_90859_()) {
            sendWithCooldown(GrabActionPacket.Action.VAULT);
        }
    }

    @SubscribeEvent
    public void onMouseButton(InputEvent.MouseButton.Pre event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Only a press counts; releases and repeats are ignored so each click counts once.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null || event.getAction() != GLFW.GLFW_PRESS
                || !ClientNoodleModeState.isEnabled()) {
            return;
        }

        // A button matching the first checked mapping sends GRAB_OR_RELEASE and one matching the
        // second sends THROW; any other button passes through uncancelled.
        if (minecraft.f_91066_.f_92095_.m_90830_(event.getButton())) {
            sendWithCooldown(GrabActionPacket.Action.GRAB_OR_RELEASE);
            event.setCanceled(true);
        } else if (minecraft.f_91066_.f_92096_.m_90830_(event.getButton())) {
            sendWithCooldown(GrabActionPacket.Action.THROW);
            event.setCanceled(true);
        }
    }

    /**
     * Drops a send that comes less than 140 ms after the last one on the same timer. Example: a
     * use at 1000 ms, then another at 1100 ms (100 < 140) is dropped, and one at 1140 ms is sent.
     * A THROW at 1000 ms also blocks a VAULT at 1050 ms. If the click and mouse handlers both fire
     * for one press, only the first send gets through.
     */
    private void sendWithCooldown(GrabActionPacket.Action action) {
        long now = System.currentTimeMillis();
        if (action == GrabActionPacket.Action.GRAB_OR_RELEASE) {
            if (now - lastUseMillis < 140L) {
                return;
            }
            lastUseMillis = now;
        } else {
            if (now - lastAttackMillis < 140L) {
                return;
            }
            lastAttackMillis = now;
        }
        ModNetwork.sendToServer(new GrabActionPacket(action));
    }
}
