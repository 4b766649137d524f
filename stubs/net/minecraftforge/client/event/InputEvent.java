// Stand-in for Forge's class.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
    }

    public static class MouseButton extends InputEvent {
        private final int button;
        private final int action;

        public MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() {
            return button;
        }

        public int getAction() {
            return action;
        }

        public static class Pre extends MouseButton {
            public Pre(int button, int action) {
                super(button, action);
            }
        }
    }

    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final boolean use;
        private boolean swingHand;

        public InteractionKeyMappingTriggered(boolean use) {
            this.use = use;
        }

        public boolean isUseItem() {
            return use;
        }

        /**
         * Is simply the inverse of isUseItem, so a pick-block trigger cannot be expressed, unlike
         * Forge's event, which has isPickBlock.
         */
        public boolean isAttack() {
            return !use;
        }

        public void setSwingHand(boolean swingHand) {
            this.swingHand = swingHand;
        }
    }
}
